/*
 * Shows a screen for entering or editing one personal skill and its rating, and saves them into
 * the "MyPref" shared preferences under a numeric slot suffix. onCreate picks the slot index first.
 * For an edit it uses the stored "update_personal_skills" index; otherwise it uses the first index
 * with no saved name. It then preloads that slot's name and rank into two one-row lists: one row
 * holds an editable text field for the skill, the other a button that opens a seek-bar dialog for
 * the rating. The save action reads both rows back from the views, validates them, writes both
 * keys under index and returns to ProfessionalSkills; cancel returns without writing.
 */
package com.ralranix.ralranix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Add_Professional_Skills extends ActionBarActivity {
    Typeface custom_font;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    ListView listView,listView1;
    /**
     * One-element arrays back the single row each list shows. skill_text[0] is filled from the
     * stored skill, and rating_text[0] is the button label, replaced by a stored rank when one
     * exists.
     */
    String[] skill_text = {""};
    String[] skill_label = {"Personal Skill"};
    String[] rating_label = {"Rate"};
    String[] rating_text = {"Select Rate"};
    /**
     * index is the slot number appended to both preference keys; as a field it starts at 0.
     */
    int saved_resume = 0,index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add__skills);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitle("Personal Skills");

        sharedpreferences = getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        TextView textView = (TextView)findViewById(R.id.language_view);
        textView.setTypeface(custom_font);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        // A stored value of -1 (the default here) means no edit is in progress, so a new slot is
        // chosen.
        if(sharedpreferences.getInt("update_personal_skills",-1)==-1){
            // New entry: take the first unused index
            while (sharedpreferences.contains("change_app_add_personal_skills_name"+index)){
                // Scans upward from 0 until a name key is missing; with names saved at 0 and 1,
                // index ends at 2.
                index++;
            }

        }else{
            // In edit mode the stored index is reused, so saving overwrites that slot's name and
            // rank.
            index = sharedpreferences.getInt("update_personal_skills",0);
        }
        skill_text[0] = sharedpreferences.getString("change_app_add_personal_skills_name"+index,"");
        // Only a missing or empty rank is treated as absent, which leaves the "Select Rate" label
        // that the save check looks for.
        if(!(sharedpreferences.getString("change_app_add_personal_skills_rank"+index,"").equals(""))){
            rating_text[0] = sharedpreferences.getString("change_app_add_personal_skills_rank"+index,"");
        }

        List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < skill_text.length; i++) {
          HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt",  skill_text[i]);
            hm.put("flag1",  skill_label[i]);
            aList1.add(hm) ;
        }
        // Row keys are bound crosswise: "txt" (the skill name) fills the EditText R.id.flag, and
        // "flag1" fills the label R.id.txt.
        String[] from1 = {"txt", "flag1"};
        SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.profile_list, from1, new int[]{
                R.id.flag, R.id.txt}){

            // The font and hint are applied on every getView call because rows can be rebuilt from
            // recycled views.
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                final EditText text = (EditText) v.findViewById(R.id.flag);
                text.setTypeface(custom_font);
                TextView textView1 = (TextView)v.findViewById(R.id.txt);
                textView1.setTypeface(custom_font);

                switch (position) {
                    case 0:
                        text.setHint("Enter Personal Skill");
                        break;
                    default:
                        break;
                }
                return v;
            }
        };
        listView1 = (ListView)findViewById(R.id.listView10);
        listView1.setAdapter(adapter1);

        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < rating_label.length; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt",  rating_label[i]);
            hm.put("flag1",  rating_text[i]);
            aList.add(hm);
        }

        String[] from = {"txt", "flag"};
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listview5, from, new int[]{
                R.id.txt1, R.id.button}){

            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                Button button = (Button) v.findViewById(R.id.button);
                button.setTypeface(custom_font);
                // The button label is always set from rating_text[0]: the stored rank, "Select Rate",
                // or the rating picked in the dialog.
                button.setText(rating_text[0]);
                TextView textView1 = (TextView)v.findViewById(R.id.txt1);
                textView1.setTypeface(custom_font);

                switch (position) {
                    case 0:
                        // Only row 0 exists, and its button opens the rating dialog.
                        button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                AlertDialog.Builder popDialog = new AlertDialog.Builder(Add_Professional_Skills.this);
                                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3,
                                        (ViewGroup)findViewById(R.id.layout_dialog));
                                final TextView item1 = (TextView) Viewlayout.findViewById(R.id.txtItem1);


                                popDialog.setIcon(R.drawable.ic_launcher);
                                popDialog.setTitle("Please Select Rate 1-10 ");
                                popDialog.setView(Viewlayout);

                                SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                // The bar allows 0 to 10 and restarts at 0 each time the dialog
                                // opens, whatever rating is currently shown.
                                seek1.setProgress(0);
                                seek1.setMax(10);

                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                                        // Writes the value into the button of the first visible
                                        // row of listView, which is where save later reads it;
                                        // dragging to 7 sets the text to "7".
                                        Button rank = (Button)listView.getChildAt(0).findViewById(R.id.button);
                                        rank.setText("" + progress);
                                        rating_text[0] = "" + progress;
                                        item1.setText("Value of : " + progress);
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar arg0) {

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
        int id = item.getItemId();
        switch (id){
           case R.id.save:
               // Values are read from the on-screen child views rather than from the adapter data,
               // so both lists must already be laid out.
               EditText skill = (EditText)listView1.getChildAt(0).findViewById(R.id.flag);
               Button proficiency = (Button)listView.getChildAt(0).findViewById(R.id.button);
               // Checks the skill name first, then the rating. Each failing branch breaks out
               // without writing anything and leaves the screen open with the error shown.
               if(skill.getText().toString().equals("")){
                   Toast.makeText(this,"Please Enter Language",Toast.LENGTH_SHORT).show();
                   skill.setError("Please Enter Language");
                   skill.setFocusable(true);
                   skill.requestFocus();
                   break;
               }else if(proficiency.getText().toString().equals("Select Rate")){
                   Toast.makeText(this,"Please Select Proficiency First",Toast.LENGTH_SHORT).show();
                   proficiency.setError("Please Select Proficiency First");
                   proficiency.setFocusable(true);
                   proficiency.requestFocus();
                   break;
               }

               // Both keys share the slot index and are committed synchronously before the list
               // screen starts.
               editor.putString("change_app_add_personal_skills_name"+index,skill.getText().toString());
               editor.putString("change_app_add_personal_skills_rank"+index, proficiency.getText().toString());
               editor.commit();
               // Starts the list screen and finishes this one, so Back does not return here.
               Intent i = new Intent(this, ProfessionalSkills.class);
               startActivity(i);
               finish();
               overridePendingTransition(R.drawable.activityfadein,R.drawable.splashfadeout);
               break;
            case R.id.cancel:
                // Cancel saves nothing.
                Intent i1 = new Intent(this, ProfessionalSkills.class);
                startActivity(i1);
                finish();
                overridePendingTransition(R.drawable.activityfadein,R.drawable.splashfadeout);
               break;
        }

        // Every branch, including the early breaks, ends by passing the item to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
