/*
 * Reads a single reference from the draft or the slot keys. On Save it always writes to the
 * drafts, never to the slot, and the static saveDraft is how those drafts later reach the slot.
 * Keys are prefix plus suffix, e.g. slot 1's name is "1reference_name".
 */
package com.ralranix.ralranix;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * One reference of the resume shown: name, company, e-mail, phone and a comment. Save writes the
 * "change_" draft and "changed_resume_info_reference", which the resume forms' SAVE copy into the slot.
 */
public class References extends ActionBarActivity {
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Typeface custom_font;
    int saved_resume = 0;
    /**
     * Static because saveDraft, which has no instance, walks the same list; each entry must line
     * up with the view id at the same index in ids.
     */
    static String[] keys = {"reference_name", "reference_company", "references_email", "references_phone_no", "reference_comment"};
    int[] ids = {R.id.reference_name, R.id.reference_company, R.id.references_email, R.id.references_phone_no, R.id.reference_comment};
    EditText[] fields = new EditText[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitle("References");
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        // The draft once saved here, otherwise the slot's own values.
        String from = sharedpreferences.getString("changed_resume_info_reference", "false").equals("true") ? "change_" : saved_resume + "";
        // Fields and keys share the index: fields[0] is the name, which is also what decides
        // completion on Save.
        for (int i = 0; i < ids.length; i++) {
            fields[i] = (EditText) findViewById(ids[i]);
            fields[i].setTypeface(custom_font);
            fields[i].setText(sharedpreferences.getString(from + keys[i], ""));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_references, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // Setting this flag makes the next onCreate load the draft and makes saveDraft
                // act.
                editor.putString("changed_resume_info_reference", "true");
                for (int i = 0; i < ids.length; i++) {
                    editor.putString("change_" + keys[i], fields[i].getText().toString());
                }
                // The PDFs print a reference only when it has a name.
                editor.putBoolean(saved_resume + "reference_completed", !fields[0].getText().toString().equals(""));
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

    /** The resume forms' SAVE: a draft saved here goes into {@code slot} and is dropped. */
    public static void saveDraft(SharedPreferences sharedpreferences, SharedPreferences.Editor editor, int slot) {
        // Without the flag nothing is copied, so a slot keeps its own reference when this screen
        // was never saved.
        if (sharedpreferences.getString("changed_resume_info_reference", "false").equals("true")) {
            for (String key : keys) {
                // A draft key that is absent copies an empty string into the slot.
                editor.putString(slot + key, sharedpreferences.getString("change_" + key, ""));
                // Removal goes through the caller's editor, so it takes effect only when the
                // caller commits, together with the copied values.
                editor.remove("change_" + key);
            }
        }
    }
}
