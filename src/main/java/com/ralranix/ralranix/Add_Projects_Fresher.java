/*
 * Lists the current resume's saved projects from the "MyPref" preferences and lets the user open
 * one, delete one, open Projects with no position set, or leave. On first entry it copies the
 * resume's numbered entries (keys prefixed by the Showing_Resume number) into a working set of
 * "change_" keys and marks "change_awards_projects" as "true", so later visits read only the
 * working set. A list tap hands its position to Projects through "update_awards_projects", which
 * onCreate clears, so only a tap ever leaves a position set. Cancel records under
 * "projects_completed" whether any project remains.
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

public class Add_Projects_Fresher extends ActionBarActivity {
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    Typeface custom_font;
    /**
     * Parallel arrays holding each listed entry's name and date at the same index as its
     * preference key; sized for ten entries.
     */
    String[] name = new String[10];
    String[] date = new String[10];
    /**
     * Resume number from "Showing_Resume" that prefixes the per-resume keys, e.g. resume 2's first
     * project name is stored as "2award_name_projects0".
     */
    int saved_resume = 0;
    /**
     * Count of entries loaded, found by counting up while consecutive numbered keys exist, so it
     * stops at the first gap; save also uses it for its limit of five.
     */
    int itemCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__awards);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitle("Projects");
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Clearing the edit position here means Projects, when reached through save or the
        // empty-list redirect below, finds no position; only a list tap sets one.
        editor.remove("update_awards_projects");
        editor.commit();
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        TextView v_name = (TextView) findViewById(R.id.add_awards);
        v_name.setTypeface(custom_font);
        v_name.setText("Projects");


        // With neither a saved nor a working entry at index 0 there is nothing to list, so it goes
        // straight to Projects; the rest of onCreate still runs, because finish only takes effect
        // after it returns.
        if (!sharedpreferences.contains(saved_resume + "award_name_projects" + itemCount) && !sharedpreferences.contains("change_award_name_projects" + itemCount)) {

            Intent i = new Intent(Add_Projects_Fresher.this, Projects.class);
            startActivity(i);
            finish();
            overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);

        }
        // The flag picks the source: while it is absent or "false", the saved entries are copied
        // into the working "change_" keys; once "true", the working keys are read directly, so
        // edits not yet saved survive coming back here.
        if (sharedpreferences.getString("change_awards_projects", "false").equals("false")) {
            // Walks indexes 0, 1, 2 and on while a saved name exists; e.g. names at 0 and 1 but
            // not 2 give itemCount 2. The description is copied along but not shown in this list.
            while (sharedpreferences.contains(saved_resume + "award_name_projects" + itemCount)) {

                name[itemCount] = sharedpreferences.getString(saved_resume + "award_name_projects" + itemCount, "");
                editor.putString("change_award_name_projects" + itemCount, name[itemCount]);
                date[itemCount] = sharedpreferences.getString(saved_resume + "award_date_projects" + itemCount, "");
                editor.putString("change_award_date_projects" + itemCount, date[itemCount]);
                editor.putString("change_award_description_projects" + itemCount, sharedpreferences.getString(saved_resume + "award_description_projects" + itemCount, ""));
                itemCount++;
            }
            // Committed together with the copies, so the next visit takes the else branch and
            // reads the working set.
            editor.putString("change_awards_projects", "true");
            editor.commit();
        } else {
            while (sharedpreferences.contains("change_award_name_projects" + itemCount)) {
                name[itemCount] = sharedpreferences.getString("change_award_name_projects" + itemCount, "");
                date[itemCount] = sharedpreferences.getString("change_award_date_projects" + itemCount, "");
                itemCount++;
            }
        }
        // Each row maps "txt" to the name and "flag1" to the date; from1 and to1 bind them to the
        // txt1 and txt views.
        final List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < itemCount; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", name[i]);
            hm.put("flag1", date[i]);
            aList1.add(hm);
        }
        String[] from1 = {"txt", "flag1",};
        int[] to1 = {R.id.txt1, R.id.txt};
        // The subclass exists only to apply the custom font to both row text views after the
        // default binding.
        final SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.listview3, from1, to1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView txt = (TextView) v.findViewById(R.id.txt);
                txt.setTypeface(custom_font);
                TextView txt1 = (TextView) v.findViewById(R.id.txt1);
                txt1.setTypeface(custom_font);
                return v;
            }
        };
        ListView lv1 = (ListView) findViewById(R.id.listView);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent i = new Intent(Add_Projects_Fresher.this, Projects.class);
                // The tapped position goes to Projects through preferences rather than the Intent,
                // under the key that onCreate clears on every entry.
                editor.putInt("update_awards_projects", position);
                editor.commit();
                startActivity(i);
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
            }

        });
        lv1.setAdapter(adapter1);
        lv1.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Add_Projects_Fresher.this);

                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Drops the row and both the saved and the working keys at that index,
                        // moves each later entry up one index, then refreshes the list and
                        // decrements itemCount so the save limit and the cancel flag match the
                        // new count.
                        aList1.remove(adapter1.getItem(position));
                        editor.remove(saved_resume + "award_name_projects" + position);
                        editor.remove(saved_resume + "award_date_projects" + position);
                        editor.remove(saved_resume + "award_description_projects" + position);
                        editor.remove("change_award_name_projects" + position);
                        editor.remove("change_award_date_projects" + position);
                        editor.remove("change_award_description_projects" + position);
                        Utils.moveEntriesUp(sharedpreferences, editor, saved_resume, position, itemCount, "award_name_projects", "award_date_projects", "award_description_projects");
                        boolean commit = editor.commit();
                        adapter1.notifyDataSetChanged();
                        itemCount--;
                        // The toast appears only when commit reports that the write succeeded.
                        if (commit) {
                            Toast.makeText(getApplicationContext(), "Item deleted.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
        getMenuInflater().inflate(R.menu.menu_add__awards, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.save:
                // Five entries is the cap: at five an alert appears instead of Projects; below it
                // Projects opens with no edit position set.
                if (itemCount == 5) {
                    AlertDialog alertDialog;
                    alertDialog = new AlertDialog.Builder(this)
                            .setMessage("Maximum 5 Projects Are Allowed.")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    // The message view is looked up after show(), once the dialog has built its
                    // views, so the custom font can be applied to it.
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
                    textView.setTypeface(face);
                } else {
                    Intent i = new Intent(Add_Projects_Fresher.this, Projects.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }

                break;
            case R.id.cancel:
                // Stored under "<resume>projects_completed": false when no entry remains, true
                // when at least one does.
                if (itemCount < 1) {
                    editor.putBoolean(saved_resume + "projects_completed", false);
                    editor.commit();
                } else {
                    editor.putBoolean(saved_resume + "projects_completed", true);
                    editor.commit();
                }

                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);

                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
