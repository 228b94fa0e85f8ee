/*
 * Lets the user add a new language with a proficiency level, or edit an existing one, and stores
 * both in the shared "MyPref" preferences. onCreate picks the slot number (languageIndex) first,
 * either an entry flagged for update or the first unused one. It then pre-fills two single-row
 * lists from that slot: an EditText for the language and a button that opens a proficiency picker.
 * The Save menu item reads those two rows back, checks them, writes both keys for the same slot
 * and moves on to Add_Language. Cancel closes the screen without writing anything.
 */
package com.ralranix.ralranix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Languages extends ActionBarActivity {

    /**
     * language_text[0] holds the stored language text, which the first list binds into its EditText, and
     * language_label[0] is the label shown beside it.
     */
    String language_text[] = {""};
    String language_label[] = {"Language"};
    String proficiency_label[] = {"Proficiency"};
    /**
     * proficiency_text[0] is the proficiency button's caption. It stays "Select Proficiency" unless a
     * stored proficiency replaces it, and save treats that exact caption as "nothing chosen yet".
     */
    String proficiency_text[] = {"Select Proficiency"};
    Typeface custom_font;
    ListView listView, listView1;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * languageIndex is the numeric suffix of every preference key this screen reads and writes. It
     * is fixed once in onCreate and reused unchanged by save.
     */
    int saved_resume = 0, languageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);
        this.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        TextView textView = (TextView) findViewById(R.id.language_view);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        textView.setTypeface(custom_font);
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        // Without an entry to update, use the first free language slot
        if (sharedpreferences.getInt("update_language", -1) == -1) {
            // Probes keys in order until one is missing. For example, with
            // change_app_add_language0 and change_app_add_language1 stored, languageIndex ends at
            // 2.
            while (sharedpreferences.contains("change_app_add_language" + languageIndex)) {
                languageIndex++;
            }
        } else {
            // An update index of 0 is a valid slot here, because only -1 means "no update
            // requested".
            languageIndex = sharedpreferences.getInt("update_language", 0);
        }
        // For a fresh slot the key is absent, so the field starts empty and its hint shows.
        language_text[0] = sharedpreferences.getString("change_app_add_language" + languageIndex, "");
        // A stored proficiency replaces the default caption, so an edited entry passes the "Select
        // Proficiency" check on save without being picked again.
        if (!sharedpreferences.getString("change_app_add_proficiency" + languageIndex, "").equals("")) {
            proficiency_text[0] = sharedpreferences.getString("change_app_add_proficiency" + languageIndex, "");
        }
        List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < 1; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", language_text[i]);
            hm.put("flag1", language_label[i]);
            aList1.add(hm);
        }
        String[] from1 = {"txt", "flag1"};
        // Key "txt" (the stored language) is bound to the EditText R.id.flag and "flag1" (the
        // label) to R.id.txt, so the edit field is pre-filled with the saved value.
        int[] to1 = {R.id.flag, R.id.txt};
        SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.profile_list, from1, to1) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                EditText e = (EditText) v.findViewById(R.id.flag);
                e.setTypeface(custom_font);
                TextView t = (TextView) v.findViewById(R.id.txt);
                t.setTypeface(custom_font);
                switch (position) {
                    case 0:
                        e.setHint("Enter Language");
                        break;
                }
                return v;

            }
        };
        listView1 = (ListView) findViewById(R.id.listview);
        listView1.setAdapter(adapter1);
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < 1; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", proficiency_label[i]);
            hm.put("flag1", proficiency_text[i]);
            aList.add(hm);
        }
        String[] from = {"txt", "flag"};
        int[] to = {R.id.txt1, R.id.button};
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listview5, from, to) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                final Button b = (Button) v.findViewById(R.id.button);
                b.setTypeface(custom_font);
                // The caption is set here from proficiency_text[0] after SimpleAdapter's own binding, so
                // the button always shows the current default or the stored proficiency.
                b.setText(proficiency_text[0]);
                TextView t = (TextView) v.findViewById(R.id.txt1);
                t.setTypeface(custom_font);
                switch (position) {
                    case 0:
                        b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final AlertDialog.Builder builderSingle = new AlertDialog.Builder(Languages.this);
                                builderSingle.setIcon(R.drawable.ic_launcher);
                                builderSingle.setTitle("Select One");
                                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Languages.this, android.R.layout.select_dialog_singlechoice);
                                arrayAdapter.add("Basic");
                                arrayAdapter.add("Intermediate");
                                arrayAdapter.add("Advanced");
                                arrayAdapter.add("Native");
                                builderSingle.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                // Choosing an item only changes the button's text. Nothing is
                                // stored until Save reads that text back.
                                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String strName = arrayAdapter.getItem(which);
                                        b.setText(strName);

                                    }
                                });
                                builderSingle.show();
                            }
                        });
                        break;
                }
                return v;
            }
        };
        listView = (ListView) findViewById(R.id.listView8);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_languages, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save: {
                hideSoftKeyboard();
                // getChildAt(0) returns the first visible row, which is the only row each list
                // holds.
                EditText t1 = (EditText) listView1.getChildAt(0).findViewById(R.id.flag);
                Button b = (Button) listView.getChildAt(0).findViewById(R.id.button);
                // Checks the language first, so only one error is shown per Save press.
                if (t1.getText().toString().equals("")) {
                    Toast.makeText(this, "Please Enter Language", Toast.LENGTH_SHORT).show();
                    t1.setError("Please Enter Language");
                    t1.setFocusable(true);
                    t1.requestFocus();
                } else if (b.getText().toString().equals("Select Proficiency")) {
                    Toast.makeText(this, "Please Select Proficiency First", Toast.LENGTH_SHORT).show();
                    b.setError("Please Select Proficiency First");
                    b.setFocusable(true);
                    b.requestFocus();
                } else {
                    // Writing to the same index overwrites an entry being updated and fills a new
                    // slot otherwise.
                    editor.putString("change_app_add_language" + languageIndex, t1.getText().toString());
                    editor.putString("change_app_add_proficiency" + languageIndex, b.getText().toString());
                    editor.commit();
                    Intent i = new Intent(this, Add_Language.class);
                    startActivity(i);
                    // finish() keeps Back from returning to this form once it has been saved.
                    finish();
                    overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
                break;
            }
            case R.id.cancel: {
                // Cancel closes the form without writing, leaving any stored entry unchanged.
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
            }
        }
        // Handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
    public void hideSoftKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }
}
