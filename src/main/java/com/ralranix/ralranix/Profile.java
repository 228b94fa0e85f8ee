/*
 * Loads each text field and the birth-date button from either the "change_" drafts or the shown
 * slot's keys, and lets a date picker fill the birth date. On Save it writes all values back to
 * one of those two key sets. Preference keys are prefix plus suffix, so slot 2's first name lives
 * under "2basic_info_fname" and its draft under "change_basic_info_fname".
 */
package com.ralranix.ralranix;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

/**
 * "Basic Info" screen: name, birth date, phone, e-mail, fax, address and the file path of the
 * photo. Opened from the resume forms after they set "change_resume_info_profile", it edits the
 * "change_" drafts that the forms' SAVE copies into the slot.
 */
public class Profile extends ActionBarActivity {
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Typeface custom_font;
    /**
     * Index of the resume being edited, read from "Showing_Resume"; 0 when none is stored.
     */
    int saved_resume = 0;
    /**
     * Key suffixes, in the order of the views in ids.
     */
    String[] keys = {"basic_info_fname", "basic_info_lname", "basic_info_phone_no", "basic_info_email", "basic_info_fax",
            "basic_info_street_address", "basic_info_appartment", "basic_info_city", "basic_info_state", "path_of_picture"};
    /**
     * Must keep the same length and order as keys and fit in fields, since one loop index walks
     * all three.
     */
    int[] ids = {R.id.fname, R.id.lname, R.id.phone_no, R.id.email, R.id.fax,
            R.id.street_address, R.id.appartment, R.id.city, R.id.state, R.id.path_of_picture};
    EditText[] fields = new EditText[10];
    Button birth_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitle("Basic Info");
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        // Drafts once saved here, otherwise the slot's own values.
        String from = sharedpreferences.getString("changed_resume_info_profile", "false").equals("true") ? "change_" : saved_resume + "";
        for (int i = 0; i < ids.length; i++) {
            fields[i] = (EditText) findViewById(ids[i]);
            fields[i].setTypeface(custom_font);
            // A missing key shows an empty field rather than failing.
            fields[i].setText(sharedpreferences.getString(from + keys[i], ""));
        }
        birth_date = (Button) findViewById(R.id.birth_date);
        birth_date.setTypeface(custom_font);
        String date = sharedpreferences.getString(from + "basic_info_birth_date", "");
        birth_date.setText(date.equals("") ? "Select Date" : date);
        birth_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on the date already shown on the
                // button.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(Profile.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the + 1: picking 5 March 2015
                        // gives monthOfYear 2 and the text "5-3-2015".
                        birth_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // All eleven values are written, since the forms' SAVE copies every draft.
                String to = saved_resume + "";
                // Save goes to the drafts only when the opening form has set this flag. It then
                // marks them with "changed_resume_info_profile", which makes the next onCreate
                // read the drafts back. Without the flag the values overwrite the slot's keys
                // directly.
                if (sharedpreferences.getString("change_resume_info_profile", "false").equals("true")) {
                    editor.putString("changed_resume_info_profile", "true");
                    to = "change_";
                }
                for (int i = 0; i < ids.length; i++) {
                    editor.putString(to + keys[i], fields[i].getText().toString());
                }
                editor.putString(to + "basic_info_birth_date", birth_date.getText().toString());
                // Completion is keyed by the slot even when the values went to drafts, and it
                // depends only on the first name: an empty first name marks the profile
                // incomplete.
                editor.putBoolean(saved_resume + "profile_completed", !fields[0].getText().toString().equals(""));
                editor.commit();
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
            case R.id.cancel:
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
        }
        // Falling through to the superclass keeps its default handling for items this switch does
        // not match.
        return super.onOptionsItemSelected(item);
    }
}
