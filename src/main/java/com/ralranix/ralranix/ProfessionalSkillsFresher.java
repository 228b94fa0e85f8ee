/*
 * Edits one professional skill entry, a skill name plus a rating from 0 to 10, kept in the
 * "MyPref" preferences under "change_app_add_language_ps" and "change_app_add_proficiency_ps" keys
 * that end in an entry index. onCreate chooses that index, loads any stored values and builds two
 * single-row lists: one row holds the skill EditText, the other a button that opens a seek-bar
 * dialog. The save menu item reads both values back from the rows' views, checks them, commits
 * both keys and moves to Add_Professional_Skills_Fresher. Cancel just closes the screen.
 */
package com.ralranix.ralranix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfessionalSkillsFresher extends AppCompatActivity {
    /**
     * listView shows the rating row and listView1 the skill row; save reads each one through its
     * first child view.
     */
    ListView listView, listView1;

    SharedPreferences sharedpreferences;
    Typeface custom_font;
    SharedPreferences.Editor editor;
    /**
     * Index of the entry being edited, appended to both preference keys; it is set once in
     * onCreate and reused by save.
     */
    int i1;
    /**
     * These one-element arrays feed the single row of each list; rating_text[0] also tracks the
     * latest seek-bar value, so a redrawn row shows it.
     */
    String[] skill_text = {""};
    String[] skill_label = {"Skill"};
    String[] rating_label = {"Rate"};
    /**
     * "Rate/10" is the placeholder the save check compares against; it stays until a stored rating
     * or the seek bar replaces it.
     */
    String[] rating_text = {"Rate/10"};
    int saved_resume = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        TextView header = (TextView) findViewById(R.id.language_view);
        header.setTypeface(custom_font);
        header.setText("");
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        // -1 means no existing entry was chosen for editing, so the first unused index is found by
        // counting up from 0: with entries 0 and 1 stored, i1 ends at 2. Otherwise the stored
        // index is edited in place.
        if (sharedpreferences.getInt("update_language", -1) == -1) {
            while (sharedpreferences.contains("change_app_add_language_ps" + i1)) {
                i1++;
            }
        } else {
            i1 = sharedpreferences.getInt("update_language", 0);
        }
        // A new index has no stored skill, so the field starts empty and shows its hint.
        skill_text[0] = sharedpreferences.getString("change_app_add_language_ps" + i1, "");
        // The placeholder stays unless a non-empty rating is stored for this index.
        if (!sharedpreferences.getString("change_app_add_proficiency_ps" + i1, "").equals(""))
            rating_text[0] = sharedpreferences.getString("change_app_add_proficiency_ps" + i1, "");


        List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < 1; i++) {
            HashMap<String, String> hm = new HashMap<>();

            hm.put("txt", skill_text[i]);
            hm.put("flag1", skill_label[i]);

            aList1.add(hm);
        }

        // The row's skill text binds to the EditText (R.id.flag) and the "Skill" label to the
        // TextView (R.id.txt).
        String[] from1 = {"txt", "flag1"};
        final int[] to1 = {R.id.flag, R.id.txt};

        // Subclassed only to apply the custom font to both views and to give the first row's
        // EditText its hint.
        final SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.profile_list, from1, to1) {

            @Override
            public View getView(final int position, View view, ViewGroup parent) {
                View v = super.getView(position, view, parent);
                final EditText text = (EditText) v.findViewById(R.id.flag);
                text.setTypeface(custom_font);
                TextView textView = (TextView) v.findViewById(R.id.txt);
                textView.setTypeface(custom_font);
                switch (position) {
                    case 0:
                        text.setHint("Enter Skill");
                        break;
                }
                return v;
            }


        };
        listView1 = (ListView) findViewById(R.id.listview);
        listView1.setAdapter(adapter1);


        // A single rating row that pairs the "Rate" label with the current rating text.
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < 1; i++) {
            HashMap<String, String> hm = new HashMap<>();

            hm.put("txt", rating_label[i]);
            hm.put("flag1", rating_text[i]);

            aList.add(hm);
        }

        String[] from = {"txt", "flag"};
        final int[] to = {R.id.txt1, R.id.button};

        final SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listview5, from, to) {


            @Override
            public View getView(final int position, View view, ViewGroup parent) {
                View v = super.getView(position, view, parent);
                Button button = (Button) v.findViewById(R.id.button);
                button.setTypeface(custom_font);
                // The button text is taken from rating_text[0] on every bind, so it shows the
                // stored rating, the placeholder, or a value picked earlier.
                button.setText(rating_text[0]);
                final TextView textView = (TextView) v.findViewById(R.id.txt1);
                textView.setTypeface(custom_font);
                switch (position) {
                    case 0:
                        // Only the first row exists, so only it gets the dialog listener.
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder popDialog = new AlertDialog.Builder(ProfessionalSkillsFresher.this);
                                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3,
                                        (ViewGroup) findViewById(R.id.layout_dialog));

                                final TextView item1 = (TextView) Viewlayout
                                        .findViewById(R.id.txtItem1);
                                popDialog.setIcon(R.drawable.ic_launcher);
                                popDialog.setTitle("Please Select Rate 1-10 ");
                                popDialog.setView(Viewlayout);
                                // The bar starts at 0 with a maximum of 10, so the picked rate is
                                // 0 to 10 whatever was stored before.
                                SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                seek1.setProgress(0);
                                seek1.setMax(10);

                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        // Each move updates the button, the shared rating_text[0]
                                        // and the dialog's value label together. The dialog has no
                                        // confirm button, so the last position reached is the
                                        // rating. Moving to 0 also replaces the placeholder and
                                        // passes the save check.
                                        button.setText("" + progress);
                                        rating_text[0] = "" + progress;
                                        item1.setText("Value: " + progress);

                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }
                                });
                                popDialog.create();
                                popDialog.show();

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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_languages, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.save:

                // The keyboard is hidden first, whichever branch follows.
                hideSoftKeyboard();
                // Each list has a single row, so its first child view holds the value; the row
                // views, not the data arrays, are the source of what gets saved.
                EditText skill = (EditText)
                        listView1.getChildAt(
                                0).findViewById(R.id.flag);
                Button rating = (Button)
                        listView.getChildAt(
                                0).findViewById(R.id.button);
                // The skill is checked before the rating, so only one error shows at a time; break
                // leaves the switch without saving and keeps the screen open.
                if (skill.getText().toString().equals("")) {
                    skill.setError("Please Enter Skills");
                    skill.setFocusable(true);
                    skill.requestFocus();
                    break;
                } else if (rating.getText().toString().equals("Rate/10")) {
                    rating.setError("Please Select Rate");
                    rating.setFocusable(true);
                    rating.requestFocus();
                    break;
                } else {

                    // Writes at i1, which overwrites the entry when editing or fills the first
                    // free slot when adding; commit writes synchronously, so the list screen
                    // started next reads the new values.
                    editor.putString("change_app_add_language_ps" + i1, skill.getText().toString());
                    editor.putString("change_app_add_proficiency_ps" + i1, rating.getText().toString());
                    editor.commit();
                    // The list screen is started and this one is finished, so going back does not
                    // return to the editor.
                    Intent i = new Intent(ProfessionalSkillsFresher.this, Add_Professional_Skills_Fresher.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);

                    break;
                }

            // Cancel closes the screen without writing anything.
            case R.id.cancel:
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
            default:

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * getCurrentFocus is null when no view has focus, and then there is no window token to hide
     * the keyboard from.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

}
