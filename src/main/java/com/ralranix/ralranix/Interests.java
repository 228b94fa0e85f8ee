package com.ralranix.ralranix;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Edits the interests text of the resume shown. It uses the Summary screen's layout and menu, as
 * ExtraCurricular does. Save writes the "change_interest_description" draft and
 * "changed_resume_info_interests", which the resume forms' SAVE copy into the slot.
 */
public class Interests extends ActionBarActivity {
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    EditText edit_text;
    Typeface custom_font;
    int saved_resume = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic__info);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitle("Interests");
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        TextView textView = (TextView) findViewById(R.id.profile);
        textView.setTypeface(custom_font);
        textView.setText("Interests");
        findViewById(R.id.predefined).setVisibility(View.GONE);
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        edit_text = (EditText) findViewById(R.id.edit_text);
        edit_text.setTypeface(custom_font);
        edit_text.setHint("Enter Interests");
        if (sharedpreferences.getString("changed_resume_info_interests", "false").equals("true")) {
            edit_text.setText(sharedpreferences.getString("change_interest_description", ""));
        } else {
            edit_text.setText(sharedpreferences.getString(saved_resume + "interest_description", ""));
        }
        edit_text.setSelection(edit_text.getText().length());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_basic__info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                editor.putBoolean(saved_resume + "interests_completed", !edit_text.getText().toString().equals(""));
                editor.putString("changed_resume_info_interests", "true");
                editor.putString("change_interest_description", edit_text.getText().toString());
                editor.commit();
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
            case R.id.cancel:
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
