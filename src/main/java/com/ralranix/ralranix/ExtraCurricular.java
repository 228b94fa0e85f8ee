/*
 * Lets the user edit one free-text extra-curricular entry of up to 350 characters for the resume
 * currently shown, stored in the "MyPref" preferences. onCreate takes the resume index from
 * Showing_Resume and fills the text box, either from a shared draft key or from the key for that
 * index. It also loads semicolon-separated suggestions from the "summary" preferences into
 * listItems. A hidden button can open a multi-choice dialog whose OK action appends the picked
 * suggestions to the text. Saving through the menu writes the text and a completion flag back and
 * closes the screen. getFunctionalArea posts a value to a server and stores the returned fields
 * under the same index prefix.
 */
package com.ralranix.ralranix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ExtraCurricular extends ActionBarActivity {
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    EditText edit_text;
    /**
     * Index of the resume being edited. Every per-resume key is this number followed by a suffix,
     * so resume 2 uses "2profile_information_ec".
     */
    int saved_resume = 0;
    /**
     * Position of the one checked dialog row, or -1 when no row is checked.
     */
    private int mSelected = -1;
    Iterator iterator;
    /**
     * Scratch buffer for the OK handler. It is emptied after each use so picks do not carry over
     * to the next dialog.
     */
    String element = "";
    /**
     * Suggestion texts checked in the open dialog, in the order they were checked.
     */
    List selecteditems;
    SharedPreferences.Editor editor_summary;
    SharedPreferences sharedPreferences_summary;
    /**
     * Suggestion texts shown in the dialog; a dialog row's position is its index in this list.
     */
    List<String> listItems = new ArrayList<String>();
    /**
     * Response stream and read buffers used only by getFunctionalArea.
     */
    InputStream is = null;

    String name = null;
    String result = null;
    String line = null;
    Typeface custom_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic__info);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitle("Extra-Curricular");

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        TextView textView = (TextView) findViewById(R.id.profile);
        textView.setTypeface(custom_font);
        textView.setText("Extra-Curricular");


        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        sharedPreferences_summary = getSharedPreferences("summary", Context.MODE_PRIVATE);
        editor_summary = sharedPreferences_summary.edit();

        // Defaults to 0 when no resume index has been stored.
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);

        edit_text = (EditText) findViewById(R.id.edit_text);

        View view = this.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        edit_text.setTypeface(custom_font);

        edit_text.setHint("Enter Extra-Curricular");
        // The draft takes priority. When changed_resume_info_basic_ec holds "true", the text comes
        // from the shared change_profile_information_ec key, which carries no resume index;
        // otherwise it comes from this resume's own key. Either way the cursor is put at the end
        // so typing appends.
        if (sharedpreferences.getString("changed_resume_info_basic_ec", "false").equals("true")) {
            edit_text.setText(sharedpreferences.getString("change_profile_information_ec", ""));
            edit_text.setSelection(edit_text.getText().length());
        } else {
            edit_text.setText(sharedpreferences.getString(saved_resume + "profile_information_ec", ""));
            edit_text.setSelection(edit_text.getText().length());
        }

        selecteditems = new LinkedList();

        // The summary string is split on semicolons, and StringTokenizer drops empty pieces, so
        // "a;;b;" yields the two suggestions a and b. An absent key gives an empty list and so an
        // empty dialog.
        StringTokenizer token = new StringTokenizer(sharedPreferences_summary.getString(saved_resume + "profile_summary", ""), ";");

        while (token.hasMoreElements()) {
            listItems.add(token.nextToken());
        }

        Button button = (Button) findViewById(R.id.predefined);
        // The button is hidden, so the dialog below is reachable only if this visibility is
        // changed.
        button.setVisibility(View.GONE);
        button.setTypeface(custom_font);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dialog is given this array copy, so suggestions added to listItems later
                    // do not appear in a dialog already built.
                    CharSequence[] dialogList = listItems.toArray(new CharSequence[listItems.size()]);
                    AlertDialog.Builder multChoiceDialog;
                    // From Lollipop on, the dialog is built with the AlertDialogCustom style;
                    // older versions get the default theme.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        multChoiceDialog = new AlertDialog.Builder(new ContextThemeWrapper(ExtraCurricular.this, R.style.AlertDialogCustom));
                    } else {
                        multChoiceDialog = new AlertDialog.Builder(ExtraCurricular.this);
                    }
                    multChoiceDialog.setTitle("MultiChoice Dialog");

                    // One flag per row, all false, so the dialog opens with nothing checked and
                    // nothing selected.
                    final boolean[] _selections = new boolean[dialogList.length]; // no selection by default
                    selecteditems.clear();
                    mSelected = -1;

                    multChoiceDialog.setMultiChoiceItems(dialogList, _selections, new DialogInterface.OnMultiChoiceClickListener() {
                        // only one item stays checked at a time
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            // Checking a row records its text and unchecks the previously checked
                            // row in the list view, dropping that row's text, so at most one row
                            // is checked.
                            // Unchecking a row resets mSelected to -1 and removes that row's text.
                            if (isChecked) {
                                String str = listItems.get(which);
                                selecteditems.add(str);
                                if (mSelected != -1 && mSelected != which) {
                                    int oldVal = mSelected;
                                    ((AlertDialog) dialog).getListView().setItemChecked(oldVal, false);
                                    selecteditems.remove(listItems.get(oldVal));
                                }
                                mSelected = which;

                            } else {

                                String str = listItems.get(which);
                                mSelected = -1;
                                selecteditems.remove(str);

                            }
                        }

                    });
                    multChoiceDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // join the selected items into one text
                            iterator = selecteditems.iterator();

                            while (iterator.hasNext()) {

                                // Each picked text is followed by a period and a space, so picks
                                // "Chess" and "Music" give "Chess. Music. ".
                                element = element + iterator.next() + ". ";
                            }
                            // The 350-character cap counts the current text plus the addition.
                            // With 340 existing characters and a 12-character addition the total
                            // is 352, so nothing is appended and only a toast is shown.
                            if (edit_text.getText().length() + element.length() > 350) {
                                Toast.makeText(ExtraCurricular.this, "Length of Basic Info Characters Cannot be greater than 350", Toast.LENGTH_SHORT).show();
                            } else {
                                edit_text.append(element);
                            }
                            // Both buffers are reset whether or not the text was appended, so the
                            // next OK starts from an empty selection.
                            selecteditems.clear();
                            element = "";

                        }
                    });
                    multChoiceDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    AlertDialog alert = multChoiceDialog.create();

                    alert.show();
                } catch (Exception ex) {
                    // Any failure while building or showing the dialog is shown as a toast of the
                    // exception text instead of propagating.
                    Toast.makeText(ExtraCurricular.this, ex.toString(), Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

    /**
     * Posts functional_area as a form field and reads the whole response body. It parses the body
     * as a JSON object, stores its skills, kra, objective and profile_summary strings under the
     * current resume's index prefix, then adds the new profile_summary pieces to listItems. The
     * request runs on the calling thread. Each stage has its own catch that logs: a failed read
     * returns before parsing, and a missing JSON field throws before the commit, skipping both the
     * writes and the list update.
     */
    private void getFunctionalArea(String functional_area) {

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("functional_area", functional_area));

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://appserver.example/Application/functional_area.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            Log.e("pass 1", "connection success ");
            try {

                // The body is decoded as ISO-8859-1 and rebuilt line by line, with a newline after
                // every line including the last.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();
                result = sb.toString();
                Log.e("pass 2", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 2", e.toString());
                return;
            }
            try {
                Log.e("BASIC INFO JSON: ", result);
                JSONObject json_data = new JSONObject(result);
                // The resume index is re-read from preferences here, and a local editor is used
                // for these writes.
                int saved_resume = sharedpreferences.getInt("Showing_Resume", 0);


                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(saved_resume + "skills", json_data.getString("skills"));
                editor.putString(saved_resume + "kra", json_data.getString("kra"));
                editor.putString(saved_resume + "objective", json_data.getString("objective"));
                editor.putString(saved_resume + "profile_summary", json_data.getString("profile_summary"));
                editor.commit();
                // Pieces are added to the suggestions already loaded in onCreate and nothing is
                // cleared, so repeated calls or repeated texts produce duplicate rows.
                StringTokenizer token = new StringTokenizer(sharedpreferences.getString(saved_resume + "profile_summary", ""), ";");

                while (token.hasMoreElements()) {
                    listItems.add(token.nextToken());
                }


            } catch (Exception e) {
                Log.e("Fail 3", e.toString());
            }
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_basic__info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:

                // The completion flag for this resume is true exactly when the text is non-empty.
                // It is committed before the length check, so it is stored even when the save is
                // then refused.
                if (edit_text.getText().toString().equals("")) {
                    editor.putBoolean(saved_resume + "basic_Info_completed_ec", false);
                    editor.commit();
                } else {
                    editor.putBoolean(saved_resume + "basic_Info_completed_ec", true);
                    editor.commit();
                }

                // Over 350 characters the text is not stored and the screen stays open.
                if (edit_text.getText().length() > 350) {

                    Toast.makeText(ExtraCurricular.this, "Length of Basic Info Characters Cannot be greater than 350", Toast.LENGTH_SHORT).show();
                } else {
                    // When the string under change_resume_info_basic_ec is "true", the text goes
                    // to the shared draft key. changed_resume_info_basic_ec is also set to "true",
                    // which is the flag onCreate reads to load that draft. Otherwise the text goes
                    // to this resume's own key.
                    if (sharedpreferences.getString("change_resume_info_basic_ec", "false").equals("true")) {
                        editor.putString("changed_resume_info_basic_ec", "true");
                        editor.putString("change_profile_information_ec", edit_text.getText().toString());
                        editor.commit();
                        finish();
                        overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);

                    } else {
                        editor.putString(saved_resume + "profile_information_ec", edit_text.getText().toString());
                        editor.commit();
                        finish();
                        overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                    }
                }

                break;
            case R.id.cancel:
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;

        }

        // Every item, including the two handled above, still reaches the superclass, whose result
        // is returned.
        return super.onOptionsItemSelected(item);
    }
}
