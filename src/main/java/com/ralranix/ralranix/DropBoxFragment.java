package com.ralranix.ralranix;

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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists saved resumes and hands the chosen PDF to the Dropbox app, which uploads it.
 */
public class DropBoxFragment extends Fragment {
    Typeface custom_font;
    ListView listView;
    SharedPreferences sharedpreferences;
    MenuItem cancelItem;
    List<String> name = new ArrayList<String>();
    TextView emailActivityText;
    int saved_resume = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_email_resume, container, false);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font.ttf");
        emailActivityText = (TextView) v.findViewById(R.id.emailActivityText);
        emailActivityText.setText("Upload to Dropbox");
        emailActivityText.setTypeface(custom_font);
        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        while (sharedpreferences.contains("saved_resume" + saved_resume)) {
            name.add(sharedpreferences.getString(saved_resume + "resume_name", ""));
            saved_resume++;
        }
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < saved_resume; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", name.get(i));
            aList.add(hm);
        }
        String[] from = {"txt"};
        int[] to = {R.id.txt};
        SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList, R.layout.feedback_list_view,
                from, to) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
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
                File file = new File(getActivity().getApplication().getExternalFilesDir("MyFileStorage") + "/"
                        + sharedpreferences.getString(position + "resume_name", "out") + ".pdf");
                Intent dropboxIntent = new Intent(Intent.ACTION_SEND);
                dropboxIntent.setType("application/pdf");
                dropboxIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                dropboxIntent.setPackage("com.dropbox.android");
                try {
                    startActivity(dropboxIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Dropbox app is not installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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
                return false;
            }
        });
    }
}
