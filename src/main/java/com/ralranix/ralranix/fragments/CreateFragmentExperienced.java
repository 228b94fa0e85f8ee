/*
 * Runs the screen for building or editing a resume marked not fresher: the user names the resume,
 * picks a functional area and opens one screen per resume section, and SAVE merges pending section
 * drafts into the stored resume. All state lives in the "MyPref" SharedPreferences. Each resume's
 * keys carry its slot number, read from "Showing_Resume", as a prefix, and unsaved edits sit under
 * "change_" keys. onCreateView builds three lists: a one-row name field, a one-row area picker,
 * and a twelve-row section list whose ticks come from per-slot "_completed" flags. Choosing an
 * area stores it, fills skills, objective and summary text from cached area details, and clears
 * the earlier summary and objective. SAVE writes into the current slot, or into the next free slot
 * when an update renames the resume, then opens the layout picker; Cancel drops drafts, plus a new
 * resume's data, and returns to the navigation screen.
 */
package com.ralranix.ralranix.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralranix.ralranix.Add_Awards;
import com.ralranix.ralranix.Add_Education;
import com.ralranix.ralranix.Add_Experiences;
import com.ralranix.ralranix.Add_Language;
import com.ralranix.ralranix.Basic_Info;
import com.ralranix.ralranix.Cover_Letter;
import com.ralranix.ralranix.FunctionalAreasDetail;
import com.ralranix.ralranix.Interests;
import com.ralranix.ralranix.Navigation;
import com.ralranix.ralranix.Objective;
import com.ralranix.ralranix.ProfessionalSkills;
import com.ralranix.ralranix.Profile;
import com.ralranix.ralranix.R;
import com.ralranix.ralranix.References;
import com.ralranix.ralranix.Skills;
import com.ralranix.ralranix.finalpdf.Select_Layout;
import com.ralranix.ralranix.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Slot index, both preference files, their editors and the first two list views are fields, so
 * every click handler built in onCreateView and both menu listeners share one editor batch. Any
 * commit or apply on that editor writes everything queued on it so far, whichever handler queued
 * it.
 */
public class CreateFragmentExperienced extends Fragment {
    /**
     * Loaded once from the assets font in onCreateView and applied by every getView override in
     * this class, including the one for the area dialog's items.
     */
    Typeface custom_font;
    /**
     * Overwritten with the name row's EditText each time that row is bound; the click handlers
     * look the field up again through listView1 instead of reading this field.
     */
    EditText text;
    /**
     * Overwritten with the area row's Button each time that row is bound; handlers find the button
     * again through listView2.
     */
    Button button;
    /**
     * sharedpreferences is the "MyPref" file, which holds every slot's data, the change_ drafts
     * and the completion flags read on this screen.
     */
    SharedPreferences sharedpreferences,sharedpreferences_completed;
    /**
     * One shared editor per file. Puts and removes queue here until the next commit or apply,
     * while reads through sharedpreferences keep returning the last committed values until then,
     * which the draft loops in SAVE and Cancel rely on.
     */
    SharedPreferences.Editor editor,editor_completed;
    Intent intent;
    /**
     * Copied from the "update_resume" preference in onCreateView. True means an existing resume is
     * being edited, which decides how SAVE picks the target slot and what Cancel removes.
     */
    boolean update_resume = false;
    /**
     * Response stream, body text and current line used by WebServiceCall; they live on the
     * fragment rather than on the task object.
     */
    InputStream is = null;
    String result = null;
    String line = null;
    /**
     * Row labels of the section list in display order. Index i pairs with section_icons[i],
     * edit_icons[i] and case i of that list's getView switch.
     */
    String[] section_titles = new String[]{
            "Basic Info",
            "Summary",
            "Job Objective",
            "Education",
            "Experience",
            "Professional Skills",
            "Personal Skills",
            "Languages",
            "Awards/Certifications",
            "Interests",
            "References",
            "Cover Letter"

    };
    /**
     * One drawable per title, in the same order. The row loop indexes it by title position, so it
     * needs at least as many entries as section_titles.
     */
    int[] section_icons = new int[]{
            R.drawable.info_icon,
            R.drawable.profile_icon,
            R.drawable.job_objective,
            R.drawable.education_icon,
            R.drawable.experience_icon,
            R.drawable.skill_icon,
            R.drawable.personal_skills,
            R.drawable.language_icon,
            R.drawable.award_icon,
            R.drawable.interests_icon,
            R.drawable.reference_icon,
            R.drawable.cover_icon,
    };
    /**
     * Edit icon for each section row, bound to the flag1 ImageView, which carries each row's
     * second click handler.
     */
    int[] edit_icons = new int[]{
            R.drawable.edit_icon,
            R.drawable.edit_icon,
            R.drawable.edit_icon,
            R.drawable.edit_icon,
            R.drawable.edit_icon,
            R.drawable.edit_icon,
            R.drawable.edit_icon,
            R.drawable.edit_icon,
            R.drawable.edit_icon,
            R.drawable.edit_icon,
            R.drawable.edit_icon,
            R.drawable.edit_icon,
            R.drawable.edit_icon,


    };
    /**
     * Row data for the one-row name list: the icon, an empty label and the field's starting text,
     * all read at index 0.
     */
    int[] icons = new int[]{
            R.drawable.file_name2,

    };
    String[] name = new String[]{
            ""

    };
    /**
     * edit_text[0] starts empty and is replaced in onCreateView by the slot's stored resume_name,
     * which the name field then shows when bound.
     */
    String[] edit_text = new String[]{

            ""
    };
    /**
     * The two items added in onCreateOptionsMenu; their listeners hold all of the save and cancel
     * logic.
     */
    MenuItem saveItem,cancelItem;
    /**
     * Row data for the one-row area list, read at index 0 like the name row's arrays.
     */
    int[] icons1 = new int[]{
            R.drawable.functional_area,

    };
    String[] name1 = new String[]{
            ""

    };
    /**
     * The placeholder "Select Functional Area" is also the text the row handlers and SAVE compare
     * the area button against. Both strings must stay identical, or an untouched area would pass
     * their checks. A stored area replaces it in onCreateView.
     */
    String[] edit_text1 = new String[]{
            "Select Functional Area",

    };
    /**
     * The name and area lists. Handlers read the live field and button back through getChildAt(0),
     * the first visible child, which is the single row each list holds.
     */
    ListView listView1,listView2;
    /**
     * Slot number whose decimal text prefixes this resume's keys: slot 2 reads "2resume_name" and
     * "2functional_area". Read from "Showing_Resume", with 0 when that key is absent.
     */
    int saved_resume = 0;

    /**
     * Parsed from the JSON string under "functionalAreaDetails". When that key is absent,
     * getString returns null, Gson returns null for a null input, and saveFunctionalArea then
     * writes nothing.
     */
    FunctionalAreasDetail functionalAreas;

    /**
     * Slot and mode are read before the lists are built because the name and area rows take their
     * starting text from edit_text[0] and edit_text1[0] at the moment the row maps are filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_create, container, false);
        // The flag goes on the host activity's window, not on this fragment's view, so it affects
        // the whole activity.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Typeface.createFromAsset throws when the asset cannot be found, so building this view
        // depends on fonts/font.ttf being packaged.
        custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font.ttf");

        TextView textView = (TextView)v.findViewById(R.id.textview);
        textView.setTypeface(custom_font);

        // Both files are private to the app. The editors are created once here and reused by every
        // handler below, which is why pending edits from one handler can be committed by another.
        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor=sharedpreferences.edit();
        // Opened alongside MyPref, with its editor kept in editor_completed.
        sharedpreferences_completed = getActivity().getSharedPreferences("completed", Context.MODE_PRIVATE);
        editor_completed=sharedpreferences_completed.edit();
        // With no "Showing_Resume" stored yet, the screen works on slot 0.
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        // Marks this slot and the shared flag not fresher, as the fresher form marks them fresher.
        Utils.setFresher(false);
        // Queued and committed together with nothing else pending, so the per-slot fresher flag is
        // on disk before any section screen opens.
        editor.putBoolean(saved_resume + "fresher", false);
        editor.commit();
        // Read after the fresher commit; defaults to false, which treats the screen as creating a
        // new resume.
        update_resume = sharedpreferences.getBoolean("update_resume", false);
        // A stored area or name for the current slot replaces the placeholder text before the
        // lists are built. For a new slot the defaults stay: "Select Functional Area" and an empty name.
        if(sharedpreferences.contains(saved_resume+"functional_area")){
            edit_text1[0] = sharedpreferences.getString(saved_resume+"functional_area", "");
        }
        if(sharedpreferences.contains(saved_resume+"resume_name")){
            edit_text[0] = sharedpreferences.getString(saved_resume+"resume_name", "");

        }
        Gson gson = new Gson();
        // The cached area list lets saveFunctionalArea fill details without a network call when an
        // area is picked.
        functionalAreas = gson.fromJson(sharedpreferences.getString("functionalAreaDetails", null), FunctionalAreasDetail.class);
    /*
    * List1
    * */

        List<HashMap<String,String>> aList1 = new ArrayList<HashMap<String,String>>();
        // Builds the single map for the name row. The bound of 1 matches the one-entry arrays;
        // raising it needs longer arrays or the loop goes out of bounds.
        for (int i = 0; i < 1; i++) {
            HashMap<String, String> hm = new HashMap<String,String>();
            // The three keys match from1, which SimpleAdapter pairs by position with the view ids
            // in to1.
            hm.put("txt", name[i]);
            // Icons travel as strings: for an ImageView, SimpleAdapter's setViewImage parses a
            // numeric string with Integer.parseInt and uses it as a resource id.
            hm.put("flag", Integer.toString(icons[i]) );
            hm.put("flag1", edit_text[i]);
            aList1.add(hm);
        }

        // Keys used in Hashmap
        String[] from1 = {"flag", "txt","flag1"};

        // Ids of views in listview1
        final int[] to1 = { R.id.flag, R.id.txt, R.id.edit_text};

        // Instantiating an adapter to store each items
        // R.layout.listview1 defines the layout of each item
        SimpleAdapter adapter1 = new SimpleAdapter(getActivity().getBaseContext(), aList1, R.layout.listview1, from1, to1) {
            // SimpleAdapter binds the texts first, then this styles the bound views. The switch
            // runs on every bind, so the hint, single-line mode and length filter are reapplied
            // each time the row is recycled.
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // Also stores the field in the fragment's text field, replacing whatever row was
                // bound before.
                text = (EditText) v.findViewById(R.id.edit_text);
                text.setTypeface(custom_font);
                final TextView textView = (TextView)v.findViewById(R.id.txt);
                switch (position) {
                    case 0:
                        textView.setTypeface(custom_font);
                        // Keeps the name on one line inside the row.
                        text.setSingleLine();
                        text.setHint("Enter Resume Name");
                        // LengthFilter drops input past 40 characters, so the name that SAVE
                        // checks is at most 40 long; SAVE adds its own minimum check through
                        // Utils.isValid3.
                        text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});

                        break;

                }
                return v;
            }
        };
        // Binding happens when the list lays out its rows, after this adapter is set.
        listView1 = (ListView) v.findViewById(R.id.listview1);
        listView1.setAdapter(adapter1);

        /*
        * list2
        * */
        List<HashMap<String,String>> aList2 = new ArrayList<HashMap<String,String>>();
        for (int i = 0; i < 1; i++) {
            HashMap<String, String> hm = new HashMap<String,String>();
            hm.put("txt", name1[i]);
            hm.put("flag", Integer.toString(icons1[i]));
            hm.put("flag1", edit_text1[i]);
            aList2.add(hm);
        }

        // Keys used in Hashmap
        String[] from2 = {"flag", "txt","flag1"};

        // Ids of views in listview6
        final int[] to2 = { R.id.flag, R.id.txt, R.id.edit_text};

        // Instantiating an adapter to store each items
        // R.layout.listview6 defines the layout of each item
        SimpleAdapter adapter2 = new SimpleAdapter(getActivity().getBaseContext(), aList2, R.layout.listview6, from2, to2) {
            // Attaches the picker listener on every bind. setOnClickListener replaces any earlier
            // listener, so a recycled row still holds exactly one.
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // In listview6 the edit_text id is a Button, unlike the EditText that the same id
                // names in listview1.
                button = (Button) v.findViewById(R.id.edit_text);
                final TextView textView= (TextView) v.findViewById(R.id.txt);
                button.setTypeface(custom_font);

                switch (position) {

                    case 0:
                        textView.setTypeface(custom_font);

                        // Each tap builds a fresh builder and adapter, so the area list is filled
                        // anew every time the dialog opens.
                        button.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                final android.app.AlertDialog.Builder builderSingle;
                                // From Lollipop up, the dialog is themed with AlertDialogCustom
                                // through a ContextThemeWrapper; older versions use the activity's
                                // own theme.
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    builderSingle = new android.app.AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
                                }else{
                                    builderSingle = new android.app.AlertDialog.Builder(getActivity());
                                }
                                builderSingle.setIcon(R.drawable.ic_launcher);
                                builderSingle.setTitle("Select One");

                                // A single-choice row layout whose getView override only swaps in
                                // the custom font after the default binding.
                                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                                        getActivity(), android.R.layout.select_dialog_singlechoice){
                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        // Get the current item from ListView
                                        View view = super.getView(position,convertView,parent);
                                        // Initialize a TextView for ListView each Item
                                        final TextView text1 = (TextView) view.findViewById(android.R.id.text1);

                                        text1.setTypeface(custom_font);
                                        return view;
                                    }
                                };
                                // Insertion order is display order. The chosen string is stored as
                                // functional_area exactly as written here and is matched
                                // case-insensitively against the cached details in
                                // saveFunctionalArea.
                                arrayAdapter.add("Accounts/ Finance");
                                arrayAdapter.add("Admin/ Secretarial");
                                arrayAdapter.add("Analytics/Business Intelligence");
                                arrayAdapter.add("Architecture/ Interior Design");
                                arrayAdapter.add("Banking/ BFSI");
                                arrayAdapter.add("CEO/ Director/ Entrepreneur");
                                arrayAdapter.add("Construction/ Civil Engineering");
                                arrayAdapter.add("Customer Service/ Call Centre");
                                arrayAdapter.add("Digital Marketing/ SEO");
                                arrayAdapter.add("Education/ Teaching");
                                arrayAdapter.add("Entertainment/ Media");
                                arrayAdapter.add("Environment/ HSE/ Compliance");
                                arrayAdapter.add("Graduate/ Trainee/ Fresher");
                                arrayAdapter.add("Healthcare/ Medical");
                                arrayAdapter.add("Hotels/ Restaurants");
                                arrayAdapter.add("Human Resource");
                                arrayAdapter.add("IT Software");
                                arrayAdapter.add("IT Infrastructure");
                                arrayAdapter.add("IT Project/ Program Management");
                                arrayAdapter.add("Journalism/ Content");
                                arrayAdapter.add("Legal/ Company Secretary");
                                arrayAdapter.add("Management Consulting/ Strategy");
                                arrayAdapter.add("Manufacturing/ Engineering");
                                arrayAdapter.add("Marketing/ Communications/ Advertising");
                                arrayAdapter.add("Oil/ Gas/ Mining/ Geology");
                                arrayAdapter.add("Pharmaceutical/ Biotechnology");
                                arrayAdapter.add("Product Management");
                                arrayAdapter.add("Purchase/ Logistics/ Supply Chain");
                                arrayAdapter.add("Real Estate");
                                arrayAdapter.add("Retail/ Merchandising/ E-commerce");
                                arrayAdapter.add("Sales/ Business Development");
                                arrayAdapter.add("Telecom/ ISP");
                                arrayAdapter.add("Travel/ Airlines");



                                // Cancel dismisses the dialog and changes nothing.
                                builderSingle.setNegativeButton("cancel",new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                // A tap on an item calls this with which as the item index. For
                                // example, which 16 is "IT Software", the seventeenth entry added
                                // above.
                                builderSingle.setAdapter(arrayAdapter,new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        // The name is read straight from the field. An empty name
                                        // refuses the pick with a toast and stores nothing, so a
                                        // name must come before an area.
                                        View vListSortOrder = listView1.getChildAt(0);
                                        EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                        View vListSortOrder1 = listView2.getChildAt(0);
                                        Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                        if(resume_name.getText().toString().equals("")){
                                            Toast.makeText(getActivity().getBaseContext(),"First Enter Resume Name",Toast.LENGTH_SHORT).show();
                                        }else {
                                            // Kept in a field so WebServiceCall can send it as the
                                            // functional_area form value.
                                            strName = arrayAdapter.getItem(which).toString();
                                            Log.e("String Clicked: ",strName);
                                            // saveFunctionalArea commits through its own editor,
                                            // so the new skills, kra, objective and
                                            // profile_summary values are on disk before the shared
                                            // editor's batch below is committed.
                                            saveFunctionalArea(strName);
                                            Thread t = new Thread(new Runnable() {
                                                public void run() {

                                                }
                                            });
                                            t.start();
                                            // Stored under the slot prefix straight away, so
                                            // reopening this screen restores the area in the
                                            // button even if SAVE never runs.
                                            editor.putString(saved_resume+"functional_area", arrayAdapter.getItem(which).toString());
                                            editor.commit();
                                            // Runs after the new area's details were written. It
                                            // removes the slot's objective_interest,
                                            // profile_information and profile_summary, so the
                                            // profile_summary just written to MyPref is dropped
                                            // again while the copy in the "summary" file stays. It
                                            // also clears the Summary and Job Objective ticks.
                                            removePreviousDataFromService();
                                            Toast.makeText(getActivity().getBaseContext(),arrayAdapter.getItem(which).toString(),Toast.LENGTH_SHORT).show();
                                            // The section rows and SAVE check this button text,
                                            // not the stored preference, so setting it is what
                                            // lets their area check pass.
                                            edit_text.setText(arrayAdapter.getItem(which).toString());
                                        }
                                    }
                                });
                                builderSingle.show();
                            }
                        });
                        break;
                }
                return v;
            }
        };
        // The area row is bound, and its listener attached, only once this adapter is set.
        listView2 = (ListView) v.findViewById(R.id.listview2);
        listView2.setAdapter(adapter2);
        //////////////////////////list view 2 end////////////////////
        List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();

        // The row data is built from section_titles, section_icons and edit_icons at the same
        // index. edit_icons has one more entry than the other two, so only the first 12 are used.
        for (int i = 0; i < section_titles.length; i++) {
            HashMap<String, String> hm = new HashMap<String,String>();
            hm.put("txt", section_titles[i]);
            hm.put("flag", Integer.toString(section_icons[i]) );
            hm.put("flag1", Integer.toString(edit_icons[i]));

            aList.add(hm);
        }

        // Keys used in Hashmap
        String[] from = {"flag", "txt","flag1"};


        final int[] to = {R.id.flag, R.id.txt, R.id.flag1};


        // Each bind re-reads the slot's completion flag for that row, so the notifyDataSetChanged
        // call in onResume is enough to refresh the ticks after a section screen closes.
        SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList, R.layout.listview_layout,from,to) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent){
                View v = super.getView(position,convertView,parent);
                // flag1 holds the edit icon and serves as the second way into each section, next
                // to the label.
                final ImageView image_view = (ImageView) v.findViewById(R.id.flag1);
                final TextView textView= (TextView) v.findViewById(R.id.txt);
                // Tick shown when the row's "_completed" flag for this slot is true.
                final ImageView completed = (ImageView) v.findViewById(R.id.completedImage);
                // The positions follow the order of section_titles, so position 0 is "Basic Info" and
                // 11 is "Cover Letter". Reordering that array without changing these cases would
                // send rows to the wrong screens.
                switch (position) {


                    // Basic Info row: the tick follows profile_completed, and both the label and
                    // the edit icon open Profile after the two checks, first storing
                    // change_resume_info_profile as "true".
                    case 0:

                        // getView already runs on the UI thread, where Activity.runOnUiThread runs
                        // the action at once, so the tick visibility is set before getView
                        // returns.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if(sharedpreferences.getBoolean(saved_resume+"profile_completed", false)){
                                    completed.setVisibility(View.VISIBLE);
                                }else{
                                    // INVISIBLE keeps the tick's space in the layout, so rows with
                                    // and without a tick line up the same way.
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        // Checks run in a fixed order: an empty name first, then the untouched
                        // placeholder on the area button. Only when both pass is the flag
                        // committed and the screen opened.
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Functional Area",Toast.LENGTH_SHORT).show();
                                }else{
                                    // Committed before startActivity, so the value is stored by
                                    // the time the next screen starts; the commit also writes
                                    // anything else queued on the shared editor.
                                    editor.putString("change_resume_info_profile", "true");
                                    editor.commit();
                                    Intent i=new Intent(getActivity(), Profile.class);
                                    startActivity(i);
                                    // Called right after startActivity, as the platform requires,
                                    // to replace the default transition with the fade animations.
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }

                            }
                        });
                        // The edit icon repeats the label's handler, so both entry points stay in
                        // step only if both are changed together.
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Functional Area",Toast.LENGTH_SHORT).show();
                                }else{
                                    editor.putString("change_resume_info_profile", "true");
                                    editor.commit();
                                    Intent i=new Intent(getActivity(), Profile.class);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;
                    // Summary row: the tick follows basic_Info_completed, which
                    // removePreviousDataFromService resets to false when a new area is picked.
                    // Both handlers store change_resume_info_basic as "true" and open Basic_Info.
                    case 1:
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (sharedpreferences.getBoolean(saved_resume + "basic_Info_completed", false)) {
                                    completed.setVisibility(View.VISIBLE);
                                } else {
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    editor.putString("change_resume_info_basic", "true");
                                    editor.commit();
                                    Intent i1 = new Intent(getActivity(), Basic_Info.class);
                                    startActivity(i1);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else{
                                    editor.putString("change_resume_info_basic", "true");
                                    editor.commit();
                                    Intent i1=new Intent(getActivity(),Basic_Info.class);
                                    startActivity(i1);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;
                    // Job Objective row: the tick follows objective_completed, which a new area
                    // pick also resets. Both handlers store change_resume_info_objective as "true"
                    // and open Objective.
                    case 2:
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if(sharedpreferences.getBoolean(saved_resume+"objective_completed", false)){
                                    completed.setVisibility(View.VISIBLE);
                                }else{
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    editor.putString("change_resume_info_objective", "true");
                                    editor.commit();
                                    Intent i1 = new Intent(getActivity(), Objective.class);
                                    startActivity(i1);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else{
                                    editor.putString("change_resume_info_objective", "true");
                                    editor.commit();
                                    Intent i1=new Intent(getActivity(),Objective.class);
                                    startActivity(i1);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;
                    // Education row: the tick follows education_completed. Unlike the first three
                    // rows, nothing is written to preferences before Add_Education opens.
                    case 3:
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if(sharedpreferences.getBoolean(saved_resume+"education_completed", false)){
                                    completed.setVisibility(View.VISIBLE);
                                }else{
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent i3 = new Intent(getActivity(), Add_Education.class);
                                    startActivity(i3);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent i3 = new Intent(getActivity(), Add_Education.class);
                                    startActivity(i3);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;
                    // Experience row: the tick follows experience_completed, one of the three
                    // flags SAVE requires. Add_Experiences opens with nothing written first.
                    case 4:
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if(sharedpreferences.getBoolean(saved_resume+"experience_completed", false)){
                                    completed.setVisibility(View.VISIBLE);
                                }else{
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent i4 = new Intent(getActivity(), Add_Experiences.class);
                                    startActivity(i4);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent i4 = new Intent(getActivity(), Add_Experiences.class);
                                    startActivity(i4);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;
                    // Professional Skills row: the tick follows professional_skill_completed,
                    // which SAVE also requires; both handlers open ProfessionalSkills.
                    case 5:
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if(sharedpreferences.getBoolean(saved_resume+"professional_skill_completed", false)){
                                    completed.setVisibility(View.VISIBLE);
                                }else{
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent i6 = new Intent(getActivity(), ProfessionalSkills.class);
                                    startActivity(i6);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent i6 = new Intent(getActivity(), ProfessionalSkills.class);
                                    startActivity(i6);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;
                    // Personal Skills row: the tick follows skills_completed; both handlers open
                    // Skills.
                    case 6:
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if(sharedpreferences.getBoolean(saved_resume+"skills_completed", false)){
                                    completed.setVisibility(View.VISIBLE);
                                }else{
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent i4 = new Intent(getActivity(), Skills.class);
                                    startActivity(i4);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent i4 = new Intent(getActivity(), Skills.class);
                                    startActivity(i4);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;
                    // Languages row: the tick follows language_completed; both handlers open
                    // Add_Language.
                    case 7:
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if(sharedpreferences.getBoolean(saved_resume+"language_completed", false)){
                                    completed.setVisibility(View.VISIBLE);
                                }else{
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent i7 = new Intent(getActivity(), Add_Language.class);
                                    startActivity(i7);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent i7 = new Intent(getActivity(), Add_Language.class);
                                    startActivity(i7);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;
                    // Awards row: the tick follows awards_completed. Both handlers store
                    // change_resume_info_interests as "true" before opening Add_Awards.
                    case 8:
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if(sharedpreferences.getBoolean(saved_resume+"awards_completed", false)){
                                    completed.setVisibility(View.VISIBLE);
                                }else{
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    editor.putString("change_resume_info_interests", "true");
                                    editor.commit();
                                    Intent i7 = new Intent(getActivity(), Add_Awards.class);
                                    startActivity(i7);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    editor.putString("change_resume_info_interests", "true");
                                    editor.commit();
                                    Intent i7 = new Intent(getActivity(), Add_Awards.class);
                                    startActivity(i7);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;
                    // Interests row: the tick follows interests_completed. Both handlers store
                    // change_resume_info_cover as "true" before opening Interests.
                    case 9:
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if(sharedpreferences.getBoolean(saved_resume+"interests_completed", false)){
                                    completed.setVisibility(View.VISIBLE);
                                }else{
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    editor.putString("change_resume_info_cover", "true");
                                    editor.commit();
                                    Intent i7 = new Intent(getActivity(), Interests.class);
                                    startActivity(i7);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    editor.putString("change_resume_info_cover", "true");
                                    editor.commit();
                                    Intent i7 = new Intent(getActivity(), Interests.class);
                                    startActivity(i7);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;
                    // References row: the tick follows reference_completed. Both handlers store
                    // change_resume_info_cover as "true" before opening References.
                    case 10:
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if(sharedpreferences.getBoolean(saved_resume+"reference_completed", false)){
                                    completed.setVisibility(View.VISIBLE);
                                }else{
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    editor.putString("change_resume_info_cover", "true");
                                    editor.commit();
                                    Intent i7 = new Intent(getActivity(), References.class);
                                    startActivity(i7);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    editor.putString("change_resume_info_cover", "true");
                                    editor.commit();
                                    Intent i7 = new Intent(getActivity(), References.class);
                                    startActivity(i7);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;
                    // Cover Letter row: the tick follows cover_letter_completed. Both handlers
                    // store change_resume_info_cover as "true" before opening Cover_Letter.
                    case 11:
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if(sharedpreferences.getBoolean(saved_resume+"cover_letter_completed", false)){
                                    completed.setVisibility(View.VISIBLE);
                                }else{
                                    completed.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        textView.setTypeface(custom_font);
                        textView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    editor.putString("change_resume_info_cover", "true");
                                    editor.commit();
                                    Intent i8 = new Intent(getActivity(), Cover_Letter.class);
                                    startActivity(i8);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }

                            }
                        });
                        image_view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                View vListSortOrder = listView1.getChildAt(0);
                                EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                                View vListSortOrder1 = listView2.getChildAt(0);
                                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                                if(resume_name.getText().toString().equals("")){
                                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                                }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                    Toast.makeText(getActivity().getBaseContext(),"Select Functional Area",Toast.LENGTH_SHORT).show();
                                }else {
                                    editor.putString("change_resume_info_cover", "true");
                                    editor.commit();
                                    Intent i8 = new Intent(getActivity(), Cover_Letter.class);
                                    startActivity(i8);
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }
                        });
                        break;



                }
                return v;
            }
        };

        // onResume finds this list again by the same id to refresh the ticks.
        ListView listView = (ListView) v.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        return v;
    }
    /**
     * NOSENSOR has the system choose the orientation without the physical sensor, so turning the
     * device neither rotates nor recreates this screen.
     */
    void setOrientation(){
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    /**
     * Both calls happen before any view exists. The orientation is requested on the host activity,
     * so it also holds for anything else that activity shows.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host calls onCreateOptionsMenu on this fragment only after this is set.
        setHasOptionsMenu(true);
        setOrientation();

    }

    /**
     * Rebinds the section rows when the user comes back from a section screen, so each tick shows
     * the "_completed" flag that screen wrote.
     */
    @Override
    public void onResume() {
        // getView() returns the root from onCreateView, which has been created by the time the
        // fragment resumes.
        super.onResume();
        ((SimpleAdapter) ((ListView) getView().findViewById(R.id.listview)).getAdapter()).notifyDataSetChanged();
    }
    /**
     * Last area picked in the dialog that passed the name check; null until then.
     */
    String strName ;

    /**
     * Adds SAVE and Cancel to the menu the host has already built, and hides that menu's plus item
     * on this screen.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // findItem's result is used without a null check, so the host's menu must contain
        // plus_icon.
        menu.findItem(R.id.plus_icon).setVisible(false);
        // menu.add with only a title gives an item with no id; the listener set below is how the
        // item is handled.
        saveItem = menu.add("SAVE");
        // IF_ROOM with WITH_TEXT shows the title in the action bar when there is space, otherwise
        // the item goes to the overflow menu.
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        saveItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // SAVE walks a ladder of checks, each ending in a toast: name present,
                // Utils.isValid3 on the name, then the slot's profile_completed,
                // experience_completed and professional_skill_completed flags. Only the first
                // failure is reported, and nothing is written until all of them pass.
                View vListSortOrder2 = listView1.getChildAt(0);
                EditText resume_name2 = (EditText) vListSortOrder2.findViewById(R.id.edit_text);
                if(resume_name2.getText().toString().equals("")){
                    Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                }else if(!Utils.isValid3(resume_name2.getText().toString())){
                    Toast.makeText(getActivity().getBaseContext(),"Resume Name Cannot Be less than 3 character",Toast.LENGTH_LONG).show();
                }
                else if(!sharedpreferences.getBoolean(saved_resume + "profile_completed", false)){
                    Toast.makeText(getActivity().getBaseContext(), "Please Enter Basic Info", Toast.LENGTH_SHORT).show();
                }
                else if(!sharedpreferences.getBoolean(saved_resume + "experience_completed", false)){
                    Toast.makeText(getActivity().getBaseContext(), "Please Add Experience", Toast.LENGTH_SHORT).show();
                }
                else if(!sharedpreferences.getBoolean(saved_resume + "professional_skill_completed", false)){
                    Toast.makeText(getActivity().getBaseContext(), "Please Add Professional Skills", Toast.LENGTH_SHORT).show();
                }
                else {
                    Log.e("FragmentClass","save click");
                    // The target slot depends on update_resume and on whether the typed name still
                    // equals the stored "check_resume" value. With "Resume A" stored and "Resume
                    // B" typed during an update, the resume moves to a new slot; a new resume, or
                    // an update with an unchanged name, is saved in place.
                    View vListSortOrder = listView1.getChildAt(0);
                    EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);
                    // Renamed while updating: the resume is stored in the next free slot
                    if(update_resume && !sharedpreferences.getString("check_resume", "").equals(resume_name.getText().toString())) {
                        // Scans slot markers from 0 upward. With saved_resume0 to saved_resume2
                        // present, new_resume ends at 3; with only 0 and 2 present, it takes the
                        // gap at 1.
                        int new_resume=0;
                        while(sharedpreferences.contains("saved_resume" + new_resume)) {
                            new_resume++;
                        }
                        // Queued before the checks below, so a refused save leaves the new
                        // Showing_Resume and the marker pending in the shared editor, to be
                        // written by whichever commit comes next.
                        editor.putInt("Showing_Resume", new_resume);
                        // Any exception during the merge is shown as a toast with its text and
                        // printed, and the screen stays open with nothing committed by this
                        // handler.
                        try {
                            editor.putString("saved_resume" + new_resume, "");
                            View vListSortOrder1 = listView2.getChildAt(0);
                            Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                            if(resume_name.getText().toString().equals("")){
                                Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                            }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                Toast.makeText(getActivity().getBaseContext(),"Select Functional Name",Toast.LENGTH_SHORT).show();
                            }else {
                                // The whole resume first, so the new slot holds every section; the drafts below overwrite it.
                                Utils.copyResume(sharedpreferences, editor, saved_resume, new_resume);
                                // Profile fields come from the change_ drafts only when
                                // changed_resume_info_profile is "true". That is a different key
                                // from the change_resume_info_profile flag the section rows store.
                                if(sharedpreferences.getString("changed_resume_info_profile", "false").equals("true")){
                                    // The name and area written are the ones on screen, not the
                                    // stored values, so edits to either take effect here.
                                    editor.putString(new_resume + "resume_name", resume_name.getText().toString());
                                    editor.putString(new_resume + "functional_area", edit_text.getText().toString());
                                    editor.putString(new_resume + "basic_info_fname", sharedpreferences.getString("change_basic_info_fname", ""));
                                    editor.putString(new_resume + "basic_info_lname", sharedpreferences.getString("change_basic_info_lname", ""));
                                    editor.putString(new_resume + "basic_info_birth_date", sharedpreferences.getString("change_basic_info_birth_date", ""));
                                    editor.putString(new_resume + "basic_info_phone_no", sharedpreferences.getString("change_basic_info_phone_no", ""));
                                    editor.putString(new_resume + "basic_info_email", sharedpreferences.getString("change_basic_info_email", ""));
                                    editor.putString(new_resume + "basic_info_fax", sharedpreferences.getString("change_basic_info_fax", ""));
                                    editor.putString(new_resume + "basic_info_street_address", sharedpreferences.getString("change_basic_info_street_address", ""));
                                    editor.putString(new_resume + "basic_info_appartment", sharedpreferences.getString("change_basic_info_appartment", ""));
                                    editor.putString(new_resume + "basic_info_city", sharedpreferences.getString("change_basic_info_city", ""));
                                    editor.putString(new_resume + "basic_info_state", sharedpreferences.getString("change_basic_info_state", ""));
                                    editor.putString(new_resume + "path_of_picture", sharedpreferences.getString("change_path_of_picture", ""));
                                    // Draft removals are only queued, so the getString calls
                                    // above, and later contains checks, still see the drafts until
                                    // the commit near the end.
                                    editor.remove("change_basic_info_fname");
                                    editor.remove("change_basic_info_lname");
                                    editor.remove("change_basic_info_birth_date");
                                    editor.remove("change_basic_info_phone_no");
                                    editor.remove("change_basic_info_email");
                                    editor.remove("change_basic_info_fax");
                                    editor.remove("change_basic_info_street_address");
                                    editor.remove("change_basic_info_appartment");
                                    editor.remove("change_basic_info_city");
                                    editor.remove("change_basic_info_state");
                                    editor.remove("change_path_of_picture");

                                }else{
                                    editor.putString(new_resume+"resume_name",resume_name.getText().toString());
                                    editor.putString(new_resume+"functional_area", edit_text.getText().toString());
                                    editor.putString(new_resume+"basic_info_fname",sharedpreferences.getString(saved_resume + "basic_info_fname", ""));
                                    editor.putString(new_resume+"basic_info_lname",sharedpreferences.getString(saved_resume + "basic_info_lname", ""));
                                    editor.putString(new_resume+"basic_info_birth_date",sharedpreferences.getString(saved_resume+ "basic_info_birth_date", ""));
                                    editor.putString(new_resume+"basic_info_phone_no", sharedpreferences.getString(saved_resume +"basic_info_phone_no", ""));
                                    editor.putString(new_resume+"basic_info_email", sharedpreferences.getString(saved_resume + "basic_info_email", ""));
                                    editor.putString(new_resume+"basic_info_fax", sharedpreferences.getString(saved_resume + "basic_info_fax", ""));
                                    editor.putString(new_resume+"basic_info_street_address", sharedpreferences.getString(saved_resume + "basic_info_street_address", ""));
                                    editor.putString(new_resume+"basic_info_appartment", sharedpreferences.getString(saved_resume + "basic_info_appartment", ""));
                                    editor.putString(new_resume+"basic_info_city", sharedpreferences.getString(saved_resume + "basic_info_city", ""));
                                    editor.putString(new_resume+"basic_info_state", sharedpreferences.getString(saved_resume + "basic_info_state", ""));
                                    editor.putString(new_resume+"path_of_picture", sharedpreferences.getString(saved_resume + "path_of_picture", ""));
                                }
                                // The Summary text is stored as profile_information, taken from
                                // change_profile_information when changed_resume_info_basic is
                                // "true".
                                if(sharedpreferences.getString("changed_resume_info_basic", "false").equals("true")){
                                    editor.putString(new_resume + "profile_information", sharedpreferences.getString("change_profile_information", ""));
                                    editor.remove("change_profile_information");
                                }else{
                                    editor.putString(new_resume+"profile_information",sharedpreferences.getString(saved_resume + "profile_information",""));
                                }
                                if(sharedpreferences.getString("changed_resume_info_objective", "false").equals("true")){
                                    editor.putString(new_resume+"objective_interest", sharedpreferences.getString("change_objective_interest",""));
                                    editor.remove("change_objective_interest");
                                }else{
                                    editor.putString(new_resume + "objective_interest", sharedpreferences.getString(saved_resume + "objective_interest", ""));
                                }
                                // List sections are numbered keys starting at 0, read until the
                                // first missing index. For example, drafts
                                // change_education_school0 and 1 copy indexes 0 and 1 and stop at
                                // 2. The marker key change_education, tested with contains,
                                // chooses drafts over the old slot.
                                int ctr=0;
                                if (sharedpreferences.contains("change_education")) {
                                    while (sharedpreferences.contains("change_education_school" + ctr)) {
                                        editor.putString(new_resume + "education_school" + ctr, sharedpreferences.getString("change_education_school" + ctr, ""));
                                        editor.putString(new_resume + "education_degree" + ctr, sharedpreferences.getString("change_education_degree" + ctr, ""));
                                        editor.putString(new_resume + "education_major" + ctr, sharedpreferences.getString("change_education_major" + ctr, ""));
                                        editor.putString(new_resume + "education_description" + ctr, sharedpreferences.getString("change_education_description" + ctr, ""));
                                        editor.putString(new_resume + "education_start_date" + ctr, sharedpreferences.getString("change_education_start_date" + ctr, ""));
                                        editor.putString(new_resume + "education_end_date" + ctr, sharedpreferences.getString("change_education_end_date" + ctr, ""));
                                        editor.remove("change_education_school" + ctr);
                                        editor.remove("change_education_degree" + ctr);
                                        editor.remove("change_education_major" + ctr);
                                        editor.remove("change_education_description" + ctr);
                                        editor.remove("change_education_start_date" + ctr);
                                        editor.remove("change_education_end_date" + ctr);
                                        ctr++;
                                    }
                                    // The marker goes too, so the next save reads education from
                                    // the slot instead of from drafts.
                                    editor.remove("change_education");
                                }else{
                                    while (sharedpreferences.contains(saved_resume + "education_school" + ctr)) {
                                        editor.putString(new_resume + "education_school" + ctr, sharedpreferences.getString(saved_resume + "education_school" + ctr, ""));
                                        editor.putString(new_resume + "education_degree" + ctr, sharedpreferences.getString(saved_resume + "education_degree" + ctr, ""));
                                        editor.putString(new_resume + "education_major" + ctr, sharedpreferences.getString(saved_resume + "education_major" + ctr, ""));
                                        editor.putString(new_resume + "education_description" + ctr, sharedpreferences.getString(saved_resume + "education_description" + ctr, ""));
                                        editor.putString(new_resume + "education_start_date" + ctr, sharedpreferences.getString(saved_resume + "education_start_date" + ctr, ""));
                                        editor.putString(new_resume + "education_end_date" + ctr, sharedpreferences.getString(saved_resume + "education_end_date" + ctr, ""));
                                        ctr++;
                                    }
                                }
                                ctr=0;
                                // Same numbered pattern for experience, keyed on
                                // experience_position: seven fields per entry, with the
                                // change_experience marker choosing the source.
                                if (sharedpreferences.contains("change_experience")) {
                                    while (sharedpreferences.contains("change_experience_position" + ctr)) {
                                        editor.putString(new_resume + "experience_position" + ctr, sharedpreferences.getString("change_experience_position" + ctr, ""));
                                        editor.putString(new_resume + "experience_company" + ctr, sharedpreferences.getString("change_experience_company" + ctr, ""));
                                        editor.putString(new_resume + "experience_location" + ctr, sharedpreferences.getString("change_experience_location"+ ctr, ""));
                                        editor.putString(new_resume + "experience_current_job" + ctr, sharedpreferences.getString("change_experience_current_job" + ctr, ""));
                                        editor.putString(new_resume + "experience_start_experience" + ctr, sharedpreferences.getString("change_experience_start_experience" + ctr, ""));
                                        editor.putString(new_resume + "experience_end_experience" + ctr, sharedpreferences.getString("change_experience_end_experience" + ctr, ""));
                                        editor.putString(new_resume + "experience_description" + ctr, sharedpreferences.getString("change_experience_description" + ctr, ""));
                                        editor.remove("change_experience_position" + ctr);
                                        editor.remove("change_experience_company" + ctr);
                                        editor.remove("change_experience_location" + ctr);
                                        editor.remove("change_experience_current_job" + ctr);
                                        editor.remove("change_experience_start_experience" + ctr);
                                        editor.remove("change_experience_end_experience" + ctr);
                                        editor.remove("change_experience_description" + ctr);
                                        ctr++;
                                    }
                                    // Removing the marker together with the numbered drafts keeps
                                    // the next save from reading an empty draft list.
                                    editor.remove("change_experience");
                                }else{
                                    while (sharedpreferences.contains(saved_resume + "experience_position" + ctr)) {
                                        editor.putString(new_resume + "experience_position" + ctr, sharedpreferences.getString(saved_resume + "experience_position" + ctr, ""));
                                        editor.putString(new_resume + "experience_company" + ctr, sharedpreferences.getString(saved_resume + "experience_company" + ctr, ""));
                                        editor.putString(new_resume + "experience_location" + ctr, sharedpreferences.getString(saved_resume + "experience_location" + ctr, ""));
                                        editor.putString(new_resume + "experience_current_job" + ctr, sharedpreferences.getString(saved_resume + "experience_current_job"+ ctr, ""));
                                        editor.putString(new_resume + "experience_start_experience" + ctr, sharedpreferences.getString(saved_resume + "experience_start_experience" + ctr, ""));
                                        editor.putString(new_resume + "experience_end_experience" + ctr, sharedpreferences.getString(saved_resume + "experience_end_experience" + ctr, ""));
                                        editor.putString(new_resume + "experience_description" + ctr, sharedpreferences.getString(saved_resume + "experience_description" + ctr, ""));
                                        ctr++;
                                    }
                                }
                                ctr=0;
                                // Languages hold a name and a proficiency per index, with
                                // change_language as the marker.
                                if (sharedpreferences.contains("change_language")){
                                    while (sharedpreferences.contains("change_app_add_language" + ctr)) {
                                        editor.putString(new_resume + "app_add_language" + ctr, sharedpreferences.getString("change_app_add_language" + ctr, ""));
                                        editor.putString(new_resume + "app_add_proficiency" + ctr, sharedpreferences.getString("change_app_add_proficiency" + ctr, ""));
                                        editor.remove("change_app_add_language" + ctr);
                                        editor.remove("change_app_add_proficiency" + ctr);
                                        ctr++;
                                    }
                                    editor.remove("change_language");
                                }else{
                                    while (sharedpreferences.contains(saved_resume+"app_add_language" + ctr)) {
                                        editor.putString(new_resume + "app_add_language" + ctr, sharedpreferences.getString(saved_resume+ "app_add_language" + ctr, ""));
                                        editor.putString(new_resume + "app_add_proficiency" + ctr, sharedpreferences.getString(saved_resume+"app_add_proficiency" + ctr, ""));
                                        ctr++;
                                    }
                                }
                                ctr=0;
                                // Awards hold a name, date and description per index, with
                                // change_awards as the marker.
                                if(sharedpreferences.contains("change_awards")){
                                    while (sharedpreferences.contains("change_award_name"+ctr)) {
                                        editor.putString(new_resume+"award_name"+ctr, sharedpreferences.getString("change_award_name" + ctr, ""));
                                        editor.putString(new_resume+"award_date"+ctr, sharedpreferences.getString("change_award_date" + ctr, ""));
                                        editor.putString(new_resume+"award_description"+ctr, sharedpreferences.getString("change_award_description" + ctr, ""));
                                        editor.remove("change_award_name" + ctr);
                                        editor.remove("change_award_date" + ctr);
                                        editor.remove("change_award_description" + ctr);
                                        ctr++;
                                    }
                                    editor.remove("change_awards");
                                }else{
                                    while (sharedpreferences.contains(saved_resume+"award_name"+ctr)) {
                                        editor.putString(new_resume+"award_name"+ctr, sharedpreferences.getString(saved_resume+"award_name" + ctr, ""));
                                        editor.putString(new_resume+"award_date"+ctr, sharedpreferences.getString(saved_resume+"award_date" + ctr, ""));
                                        editor.putString(new_resume+"award_description"+ctr, sharedpreferences.getString(saved_resume+"award_description" + ctr, ""));
                                        ctr++;
                                    }
                                }

                                // The interests text is a single value, taken from the draft when
                                // changed_resume_info_interests is "true".
                                if(sharedpreferences.getString("changed_resume_info_interests", "false").equals("true")){
                                    editor.putString(new_resume + "interest_description", sharedpreferences.getString("change_interest_description",""));
                                    editor.remove("change_interest_description");
                                }else{
                                    editor.putString(new_resume + "interest_description", sharedpreferences.getString(saved_resume + "interest_description", ""));
                                }
                                // With a cover draft, all four fields, including the letter text,
                                // come from the drafts. Otherwise name, designation and company
                                // are carried from the old slot, and cover_letter is not written
                                // in this step.
                                if (sharedpreferences.getString("changed_resume_info_cover", "false").equals("true")) {
                                    editor.putString(new_resume + "cover_name", sharedpreferences.getString("change_cover_name", ""));
                                    editor.putString(new_resume + "cover_designation", sharedpreferences.getString("change_cover_designation" ,""));
                                    editor.putString(new_resume + "cover_company_name", sharedpreferences.getString("change_cover_company_name", ""));
                                    editor.putString(new_resume + "cover_letter", sharedpreferences.getString("change_cover_letter", ""));
                                    editor.remove("change_cover_letter");
                                    editor.remove("change_cover_name");
                                    editor.remove("change_cover_designation");
                                    editor.remove("change_cover_company_name");
                                } else {
                                    editor.putString(new_resume + "cover_name", sharedpreferences.getString(saved_resume + "cover_name", ""));
                                    editor.putString(new_resume + "cover_designation", sharedpreferences.getString(saved_resume + "cover_designation", ""));
                                    editor.putString(new_resume + "cover_company_name", sharedpreferences.getString(saved_resume + "cover_company_name", ""));
                                }
                                // Handed the shared editor and the target slot before the commit
                                // below.
                                References.saveDraft(sharedpreferences, editor, new_resume);
                                ctr=0;
                                // change_skills is a "true"/"false" string, unlike the list
                                // markers tested with contains. In both branches the "skills"
                                // value comes from the old slot, and the numbered entries come
                                // from drafts or from the slot.
                                if (sharedpreferences.getString("change_skills", "false").equals("true")) {
                                    editor.putString(new_resume + "skills", sharedpreferences.getString(saved_resume + "skills", ""));
                                    while(sharedpreferences.contains("change_skills_number"+ctr)){
                                        editor.putString(new_resume+ "skills_number"+ctr, sharedpreferences.getString("change_skills_number"+ctr, ""));
                                        editor.remove("change_skills_number" + ctr);
                                        ctr++;
                                    }
                                    ctr=0;
                                    while (sharedpreferences.contains("change_app_add_skills_name" + ctr)) {
                                        editor.putString(new_resume + "app_add_skills_name" + ctr, sharedpreferences.getString("change_app_add_skills_name"  + ctr, ""));
                                        editor.putString(new_resume + "app_add_skills_rank" + ctr, sharedpreferences.getString("change_app_add_skills_rank" + ctr, ""));
                                        editor.remove("change_app_add_skills_name" + ctr);
                                        editor.remove("change_app_add_skills_rank" + ctr);
                                        ctr++;
                                    }
                                    editor.remove("change_skills");
                                }else{
                                    editor.putString(new_resume + "skills", sharedpreferences.getString(saved_resume+ "skills", ""));
                                    while(sharedpreferences.contains(saved_resume + "skills_number"+ctr)){
                                        editor.putString(new_resume+"skills_number"+ctr,sharedpreferences.getString(saved_resume +"skills_number"+ctr,""));
                                        ctr++;
                                    }
                                    ctr=0;
                                    while (sharedpreferences.contains(saved_resume + "app_add_skills_name" + ctr)) {
                                        editor.putString(new_resume + "app_add_skills_name" + ctr, sharedpreferences.getString(saved_resume +"app_add_skills_name" + ctr, ""));
                                        editor.putString(new_resume + "app_add_skills_rank" + ctr, sharedpreferences.getString(saved_resume + "app_add_skills_rank" + ctr, ""));
                                        ctr++;
                                    }
                                }
                                ctr=0;
                                // The change_skills_number removals above are still pending, so
                                // when both skill drafts exist this branch sees the same keys and
                                // writes the same values again.
                                if (sharedpreferences.getString("change_personal_skills", "false").equals("true")) {
                                    editor.putString(new_resume + "skills", sharedpreferences.getString(saved_resume + "skills", ""));
                                    while(sharedpreferences.contains("change_skills_number"+ctr)){
                                        editor.putString(new_resume+ "skills_number"+ctr, sharedpreferences.getString("change_skills_number"+ctr, ""));
                                        editor.remove("change_skills_number" + ctr);
                                        ctr++;
                                    }
                                    ctr=0;
                                    while (sharedpreferences.contains("change_app_add_personal_skills_name" + ctr)) {
                                        editor.putString(new_resume + "app_add_personal_skills_name" + ctr, sharedpreferences.getString("change_app_add_personal_skills_name"  + ctr, ""));
                                        editor.putString(new_resume + "app_add_personal_skills_rank" + ctr, sharedpreferences.getString("change_app_add_personal_skills_rank" + ctr, ""));
                                        editor.remove("change_app_add_personal_skills_name" + ctr);
                                        editor.remove("change_app_add_personal_skills_rank" + ctr);
                                        ctr++;
                                    }
                                    editor.remove("change_personal_skills");
                                }else{
                                    editor.putString(new_resume + "skills", sharedpreferences.getString(saved_resume+ "skills", ""));
                                    while(sharedpreferences.contains(saved_resume + "skills_number"+ctr)){
                                        editor.putString(new_resume+"skills_number"+ctr,sharedpreferences.getString(saved_resume +"skills_number"+ctr,""));
                                        ctr++;
                                    }
                                    ctr=0;
                                    while (sharedpreferences.contains(saved_resume + "app_add_personal_skills_name" + ctr)) {
                                        editor.putString(new_resume + "app_add_personal_skills_name" + ctr, sharedpreferences.getString(saved_resume +"app_add_personal_skills_name" + ctr, ""));
                                        editor.putString(new_resume + "app_add_personal_skills_rank" + ctr, sharedpreferences.getString(saved_resume + "app_add_personal_skills_rank" + ctr, ""));
                                        ctr++;
                                    }
                                }
                                // Clear the stored layout choice before opening the layout picker
                                editor.remove("app_layout"+saved_resume);
                                // A single commit for the whole batch: the slot choice, the
                                // marker, every copied value and every draft removal are written
                                // together.
                                editor.commit();

                                // The layout picker opens only after the commit, so it finds the
                                // merged resume stored.
                                Intent intent = new Intent(getActivity().getBaseContext(), Select_Layout.class);
                                startActivity(intent);
                                // finish() removes the host from the back stack, so leaving the
                                // picker does not come back to this screen.
                                getActivity().finish();
                                getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                            }
                        } catch (Exception ex) {
                            Toast.makeText(getActivity().getBaseContext(), ex.toString(), Toast.LENGTH_SHORT).show();
                            ex.printStackTrace();
                        }
                    }else{
                        // The same merge as the rename branch, but source and target share the
                        // prefix saved_resume. Without a draft, each value is read and written
                        // back under its own key, which leaves it as it was.
                        try {
                            // The marker is queued before the checks, so a refused save leaves it
                            // pending in the shared editor, as in the rename branch.
                            editor.putString("saved_resume"+saved_resume, "");
                            View vListSortOrder1 = listView2.getChildAt(0);
                            Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                            if(resume_name.getText().toString().equals("")){
                                Toast.makeText(getActivity().getBaseContext(),"Enter Resume Name",Toast.LENGTH_SHORT).show();
                            }else if(edit_text.getText().toString().equals("Select Functional Area")){
                                Toast.makeText(getActivity().getBaseContext(),"Select Functional Name",Toast.LENGTH_SHORT).show();
                            }
                            else if(sharedpreferences.getString("change_basic_info_email", "").equals("") && sharedpreferences.getString(saved_resume+"basic_info_email", "").equals("")){
                                Toast.makeText(getActivity().getBaseContext(),"Please Enter Profile Details",Toast.LENGTH_SHORT).show();
                            }
                            else {
                                // Same profile choice as in the rename branch, written back into
                                // the current slot.
                                if(sharedpreferences.getString("changed_resume_info_profile", "false").equals("true")){
                                    editor.putString(saved_resume+"resume_name",resume_name.getText().toString());
                                    editor.putString(saved_resume+"functional_area", edit_text.getText().toString());
                                    editor.putString(saved_resume+"basic_info_fname",sharedpreferences.getString("change_basic_info_fname",""));
                                    editor.putString(saved_resume+"basic_info_lname",sharedpreferences.getString("change_basic_info_lname",""));
                                    editor.putString(saved_resume+"basic_info_birth_date",sharedpreferences.getString("change_basic_info_birth_date",""));
                                    editor.putString(saved_resume+"basic_info_phone_no",sharedpreferences.getString("change_basic_info_phone_no",""));
                                    editor.putString(saved_resume+"basic_info_email",sharedpreferences.getString("change_basic_info_email",""));
                                    editor.putString(saved_resume+"basic_info_fax",sharedpreferences.getString("change_basic_info_fax",""));
                                    editor.putString(saved_resume+"basic_info_street_address",sharedpreferences.getString("change_basic_info_street_address",""));
                                    editor.putString(saved_resume+"basic_info_appartment",sharedpreferences.getString("change_basic_info_appartment",""));
                                    editor.putString(saved_resume+"basic_info_city",sharedpreferences.getString("change_basic_info_city",""));
                                    editor.putString(saved_resume+"basic_info_state",sharedpreferences.getString("change_basic_info_state",""));
                                    editor.putString(saved_resume+"path_of_picture",sharedpreferences.getString("change_path_of_picture",""));
                                    editor.remove("change_basic_info_fname");
                                    editor.remove("change_basic_info_lname");
                                    editor.remove("change_basic_info_birth_date");
                                    editor.remove("change_basic_info_phone_no");
                                    editor.remove("change_basic_info_email");
                                    editor.remove("change_basic_info_fax");
                                    editor.remove("change_basic_info_street_address");
                                    editor.remove("change_basic_info_appartment");
                                    editor.remove("change_basic_info_city");
                                    editor.remove("change_basic_info_state");
                                    editor.remove("change_path_of_picture");

                                }else{
                                    // No profile draft: the on-screen name and area are written,
                                    // and the remaining profile fields keep their stored values.
                                    editor.putString(saved_resume+"resume_name",resume_name.getText().toString());
                                    editor.putString(saved_resume+"functional_area", edit_text.getText().toString());
                                    editor.putString(saved_resume+
                                            "basic_info_fname",sharedpreferences.getString(saved_resume + "basic_info_fname", ""));
                                    editor.putString(saved_resume+"basic_info_lname",sharedpreferences.getString(saved_resume + "basic_info_lname", ""));
                                    editor.putString(saved_resume+"basic_info_birth_date",sharedpreferences.getString(saved_resume+ "basic_info_birth_date", ""));
                                    editor.putString(saved_resume+"basic_info_phone_no", sharedpreferences.getString(saved_resume +"basic_info_phone_no", ""));
                                    editor.putString(saved_resume+"basic_info_email", sharedpreferences.getString(saved_resume + "basic_info_email", ""));
                                    editor.putString(saved_resume+"basic_info_fax", sharedpreferences.getString(saved_resume + "basic_info_fax", ""));
                                    editor.putString(saved_resume+"basic_info_street_address", sharedpreferences.getString(saved_resume + "basic_info_street_address", ""));
                                    editor.putString(saved_resume+"basic_info_appartment", sharedpreferences.getString(saved_resume + "basic_info_appartment", ""));
                                    editor.putString(saved_resume+"basic_info_city", sharedpreferences.getString(saved_resume + "basic_info_city", ""));
                                    editor.putString(saved_resume+"basic_info_state", sharedpreferences.getString(saved_resume + "basic_info_state", ""));
                                    editor.putString(saved_resume+"path_of_picture", sharedpreferences.getString(saved_resume + "path_of_picture", ""));
                                }
                                if(sharedpreferences.getString("changed_resume_info_basic", "false").equals("true")){
                                    editor.putString(saved_resume + "profile_information", sharedpreferences.getString("change_profile_information", ""));
                                    editor.remove("change_profile_information");
                                }else{
                                    editor.putString(saved_resume + "profile_information",sharedpreferences.getString(saved_resume +"profile_information",""));
                                }
                                if(sharedpreferences.getString("changed_resume_info_objective", "false").equals("true")){
                                    editor.putString(saved_resume+"objective_interest", sharedpreferences.getString("change_objective_interest", ""));
                                    editor.remove("change_objective_interest");
                                }else{
                                    editor.putString(saved_resume + "objective_interest", sharedpreferences.getString(saved_resume + "objective_interest", ""));
                                }
                                // The numbered section loops match the rename branch, with
                                // saved_resume as the target; drafts are consumed, and the marker
                                // is removed when a marker existed.
                                int ctr=0;
                                if (sharedpreferences.contains("change_education")) {
                                    while (sharedpreferences.contains("change_education_school" + ctr)) {
                                        editor.putString(saved_resume + "education_school" + ctr, sharedpreferences.getString("change_education_school" + ctr, ""));
                                        editor.putString(saved_resume + "education_degree" + ctr, sharedpreferences.getString("change_education_degree" + ctr, ""));
                                        editor.putString(saved_resume + "education_major" + ctr, sharedpreferences.getString("change_education_major" + ctr, ""));
                                        editor.putString(saved_resume + "education_description" + ctr, sharedpreferences.getString("change_education_description" + ctr, ""));
                                        editor.putString(saved_resume + "education_start_date" + ctr, sharedpreferences.getString("change_education_start_date" + ctr, ""));
                                        editor.putString(saved_resume + "education_end_date" + ctr, sharedpreferences.getString("change_education_end_date" + ctr, ""));
                                        editor.remove("change_education_school" + ctr);
                                        editor.remove("change_education_degree" + ctr);
                                        editor.remove("change_education_major" + ctr);
                                        editor.remove("change_education_description" + ctr);
                                        editor.remove("change_education_start_date" + ctr);
                                        editor.remove("change_education_end_date" + ctr);
                                        ctr++;
                                    }
                                    editor.remove("change_education");
                                }else{
                                    while (sharedpreferences.contains(saved_resume + "education_school" + ctr)) {
                                        editor.putString(saved_resume + "education_school" + ctr, sharedpreferences.getString(saved_resume + "education_school" + ctr, ""));
                                        editor.putString(saved_resume + "education_degree" + ctr, sharedpreferences.getString(saved_resume + "education_degree" + ctr, ""));
                                        editor.putString(saved_resume + "education_major" + ctr, sharedpreferences.getString(saved_resume+"education_major" + ctr, ""));
                                        editor.putString(saved_resume + "education_description" + ctr, sharedpreferences.getString(saved_resume+"education_description" + ctr, ""));
                                        editor.putString(saved_resume + "education_start_date" + ctr, sharedpreferences.getString(saved_resume+"education_start_date" + ctr, ""));
                                        editor.putString(saved_resume + "education_end_date" + ctr, sharedpreferences.getString(saved_resume+"education_end_date" + ctr, ""));
                                        ctr++;
                                    }
                                }
                                ctr=0;
                                if (sharedpreferences.contains("change_experience")) {
                                    while (sharedpreferences.contains("change_experience_position" + ctr)) {
                                        editor.putString(saved_resume + "experience_position" + ctr, sharedpreferences.getString("change_experience_position" + ctr, ""));
                                        editor.putString(saved_resume + "experience_company" + ctr, sharedpreferences.getString("change_experience_company" + ctr, ""));
                                        editor.putString(saved_resume + "experience_location" + ctr, sharedpreferences.getString("change_experience_location"+ ctr, ""));
                                        editor.putString(saved_resume + "experience_current_job" + ctr, sharedpreferences.getString("change_experience_current_job" + ctr, ""));
                                        editor.putString(saved_resume + "experience_start_experience" + ctr, sharedpreferences.getString("change_experience_start_experience" + ctr, ""));
                                        editor.putString(saved_resume + "experience_end_experience" + ctr, sharedpreferences.getString("change_experience_end_experience" + ctr, ""));
                                        editor.putString(saved_resume + "experience_description" + ctr, sharedpreferences.getString("change_experience_description" + ctr, ""));
                                        editor.remove("change_experience_position" + ctr);
                                        editor.remove("change_experience_company" + ctr);
                                        editor.remove("change_experience_location" + ctr);
                                        editor.remove("change_experience_current_job" + ctr);
                                        editor.remove("change_experience_start_experience" + ctr);
                                        editor.remove("change_experience_end_experience" + ctr);
                                        editor.remove("change_experience_description" + ctr);
                                        ctr++;
                                    }
                                    editor.remove("change_experience");
                                }else{
                                    while (sharedpreferences.contains(saved_resume + "experience_position" + ctr)) {
                                        editor.putString(saved_resume + "experience_position" + ctr, sharedpreferences.getString(saved_resume + "experience_position" + ctr, ""));
                                        editor.putString(saved_resume + "experience_company" + ctr, sharedpreferences.getString(saved_resume + "experience_company" + ctr, ""));
                                        editor.putString(saved_resume + "experience_location" + ctr, sharedpreferences.getString(saved_resume + "experience_location" + ctr, ""));
                                        editor.putString(saved_resume + "experience_current_job" + ctr, sharedpreferences.getString(saved_resume + "experience_current_job"+ ctr, ""));
                                        editor.putString(saved_resume + "experience_start_experience" + ctr, sharedpreferences.getString(saved_resume + "experience_start_experience" + ctr, ""));
                                        editor.putString(saved_resume + "experience_end_experience" + ctr, sharedpreferences.getString(saved_resume + "experience_end_experience" + ctr, ""));
                                        editor.putString(saved_resume + "experience_description" + ctr, sharedpreferences.getString(saved_resume + "experience_description" + ctr, ""));
                                        ctr++;
                                    }
                                }
                                ctr=0;
                                if (sharedpreferences.contains("change_language")){
                                    while (sharedpreferences.contains("change_app_add_language" + ctr)) {
                                        editor.putString(saved_resume + "app_add_language"+ ctr, sharedpreferences.getString("change_app_add_language" + ctr, ""));
                                        editor.putString(saved_resume + "app_add_proficiency"+ ctr, sharedpreferences.getString("change_app_add_proficiency" + ctr, ""));
                                        editor.remove("change_app_add_language" + ctr);
                                        editor.remove("change_app_add_proficiency" + ctr);
                                        ctr++;
                                    }
                                    editor.remove("change_language");
                                }else{
                                    while (sharedpreferences.contains(saved_resume+"app_add_language" + ctr)) {
                                        editor.putString(saved_resume + "app_add_language" + ctr, sharedpreferences.getString(saved_resume + "app_add_language" + ctr, ""));
                                        editor.putString(saved_resume + "app_add_proficiency" + ctr, sharedpreferences.getString(saved_resume + "app_add_proficiency" + ctr, ""));
                                        ctr++;
                                    }
                                }
                                ctr=0;
                                if(sharedpreferences.contains("change_awards")){
                                    while (sharedpreferences.contains("change_award_name"+ctr)) {
                                        editor.putString(saved_resume + "award_name" + ctr, sharedpreferences.getString("change_award_name" + ctr, ""));
                                        editor.putString(saved_resume + "award_date" + ctr, sharedpreferences.getString("change_award_date" + ctr, ""));
                                        editor.putString(saved_resume + "award_description" + ctr, sharedpreferences.getString("change_award_description" + ctr, ""));
                                        editor.remove("change_award_name" + ctr);
                                        editor.remove("change_award_date" + ctr);
                                        editor.remove("change_award_description" + ctr);
                                        ctr++;
                                    }
                                    editor.remove("change_awards");
                                }else{
                                    while (sharedpreferences.contains(saved_resume+"award_name"+ctr)) {
                                        editor.putString(saved_resume +"award_name"+ctr, sharedpreferences.getString(saved_resume + "award_name" + ctr, ""));
                                        editor.putString(saved_resume +"award_date"+ctr, sharedpreferences.getString(saved_resume+"award_date" + ctr, ""));
                                        editor.putString(saved_resume + "award_description" + ctr, sharedpreferences.getString(saved_resume+"award_description" + ctr, ""));
                                        ctr++;
                                    }
                                }
                                if(sharedpreferences.getString("changed_resume_info_interests", "false").equals("true")){
                                    editor.putString(saved_resume+"interest_description", sharedpreferences.getString("change_interest_description", ""));
                                    editor.remove("change_interest_description");
                                }else{
                                    editor.putString(saved_resume + "interest_description", sharedpreferences.getString(saved_resume + "interest_description", ""));
                                }
                                if (sharedpreferences.getString("changed_resume_info_cover", "false").equals("true")) {
                                    editor.putString(saved_resume + "cover_name", sharedpreferences.getString("change_cover_name", ""));
                                    editor.putString(saved_resume + "cover_designation", sharedpreferences.getString("change_cover_designation", ""));
                                    editor.putString(saved_resume + "cover_company_name", sharedpreferences.getString("change_cover_company_name", ""));
                                    editor.putString(saved_resume + "cover_letter", sharedpreferences.getString("change_cover_letter", ""));
                                    editor.remove("change_cover_letter");
                                    editor.remove("change_cover_name");
                                    editor.remove("change_cover_designation");
                                    editor.remove("change_cover_company_name");
                                } else {
                                    editor.putString(saved_resume + "cover_name", sharedpreferences.getString(saved_resume + "cover_name", ""));
                                    editor.putString(saved_resume + "cover_designation", sharedpreferences.getString(saved_resume + "cover_designation", ""));
                                    editor.putString(saved_resume + "cover_company_name", sharedpreferences.getString(saved_resume + "cover_company_name", ""));
                                }
                                // Handed the shared editor and the current slot, so its queued
                                // writes go out with this branch's commit.
                                References.saveDraft(sharedpreferences, editor, saved_resume);
                                ctr=0;
                                // As in the rename branch, the numbered skill entries are read
                                // from the pending "change_skills_number" keys while they exist.
                                if (sharedpreferences.getString("change_skills", "false").equals("true")) {
                                    editor.putString(saved_resume + "skills", sharedpreferences.getString(saved_resume+ "skills", ""));
                                    while(sharedpreferences.contains("change_skills_number"+ctr)){
                                        editor.putString(saved_resume+"skills_number"+ctr, sharedpreferences.getString("change_skills_number"+ctr, ""));
                                        editor.remove("change_skills_number"+ctr);
                                        ctr++;
                                    }
                                    ctr=0;
                                    while (sharedpreferences.contains("change_app_add_skills_name" + ctr)) {
                                        editor.putString(saved_resume + "app_add_skills_name" + ctr, sharedpreferences.getString("change_app_add_skills_name"  + ctr, ""));
                                        editor.putString(saved_resume + "app_add_skills_rank" + ctr, sharedpreferences.getString("change_app_add_skills_rank" + ctr, ""));
                                        editor.remove("change_app_add_skills_name" + ctr);
                                        editor.remove("change_app_add_skills_rank" + ctr);
                                        ctr++;
                                    }
                                    editor.remove("change_skills");
                                }else{
                                    editor.putString(saved_resume + "skills", sharedpreferences.getString(saved_resume+ "skills", ""));
                                    while(sharedpreferences.contains(saved_resume + "skills_number"+ctr)){
                                        editor.putString(saved_resume+"skills_number"+ctr,sharedpreferences.getString(saved_resume +"skills_number"+ctr,""));
                                        ctr++;
                                    }
                                    ctr=0;
                                    while (sharedpreferences.contains(saved_resume + "app_add_skills_name" + ctr)) {
                                        editor.putString(saved_resume + "app_add_skills_name" + ctr, sharedpreferences.getString(saved_resume +"app_add_skills_name" + ctr, ""));
                                        editor.putString(saved_resume + "app_add_skills_rank" + ctr, sharedpreferences.getString(saved_resume + "app_add_skills_rank" + ctr, ""));
                                        ctr++;
                                    }
                                }
                                ctr=0;
                                if (sharedpreferences.getString("change_personal_skills", "false").equals("true")) {
                                    editor.putString(saved_resume + "skills", sharedpreferences.getString(saved_resume + "skills", ""));
                                    while(sharedpreferences.contains("change_skills_number"+ctr)){
                                        editor.putString(saved_resume+"skills_number"+ctr, sharedpreferences.getString("change_skills_number"+ctr, ""));
                                        editor.remove("change_skills_number" + ctr);
                                        ctr++;
                                    }
                                    ctr=0;
                                    while (sharedpreferences.contains("change_app_add_personal_skills_name" + ctr)) {
                                        editor.putString(saved_resume + "app_add_personal_skills_name" + ctr, sharedpreferences.getString("change_app_add_personal_skills_name"  + ctr, ""));
                                        editor.putString(saved_resume + "app_add_personal_skills_rank" + ctr, sharedpreferences.getString("change_app_add_personal_skills_rank" + ctr, ""));
                                        editor.remove("change_app_add_personal_skills_name" + ctr);
                                        editor.remove("change_app_add_personal_skills_rank" + ctr);
                                        ctr++;
                                    }
                                    editor.remove("change_personal_skills");
                                }else{
                                    editor.putString(saved_resume + "skills", sharedpreferences.getString(saved_resume+ "skills", ""));
                                    while(sharedpreferences.contains(saved_resume + "skills_number"+ctr)){
                                        editor.putString(saved_resume+"skills_number"+ctr,sharedpreferences.getString(saved_resume +"skills_number"+ctr,""));
                                        ctr++;
                                    }
                                    ctr=0;
                                    while (sharedpreferences.contains(saved_resume + "app_add_personal_skills_name" + ctr)) {
                                        editor.putString(saved_resume + "app_add_personal_skills_name" + ctr, sharedpreferences.getString(saved_resume +"app_add_personal_skills_name" + ctr, ""));
                                        editor.putString(saved_resume + "app_add_personal_skills_rank" + ctr, sharedpreferences.getString(saved_resume + "app_add_personal_skills_rank" + ctr, ""));
                                        ctr++;
                                    }
                                }


                                // As in the rename branch, the layout choice is keyed by slot,
                                // such as "app_layout0", and is dropped before the picker opens.
                                editor.remove("app_layout"+saved_resume);
                                // Writes the whole in-place merge, including the marker queued at
                                // the start.
                                editor.commit();
                                Intent intent = new Intent(getActivity().getBaseContext(), Select_Layout.class);
                                startActivity(intent);
                                getActivity().finish();
                                getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                            }
                        } catch (Exception ex) {
                            Toast.makeText(getActivity().getBaseContext(), ex.toString(), Toast.LENGTH_SHORT).show();
                            ex.printStackTrace();
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the host's onOptionsItemSelected
                // still receives it.
                return false;
            }
        });

        // Cancel discards pending work and leaves the screen in both modes; what gets discarded
        // depends on update_resume.
        cancelItem = menu.add("Cancel");
        cancelItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        cancelItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // For a new resume, the slot's own data is removed along with the drafts; the
                // update branch below keeps the saved slot and drops only drafts.
                if(!update_resume) {
                    // The slot marker a refused SAVE may have queued goes too, so no nameless resume is listed.
                    editor.remove("saved_resume" + saved_resume);
                    // The slot's name and area go first, so the slot no longer reopens with the
                    // name and area set here.
                    editor.remove(saved_resume +"resume_name");
                    editor.remove(saved_resume +"functional_area");
                    editor.remove(saved_resume + "basic_info_fname");
                    editor.remove(saved_resume + "basic_info_lname");
                    editor.remove(saved_resume + "basic_info_birth_date");
                    editor.remove(saved_resume + "basic_info_phone_no");
                    editor.remove(saved_resume + "basic_info_email");
                    editor.remove(saved_resume + "basic_info_fax");
                    editor.remove(saved_resume + "basic_info_street_address");
                    editor.remove(saved_resume +"basic_info_appartment");
                    editor.remove(saved_resume + "basic_info_city");
                    editor.remove(saved_resume + "basic_info_state");
                    editor.remove(saved_resume + "profile_information");
                    editor.remove(saved_resume + "objective_interest");
                    // The removal loops walk the same numbered keys as SAVE. contains sees the
                    // committed drafts while the removals are only queued, so every index up to
                    // the first gap is removed.
                    int ctr=0;
                    if (sharedpreferences.contains("change_education")) {
                        while (sharedpreferences.contains("change_education_school" + ctr)) {
                            editor.remove("change_education_school" + ctr);
                            editor.remove("change_education_degree" + ctr);
                            editor.remove("change_education_major" + ctr);
                            editor.remove("change_education_description" + ctr);
                            editor.remove("change_education_start_date" + ctr);
                            editor.remove("change_education_end_date" + ctr);
                            ctr++;
                        }
                        editor.remove("change_education");
                    }
                    ctr=0;
                    if (sharedpreferences.contains("change_experience")) {
                        while (sharedpreferences.contains("change_experience_position" + ctr)) {
                            editor.remove("change_experience_position" + ctr);
                            editor.remove("change_experience_company" + ctr);
                            editor.remove("change_experience_location" + ctr);
                            editor.remove("change_experience_current_job" + ctr);
                            editor.remove("change_experience_start_experience" + ctr);
                            editor.remove("change_experience_end_experience" + ctr);
                            editor.remove("change_experience_description" + ctr);
                            ctr++;
                        }
                        editor.remove("change_experience");
                    }
                    ctr=0;
                    if (sharedpreferences.contains("change_language")){
                        while (sharedpreferences.contains("change_app_add_language" + ctr)) {
                            editor.remove("change_app_add_language" + ctr);
                            editor.remove("change_app_add_proficiency" + ctr);
                            ctr++;
                        }
                        editor.remove("change_language");
                    }
                    ctr=0;
                    if(sharedpreferences.contains("change_awards")){
                        while (sharedpreferences.contains("change_award_name" + ctr)) {
                            editor.remove("change_award_name" + ctr);
                            editor.remove("change_award_date" + ctr);
                            editor.remove("change_award_description" + ctr);
                            ctr++;
                        }
                        editor.remove("change_awards");
                    }
                    // Single-value sections are removed straight from the slot, with no draft
                    // check.
                    editor.remove(saved_resume + "interest_description");

                    editor.remove(saved_resume + "cover_name");
                    editor.remove(saved_resume + "cover_designation");
                    editor.remove(saved_resume + "cover_company_name");

                    ctr=0;
                    // The skills drafts are cleared only when change_skills is the string "true",
                    // matching the test SAVE uses.
                    if (sharedpreferences.getString("change_skills", "false").equals("true")) {
                        editor.remove(saved_resume + "skills");
                        while(sharedpreferences.contains("change_skills_number"+ctr)){
                            editor.remove("change_skills_number" + ctr);
                            ctr++;
                        }
                        ctr=0;
                        while (sharedpreferences.contains("change_app_add_skills_name" + ctr)) {
                            editor.remove("change_app_add_skills_name" + ctr);
                            editor.remove("change_app_add_skills_rank" + ctr);
                            ctr++;
                        }
                        editor.remove("change_skills");
                    }
                    // The editor batch for a new resume is committed here. The update branch below
                    // commits its own removals.
                    editor.remove("change_education");
                    // A single commit writes every removal queued above, plus anything else left
                    // pending on the shared editor.
                    editor.commit();
                }
                // When editing a saved resume, its slot data stays untouched; only the section
                // drafts and their markers are removed.
                if(update_resume){
                    int ctr=0;
                    if (sharedpreferences.contains("change_education")) {
                        while (sharedpreferences.contains("change_education_school" + ctr)) {
                            editor.remove("change_education_school" + ctr);
                            editor.remove("change_education_degree" + ctr);
                            editor.remove("change_education_major" + ctr);
                            editor.remove("change_education_description" + ctr);
                            editor.remove("change_education_start_date" + ctr);
                            editor.remove("change_education_end_date" + ctr);
                            ctr++;
                        }
                        editor.remove("change_education");
                    }
                    ctr=0;
                    if (sharedpreferences.contains("change_experience")) {
                        while (sharedpreferences.contains("change_experience_position" + ctr)) {
                            editor.remove("change_experience_position" + ctr);
                            editor.remove("change_experience_company" + ctr);
                            editor.remove("change_experience_location" + ctr);
                            editor.remove("change_experience_current_job" + ctr);
                            editor.remove("change_experience_start_experience" + ctr);
                            editor.remove("change_experience_end_experience" + ctr);
                            editor.remove("change_experience_description" + ctr);
                            ctr++;
                        }
                        editor.remove("change_experience");
                    }
                    ctr=0;
                    if (sharedpreferences.contains("change_language")){
                        while (sharedpreferences.contains("change_app_add_language" + ctr)) {
                            editor.remove("change_app_add_language" + ctr);
                            editor.remove("change_app_add_proficiency" + ctr);
                            ctr++;
                        }
                        editor.remove("change_language");
                    }
                    ctr=0;
                    if(sharedpreferences.contains("change_awards")){
                        while (sharedpreferences.contains("change_award_name" + ctr)) {
                            editor.remove("change_award_name" + ctr);
                            editor.remove("change_award_date" + ctr);
                            editor.remove("change_award_description" + ctr);
                            ctr++;
                        }
                        editor.remove("change_awards");
                    }
                    ctr=0;
                    if (sharedpreferences.getString("change_skills", "false").equals("true")) {
                        while(sharedpreferences.contains("change_skills_number"+ctr)){
                            editor.remove("change_skills_number" + ctr);
                            ctr++;
                        }
                        ctr=0;
                        while (sharedpreferences.contains("change_app_add_skills_name" + ctr)) {
                            editor.remove("change_app_add_skills_name" + ctr);
                            editor.remove("change_app_add_skills_rank" + ctr);
                            ctr++;
                        }
                        editor.remove("change_skills");
                    }
                    // Commits the draft removals before the navigation screen starts.
                    editor.commit();
                }




                // Both branches end here, so Cancel opens Navigation and finishes the host in
                // either mode.
                Intent intent = new Intent(getActivity().getBaseContext(), Navigation.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                // As with SAVE, the event is left unconsumed for the host.
                return false;
            }
        });
    }
    /**
     * Needs a focused view because the window token comes from it; with nothing focused the call
     * does nothing.
     */
    public void hideSoftKeyboard() {
        // getCurrentFocus is called again inside, so focus must not move between the check and the
        // call.
        if(getActivity().getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
    /**
     * Clears text tied to the previous area choice: the slot's objective_interest,
     * profile_information and profile_summary, their change_ drafts and the changed_resume_info
     * flags for objective and basic, then resets two completion flags. It uses the shared editor,
     * so anything else queued there is written too.
     */
    public void removePreviousDataFromService(){
        // Removing the drafts and their changed_ flags as well means a later SAVE does not bring
        // the old text back from a draft.
        editor.remove(saved_resume + "objective_interest");


        editor.remove("change_objective_interest");
        editor.remove("changed_resume_info_objective");

        editor.remove(saved_resume + "profile_information");
        editor.remove(saved_resume + "profile_summary");


        editor.remove("change_profile_information");
        editor.remove("changed_resume_info_basic");

        int ctr=0;
        if (sharedpreferences.contains("experience_position")) {
            while (sharedpreferences.contains("experience_position" + ctr)) {
                editor.remove(saved_resume + "experience_position" + ctr);
                editor.remove(saved_resume + "experience_company" + ctr);
                editor.remove(saved_resume + "experience_location" + ctr);
                editor.remove(saved_resume + "experience_current_job" + ctr);
                editor.remove(saved_resume + "experience_start_experience" + ctr);
                editor.remove(saved_resume + "experience_end_experience" + ctr);
                editor.remove(saved_resume + "experience_description" + ctr);

                editor.remove("change_experience_position" + ctr);
                editor.remove("change_experience_company" + ctr);
                editor.remove("change_experience_location" + ctr);
                editor.remove("change_experience_current_job" + ctr);
                editor.remove("change_experience_start_experience" + ctr);
                editor.remove("change_experience_end_experience" + ctr);
                editor.remove("change_experience_description" + ctr);
                ctr++;
            }
            editor.remove("change_experience");
            editor.remove("experience_position");
        }
        ctr=0;
        if (sharedpreferences.contains("professional_skill_name")) {
            while (sharedpreferences.contains(saved_resume + "professional_skill_name" + ctr)) {
                editor.remove("change_skills_count" + ctr);
                editor.remove("professional_skill_name" + ctr);
                editor.remove("professional_skills_rating" + ctr);
                editor.remove("change_app_add_professional_skills_rank" + ctr);
                ctr++;
            }
        }

        // With these flags false, the Summary and Job Objective rows lose their ticks the next
        // time the section list is bound.
        editor.putBoolean(saved_resume+"basic_Info_completed",false);
        editor.putBoolean(saved_resume+"objective_completed",false);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // reads in this process already see the removals.
        editor.apply();
    }
    /**
     * Looks the picked area up in the cached details. For every entry whose name matches ignoring
     * case, it stores that entry's skills, kra, objective and profile_summary under the slot. With
     * no cached details or no match, nothing is written.
     */
    public void saveFunctionalArea(String areaName) {
        // functionalAreas is null when no details were cached, which skips the whole lookup.
        if(functionalAreas != null){
            for (FunctionalAreasDetail.ResponseEntity responseEntity : functionalAreas.getResponse()) {
                if(responseEntity.getFunctional_area().equalsIgnoreCase(areaName)){
                    // profile_summary also goes to the separate "summary" file under the same slot
                    // key; that copy is not touched by removePreviousDataFromService.
                    SharedPreferences sharedPreferences_summary = getActivity().getSharedPreferences("summary", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor_summary=sharedPreferences_summary.edit();
                    // Reads the slot from preferences instead of the field; both hold the same
                    // number unless Showing_Resume changed after onCreateView.
                    int saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
                    // A fresh editor, not the shared one, so this commit writes only these four
                    // values and leaves the shared batch pending.
                    SharedPreferences.Editor editor=sharedpreferences.edit();
                    editor.putString(saved_resume + "skills", responseEntity.getSkills());
                    editor.putString(saved_resume + "kra", responseEntity.getKra());
                    editor.putString(saved_resume + "objective", responseEntity.getObjective());
                    editor.putString(saved_resume+"profile_summary",responseEntity.getProfile_summary());
                    // The summary file's editor is committed before MyPref's, and each commit is
                    // independent of the other.
                    editor_summary.putString(saved_resume + "profile_summary", responseEntity.getProfile_summary());
                    editor_summary.commit();
                    editor.commit();
                }
            }
        }
    }
    /**
     * Fetches the details of the selected functional area from the server.
     */
    public class WebServiceCall extends AsyncTask {



        /**
         * Runs on a background thread. It posts strName, reads the whole body and stores four
         * fields of the JSON under the current slot. Each stage catches its own exception and logs
         * it, and a failed request or read ends the task early.
         */
        @Override
        protected String doInBackground(Object[] params) {
            // A single form field named functional_area carries the area picked in the dialog.
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("functional_area", strName));

            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("http://api.example/Application/functional_area.php");

                // UrlEncodedFormEntity encodes the pairs as application/x-www-form-urlencoded; for
                // example, "IT Software" is sent as functional_area=IT+Software.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // execute blocks this background thread until the response headers arrive; the
                // body is read from the entity below.
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();

                is = entity.getContent();

                Log.e("pass 1", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 1", e.toString());
                return "Success";
            }

            try {
                // Decodes the body as ISO-8859-1 with an 8-character buffer. Each line gets "\n"
                // appended, so the text ends with a newline even when the body did not.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                while((line = reader.readLine()) != null)
                {
                    sb.append(line + "\n");
                }
                // The stream is closed after a full read; a read error skips this close and ends
                // the task in the catch below.
                is.close();

                result = sb.toString();
                Log.e("pass 2", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 2", e.toString());
                return "Success";
            }

            try {
                // getString throws when a key is missing. If "kra" is absent, for example, the
                // skills value already put is never committed, because commit is not reached.
                JSONObject json_data = new JSONObject(result);
                Log.e("JSON UNKNOWN: ", json_data.toString());
                // The slot is read from preferences on this thread rather than taken from the
                // fragment's field.
                int saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
                SharedPreferences.Editor editor=sharedpreferences.edit();
                // Writes the same four keys that saveFunctionalArea writes from the cached
                // details, through an editor of its own.
                editor.putString(saved_resume + "skills", json_data.getString("skills"));
                editor.putString(saved_resume+"kra",json_data.getString("kra"));
                editor.putString(saved_resume+"objective",json_data.getString("objective"));
                editor.putString(saved_resume+"profile_summary",json_data.getString("profile_summary"));
                editor.commit();
            } catch (Exception e) {
                Log.e("Fail 3", e.toString());
            }

            return "Success";

        }

        /**
         * Runs on the UI thread with doInBackground's return value; a toast appears when that
         * value is not the string "Success".
         */
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if(!result.equals("Success")){
                Toast.makeText(getActivity(),"Failed to load.",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
