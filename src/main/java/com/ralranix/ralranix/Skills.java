/*
 * On opening it makes sure the "change_" draft list exists. The first visit copies the slot's
 * numbered name/rank pairs into it and clears stale draft entries beyond them; later visits only
 * count the draft entries. It then shows the drafts in a list and hands control to Add_Skills by
 * finishing itself. A tapped row is passed through "update_skills", while a new entry leaves that
 * key absent.
 */
package com.ralranix.ralranix;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the personal skills of the resume shown, working on the "change_app_add_skills_*" copy
 * that Add_Skills edits. On the first visit (while "change_skills" is not "true") the slot's
 * skills are copied into that copy. A tap edits an entry in Add_Skills, add opens Add_Skills for a
 * new one, done records whether any skill exists.
 */
public class Skills extends ActionBarActivity {
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Typeface custom_font;
    ListView listView1;
    int saved_resume = 0;
    /**
     * Number of consecutive entries found from index 0. Counting stops at the first missing index,
     * so entries 0, 1 and 3 give a count of 2.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language list layout is reused; its header view is relabelled below.
        setContentView(R.layout.activity_add__language);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitle("Personal Skills");
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        TextView header = (TextView) findViewById(R.id.add_languages);
        header.setTypeface(custom_font);
        header.setText("Personal Skills");

        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Add_Skills reads it as the entry to edit, the PDFs as the number of skills.
        editor.remove("update_skills");
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);

        if (!sharedpreferences.getString("change_skills", "false").equals("true")) {
            // Example: slot 2 with names at 2app_add_skills_name0 to 2app_add_skills_name2 copies
            // three name/rank pairs and leaves count at 3. A rank missing beside a present name is
            // copied as an empty string.
            while (sharedpreferences.contains(saved_resume + "app_add_skills_name" + count)) {
                editor.putString("change_app_add_skills_name" + count, sharedpreferences.getString(saved_resume + "app_add_skills_name" + count, ""));
                editor.putString("change_app_add_skills_rank" + count, sharedpreferences.getString(saved_resume + "app_add_skills_rank" + count, ""));
                count++;
            }
            // Entries left over from another resume's unsaved edit
            for (int i = count; sharedpreferences.contains("change_app_add_skills_name" + i); i++) {
                // Reads go to the committed preferences, so this loop sees the draft entries from
                // before the copies above. Starting at count, for instance at 3, it removes
                // indices 3, 4 and so on until the first absent one.
                editor.remove("change_app_add_skills_name" + i);
                editor.remove("change_app_add_skills_rank" + i);
            }
            // A string, as the resume forms' SAVE compare it with "true".
            editor.putString("change_skills", "true");
        } else {
            while (sharedpreferences.contains("change_app_add_skills_name" + count)) {
                count++;
            }
        }
        // One commit applies the copies, removals and flag together, before the list below reads
        // the drafts back.
        editor.commit();

        List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < count; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            // The list is built from the drafts in both branches, so it shows unsaved edits rather
            // than the slot's values.
            hm.put("txt", sharedpreferences.getString("change_app_add_skills_name" + i, ""));
            hm.put("flag1", sharedpreferences.getString("change_app_add_skills_rank" + i, ""));
            aList1.add(hm);
        }
        String[] from1 = {"txt", "flag1"};
        // The mapping crosses over: the name ("txt") goes to R.id.txt1 and the rank ("flag1") to
        // R.id.txt.
        int[] to1 = {R.id.txt1, R.id.txt};
        SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.listview3, from1, to1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(R.id.txt)).setTypeface(custom_font);
                ((TextView) v.findViewById(R.id.txt1)).setTypeface(custom_font);
                return v;
            }
        };
        listView1 = (ListView) findViewById(R.id.listView);
        listView1.setAdapter(adapter1);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's position is the draft index, since the list holds entries 0 to count-1
                // in order.
                editor.putInt("update_skills", position);
                editor.commit();
                startActivity(new Intent(Skills.this, Add_Skills.class));
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add__language, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.newLanguages:
                startActivity(new Intent(this, Add_Skills.class));
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
            case R.id.doneLanguages:
                // Done records only completion, keyed by the slot. The drafts reach the slot
                // through the resume forms' SAVE, which checks "change_skills".
                editor.putBoolean(saved_resume + "skills_completed", count >= 1);
                editor.commit();
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
