/*
 * Edits one skill entry, a name plus a rate from 1 to 10, in the working "change_app_add_skills_"
 * keys of "MyPref", then returns to Skills. onCreate picks the slot, either the index stored in
 * "update_skills" or the first free index, and prefills the name and rate from it. Two one-row
 * lists hold the inputs: listView1 the name field, with a spinner for fresher resumes whose choice
 * is copied into the field on save, and listView a button that opens a seek-bar dialog for the
 * rate. Save checks both, writes them under the chosen index and commits before Skills starts;
 * cancel writes nothing.
 */
package com.ralranix.ralranix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Add_Skills extends ActionBarActivity {
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    ListView listView1, listView;
    Typeface custom_font;
    /**
     * One-element arrays feeding the single-row adapters: skill_text and skill_label give the skill
     * row's value and label, rating_label and rating_text the rate row's. rating_text[0] stays
     * "Select Rate" unless a stored rank replaces it, and save reads that label to detect a missing
     * rate.
     */
    String[] skill_text = {""};
    String[] skill_label = {"Skill"};
    String[] rating_label = {"Rate"};
    String[] rating_text = {"Select Rate"};
    /**
     * index is the slot number save writes to; as a field it starts at 0 before the scan below.
     */
    int saved_resume = 0, index;
    boolean fresher = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__skills);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        fresher = intent.getBooleanExtra("fresher", false);
        setTitle("Personal Skills");
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        TextView heading = (TextView) findViewById(R.id.language_view);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        heading.setTypeface(custom_font);
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        // An "update_skills" of -1 means no slot was chosen; e.g. with names stored at 0 and 1,
        // the loop stops with index 2.
        if (sharedpreferences.getInt("update_skills", -1) == -1) {
            // New skill: use the first free slot
            while (sharedpreferences.contains("change_app_add_skills_name" + index)) {
                index++;
            }
        } else {
            // Otherwise the stored position is reused, so save overwrites that slot's name and
            // rank.
            index = sharedpreferences.getInt("update_skills", 0);
        }
        // A free slot yields an empty name; the rank replaces "Select Rate" only when non-empty,
        // so the label check on save still catches a slot with no rate.
        skill_text[0] = sharedpreferences.getString("change_app_add_skills_name" + index, "");
        if (!sharedpreferences.getString("change_app_add_skills_rank" + index, "").equals("")) {
            rating_text[0] = sharedpreferences.getString("change_app_add_skills_rank" + index, "");
        }

        List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();
        int i;
        // Builds the single row: from1 and to1 send the name under "txt" into the edit field
        // (R.id.flag) and the "Skill" label under "flag1" into R.id.txt.
        for (i = 0; i < 1; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", skill_text[i]);
            hm.put("flag1", skill_label[i]);
            aList1.add(hm);
        }
        String[] from1 = {"txt", "flag1",};
        int[] to1 = {R.id.flag, R.id.txt};
        SimpleAdapter adapter1;
        // The per-resume boolean "<resume>fresher" chooses the skills_list_fresher layout, which
        // carries a spinner; otherwise profile_list is used. Both variants cap the field at 20
        // characters and set the same hint.
        if (sharedpreferences.getBoolean(saved_resume + "fresher", false)) {
            adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.skills_list_fresher, from1, to1) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    EditText edt = (EditText) v.findViewById(R.id.flag);
                    edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    edt.setTypeface(custom_font);
                    TextView text = (TextView) v.findViewById(R.id.txt);
                    text.setTypeface(custom_font);

                    switch (position) {
                        case 0:
                            edt.setHint("Enter Skill");
                            break;


                        default:
                            break;
                    }
                    return v;
                }
            };
        } else {
            adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.profile_list, from1, to1) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    EditText edt = (EditText) v.findViewById(R.id.flag);
                    edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    edt.setTypeface(custom_font);
                    TextView text = (TextView) v.findViewById(R.id.txt);
                    text.setTypeface(custom_font);

                    switch (position) {
                        case 0:
                            edt.setHint("Enter Skill");
                            break;


                        default:
                            break;
                    }
                    return v;
                }
            };

        }
        listView1 = (ListView) findViewById(R.id.listView10);
        listView1.setAdapter(adapter1);

        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        for (i = 0; i < 1; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", rating_label[i]);
            hm.put("flag1", rating_text[i]);

            aList.add(hm);
        }
        // The map has no "flag" key, so the button gets nothing from binding; its label is set in
        // getView from rating_text[0] instead.
        String[] from = {"txt", "flag", };
        int[] to = {R.id.txt1, R.id.button};
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listview5, from, to) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                Button but = (Button) v.findViewById(R.id.button);
                but.setTypeface(custom_font);
                but.setText(rating_text[0]);
                TextView txt1 = (TextView) v.findViewById(R.id.txt1);
                txt1.setTypeface(custom_font);
                switch (position) {
                    case 0:
                        but.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final AlertDialog.Builder popDialog = new AlertDialog.Builder(Add_Skills.this);
                                LayoutInflater inflater = (LayoutInflater) Add_Skills.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3, (ViewGroup) findViewById(R.id.layout_dialog));
                                final TextView item1 = (TextView) Viewlayout.findViewById(R.id.txtItem1);
                                popDialog.setIcon(R.drawable.ic_launcher);
                                popDialog.setTitle("Please Select Rate 1-10 ");
                                popDialog.setView(Viewlayout);
                                final SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                // The seek bar runs 0 to 10; 0 only brings a toast, while any
                                // other value updates both labels, e.g. dragging to 7 makes the
                                // button read "7" and the dialog "Value of : 7". The button is
                                // looked up again through listView's first visible row.
                                seek1.setProgress(0);
                                seek1.setMax(10);
                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        Button but = (Button) listView.getChildAt(0).findViewById(R.id.button);
                                        if (progress < 1)
                                            Toast.makeText(getApplicationContext(), "Please Select Rate 1-10", Toast.LENGTH_SHORT).show();
                                        else {
                                            but.setText("" + progress);
                                            item1.setText("Value of : " + progress);

                                        }

                                    }

                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }

                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }
                                });
                                popDialog.create();
                                popDialog.show();

                            }
                        });

                        break;
                    default:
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_languages, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.save:
                hideSoftKeyboard();
                // Save reads the values from the on-screen rows, the first child of each list, not
                // from the adapters' data, so it depends on both rows being laid out.
                View row = listView1.getChildAt(0);
                EditText edt = (EditText) row.findViewById(R.id.flag);
                // For fresher resumes the spinner's selection overwrites the field, so the empty
                // check and the write below use the spinner's choice.
                if (sharedpreferences.getBoolean(saved_resume + "fresher", false)) {
                    Spinner spin = (Spinner) row.findViewById(R.id.spinner);
                    edt.setText(spin.getSelectedItem().toString());
                }
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                Button btn1 = (Button) listView.getChildAt(0).findViewById(R.id.button);
                // The name is checked before the rate; each failure shows a toast, marks the view
                // with an error, moves focus to it and stays on this screen without writing.
                if (edt.getText().toString().equals(""))
                {
                    Toast.makeText(this, "Please Enter Skill", Toast.LENGTH_SHORT).show();
                    edt.setError("Please Enter Skill");
                    edt.setFocusable(true);
                    edt.requestFocus();
                }
                else  if (btn1.getText().toString().equals("Select Rate")) {
                    Toast.makeText(this, "Please Select Proficiency First", Toast.LENGTH_SHORT).show();
                    btn1.setError("Please Select Proficiency First");
                    btn1.setFocusable(true);
                    btn1.requestFocus();
                } else {
                    // Only the working keys are written, under the index chosen in onCreate;
                    // commit finishes before Skills is started.
                    editor.putString("change_app_add_skills_name" + index, edt.getText().toString());
                    editor.putString("change_app_add_skills_rank" + index, btn1.getText().toString());
                    editor.commit();
                    Intent i = new Intent(this, Skills.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
                break;
            // Cancel returns to Skills and leaves every stored slot untouched.
            case R.id.cancel:
                Intent i = new Intent(this, Skills.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the keyboard only when some view holds focus, using that view's window token; save
     * calls it before reading the fields.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

}
