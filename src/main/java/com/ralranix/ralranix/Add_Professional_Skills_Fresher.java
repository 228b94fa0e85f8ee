/*
 * Lists the saved skill entries (name and proficiency) for the fresher resume and keeps them in
 * the "MyPref" shared preferences. On the first visit it reads entries from resume-specific keys
 * prefixed with saved_resume and sets "change_language_ps" to "true"; later visits read the
 * unprefixed "change_" working keys instead. Tapping a row stores its position in
 * "update_language" and opens ProfessionalSkillsFresher. A long press deletes the row after
 * confirmation, moving the later entries up one index. The add action writes the rows back to the
 * working keys and opens the entry screen, up to 5 entries; done writes them and records whether
 * the section has any entries.
 */
package com.ralranix.ralranix;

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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralranix.ralranix.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Add_Professional_Skills_Fresher extends ActionBarActivity {
    Typeface custom_font;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    ListView listView1;
    /**
     * Fixed ten-slot arrays are filled in order from index 0 while stored keys are scanned.
     */
    String[] name = new String[10];
    String[] proficiency = new String[10];
    /**
     * itemCount counts the entries loaded and then serves as the row count for saving and the
     * 5-entry limit.
     */
    int saved_resume = 0,itemCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add__language);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitle("Skills");
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        sharedpreferences = getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Clears any edit index left over, since only a row tap sets it again.
        editor.remove("update_language");
        editor.commit();

        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        TextView textView = (TextView)findViewById(R.id.add_languages);
        textView.setTypeface(custom_font);
        textView.setText("Skills");

        // Nothing stored yet: go straight to the entry screen
        if((!(sharedpreferences.contains(saved_resume + "app_add_language_ps"+itemCount)))&&(!(sharedpreferences.contains("change_app_add_language_ps"+itemCount)))){
            // finish() does not stop this method: the rest of onCreate still runs with itemCount at
            // 0, building an empty list.
            Intent i = new Intent(this,ProfessionalSkillsFresher.class);
            startActivity(i);
            finish();
            overridePendingTransition(R.drawable.activityfadein,R.drawable.splashfadeout);
        }
        // "false", which is also the default, means the working copy has not been marked as made
        // yet.
        if((sharedpreferences.getString("change_language_ps","false").equals("false"))){
            // Reads contiguous indices until the first missing key; with saved_resume 3 and keys
            // "3app_add_language_ps0" to "…2", itemCount ends at 3.
            while (sharedpreferences.contains(saved_resume + "app_add_language_ps"+itemCount)) {
                name[itemCount] = sharedpreferences.getString(saved_resume + "app_add_language_ps"+itemCount,"");
                editor.putString("change_app_add_language_ps"+itemCount,name[itemCount]);
                proficiency[itemCount] = sharedpreferences.getString(saved_resume + "app_add_proficiency_ps"+itemCount,"");
                editor.putString("change_app_add_proficiency_ps"+itemCount, proficiency[itemCount]);
                itemCount++;
            }
            // From now on the else branch reads the "change_" keys.
            editor.putString("change_language_ps","true");
            editor.commit();
        }else{
            // Uses the same contiguous scan over the unprefixed working keys.
            while (sharedpreferences.contains("change_app_add_language_ps" + itemCount)){
                name[itemCount] = sharedpreferences.getString("change_app_add_language_ps"+itemCount,"");
                proficiency[itemCount] = sharedpreferences.getString("change_app_add_proficiency_ps"+itemCount,"");
                itemCount++;
            }
        }

        final List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();
        // Builds one row map per loaded entry, so the list shows exactly itemCount rows.
        for (int i = 0; i < itemCount; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", name[i]);
            hm.put("flag1", proficiency[i]);
            aList1.add(hm);
        }
        // "txt" (the name) goes to R.id.txt1 and "flag1" (the proficiency) goes to R.id.txt; the
        // save loops below read them back from those same ids.
        String[] from1 = {"txt", "flag1"};
        final SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.listview3, from1, new int[]{
                R.id.txt1, R.id.txt}){

            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView textView1 = (TextView)v.findViewById(R.id.txt);
                textView1.setTypeface(custom_font);
                TextView textView = (TextView)v.findViewById(R.id.txt1);
                textView.setTypeface(custom_font);
                return v;
            }
        };
        listView1 = (ListView)findViewById(R.id.listView);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(Add_Professional_Skills_Fresher.this,ProfessionalSkillsFresher.class);
                // Stores the tapped row's position before the entry screen is opened.
                editor.putInt("update_language", position);
                editor.commit();
                startActivity(i);
                finish();
                overridePendingTransition(R.drawable.activityfadein,R.drawable.splashfadeout);
            }
        });

        listView1.setAdapter(adapter1);

        listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long arg3) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Add_Professional_Skills_Fresher.this);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the row and both key sets at that position, and moves
                                // each higher index down one. Deleting row 1 of 3 leaves keys 0
                                // and 1 and drops itemCount to 2.
                                aList1.remove(adapter1.getItem(position));
                                editor.remove(saved_resume + "app_add_language_ps"+position);
                                editor.remove(saved_resume + "app_add_proficiency_ps"+position);
                                editor.remove("change_app_add_language_ps"+ position);
                                editor.remove("change_app_add_proficiency_ps" + position);
                                Utils.moveEntriesUp(sharedpreferences, editor, saved_resume, position, itemCount, "app_add_language_ps", "app_add_proficiency_ps");
                                // commit() writes synchronously and reports success, which decides
                                // whether the toast appears.
                                boolean success = editor.commit();
                                adapter1.notifyDataSetChanged();
                                itemCount--;
                                if (success) {
                                    Toast.makeText(getApplicationContext(),
                                            "Item deleted.",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                            }
                        });
                builder.show();

                return true;
            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add__language, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.newLanguages:
                // The limit is an exact-equality check against the current row count.
                if(itemCount==5){
                    AlertDialog dialog = new AlertDialog.Builder(this).setMessage("Maximum 5 Skills Are Allowed.").setPositiveButton(android.R.string.yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    // The message view exists only after show(), so the font is applied
                    // afterwards.
                    TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                    Typeface face=Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
                    textView.setTypeface(face);
                    break;
                }
                View vListSortOrder[] = new View[10];
                TextView skills[] = new TextView[10];
                TextView skillProf[] = new TextView[10];
                // Rewrites working keys 0 to itemCount-1 from the rows, so the stored order matches
                // the list. The adapter binds each row, also one scrolled out of view.
                for(int i = 0;i <itemCount;i++){
                    vListSortOrder[i] = listView1.getAdapter().getView(i, null, listView1);
                    skills[i] = (TextView)vListSortOrder[i].findViewById(R.id.txt1);
                    skillProf[i] = (TextView)vListSortOrder[i].findViewById(R.id.txt);
                    editor.putString("change_app_add_language_ps"+i,skills[i].getText().toString());
                    editor.putString("change_app_add_proficiency_ps"+i,skillProf[i].getText().toString());
                }
                editor.commit();
                // Opens the entry screen for a new entry once the current rows are committed.
                Intent i = new Intent(this,ProfessionalSkillsFresher.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
            case R.id.doneLanguages:
                View vListSortOrder1[] = new View[10];
                TextView skills1[] = new TextView[10];
                TextView skillProf1[] = new TextView[10];
                // Same write-back as in the add branch, so the working keys match the list before
                // the completion flag is set.
                for(int j = 0;j <itemCount;j++){
                    vListSortOrder1[j] = listView1.getAdapter().getView(j, null, listView1);
                    skills1[j] = (TextView)vListSortOrder1[j].findViewById(R.id.txt1);
                    skillProf1[j] = (TextView)vListSortOrder1[j].findViewById(R.id.txt);

                    editor.putString("change_app_add_language_ps"+j,skills1[j].getText().toString());
                    editor.putString("change_app_add_proficiency_ps"+j,skillProf1[j].getText().toString());
                }
                editor.commit();
                // The section counts as completed only when at least one row exists; zero rows
                // records false under the resume-prefixed key.
                if(itemCount<1){
                    editor.putBoolean(saved_resume + "professional_skill_completed",false);
                    editor.commit();
                }else {
                    editor.putBoolean(saved_resume + "professional_skill_completed", true);
                    editor.commit();
                }
                // No screen is started here: finishing returns to the previous activity. The case
                // then falls through to the superclass call.
                this.finish();
                overridePendingTransition(R.drawable.activityfadein,R.drawable.splashfadeout);
        }

        return super.onOptionsItemSelected(item);
    }
}
