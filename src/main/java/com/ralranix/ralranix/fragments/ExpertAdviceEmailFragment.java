/*
 * Lists the saved resumes by name. When one is tapped, it opens an email chooser with that
 * resume's PDF attached and a fixed recipient, subject and body asking for expert advice. The list
 * is built by probing the keys "saved_resume0", "saved_resume1" and so on until the first missing
 * one, so row positions line up with resume indexes. The options menu hides the host's plus icon
 * and adds a CANCEL item that returns to Navigation and finishes the host activity.
 */
package com.ralranix.ralranix.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralranix.ralranix.Navigation;
import com.ralranix.ralranix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpertAdviceEmailFragment extends Fragment {
    Typeface custom_font;
    ListView listView;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    String emailMessage;
    MenuItem cancelItem;
    /**
     * Names of the saved resumes, in slot order.
     */
    List<String> name = new ArrayList<String>();
    TextView emailActivityText;
    /**
     * Counts resumes while the list is built, then is reused to hold the index of the resume now
     * shown.
     */
    int saved_resume = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_email_resume, container, false);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font.ttf");
        emailActivityText = (TextView) v.findViewById(R.id.emailActivityText);
        emailActivityText.setText("Expert Advice");
        emailActivityText.setTypeface(custom_font);
        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Stops at the first gap: with slots 0, 1 and 3 saved, only 0 and 1 are listed and the
        // count ends at 2.
        while (true) {
            if (!sharedpreferences.contains("saved_resume" + saved_resume)) {
                break;
            } else {
                // A slot with no stored name shows an empty row.
                name.add(sharedpreferences.getString(saved_resume + "resume_name", ""));
                saved_resume++;
            }
        }
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        // Each row is a one-entry map whose "txt" value the adapter binds to R.id.txt.
        for (int i = 0; i < saved_resume; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", name.get(i));
            aList.add(hm);
        }
        // From here saved_resume means the shown resume's index, 0 if unset, not the count.
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        if (sharedpreferences.getString(saved_resume + "cover_letter", "") != null) {
            emailMessage = sharedpreferences.getString(saved_resume + "cover_letter", "");
        } else if (sharedpreferences.getString("change_" + "cover_letter", "") != null) {
            emailMessage = sharedpreferences.getString("change_" + "cover_letter", "");
        }
        String[] from = {"txt"};
        int[] to = {R.id.txt};
        SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList, R.layout.feedback_list_view,
                from, to) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The font is set on every call because recycled rows come back through here too.
                View v = super.getView(position, convertView, parent);
                TextView currentResume = (TextView) v.findViewById(R.id.txt);
                currentResume.setTypeface(custom_font);
                return v;

            }

        };
        listView = (ListView) v.findViewById(R.id.listView7);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String TO[] = {"advice@mail.example"};
                    String CC[] = {""};
                    String subject = "Expert Advice Requested";
                    String msg = "I need expert advice on attached resume. PFA";
                    // The tapped position doubles as the resume index, matching the slot order
                    // above; e.g. position 1 named "cv" attaches MyFileStorage/cv.pdf in the app's
                    // external files directory, and a missing name falls back to "out".
                    File file = new File(getActivity().getApplication().getExternalFilesDir("MyFileStorage") + "/"
                            + sharedpreferences.getString(position + "resume_name", "out") + ".pdf");
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                    emailIntent.putExtra(Intent.EXTRA_CC, CC);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    try {
                        // The chooser lets the user pick a mail app; if no app can handle the
                        // intent, a toast says so.
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity().getApplicationContext(),
                                "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any other failure while building or sending the intent asks the user to save
                    // the resume again.
                    Toast.makeText(getActivity().getApplicationContext(), "Again Save Your Resume", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu below to be called for this fragment.
        setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The host's menu is already inflated; its plus icon is hidden while this list is shown.
        menu.findItem(R.id.plus_icon).setVisible(false);
        cancelItem = menu.add("CANCEL");
        cancelItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        cancelItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent i = new Intent(getActivity().getBaseContext(), Navigation.class);
                startActivity(i);
                getActivity().finish();
                getActivity().overridePendingTransition(R.drawable.activityfadein,
                        R.drawable.splashfadeout);
                // Returning false leaves the click unconsumed, so the menu system continues its
                // usual handling of the item.
                return false;
            }
        });
    }
}
