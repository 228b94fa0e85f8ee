/*
 * Drives a fresher's resume editor whose data lives in the "MyPref" SharedPreferences file, under
 * keys made of a numeric slot (read from "Showing_Resume") followed by a field name. onCreateView
 * binds three one-row lists for the resume name, functional area and highest degree, plus a
 * fourteen-row section list whose rows open a section screen only once a name and a functional
 * area are present. Drafts sit under "change_"-prefixed keys; SAVE merges them, or the slot's own
 * values where no draft exists, into the current slot or the first free one, removes them, commits
 * once and opens layout selection. Cancel removes drafts, and the slot's own keys too when no
 * existing resume is being updated, then returns to navigation. The menu handlers read child views
 * of the three small lists, so they rely on onCreateView having bound them, and most writes go
 * through one shared editor whose queued edits persist only when a commit or apply runs.
 */
package com.ralranix.ralranix.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.ralranix.ralranix.Add_Professional_Skills_Fresher;
import com.ralranix.ralranix.Add_Projects_Fresher;
import com.ralranix.ralranix.Basic_Info;
import com.ralranix.ralranix.Cover_Letter;
import com.ralranix.ralranix.ExtraCurricular;
import com.ralranix.ralranix.FunctionalAreasDetail;
import com.ralranix.ralranix.Interests;
import com.ralranix.ralranix.Objective;
import com.ralranix.ralranix.Profile;
import com.ralranix.ralranix.R;
import com.ralranix.ralranix.References;
import com.ralranix.ralranix.Skills;
import com.ralranix.ralranix.utils.Utils;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.view.Menu;
import android.view.MenuInflater;
import com.ralranix.ralranix.Navigation;
import com.ralranix.ralranix.finalpdf.Select_Layout;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Builds the fresher resume-creation screen: it sets up the resume name, functional
 * area and highest degree rows, and the list of resume sections with their click handlers.
 * Its options menu saves the resume being edited into SharedPreferences under a numeric
 * slot prefix, or discards staged edits on Cancel.
 */
public class CreateFragmentFresher extends Fragment {

  /**
   * Loaded from the app's assets in onCreateView and applied to every label, button and dialog
   * entry this fragment binds, so it must be set before any adapter draws a row.
   */
  Typeface custom_font;
  /**
   * Holds the name EditText of the most recently bound name row; getView reassigns it on each
   * bind, while the click handlers fetch row 0 of listView1 themselves instead of reading this
   * field.
   */
  EditText text;
  /**
   * listView1 and listView2 hold one row each, for the resume name and the functional area, and
   * list_highest_edu holds the degree row. Handlers reach a row with getChildAt(0), which returns
   * the first visible child, so they depend on that row having been laid out.
   */
  ListView listView1,listView2,list_highest_edu;
  /**
   * Reassigned by both picker adapters' getView, so it points at whichever picker row was bound
   * last; the selection handlers look their own button up again rather than relying on this field.
   */
  Button  button;
  /**
   * Last value chosen in either picker dialog, area or degree; WebServiceCall sends it as the
   * functional_area form field when that task runs.
   */
  String strName;
  /**
   * The "MyPref" file holding every resume slot, the slot markers, the staged drafts and the
   * completion flags that this screen reads and writes.
   */
  SharedPreferences sharedpreferences;
  /**
   * One editor shared by onCreateView, both pickers, both menu items and
   * removePreviousDataFromService; edits queued on it by any of them are written by whichever
   * commit or apply comes next, not only by the caller's own.
   */
  SharedPreferences.Editor editor;
  SharedPreferences sharedpreferences_completed;
  SharedPreferences.Editor editor_completed;
  /**
   * Functional-area details parsed from the JSON stored under "functionalAreaDetails". Gson
   * returns null for a null string, so with no stored details this stays null and
   * saveFunctionalArea writes nothing.
   */
  FunctionalAreasDetail functionalAreas;
  /**
   * The two menu items this fragment adds to the host's menu in onCreateOptionsMenu.
   */
  MenuItem cancelItem, saveItem;

  /**
   * Row order of the section list: position i shows section_titles[i] with section_icons[i], and
   * case i of the section adapter's switch gives that row its completion flag and target screen,
   * so titles, icons and cases must be reordered together.
   */
  String []  section_titles = {"Basic Info","Job Objective","Professional Skills","Summary","Education","Internship Experience","Personal Skills",
		  "Projects","Extra-Curricular","Languages","Awards/Certifications","Interests","References","Cover Letter"};
  /**
   * True when an existing resume is being edited, as read from the "update_resume" flag. SAVE then
   * goes to a new slot if the name differs from "check_resume", and Cancel keeps the slot's saved
   * content and removes only the list drafts.
   */
  boolean update_resume= false;
  Intent intent;
  /**
   * Shared between WebServiceCall's steps: is receives the response stream, line holds each line
   * as it is read, and result the joined body passed to the JSON parser.
   */
  InputStream is = null;
  String result = null;
  String line = null;
  
  /** icons for the section rows */
  int section_icons[] = {R.drawable.info_icon,R.drawable.job_objective,R.drawable.skill_icon,R.drawable.profile_icon,
        R.drawable.education_icon,R.drawable.experience_icon,R.drawable.personal_skills,R.drawable.project_icon,
        R.drawable.extra_icon,R.drawable.language_icon,R.drawable.award_icon,R.drawable.interests_icon,R.drawable.reference_icon,
        R.drawable.cover_icon};
  /**
   * Read only up to section_titles.length (14 entries), so the extra trailing entry is never bound.
   */
  int edit_icons[] = {R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,
          R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,
          R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,
          R.drawable.edit_icon,R.drawable.edit_icon};
  /**
   * Icon, label and value arrays for the one-row name list; the building loop in onCreateView
   * reads index 0 only.
   */
  int icons[] = {R.drawable.file_name2};
  String name[] = {""};
  /**
   * Resume name put into the name row; onCreateView replaces it with the slot's stored resume_name
   * when that key exists, otherwise the empty value lets the row's hint show.
   */
  String edit_text[] ={""};
  int icons1[] = {R.drawable.functional_area};
  /**
   * Label for the functional-area row; the degree row reuses name1[0] as its label too.
   */
  String name1[] = {""};
  /**
   * Initial text of the functional-area button. Every section handler compares the button's
   * current text with this exact string to detect that no area was chosen yet, so rewording it
   * means changing all those comparisons as well.
   */
  String edit_text1[] ={"Select Functional Area"};
  /**
   * Slot number of the resume on screen, read from "Showing_Resume" with default 0. Per-resume
   * keys put the slot first, so slot 2 gives "2resume_name", while slot markers put it last, as in
   * "saved_resume2".
   */
  int saved_resume=0;
  /**
   * Text of the degree button until a stored highest_degree for the slot replaces it in
   * onCreateView.
   */
  String initialHighestDegree = "Highest Degree";

  /**
   * Reads the slot's stored name, area and degree, builds the four adapters and, last, marks the
   * slot as a fresher resume. The section rows' click listeners and completion ticks are attached
   * inside the section adapter's getView, so they are set again each time a row is rebound,
   * including after onResume's refresh.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    /** Inflate the layout for this fragment */
    View v  = inflater.inflate(R.layout.activity_create, container, false);
    // FLAG_FULLSCREEN is added to the host activity's window, not to this fragment's view, so the
    // flag stays on that window after this fragment is gone.
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Typeface.createFromAsset throws a runtime exception when the asset cannot be loaded, which
    // would abort the whole view creation at this point.
    custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font.ttf");
    // The screen title takes the custom font here; every other label gets it inside its adapter's
    // getView.
    TextView textView = (TextView) v.findViewById(R.id.textview);
    textView.setTypeface(custom_font);
    Utils.setFresher(true);
    // MODE_PRIVATE keeps the file to this app; the editor is made once here and then reused by
    // every handler in the fragment.
    sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    editor = sharedpreferences.edit();

    // A second file, "completed", with its own editor, opened alongside MyPref.
    sharedpreferences_completed = getActivity().getSharedPreferences("completed", Context.MODE_PRIVATE);
    editor_completed = sharedpreferences_completed.edit();

    // The picker handlers and both menu items use this cached slot, while saveFunctionalArea and
    // WebServiceCall read Showing_Resume again when they run.
    saved_resume = sharedpreferences.getInt("Showing_Resume", 0);

    /** check for update_resume */
    update_resume = sharedpreferences.getBoolean("update_resume", false);

    // contains is tested first so that a missing key keeps the field's default, here the "Select
    // Functional Area" placeholder, instead of an empty string; a stored empty string would still
    // replace it, since only absence is checked.
    if (sharedpreferences.contains(saved_resume + "functional_area")) {
      edit_text1[0] = sharedpreferences.getString(saved_resume + "functional_area", "");
    }
    // A stored name fills the EditText; with none the row starts empty and shows its hint.
    if (sharedpreferences.contains(saved_resume + "resume_name")) {
      edit_text[0] = sharedpreferences.getString(saved_resume + "resume_name", "");
    }
    // The degree default "Highest Degree" is replaced only when the slot has a highest_degree key.
    if (sharedpreferences.contains(saved_resume + "highest_degree")) {
      initialHighestDegree = sharedpreferences.getString(saved_resume + "highest_degree", "");
    }

    Gson gson = new Gson();
    // Parsed on each view creation; with no stored details it yields null, and the picker
    // selections then skip the skills, kra, objective and summary prefill.
    functionalAreas = gson.fromJson(sharedpreferences.getString("functionalAreaDetails", null), FunctionalAreasDetail.class);

    // SimpleAdapter rows are maps: "txt" goes to the label, "flag" to the icon and "flag1" to the
    // name field, matched by position between the from1 keys and the to1 view ids.
    List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String,String>>();

    // Runs once, since the name list has a single row built from index 0 of the arrays.
    for(int i = 0; i < 1; i++){
      HashMap<String, String> hm = new HashMap<String,String>();
      hm.put("txt", name[i]);
      // The icon id travels as a decimal string; SimpleAdapter's image binding parses it back to
      // an int and calls setImageResource, so Integer.toString(R.drawable.file_name2) round-trips
      // to the same drawable id.
      hm.put("flag", Integer.toString(icons[i]) );
      hm.put("flag1", edit_text[i]);
      aList1.add(hm);

    }

    String[] from1 = { "flag","txt","flag1" };
    int[] to1 = { R.id.flag,R.id.txt,R.id.edit_text};
    // getView lets the base class bind the map first and then restyles the returned row; the
    // switch leaves room for per-row setup, though only position 0 exists in this list.
    SimpleAdapter adapter1 = new SimpleAdapter(getActivity().getBaseContext(), aList1, R.layout.listview1, from1, to1){
      public View getView(int position, View v, ViewGroup parent) {
        v = super.getView(position, v, parent );
        // The bound row's EditText is stored in the text field on every bind.
        text  = (EditText) v.findViewById(R.id.edit_text);
        text.setTypeface(custom_font);
        TextView textView = (TextView) v.findViewById(R.id.txt);

        // Position 0 is the only row, so the font, single-line mode, hint and length filter are
        // applied on every bind of it.
        switch (position){
          case 0:
            textView.setTypeface(custom_font);
            // Single-line with a 40-character LengthFilter: typed or pasted text past 40
            // characters is cut back to 40.
            text.setSingleLine();
            // The hint shows only while the field is empty, which is also the state every handler
            // rejects as a missing resume name.
            text.setHint("Enter Resume Name");
            text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});

            break;

        }

        return v;
      }
    };
    // The adapter is attached after the view is found; until the list lays out its row,
    // getChildAt(0) in the handlers returns null.
    listView1 = ( ListView ) v.findViewById(R.id.listview1);
    listView1.setAdapter(adapter1);

    // Same single-row pattern as the name list, but with the functional-area icon and the stored
    // area or placeholder as the button's text.
    List<HashMap<String, String>> aList2 = new ArrayList<HashMap<String,String>>();

    for(int i = 0; i < 1; i++){
      HashMap<String, String> hm = new HashMap<String,String>();
      hm.put("txt", name1[i]);
      hm.put("flag", Integer.toString(icons1[i]) );
      hm.put("flag1", edit_text1[i]);
      aList2.add(hm);

    }

    // Same keys and ids as the name list; only the row layout differs.
    String[] from2 = { "flag","txt","flag1" };
    int[] to2 = { R.id.flag,R.id.txt,R.id.edit_text};
    // listview6 has a Button under R.id.edit_text; SimpleAdapter can set its text because Button
    // extends TextView.
    SimpleAdapter adapter2 = new SimpleAdapter(getActivity().getBaseContext(), aList2, R.layout.listview6, from2, to2){
      public View getView(int position, View v, ViewGroup parent) {
        v = super.getView(position, v, parent );
        button  = (Button) v.findViewById(R.id.edit_text);

        TextView textView = (TextView) v.findViewById(R.id.txt);
        // The button's font is applied on every bind, before the position switch.
        button.setTypeface(custom_font);

        switch (position){
          case 0:
            textView.setTypeface(custom_font);

            // A listener is set on each bind, replacing the previous one, so the dialog and its
            // adapter are built fresh on every tap.
            button.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                // A new builder is made per tap, so no dialog state carries over from an earlier
                // pick.
                AlertDialog.Builder builderSingle;
                // On API 21 and later the dialog is wrapped in the AlertDialogCustom theme; older
                // devices get the activity's default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                  builderSingle = new AlertDialog.Builder(
                      new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
                } else {
                  builderSingle = new AlertDialog.Builder(getActivity());
                }
                // Icon and title are the same for both picker dialogs.
                builderSingle.setIcon(R.drawable.ic_launcher);
                builderSingle.setTitle("Select One");
                // Overrides getView only to put the custom font on each entry's built-in text1
                // view.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                    getActivity(),
                    android.R.layout.select_dialog_singlechoice) {
                  @Override
                  public View getView(int position, View v, ViewGroup parent) {
                    // The base class inflates and fills the single-choice row before the font is
                    // applied.
                    v = super.getView(position, v, parent);
                    TextView text1 = (TextView) v.findViewById(android.R.id.text1);
                    text1.setTypeface(custom_font);
                    return v;
                  }
                };

                // The 49 entries appear in insertion order, and the index the dialog reports maps
                // straight back to this order through getItem.
                arrayAdapter.add("Agriculture/ Food Science");
                arrayAdapter.add("Anthropology");
                arrayAdapter.add("Archaeology");
                arrayAdapter.add("Architecture");
                arrayAdapter.add("Arts");
                arrayAdapter.add("Astronomy");
                arrayAdapter.add("Biology/ Zoology");
                arrayAdapter.add("Business Administration/ MBA");
                arrayAdapter.add("Computers – Hardware");
                arrayAdapter.add("Computers – Software");
                arrayAdapter.add("Design");
                arrayAdapter.add("Digital Media & Marketing");
                arrayAdapter.add("Economics");
                arrayAdapter.add("Education");
                arrayAdapter.add("Engineering (Any)");
                arrayAdapter.add("Environment");
                arrayAdapter.add("Finance");
                arrayAdapter.add("Geology");
                arrayAdapter.add("Government");
                arrayAdapter.add("Health Administration / Doctor");
                arrayAdapter.add("History");
                arrayAdapter.add("Hospitality / F&B");
                arrayAdapter.add("Human Resources");
                arrayAdapter.add("Industrial and Labor Relations");
                arrayAdapter.add("International Studies");
                arrayAdapter.add("Journalism");
                arrayAdapter.add("Language");
                arrayAdapter.add("Life Sciences");
                arrayAdapter.add("Literature");
                arrayAdapter.add("Marketing");
                arrayAdapter.add("Mathematics");
                arrayAdapter.add("Media / Video");
                arrayAdapter.add("Music");
                arrayAdapter.add("Nursing");
                arrayAdapter.add("Nutrition");
                arrayAdapter.add("Operations Research");
                arrayAdapter.add("Pharmaceutical");
                arrayAdapter.add("Philosophy");
                arrayAdapter.add("Psychology");
                arrayAdapter.add("Public Administration");
                arrayAdapter.add("Real Estate");
                arrayAdapter.add("Science (General)");
                arrayAdapter.add("Sociology");
                arrayAdapter.add("Social Work");
                arrayAdapter.add("Sports Management");
                arrayAdapter.add("Statistics");
                arrayAdapter.add("Telecom");
                arrayAdapter.add("Theatre");
                // This final entry is stored like any other area when picked; nothing in this
                // class treats it specially.
                arrayAdapter.add("Did we miss your field? Report here");

                // Cancel only dismisses the dialog; no key is written and the button text is
                // unchanged.
                builderSingle.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                      }
                    });

                // With setAdapter the dialog closes as soon as an entry is tapped, so a refusal
                // below cannot keep it open; it only shows a toast and the user must reopen the
                // dialog.
                builderSingle.setAdapter(arrayAdapter,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        // The name is read live from the row's EditText, not from edit_text[0], so
                        // text typed in this session counts.
                        View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);

                        // Looked up again here so the text update lands on the area row's own
                        // button.
                        View vListSortOrder1 = listView2.getChildAt(0);                    Button button = (Button)vListSortOrder1.findViewById(R.id.edit_text);

                        // Empty is the only refused value; a name of spaces alone passes this
                        // check.
                        if (resume_name.getText().toString().equals("")) {
                          Toast.makeText(getActivity().getBaseContext(), "First Enter Resume Name", Toast.LENGTH_SHORT).show();
                        } else {
                          // which is the tapped position; tapping the tenth entry gives which 9
                          // and the text "Computers – Software".
                          strName = arrayAdapter.getItem(which);
                          // Logged at error level as a trace of the chosen value.
                          Log.e("String Clicked: ", strName);
                          // Prefills skills, kra, objective and profile summary for the slot from
                          // the cached details before the area itself is stored;
                          // saveFunctionalArea commits through its own editor, separate from the
                          // shared one.
                          saveFunctionalArea(strName);
                          Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                          });
                          thread.start();
                          // commit is synchronous, so the area is on disk before
                          // removePreviousDataFromService queues its removals on the same editor.
                          editor.putString(saved_resume + "functional_area", strName);
                          editor.commit();
                          // Choosing an area drops the slot's objective and summary texts, their
                          // drafts and changed flags, and sets the basic-info and objective
                          // completion flags to false, so those sections start over for the new
                          // area.
                          removePreviousDataFromService();
                          Toast.makeText(getActivity().getBaseContext(), strName, Toast.LENGTH_SHORT).show();
                          // Shows the new area on the button at once; the adapter's row map keeps
                          // the text it was built with.
                          button.setText(strName);
                        }

                      }
                    });

                // The dialog is shown only after its adapter and both listeners are in place.
                builderSingle.show();

              }
            });


            break;
        }
        return v;
      }
    };
    // The handlers in every adapter reach this list through the listView2 field once it is
    // assigned here.
    listView2 = ( ListView ) v.findViewById(R.id.listview2);
    listView2.setAdapter(adapter2);

    /**list for highest degree*/
    List<HashMap<String, String>> aList_high_degree = new ArrayList<HashMap<String,String>>();

    // Runs once: the degree row reuses name1[0] as its label and draws the highest_degree icon.
    for(int i = 0; i < 1; i++){
      HashMap<String, String> hm = new HashMap<String,String>();
      hm.put("txt", name1[i]);
      hm.put("flag", Integer.toString(R.drawable.highest_degree) );
      // Either the slot's stored degree or "Highest Degree"; unlike the area, no section handler
      // checks for this default text.
      hm.put("flag1", initialHighestDegree);
      aList_high_degree.add(hm);

    }

    String[] from_high_degree = { "flag","txt","flag1" };
    int[] to_high_degree = { R.id.flag,R.id.txt,R.id.edit_text};
    // from2 and to2 hold the same keys and ids as from_high_degree and to_high_degree, so this row
    // binds exactly as those arrays describe.
    SimpleAdapter adapter_high_degree = new SimpleAdapter(getActivity().getBaseContext(), aList_high_degree, R.layout.listview6, from2, to2){
      public View getView(int position, View v, ViewGroup parent) {
        v = super.getView(position, v, parent );
        // The degree button also lands in the shared button field on each bind.
        button  = (Button) v.findViewById(R.id.edit_text);

        TextView textView = (TextView) v.findViewById(R.id.txt);
        button.setTypeface(custom_font);

        switch (position){
          case 0:
            textView.setTypeface(custom_font);

            // Set on each bind, like the area listener, so each tap builds a new degree dialog.
            button.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                AlertDialog.Builder builderSingle;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                  builderSingle = new AlertDialog.Builder(
                      new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
                } else {
                  builderSingle = new AlertDialog.Builder(getActivity());
                }
                builderSingle.setIcon(R.drawable.ic_launcher);
                builderSingle.setTitle("Select One");
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                    getActivity(),
                    android.R.layout.select_dialog_singlechoice) {
                  @Override
                  public View getView(int position, View v, ViewGroup parent) {
                    v = super.getView(position, v, parent);
                    TextView text1 = (TextView) v.findViewById(android.R.id.text1);
                    text1.setTypeface(custom_font);
                    return v;
                  }
                };

                // Four degree levels; the chosen text is stored verbatim as the slot's
                // highest_degree.
                arrayAdapter.add("High School");
                arrayAdapter.add("Graduate / Bachelors");
                arrayAdapter.add("Post Graduate / Masters");
                arrayAdapter.add("Doctoral / PhD");
                builderSingle.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                      }
                    });

                // As with the area, the dialog closes on any tap, and a refusal below only shows a
                // toast.
                builderSingle.setAdapter(arrayAdapter,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        // A resume name is still required before a degree can be picked, checked
                        // the same way as for the area.
                        View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);

                        // Reads the degree row from list_highest_edu, so the text update lands on
                        // the degree button rather than the area's.
                        View vListSortOrder1 = list_highest_edu.getChildAt(0);                    Button button = (Button)vListSortOrder1.findViewById(R.id.edit_text);

                        if (resume_name.getText().toString().equals("")) {
                          Toast.makeText(getActivity().getBaseContext(), "First Enter Resume Name", Toast.LENGTH_SHORT).show();
                        } else {
                          // The degree text also becomes strName, the value WebServiceCall would
                          // send.
                          strName = arrayAdapter.getItem(which);
                          Log.e("String Clicked: ", strName);
                          // saveFunctionalArea writes only when the passed text equals a cached
                          // functional area, ignoring case; a degree that matches none leaves the
                          // prefill keys as they were.
                          saveFunctionalArea(strName);
                          Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                          });
                          thread.start();
                          // Written under the degree key, which onCreateView reads back into
                          // initialHighestDegree next time.
                          editor.putString(saved_resume + "highest_degree", strName);
                          editor.commit();
                          // As with the area, choosing a degree clears the objective and summary
                          // texts and sets their two completion flags to false.
                          removePreviousDataFromService();
                          Toast.makeText(getActivity().getBaseContext(), strName, Toast.LENGTH_SHORT).show();
                          // Shows the chosen degree on the button immediately.
                          button.setText(strName);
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
    list_highest_edu = ( ListView ) v.findViewById(R.id.list_highest_edu);
    list_highest_edu.setAdapter(adapter_high_degree);



    // Fourteen maps, one per entry of section_titles; the loop bound comes from that array, so
    // section_icons and edit_icons must be at least that long.
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String,String>>();

    for(int i = 0; i < section_titles.length; i++){
      HashMap<String, String> hm = new HashMap<String,String>();
      hm.put("txt", section_titles[i] );
      // The section icon id is stored as a string and parsed back by SimpleAdapter's image
      // binding.
      hm.put("flag", Integer.toString(section_icons[i]) );
      // flag1 carries the edit icon id as a string, bound to the ImageView R.id.flag1 the same way
      // as the section icon.
      hm.put("flag1", Integer.toString(edit_icons[i]));
      aList.add(hm);
    }

    String[] from = { "flag","txt","flag1" };
    // Unlike the small lists, flag1 maps to an ImageView here, so the pencil icon becomes a second
    // tap target beside the title.
    int[] to = { R.id.flag,R.id.txt,R.id.flag1};
    // getView binds the map, then by position sets the completion tick and two click listeners,
    // one on the title and one on the edit icon, which run the same checks and open the same
    // screen.
    SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList, R.layout.listview_layout, from, to){
      public View getView(int position, View v, ViewGroup parent) {
        v = super.getView(position, v, parent );
        // The edit icon view of the row, which gets the same listener logic as the title text.
        ImageView image_view = (ImageView) v.findViewById(R.id.flag1);

        TextView textView = (TextView) v.findViewById(R.id.txt);
        // completedImage is not bound from the map; only the per-position code sets its
        // visibility.
        ImageView completed = (ImageView) v.findViewById(R.id.completedImage);

        // Each case ties its tick to its own "<slot><name>_completed" flag, and the names do not
        // always follow the titles: row 3, titled Summary, reads basic_Info_completed and opens
        // Basic_Info, while row 0, Basic Info, opens Profile.
        switch (position){
          case 0:
            // getView already runs on the UI thread, so runOnUiThread executes the runnable at
            // once, before the rest of the case runs.
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // The tick shows only when the slot's profile_completed flag is true, a missing
                // flag counting as false; SAVE demands this same flag before it writes anything.
                if(sharedpreferences.getBoolean(saved_resume + "profile_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            /**for text */
            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                // Both small lists are read at click time, so the checks use what the user sees
                // now, not what was stored when the view was built.
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);

                // The area button is found in listView2's only row.
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                // An empty name is refused first, then the untouched "Select Functional Area"
                // placeholder; only when both pass is the section opened.
                if (resume_name.getText().toString().equals("")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                } else if (edit_text.getText().toString().equals("Select Functional Area")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Functional Area", Toast.LENGTH_SHORT).show();
                } else {
                  // The marker is the string "true", committed synchronously before startActivity
                  // so it is on disk when the next activity starts.
                  editor.putString("change_resume_info_profile","true");
                  editor.commit();
                  // Row 0 opens Profile with no extras.
                  Intent i = new Intent(getActivity(), Profile.class);
                  startActivity(i);
                  // The pending transition applies the fade-in and fade-out animations to the
                  // switch into the section screen.
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            // The edit icon repeats the title's checks and launch, so a change to one listener
            // must be mirrored in the other.
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);

                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals("")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                } else if (edit_text.getText().toString().equals("Select Functional Area")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Functional Area", Toast.LENGTH_SHORT).show();
                } else {
                  editor.putString("change_resume_info_profile","true");
                  editor.commit();
                  Intent i = new Intent(getActivity(), Profile.class);
                  startActivity(i);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;
          // Row 1, Job Objective; this case reads "Select Functional Area" in its area toast,
          // where row 0 reads "Enter Functional Area".
          case 1:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Row 1 ticks on the slot's objective_completed flag, which
                // removePreviousDataFromService sets to false whenever a new area or degree is
                // picked.
                if(sharedpreferences.getBoolean(saved_resume + "objective_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals("")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                } else if (edit_text.getText().toString().equals("Select Functional Area")) {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area", Toast.LENGTH_SHORT).show();
                } else {
                  // Row 1 sets change_resume_info_objective before opening Objective.
                  editor.putString("change_resume_info_objective","true");
                  editor.commit();

                  Intent i = new Intent(getActivity(), Objective.class);
                  // The boolean "fresher" extra is passed only to Objective and Skills among the
                  // fourteen section screens.
                  i.putExtra("fresher", true);
                  startActivity(i);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            // Mirrors the title listener for the edit icon, including the fresher extra.
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals("")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                } else if (edit_text.getText().toString().equals("Select Functional Area")) {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area", Toast.LENGTH_SHORT).show();
                } else {
                  editor.putString("change_resume_info_objective","true");
                  editor.commit();

                  Intent i = new Intent(getActivity(), Objective.class);
                  i.putExtra("fresher", true);
                  startActivity(i);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;
          // Row 2, Professional Skills.
          case 2:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on professional_skill_completed, one of the three flags SAVE demands
                // before it saves.
                if(sharedpreferences.getBoolean(saved_resume + "professional_skill_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  // Opens the professional-skills screen without setting any change_resume_info
                  // marker, as rows 4, 5, 6 and 9 also do.
                  Intent i6 = new Intent(getActivity(), Add_Professional_Skills_Fresher.class);
                  startActivity(i6);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  // Same launch as the title listener, with no marker and no extra.
                  Intent i6 = new Intent(getActivity(), Add_Professional_Skills_Fresher.class);
                  startActivity(i6);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;
          // Row 3, titled Summary.
          case 3:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on basic_Info_completed, the second flag that
                // removePreviousDataFromService sets to false.
                if(sharedpreferences.getBoolean(saved_resume + "basic_Info_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals("")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                } else if (edit_text.getText().toString().equals("Select Functional Area")) {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area", Toast.LENGTH_SHORT).show();
                } else {
                  // Row 3 marks change_resume_info_basic and opens Basic_Info.
                  editor.putString("change_resume_info_basic","true");
                  editor.commit();
                  Intent i = new Intent(getActivity(), Basic_Info.class);
                  startActivity(i);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals("")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                } else if (edit_text.getText().toString().equals("Select Functional Area")) {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area", Toast.LENGTH_SHORT).show();
                } else {
                  // The icon listener sets the same marker as the title listener before launching.
                  editor.putString("change_resume_info_basic","true");
                  editor.commit();
                  Intent i = new Intent(getActivity(), Basic_Info.class);
                  startActivity(i);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;
          // Row 4, Education.
          case 4:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on education_completed, which SAVE also requires before saving.
                if(sharedpreferences.getBoolean(saved_resume + "education_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  // Education opens with no marker or extra; at SAVE its drafts are found through
                  // the presence of the change_education key.
                  Intent i3=new Intent(getActivity(), Add_Education.class);
                  startActivity(i3);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  Intent i3=new Intent(getActivity(), Add_Education.class);
                  startActivity(i3);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;
          // Row 5, titled Internship Experience.
          case 5:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on experience_completed.
                if(sharedpreferences.getBoolean(saved_resume + "experience_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  // Opens Add_Experiences with no fresher extra and no marker.
                  Intent i4=new Intent(getActivity(), Add_Experiences.class);

                  startActivity(i4);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  Intent i4=new Intent(getActivity(), Add_Experiences.class);

                  startActivity(i4);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;
          // Row 6, titled Personal Skills.
          case 6:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on skills_completed.
                if(sharedpreferences.getBoolean(saved_resume + "skills_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  Intent i4=new Intent(getActivity(), Skills.class);
                  // Skills receives fresher=true, the same extra Objective gets.
                  i4.putExtra("fresher", true);
                  startActivity(i4);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  Intent i4=new Intent(getActivity(), Skills.class);
                  i4.putExtra("fresher", true);
                  startActivity(i4);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });
            break;
          // Row 7, Projects.
          case 7:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on projects_completed.
                if(sharedpreferences.getBoolean(saved_resume + "projects_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  // Row 7 sets change_resume_info_interests, the same marker row 10 sets, then
                  // opens the projects screen.
                  editor.putString("change_resume_info_interests","true");
                  editor.commit();
                  // The fresher variant of the projects screen is opened, with no extras.
                  Intent i7 = new Intent(getActivity(), Add_Projects_Fresher.class);
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  editor.putString("change_resume_info_interests","true");
                  editor.commit();
                  Intent i7 = new Intent(getActivity(), Add_Projects_Fresher.class);
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;

          // Row 8, Extra-Curricular.
          case 8:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on basic_Info_completed_ec, a flag separate from row 3's
                // basic_Info_completed.
                if(sharedpreferences.getBoolean(saved_resume + "basic_Info_completed_ec", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            /** for text */
            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  // Row 8 sets change_resume_info_cover, the marker rows 11, 12 and 13 also set.
                  editor.putString("change_resume_info_cover","true");
                  editor.commit();
                  // Opens ExtraCurricular with no extras.
                  Intent i7 = new Intent(getActivity(), ExtraCurricular.class);
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  editor.putString("change_resume_info_cover","true");
                  editor.commit();
                  Intent i7 = new Intent(getActivity(), ExtraCurricular.class);
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;

          // Row 9, Languages.
          case 9:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on language_completed.
                if(sharedpreferences.getBoolean(saved_resume + "language_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            /** for text */
            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  // Languages opens with no marker or extra.
                  Intent i7 = new Intent(getActivity(), Add_Language.class);
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  Intent i7 = new Intent(getActivity(), Add_Language.class);
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });
            break;

          // Row 10, Awards/Certifications.
          case 10:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on awards_completed.
                if(sharedpreferences.getBoolean(saved_resume + "awards_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            /** for text */
            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  // Row 10 sets the same interests marker as row 7 before opening Add_Awards.
                  editor.putString("change_resume_info_interests","true");
                  editor.commit();
                  Intent i7 = new Intent(getActivity(), Add_Awards.class);
                 
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  editor.putString("change_resume_info_interests","true");
                  editor.commit();
                  Intent i7 = new Intent(getActivity(), Add_Awards.class);
               
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;

          // Row 11, Interests.
          case 11:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on interests_completed.
                if(sharedpreferences.getBoolean(saved_resume + "interests_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            /**for text */
            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  // Row 11 sets the cover marker, not an interests one, before opening Interests.
                  editor.putString("change_resume_info_cover","true");
                  editor.commit();
                  Intent i7 = new Intent(getActivity(), Interests.class);
             
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  editor.putString("change_resume_info_cover","true");
                  editor.commit();
                  Intent i7 = new Intent(getActivity(), Interests.class);
             
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;

          // Row 12, References.
          case 12:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on reference_completed.
                if(sharedpreferences.getBoolean(saved_resume + "reference_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            /**for text */
            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  editor.putString("change_resume_info_cover","true");
                  editor.commit();
                  // Opens References; that screen's draft is merged at SAVE through
                  // References.saveDraft.
                  Intent i7 = new Intent(getActivity(), References.class);
              
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  editor.putString("change_resume_info_cover","true");
                  editor.commit();
                  Intent i7 = new Intent(getActivity(), References.class);
              
                  startActivity(i7);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;

          // Row 13, the last case; a position past 13 would fall through the switch with no tick
          // or listener set.
          case 13:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Ticks on cover_letter_completed.
                if(sharedpreferences.getBoolean(saved_resume + "cover_letter_completed", false)){
                  completed.setVisibility(View.VISIBLE);
                }
                else{
                  completed.setVisibility(View.INVISIBLE);
                }
              }
            });
            textView.setTypeface(custom_font);

            /** for text */
            textView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  editor.putString("change_resume_info_cover","true");
                  editor.commit();
                  // Opens Cover_Letter after setting the cover marker.
                  Intent i8 = new Intent(getActivity(), Cover_Letter.class);

                  startActivity(i8);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder1 = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder1.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals(""))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name",Toast.LENGTH_SHORT).show();
                }
                else if (edit_text.getText().toString().equals("Select Functional Area"))
                {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area",Toast.LENGTH_SHORT).show();
                }
                else
                {
                  editor.putString("change_resume_info_cover","true");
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
    // onResume fetches this list's adapter back through R.id.listview and casts it to
    // SimpleAdapter, so the id and the adapter type must stay as they are.
    ListView listView = (ListView) v.findViewById(R.id.listview);
    listView.setAdapter(adapter);

    // Each view creation marks the slot as a fresher resume and commits, which also writes any
    // edits still queued on the shared editor.
    editor.putBoolean(saved_resume + "fresher",true);
    editor.commit();


    return v;

  }
  /**
   * SCREEN_ORIENTATION_NOSENSOR fixes the activity to the device's natural orientation and ignores
   * the rotation sensor; it is requested on the host activity, so it outlives this fragment.
   */
  void setOrientation(){
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registers the fragment for options-menu callbacks. The saveItem and cancelItem fields
    // exist for menu items.
    setHasOptionsMenu(true);
    // Requested in onCreate, before the view is built.
    setOrientation();
  }

  /**
   * Rebinds the section rows when the user comes back from a section screen, so each tick shows
   * the "_completed" flag that screen wrote.
   */
  @Override
  public void onResume() {
    // super.onResume runs first as the framework requires; the refresh that follows only rebinds
    // rows from the existing maps, it does not rebuild them.
    super.onResume();
    ((SimpleAdapter) ((ListView) getView().findViewById(R.id.listview)).getAdapter()).notifyDataSetChanged();
  }


    /**
     * Adds SAVE and Cancel to the host's menu and hides its plus_icon item. The host menu must
     * already contain plus_icon, because findItem returns null otherwise and the call would throw.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.plus_icon).setVisible(false);

        // Titles are set in code rather than from a menu resource; SHOW_AS_ACTION_IF_ROOM with
        // WITH_TEXT places them in the action bar as text when space allows.
        saveItem = menu.add("SAVE");
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        saveItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // SAVE checks in a fixed order and stops at the first failure with a toast: empty
                // name, name rejected by Utils.isValid3, then the slot's profile, education and
                // professional-skill completion flags. Nothing is queued on the editor until all
                // of them pass.
                EditText resume_name2 = (EditText) listView1.getChildAt(0).findViewById(R.id.edit_text);
                if(resume_name2.getText().toString().equals(""))
                {
                    Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                }
                else
                if(!Utils.isValid3(resume_name2.getText().toString()))
                {
                    Toast.makeText(getActivity().getBaseContext(), "Resume Name Cannot Be less than 3 character", Toast.LENGTH_LONG).show();
                }
                else
                if(!sharedpreferences.getBoolean(saved_resume +"profile_completed",false)) {

                    Toast.makeText(getActivity().getBaseContext(),"Please Enter Basic Info",Toast.LENGTH_SHORT).show();
                }
                else if(!sharedpreferences.getBoolean(saved_resume +"education_completed",false))
                {
                    Toast.makeText(getActivity().getBaseContext(),"Please Add Education",Toast.LENGTH_SHORT).show();
                }
                else if(!sharedpreferences.getBoolean(saved_resume +"professional_skill_completed",false))
                {
                    Toast.makeText(getActivity().getBaseContext(),"Please Add Professional Skills",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Logged at error level only as a trace of the click.
                    Log.e("FragmentClass","save click");

                    //save code
                    EditText resume_name = (EditText) listView1.getChildAt(0).findViewById(R.id.edit_text);

                    // Saving to a new slot happens only when updating and the name differs from
                    // "check_resume": with check_resume "Dev", renaming to "Dev 2" copies to a new
                    // slot, while keeping "Dev", or any save of a new resume, overwrites in place.
                    // A missing check_resume reads as empty, which never equals the non-empty
                    // name, so it too leads to a new slot.
                    if(update_resume && !sharedpreferences.getString("check_resume","").equals(resume_name.getText().toString()))
                    {
                        // first free resume slot
                        int forward_resume =0;

                        // Scans the committed markers saved_resume0, saved_resume1 and so on until
                        // one is missing; with markers 0, 1 and 3 present the new slot is 2.
                        // Markers only queued on the editor are not visible to contains.
                        while(sharedpreferences.contains("saved_resume"+ forward_resume))
                        {
                            forward_resume++;
                        }

                        // Showing_Resume is pointed at the new slot in the same commit as the
                        // slot's data.
                        editor.putInt("Showing_Resume",forward_resume);

                        // Everything from here to the commit is inside one try, so any exception
                        // abandons the save with its edits still queued.
                        try{
                            // The empty-string marker is what the scan above counts as an occupied
                            // slot, so it must be written for the new slot to be skipped next
                            // time.
                            editor.putString("saved_resume" + forward_resume,"");
                            // The new slot is flagged as fresher, as onCreateView does for the
                            // current one.
                            editor.putBoolean(forward_resume + "fresher", true);

                            // Area and degree are read from the buttons on screen, so values
                            // picked in this session are saved even though the row maps still hold
                            // the old text.
                            View vListSortOrder = listView2.getChildAt(0);
                            View vL= list_highest_edu.getChildAt(0);
                            Button edit_text = (Button) vListSortOrder.findViewById(R.id.edit_text);
                            Button edit_text_high_edu = (Button) vL.findViewById(R.id.edit_text);

                            if(resume_name.getText().toString().equals(""))
                            {
                                Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                            }
                            else if(edit_text.getText().toString().equals("Select Functional Area")){

                                Toast.makeText(getActivity().getBaseContext(), "Select Functional Name", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                //saved info
                                // The whole resume first, so the new slot holds every section; the drafts below overwrite it.
                                Utils.copyResume(sharedpreferences, editor, saved_resume, forward_resume);

                                // Each section follows one rule: if its draft flag or marker is
                                // set, draft values go into the target slot and the draft keys are
                                // removed; otherwise the source slot's values are copied. Reads
                                // see only the committed file, so removals queued here never hide
                                // a key from a later read in this handler.
                                if (sharedpreferences.getString("changed_resume_info_profile", "false").equals("true")) {
                                    editor.putString(forward_resume + "resume_name", resume_name.getText().toString());
                                    editor.putString(forward_resume + "functional_area", edit_text.getText().toString());
                                    editor.putString(forward_resume + "highest_degree", edit_text_high_edu.getText().toString());
                                    editor.putString(forward_resume + "basic_info_fname", sharedpreferences.getString("change_basic_info_fname", ""));
                                    editor.putString(forward_resume + "basic_info_lname", sharedpreferences.getString("change_basic_info_lname", ""));
                                    editor.putString(forward_resume + "basic_info_birth_date", sharedpreferences.getString("change_basic_info_birth_date", ""));
                                    editor.putString(forward_resume + "basic_info_phone_no", sharedpreferences.getString("change_basic_info_phone_no", ""));
                                    editor.putString(forward_resume + "basic_info_email", sharedpreferences.getString("change_basic_info_email", ""));
                                    editor.putString(forward_resume + "basic_info_fax", sharedpreferences.getString("change_basic_info_fax", ""));
                                    editor.putString(forward_resume + "basic_info_street_address", sharedpreferences.getString("change_basic_info_street_address", ""));
                                    editor.putString(forward_resume + "basic_info_appartment", sharedpreferences.getString("change_basic_info_appartment", ""));
                                    editor.putString(forward_resume + "basic_info_city", sharedpreferences.getString("change_basic_info_city", ""));
                                    editor.putString(forward_resume + "basic_info_state", sharedpreferences.getString("change_basic_info_state", ""));
                                    editor.putString(forward_resume + "path_of_picture", sharedpreferences.getString("change_path_of_picture", ""));
                                    // Removals are only queued; they take effect with the single
                                    // commit at the end of this branch.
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
                                } else {
                                    // With no profile draft, name, area and degree still come from
                                    // the screen, while the personal fields are copied from the
                                    // source slot.
                                    editor.putString(forward_resume + "resume_name", resume_name.getText().toString());
                                    editor.putString(forward_resume + "functional_area", edit_text.getText().toString());
                                    editor.putString(forward_resume + "highest_degree", edit_text_high_edu.getText().toString());
                                    editor.putString(forward_resume + "basic_info_fname", sharedpreferences.getString(saved_resume + "basic_info_fname", ""));
                                    editor.putString(forward_resume + "basic_info_lname", sharedpreferences.getString(saved_resume + "basic_info_lname", ""));
                                    editor.putString(forward_resume + "basic_info_birth_date", sharedpreferences.getString(saved_resume + "basic_info_birth_date", ""));
                                    editor.putString(forward_resume + "basic_info_phone_no", sharedpreferences.getString(saved_resume + "basic_info_phone_no", ""));
                                    editor.putString(forward_resume + "basic_info_email", sharedpreferences.getString(saved_resume + "basic_info_email", ""));
                                    editor.putString(forward_resume + "basic_info_fax", sharedpreferences.getString(saved_resume + "basic_info_fax", ""));
                                    editor.putString(forward_resume + "basic_info_street_address", sharedpreferences.getString(saved_resume + "basic_info_street_address", ""));
                                    editor.putString(forward_resume + "basic_info_appartment", sharedpreferences.getString(saved_resume + "basic_info_appartment", ""));
                                    editor.putString(forward_resume + "basic_info_city", sharedpreferences.getString(saved_resume + "basic_info_city", ""));
                                    editor.putString(forward_resume + "basic_info_state", sharedpreferences.getString(saved_resume + "basic_info_state", ""));
                                    editor.putString(forward_resume + "path_of_picture", sharedpreferences.getString(saved_resume + "path_of_picture", ""));
                                }

                                //profile info
                                if (sharedpreferences.getString("changed_resume_info_basic", "false").equals("true")) {
                                    // Summary text comes from change_profile_information when
                                    // changed_resume_info_basic is "true", else from the source
                                    // slot; an absent source key is written as an empty string, so
                                    // the target key exists afterwards either way.
                                    editor.putString(forward_resume + "profile_information", sharedpreferences.getString("change_profile_information", ""));
                                    editor.remove("change_profile_information");
                                } else {
                                    editor.putString(forward_resume + "profile_information", sharedpreferences.getString(saved_resume + "profile_information", ""));
                                }

                                // The extra-curricular text follows the same rule with its own
                                // flag and draft key, both carrying an _ec suffix.
                                if (sharedpreferences.getString("changed_resume_info_basic_ec", "false").equals("true")) {
                                    editor.putString(forward_resume + "profile_information_ec", sharedpreferences.getString("change_profile_information_ec", ""));
                                    editor.remove("change_profile_information_ec");
                                } else {
                                    editor.putString(forward_resume + "profile_information_ec", sharedpreferences.getString(saved_resume + "profile_information_ec", ""));
                                }

                                //objective and interest
                                if (sharedpreferences.getString("changed_resume_info_objective", "false").equals("true")) {
                                    // The objective text follows the same flag-or-slot rule under
                                    // changed_resume_info_objective.
                                    editor.putString(forward_resume + "objective_interest", sharedpreferences.getString("change_objective_interest", ""));
                                    editor.remove("change_objective_interest");
                                } else {
                                    editor.putString(forward_resume + "objective_interest", sharedpreferences.getString(saved_resume + "objective_interest", ""));
                                }

                                //education
                                int j = 0;
                                // Education drafts are signalled by the presence of
                                // change_education, not its value; entries 0, 1, 2 and on are
                                // copied until the first missing change_education_school index.
                                // With drafts 0 and 1 present and 2 missing, two entries are
                                // copied and j ends at 2.
                                if (sharedpreferences.contains("change_education")) {
                                    while (sharedpreferences.contains("change_education_school" + j)) {
                                        editor.putString(forward_resume + "education_school" + j, sharedpreferences.getString("change_education_school" + j, ""));
                                        editor.putString(forward_resume + "education_degree" + j, sharedpreferences.getString("change_education_degree" + j, ""));
                                        editor.putString(forward_resume + "education_major" + j, sharedpreferences.getString("change_education_major" + j, ""));
                                        editor.putString(forward_resume + "education_description" + j, sharedpreferences.getString("change_education_description" + j, ""));
                                        editor.putString(forward_resume + "education_start_date" + j, sharedpreferences.getString("change_education_start_date" + j, ""));
                                        editor.putString(forward_resume + "education_end_date" + j, sharedpreferences.getString("change_education_end_date" + j, ""));
                                        // Each staged entry's six keys are queued for removal as
                                        // soon as they are copied.
                                        editor.remove("change_education_school" + j);
                                        editor.remove("change_education_degree" + j);
                                        editor.remove("change_education_major" + j);
                                        editor.remove("change_education_description" + j);
                                        editor.remove("change_education_start_date" + j);
                                        editor.remove("change_education_end_date" + j);
                                        j++;
                                    }
                                    // The marker is removed last, after all its entries.
                                    editor.remove("change_education");
                                } else {
                                    // Without drafts, entries are copied from the source slot
                                    // while its education_school keys run contiguously from index
                                    // 0.
                                    while (sharedpreferences.contains(saved_resume + "education_school" + j)) {
                                        editor.putString(forward_resume + "education_school" + j, sharedpreferences.getString(saved_resume + "education_school" + j, ""));
                                        editor.putString(forward_resume + "education_degree" + j, sharedpreferences.getString(saved_resume + "education_degree" + j, ""));
                                        editor.putString(forward_resume + "education_major" + j, sharedpreferences.getString(saved_resume + "education_major" + j, ""));
                                        editor.putString(forward_resume + "education_description" + j, sharedpreferences.getString(saved_resume + "education_description" + j, ""));
                                        editor.putString(forward_resume + "education_start_date" + j, sharedpreferences.getString(saved_resume + "education_start_date" + j, ""));
                                        editor.putString(forward_resume + "education_end_date" + j, sharedpreferences.getString(saved_resume + "education_end_date" + j, ""));
                                        j++;
                                    }
                                }

                                //experience
                                j = 0;
                                // Experience works like education with seven fields per entry,
                                // keyed on change_experience and change_experience_position.
                                if (sharedpreferences.contains("change_experience")) {
                                    while (sharedpreferences.contains("change_experience_position" + j)) {
                                        editor.putString(forward_resume + "experience_position" + j, sharedpreferences.getString("change_experience_position" + j, ""));
                                        editor.putString(forward_resume + "experience_company" + j, sharedpreferences.getString("change_experience_company" + j, ""));
                                        editor.putString(forward_resume + "experience_location" + j, sharedpreferences.getString("change_experience_location" + j, ""));
                                        editor.putString(forward_resume + "experience_current_job" + j, sharedpreferences.getString("change_experience_current_job" + j, ""));
                                        editor.putString(forward_resume + "experience_start_experience" + j, sharedpreferences.getString("change_experience_start_experience" + j, ""));
                                        editor.putString(forward_resume + "experience_end_experience" + j, sharedpreferences.getString("change_experience_end_experience" + j, ""));
                                        editor.putString(forward_resume + "experience_description" + j, sharedpreferences.getString("change_experience_description" + j, ""));
                                        editor.remove("change_experience_position" + j);
                                        editor.remove("change_experience_company" + j);
                                        editor.remove("change_experience_location" + j);
                                        editor.remove("change_experience_current_job" + j);
                                        editor.remove("change_experience_start_experience" + j);
                                        editor.remove("change_experience_end_experience" + j);
                                        editor.remove("change_experience_description" + j);
                                        j++;
                                    }
                                    editor.remove("change_experience");
                                } else {
                                    // Without drafts, the source slot's experience entries are
                                    // copied up to its first gap.
                                    while (sharedpreferences.contains(saved_resume + "experience_position" + j)) {
                                        editor.putString(forward_resume + "experience_position" + j, sharedpreferences.getString(saved_resume + "experience_position" + j, ""));
                                        editor.putString(forward_resume + "experience_company" + j, sharedpreferences.getString(saved_resume + "experience_company" + j, ""));
                                        editor.putString(forward_resume + "experience_location" + j, sharedpreferences.getString(saved_resume + "experience_location" + j, ""));
                                        editor.putString(forward_resume + "experience_current_job" + j, sharedpreferences.getString(saved_resume + "experience_current_job" + j, ""));
                                        editor.putString(forward_resume + "experience_start_experience" + j, sharedpreferences.getString(saved_resume + "experience_start_experience" + j, ""));
                                        editor.putString(forward_resume + "experience_end_experience" + j, sharedpreferences.getString(saved_resume + "experience_end_experience" + j, ""));
                                        editor.putString(forward_resume + "experience_description" + j, sharedpreferences.getString(saved_resume + "experience_description" + j, ""));
                                        j++;
                                    }
                                }

                                //language
                                j = 0;
                                // Languages store a name and a proficiency per index, under
                                // change_language drafts or the slot's app_add_language keys.
                                if(sharedpreferences.contains("change_language"))
                                {
                                    while(sharedpreferences.contains("change_app_add_language"+ j))
                                    {
                                        editor.putString(forward_resume+"app_add_language"+ j,sharedpreferences.getString("change_app_add_language"+j,""));
                                        editor.putString(forward_resume+"app_add_proficiency"+ j,sharedpreferences.getString("change_app_add_proficiency"+j,""));
                                        editor.remove("change_app_add_language"+ j);
                                        editor.remove("change_app_add_proficiency"+ j);
                                        j++;
                                    }
                                    editor.remove("change_language");
                                }
                                else {
                                    while(sharedpreferences.contains(saved_resume+"app_add_language"+ j))
                                    {
                                        editor.putString(forward_resume+"app_add_language"+ j,sharedpreferences.getString(saved_resume+"app_add_language"+j,""));
                                        editor.putString(forward_resume+"app_add_proficiency"+ j,sharedpreferences.getString(saved_resume+"app_add_proficiency"+j,""));
                                        j++;
                                    }
                                }

                                j=0;
                                // A second language list uses the _ps suffix on both its marker
                                // and its entries, and is merged independently of the first.
                                if(sharedpreferences.contains("change_language_ps"))
                                {
                                    while(sharedpreferences.contains("change_app_add_language_ps"+ j))
                                    {
                                        editor.putString(forward_resume+"app_add_language_ps"+ j,sharedpreferences.getString("change_app_add_language_ps"+j,""));
                                        editor.putString(forward_resume+"app_add_proficiency_ps"+ j,sharedpreferences.getString("change_app_add_proficiency_ps"+j,""));
                                        editor.remove("change_app_add_language_ps"+ j);
                                        editor.remove("change_app_add_proficiency_ps"+ j);
                                        j++;
                                    }
                                    editor.remove("change_language_ps");
                                }
                                else {
                                    while(sharedpreferences.contains(saved_resume+"app_add_language_ps"+ j))
                                    {
                                        editor.putString(forward_resume+"app_add_language_ps"+ j,sharedpreferences.getString(saved_resume+"app_add_language_ps"+j,""));
                                        editor.putString(forward_resume+"app_add_proficiency_ps"+ j,sharedpreferences.getString(saved_resume+"app_add_proficiency_ps"+j,""));
                                        j++;
                                    }
                                }

                                //awards
                                j=0;
                                // Awards carry a name, date and description per index.
                                if(sharedpreferences.contains("change_awards"))
                                {
                                    while(sharedpreferences.contains("change_award_name"+ j))
                                    {
                                        editor.putString(forward_resume+"award_name"+ j,sharedpreferences.getString("change_award_name"+j,""));
                                        editor.putString(forward_resume+"award_date"+ j,sharedpreferences.getString("change_award_date"+j,""));
                                        editor.putString(forward_resume+"award_description"+ j,sharedpreferences.getString("change_award_description"+j,""));
                                        editor.remove("change_award_name"+ j);
                                        editor.remove("change_award_date"+ j);
                                        editor.remove("change_award_description"+ j);
                                        j++;
                                    }
                                    editor.remove("change_awards");
                                }
                                else {
                                    while(sharedpreferences.contains(saved_resume+"award_name"+ j))
                                    {
                                        editor.putString(forward_resume+"award_name"+ j,sharedpreferences.getString(saved_resume+"award_name"+j,""));
                                        editor.putString(forward_resume+"award_date"+ j,sharedpreferences.getString(saved_resume+"award_date"+j,""));
                                        editor.putString(forward_resume+"award_description"+ j,sharedpreferences.getString(saved_resume+"award_description"+j,""));
                                        j++;
                                    }
                                }


                                j=0;
                                // Projects reuse the award key names with a _projects suffix and
                                // their own change_awards_projects marker.
                                if(sharedpreferences.contains("change_awards_projects"))
                                {
                                    while(sharedpreferences.contains("change_award_name_projects"+ j))
                                    {
                                        editor.putString(forward_resume+"award_name_projects"+ j,sharedpreferences.getString("change_award_name_projects"+j,""));
                                        editor.putString(forward_resume+"award_date_projects"+ j,sharedpreferences.getString("change_award_date_projects"+j,""));
                                        editor.putString(forward_resume+"award_description_projects"+ j,sharedpreferences.getString("change_award_description_projects"+j,""));
                                        editor.remove("change_award_name_projects"+ j);
                                        editor.remove("change_award_date_projects"+ j);
                                        editor.remove("change_award_description_projects"+ j);
                                        j++;
                                    }
                                    editor.remove("change_awards_projects");
                                }
                                else {
                                    while(sharedpreferences.contains(saved_resume+"award_name_projects"+ j))
                                    {
                                        editor.putString(forward_resume+"award_name_projects"+ j,sharedpreferences.getString(saved_resume+"award_name_projects"+j,""));
                                        editor.putString(forward_resume+"award_date_projects"+ j,sharedpreferences.getString(saved_resume+"award_date_projects"+j,""));
                                        editor.putString(forward_resume+"award_description_projects"+ j,sharedpreferences.getString(saved_resume+"award_description_projects"+j,""));
                                        j++;
                                    }
                                }
                                //interest
                                if(sharedpreferences.getString("changed_resume_info_interests","false").equals("true"))
                                {
                                    // Interest and cover texts use the string flags
                                    // changed_resume_info_interests and changed_resume_info_cover,
                                    // tested for the value "true".
                                    editor.putString(forward_resume+"interest_description",sharedpreferences.getString("change_interest_description",""));
                                    editor.remove("change_interest_description");
                                }
                                else {
                                    editor.putString(forward_resume+"interest_description",sharedpreferences.getString(saved_resume+"interest_description",""));
                                }

                                //cover
                                if(sharedpreferences.getString("changed_resume_info_cover","false").equals("true"))
                                {
                                    // The draft branch also carries the letter body, cover_letter;
                                    // the slot branch copies only name, designation and company.
                                    editor.putString(forward_resume+"cover_name",sharedpreferences.getString("change_cover_name",""));
                                    editor.putString(forward_resume+"cover_designation",sharedpreferences.getString("change_cover_designation",""));
                                    editor.putString(forward_resume+"cover_company_name",sharedpreferences.getString("change_cover_company_name",""));
                                    editor.putString(forward_resume + "cover_letter", sharedpreferences.getString("change_cover_letter", ""));
                                    editor.remove("change_cover_letter");
                                    editor.remove("change_cover_name");
                                    editor.remove("change_cover_designation");
                                    editor.remove("change_cover_company_name");
                                }
                                else {
                                    editor.putString(forward_resume+"cover_name",sharedpreferences.getString(saved_resume+"cover_name",""));
                                    editor.putString(forward_resume+"cover_designation",sharedpreferences.getString(saved_resume+"cover_designation",""));
                                    editor.putString(forward_resume+"cover_company_name",sharedpreferences.getString(saved_resume+"cover_company_name",""));
                                }
                                // References gets the shared editor and the target slot, so
                                // whatever it queues goes out with this branch's commit.
                                References.saveDraft(sharedpreferences, editor, forward_resume);

                                //skills
                                j = 0;
                                // change_skills is tested as the string "true". The skills text is
                                // copied from the source slot in both branches, never from a
                                // draft.
                                if (sharedpreferences.getString("change_skills", "false").equals("true")) {
                                    editor.putString(forward_resume + "skills", sharedpreferences.getString(saved_resume + "skills", ""));
                                    // skills_number entries and the name/rank pairs are counted
                                    // separately, each loop stopping at its own first gap.
                                    while (sharedpreferences.contains("change_skills_number" + j)) {

                                        editor.putString(forward_resume + "skills_number" + j, sharedpreferences.getString("change_skills_number" + j, ""));
                                        editor.remove("change_skills_number" + j);
                                        j++;
                                    }
                                    j = 0;
                                    while (sharedpreferences.contains("change_app_add_skills_name" + j)) {

                                        editor.putString(forward_resume + "app_add_skills_name" + j, sharedpreferences.getString("change_app_add_skills_name" + j, ""));
                                        editor.putString(forward_resume + "app_add_skills_rank" + j, sharedpreferences.getString("change_app_add_skills_rank" + j, ""));
                                        editor.remove("change_app_add_skills_name" + j);
                                        editor.remove("change_app_add_skills_rank" + j);
                                        j++;
                                    }
                                    // The skills draft flag is removed after both of its lists are
                                    // copied.
                                    editor.remove("change_skills");
                                } else {
                                    // With no skills draft, the source slot's numbers and
                                    // name/rank pairs are copied up to their first gaps.
                                    editor.putString(forward_resume + "skills", sharedpreferences.getString(saved_resume + "skills", ""));
                                    while (sharedpreferences.contains(saved_resume + "skills_number" + j)) {

                                        editor.putString(forward_resume + "skills_number" + j, sharedpreferences.getString(saved_resume + "skills_number" + j, ""));
                                        j++;
                                    }
                                    j = 0;
                                    while (sharedpreferences.contains(saved_resume + "app_add_skills_name" + j)) {

                                        editor.putString(forward_resume + "app_add_skills_name" + j, sharedpreferences.getString(saved_resume + "app_add_skills_name" + j, ""));
                                        editor.putString(forward_resume + "app_add_skills_rank" + j, sharedpreferences.getString(saved_resume + "app_add_skills_rank" + j, ""));
                                        j++;
                                    }
                                }

                                //personal skills
                                j=0;
                                // Personal skills also copy the skills text and the
                                // change_skills_number entries; when both draft flags are set, the
                                // removals queued by the skills block do not hide those keys here,
                                // so they are written again with the same values.
                                if(sharedpreferences.getString("change_personal_skills","false").equals("true"))
                                {
                                    editor.putString(forward_resume+"skills",sharedpreferences.getString(saved_resume+"skills",""));
                                    while(sharedpreferences.contains("change_skills_number"+ j))
                                    {

                                        editor.putString(forward_resume+"skills_number"+ j,sharedpreferences.getString("change_skills_number"+j,""));
                                        editor.remove("change_skills_number"+j);
                                        j++;
                                    }
                                    j=0;
                                    // Personal skill names and ranks use their own
                                    // app_add_personal_skills keys.
                                    while(sharedpreferences.contains("change_app_add_personal_skills_name"+j))
                                    {

                                        editor.putString(forward_resume+"app_add_personal_skills_name"+j,sharedpreferences.getString("change_app_add_personal_skills_name"+j,""));
                                        editor.putString(forward_resume+"app_add_personal_skills_rank"+j,sharedpreferences.getString("change_app_add_personal_skills_rank"+j,""));
                                        editor.remove("change_app_add_personal_skills_name"+j);
                                        editor.remove("change_app_add_personal_skills_rank"+j);
                                        j++;
                                    }
                                    editor.remove("change_personal_skills");
                                }
                                else {
                                    editor.putString(forward_resume+"skills",sharedpreferences.getString(saved_resume+"skills",""));
                                    while(sharedpreferences.contains(saved_resume+"skills_number"+ j))
                                    {

                                        editor.putString(forward_resume+"skills_number"+ j,sharedpreferences.getString(saved_resume+"skills_number"+j,""));
                                        j++;
                                    }
                                    j=0;
                                    while(sharedpreferences.contains(saved_resume+"app_add_personal_skills_name"+j))
                                    {

                                        editor.putString(forward_resume+"app_add_personal_skills_name"+j,sharedpreferences.getString(saved_resume+"app_add_personal_skills_name"+j,""));
                                        editor.putString(forward_resume+"app_add_personal_skills_rank"+j,sharedpreferences.getString(saved_resume+"app_add_personal_skills_rank"+j,""));
                                        j++;
                                    }
                                }



                                // Clears the stored layout of the source slot, keyed as app_layout
                                // followed by the slot number.
                                editor.remove("app_layout"+ saved_resume);
                                // The one commit of this branch: every put and remove queued
                                // above, Showing_Resume and the new marker included, is written
                                // together.
                                editor.commit();
                                // Layout selection starts and the host activity finishes, so going
                                // back does not return to this editor.
                                Intent intent = new Intent(getActivity().getBaseContext(), Select_Layout.class);
                                startActivity(intent);
                                getActivity().finish();
                                getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                            }

                        }catch(Exception e){

                            // Any exception in the branch lands here; its text is shown as a toast
                            // and the edits queued so far stay uncommitted on the shared editor.
                            Toast.makeText(getActivity().getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                    else {

                        // In-place save: the same merge with saved_resume as both source and
                        // target, so copying from the slot writes back values already there.
                        try{
                            // Marks the current slot as used; it is queued before the checks
                            // below, so it stays queued even when they refuse.
                            editor.putString("saved_resume" + saved_resume,"");

                            // Area and degree buttons are read from their rows, as in the new-slot
                            // branch.
                            View vListSortOrder = listView2.getChildAt(0);
                            View vL = list_highest_edu.getChildAt(0);
                            Button edit_text = (Button) vListSortOrder.findViewById(R.id.edit_text);
                            Button edit_text_high_edu = (Button) vL.findViewById(R.id.edit_text);

                            if(resume_name.getText().toString().equals(""))
                            {
                                Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                            }
                            else if(edit_text.getText().toString().equals("Select Functional Area")){

                                Toast.makeText(getActivity().getBaseContext(), "Select Functional Name", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                // A check only this branch makes: the email must be non-empty
                                // either as a draft or in the slot, or nothing is saved.
                                if(sharedpreferences.getString("change_basic_info_email","").equals("") && sharedpreferences.getString(saved_resume+"basic_info_email","").equals(""))
                                {
                                    Toast.makeText(getActivity().getBaseContext(), "Please Enter Profile Details", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    //saved info


                                    if (sharedpreferences.getString("changed_resume_info_profile", "false").equals("true")) {
                                        // Name, area and degree are rewritten from the screen in
                                        // both the draft and the non-draft case.
                                        editor.putString(saved_resume + "resume_name", resume_name.getText().toString());
                                        editor.putString(saved_resume + "functional_area", edit_text.getText().toString());
                                        editor.putString(saved_resume + "highest_degree", edit_text_high_edu.getText().toString());
                                        editor.putString(saved_resume + "basic_info_fname", sharedpreferences.getString("change_basic_info_fname", ""));
                                        editor.putString(saved_resume + "basic_info_lname", sharedpreferences.getString("change_basic_info_lname", ""));
                                        editor.putString(saved_resume + "basic_info_birth_date", sharedpreferences.getString("change_basic_info_birth_date", ""));
                                        editor.putString(saved_resume + "basic_info_phone_no", sharedpreferences.getString("change_basic_info_phone_no", ""));
                                        editor.putString(saved_resume + "basic_info_email", sharedpreferences.getString("change_basic_info_email", ""));
                                        editor.putString(saved_resume + "basic_info_fax", sharedpreferences.getString("change_basic_info_fax", ""));
                                        editor.putString(saved_resume + "basic_info_street_address", sharedpreferences.getString("change_basic_info_street_address", ""));
                                        editor.putString(saved_resume + "basic_info_appartment", sharedpreferences.getString("change_basic_info_appartment", ""));
                                        editor.putString(saved_resume + "basic_info_city", sharedpreferences.getString("change_basic_info_city", ""));
                                        editor.putString(saved_resume + "basic_info_state", sharedpreferences.getString("change_basic_info_state", ""));
                                        editor.putString(saved_resume + "path_of_picture", sharedpreferences.getString("change_path_of_picture", ""));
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
                                    } else {
                                        editor.putString(saved_resume + "resume_name", resume_name.getText().toString());
                                        editor.putString(saved_resume + "functional_area", edit_text.getText().toString());
                                        editor.putString(saved_resume + "highest_degree", edit_text_high_edu.getText().toString());
                                        editor.putString(saved_resume + "basic_info_fname", sharedpreferences.getString(saved_resume + "basic_info_fname", ""));
                                        editor.putString(saved_resume + "basic_info_lname", sharedpreferences.getString(saved_resume + "basic_info_lname", ""));
                                        editor.putString(saved_resume + "basic_info_birth_date", sharedpreferences.getString(saved_resume + "basic_info_birth_date", ""));
                                        editor.putString(saved_resume + "basic_info_phone_no", sharedpreferences.getString(saved_resume + "basic_info_phone_no", ""));
                                        editor.putString(saved_resume + "basic_info_email", sharedpreferences.getString(saved_resume + "basic_info_email", ""));
                                        editor.putString(saved_resume + "basic_info_fax", sharedpreferences.getString(saved_resume + "basic_info_fax", ""));
                                        editor.putString(saved_resume + "basic_info_street_address", sharedpreferences.getString(saved_resume + "basic_info_street_address", ""));
                                        editor.putString(saved_resume + "basic_info_appartment", sharedpreferences.getString(saved_resume + "basic_info_appartment", ""));
                                        editor.putString(saved_resume + "basic_info_city", sharedpreferences.getString(saved_resume + "basic_info_city", ""));
                                        editor.putString(saved_resume + "basic_info_state", sharedpreferences.getString(saved_resume + "basic_info_state", ""));
                                        editor.putString(saved_resume + "path_of_picture", sharedpreferences.getString(saved_resume + "path_of_picture", ""));
                                    }

                                    //profile info
                                    if (sharedpreferences.getString("changed_resume_info_basic", "false").equals("true")) {
                                        // The summary draft replaces the slot's text only when
                                        // changed_resume_info_basic is "true".
                                        editor.putString(saved_resume + "profile_information", sharedpreferences.getString("change_profile_information", ""));
                                        editor.remove("change_profile_information");
                                    } else {
                                        editor.putString(saved_resume + "profile_information", sharedpreferences.getString(saved_resume + "profile_information", ""));
                                    }

                                    if (sharedpreferences.getString("changed_resume_info_basic_ec", "false").equals("true")) {
                                        editor.putString(saved_resume + "profile_information_ec", sharedpreferences.getString("change_profile_information_ec", ""));
                                        editor.remove("change_profile_information_ec");
                                    } else {
                                        editor.putString(saved_resume + "profile_information_ec", sharedpreferences.getString(saved_resume + "profile_information_ec", ""));
                                    }

                                    //objective and interest
                                    if (sharedpreferences.getString("changed_resume_info_objective", "false").equals("true")) {
                                        editor.putString(saved_resume + "objective_interest", sharedpreferences.getString("change_objective_interest", ""));
                                        editor.remove("change_objective_interest");
                                    } else {
                                        editor.putString(saved_resume + "objective_interest", sharedpreferences.getString(saved_resume + "objective_interest", ""));
                                    }

                                    //education
                                    int j = 0;
                                    // Drafts, when present, replace the slot's entries index by
                                    // index and are then removed; otherwise the loop writes the
                                    // slot's own values back unchanged.
                                    if (sharedpreferences.contains("change_education")) {
                                        while (sharedpreferences.contains("change_education_school" + j)) {
                                            editor.putString(saved_resume + "education_school" + j, sharedpreferences.getString("change_education_school" + j, ""));
                                            editor.putString(saved_resume + "education_degree" + j, sharedpreferences.getString("change_education_degree" + j, ""));
                                            editor.putString(saved_resume + "education_major" + j, sharedpreferences.getString("change_education_major" + j, ""));
                                            editor.putString(saved_resume + "education_description" + j, sharedpreferences.getString("change_education_description" + j, ""));
                                            editor.putString(saved_resume + "education_start_date" + j, sharedpreferences.getString("change_education_start_date" + j, ""));
                                            editor.putString(saved_resume + "education_end_date" + j, sharedpreferences.getString("change_education_end_date" + j, ""));
                                            editor.remove("change_education_school" + j);
                                            editor.remove("change_education_degree" + j);
                                            editor.remove("change_education_major" + j);
                                            editor.remove("change_education_description" + j);
                                            editor.remove("change_education_start_date" + j);
                                            editor.remove("change_education_end_date" + j);
                                            j++;
                                        }
                                        editor.remove("change_education");
                                    } else {
                                        while (sharedpreferences.contains(saved_resume + "education_school" + j)) {
                                            editor.putString(saved_resume + "education_school" + j, sharedpreferences.getString(saved_resume + "education_school" + j, ""));
                                            editor.putString(saved_resume + "education_degree" + j, sharedpreferences.getString(saved_resume + "education_degree" + j, ""));
                                            editor.putString(saved_resume + "education_major" + j, sharedpreferences.getString(saved_resume + "education_major" + j, ""));
                                            editor.putString(saved_resume + "education_description" + j, sharedpreferences.getString(saved_resume + "education_description" + j, ""));
                                            editor.putString(saved_resume + "education_start_date" + j, sharedpreferences.getString(saved_resume + "education_start_date" + j, ""));
                                            editor.putString(saved_resume + "education_end_date" + j, sharedpreferences.getString(saved_resume + "education_end_date" + j, ""));
                                            j++;
                                        }
                                    }

                                    //experience
                                    j = 0;
                                    // Experience drafts follow the same pattern with seven fields
                                    // per entry.
                                    if (sharedpreferences.contains("change_experience")) {
                                        while (sharedpreferences.contains("change_experience_position" + j)) {
                                            editor.putString(saved_resume + "experience_position" + j, sharedpreferences.getString("change_experience_position" + j, ""));
                                            editor.putString(saved_resume + "experience_company" + j, sharedpreferences.getString("change_experience_company" + j, ""));
                                            editor.putString(saved_resume + "experience_location" + j, sharedpreferences.getString("change_experience_location" + j, ""));
                                            editor.putString(saved_resume + "experience_current_job" + j, sharedpreferences.getString("change_experience_current_job" + j, ""));
                                            editor.putString(saved_resume + "experience_start_experience" + j, sharedpreferences.getString("change_experience_start_experience" + j, ""));
                                            editor.putString(saved_resume + "experience_end_experience" + j, sharedpreferences.getString("change_experience_end_experience" + j, ""));
                                            editor.putString(saved_resume + "experience_description" + j, sharedpreferences.getString("change_experience_description" + j, ""));
                                            editor.remove("change_experience_position" + j);
                                            editor.remove("change_experience_company" + j);
                                            editor.remove("change_experience_location" + j);
                                            editor.remove("change_experience_current_job" + j);
                                            editor.remove("change_experience_start_experience" + j);
                                            editor.remove("change_experience_end_experience" + j);
                                            editor.remove("change_experience_description" + j);
                                            j++;
                                        }
                                        editor.remove("change_experience");
                                    } else {
                                        while (sharedpreferences.contains(saved_resume + "experience_position" + j)) {
                                            editor.putString(saved_resume + "experience_position" + j, sharedpreferences.getString(saved_resume + "experience_position" + j, ""));
                                            editor.putString(saved_resume + "experience_company" + j, sharedpreferences.getString(saved_resume + "experience_company" + j, ""));
                                            editor.putString(saved_resume + "experience_location" + j, sharedpreferences.getString(saved_resume + "experience_location" + j, ""));
                                            editor.putString(saved_resume + "experience_current_job" + j, sharedpreferences.getString(saved_resume + "experience_current_job" + j, ""));
                                            editor.putString(saved_resume + "experience_start_experience" + j, sharedpreferences.getString(saved_resume + "experience_start_experience" + j, ""));
                                            editor.putString(saved_resume + "experience_end_experience" + j, sharedpreferences.getString(saved_resume + "experience_end_experience" + j, ""));
                                            editor.putString(saved_resume + "experience_description" + j, sharedpreferences.getString(saved_resume + "experience_description" + j, ""));
                                            j++;
                                        }
                                    }

                                    //language
                                    j = 0;
                                    // Language drafts, a name and a proficiency per index, go into
                                    // the current slot.
                                    if (sharedpreferences.contains("change_language")) {
                                        while (sharedpreferences.contains("change_app_add_language" + j)) {
                                            editor.putString(saved_resume + "app_add_language" + j, sharedpreferences.getString("change_app_add_language" + j, ""));
                                            editor.putString(saved_resume + "app_add_proficiency" + j, sharedpreferences.getString("change_app_add_proficiency" + j, ""));
                                            editor.remove("change_app_add_language" + j);
                                            editor.remove("change_app_add_proficiency" + j);
                                            j++;
                                        }
                                        editor.remove("change_language");
                                    } else {
                                        while (sharedpreferences.contains(saved_resume + "app_add_language" + j)) {
                                            editor.putString(saved_resume + "app_add_language" + j, sharedpreferences.getString(saved_resume + "app_add_language" + j, ""));
                                            editor.putString(saved_resume + "app_add_proficiency" + j, sharedpreferences.getString(saved_resume + "app_add_proficiency" + j, ""));
                                            j++;
                                        }
                                    }

                                    j = 0;
                                    // The _ps language list is merged separately, with its own
                                    // marker.
                                    if (sharedpreferences.contains("change_language_ps")) {
                                        while (sharedpreferences.contains("change_app_add_language_ps" + j)) {
                                            editor.putString(saved_resume + "app_add_language_ps" + j, sharedpreferences.getString("change_app_add_language_ps" + j, ""));
                                            editor.putString(saved_resume + "app_add_proficiency_ps" + j, sharedpreferences.getString("change_app_add_proficiency_ps" + j, ""));
                                            editor.remove("change_app_add_language_ps" + j);
                                            editor.remove("change_app_add_proficiency_ps" + j);
                                            j++;
                                        }
                                        editor.remove("change_language_ps");
                                    } else {
                                        while (sharedpreferences.contains(saved_resume + "app_add_language_ps" + j)) {
                                            editor.putString(saved_resume + "app_add_language_ps" + j, sharedpreferences.getString(saved_resume + "app_add_language_ps" + j, ""));
                                            editor.putString(saved_resume + "app_add_proficiency_ps" + j, sharedpreferences.getString(saved_resume + "app_add_proficiency_ps" + j, ""));
                                            j++;
                                        }
                                    }

                                    //awards
                                    j = 0;
                                    // Award drafts replace the slot's award entries by index.
                                    if (sharedpreferences.contains("change_awards")) {
                                        while (sharedpreferences.contains("change_award_name" + j)) {
                                            editor.putString(saved_resume + "award_name" + j, sharedpreferences.getString("change_award_name" + j, ""));
                                            editor.putString(saved_resume + "award_date" + j, sharedpreferences.getString("change_award_date" + j, ""));
                                            editor.putString(saved_resume + "award_description" + j, sharedpreferences.getString("change_award_description" + j, ""));
                                            editor.remove("change_award_name" + j);
                                            editor.remove("change_award_date" + j);
                                            editor.remove("change_award_description" + j);
                                            j++;
                                        }
                                        editor.remove("change_awards");
                                    } else {
                                        while (sharedpreferences.contains(saved_resume + "award_name" + j)) {
                                            editor.putString(saved_resume + "award_name" + j, sharedpreferences.getString(saved_resume + "award_name" + j, ""));
                                            editor.putString(saved_resume + "award_date" + j, sharedpreferences.getString(saved_resume + "award_date" + j, ""));
                                            editor.putString(saved_resume + "award_description" + j, sharedpreferences.getString(saved_resume + "award_description" + j, ""));
                                            j++;
                                        }
                                    }


                                    j = 0;
                                    // Project drafts use the award keys with a _projects suffix.
                                    if (sharedpreferences.contains("change_awards_projects")) {
                                        while (sharedpreferences.contains("change_award_name_projects" + j)) {
                                            editor.putString(saved_resume + "award_name_projects" + j, sharedpreferences.getString("change_award_name_projects" + j, ""));
                                            editor.putString(saved_resume + "award_date_projects" + j, sharedpreferences.getString("change_award_date_projects" + j, ""));
                                            editor.putString(saved_resume + "award_description_projects" + j, sharedpreferences.getString("change_award_description_projects" + j, ""));
                                            editor.remove("change_award_name_projects" + j);
                                            editor.remove("change_award_date_projects" + j);
                                            editor.remove("change_award_description_projects" + j);
                                            j++;
                                        }
                                        editor.remove("change_awards_projects");
                                    } else {
                                        while (sharedpreferences.contains(saved_resume + "award_name_projects" + j)) {
                                            editor.putString(saved_resume + "award_name_projects" + j, sharedpreferences.getString(saved_resume + "award_name_projects" + j, ""));
                                            editor.putString(saved_resume + "award_date_projects" + j, sharedpreferences.getString(saved_resume + "award_date_projects" + j, ""));
                                            editor.putString(saved_resume + "award_description_projects" + j, sharedpreferences.getString(saved_resume + "award_description_projects" + j, ""));
                                            j++;
                                        }
                                    }
                                    //interest
                                    if (sharedpreferences.getString("changed_resume_info_interests", "false").equals("true")) {
                                        // The interest text draft replaces the slot's text only
                                        // when its flag is "true".
                                        editor.putString(saved_resume + "interest_description", sharedpreferences.getString("change_interest_description", ""));
                                        editor.remove("change_interest_description");
                                    } else {
                                        editor.putString(saved_resume + "interest_description", sharedpreferences.getString(saved_resume + "interest_description", ""));
                                    }

                                    //cover
                                    if (sharedpreferences.getString("changed_resume_info_cover", "false").equals("true")) {
                                        // The cover draft includes the letter body; the slot
                                        // branch rewrites only name, designation and company.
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
                                    // References merges its draft into the current slot through
                                    // the shared editor, ahead of the commit below.
                                    References.saveDraft(sharedpreferences, editor, saved_resume);

                                    //skills
                                    j = 0;
                                    // The staged skill-number loops are bounded by the staged keys
                                    // themselves.
                                    if (sharedpreferences.getString("change_skills", "false").equals("true")) {
                                        editor.putString(saved_resume + "skills", sharedpreferences.getString(saved_resume + "skills", ""));
                                        while (sharedpreferences.contains("change_skills_number" + j)) {

                                            editor.putString(saved_resume + "skills_number" + j, sharedpreferences.getString("change_skills_number" + j, ""));
                                            editor.remove("change_skills_number" + j);
                                            j++;
                                        }
                                        j = 0;
                                        while (sharedpreferences.contains("change_app_add_skills_name" + j)) {

                                            editor.putString(saved_resume + "app_add_skills_name" + j, sharedpreferences.getString("change_app_add_skills_name" + j, ""));
                                            editor.putString(saved_resume + "app_add_skills_rank" + j, sharedpreferences.getString("change_app_add_skills_rank" + j, ""));
                                            editor.remove("change_app_add_skills_name" + j);
                                            editor.remove("change_app_add_skills_rank" + j);
                                            j++;
                                        }
                                        editor.remove("change_skills");
                                    } else {
                                        editor.putString(saved_resume + "skills", sharedpreferences.getString(saved_resume + "skills", ""));
                                        while (sharedpreferences.contains(saved_resume + "skills_number" + j)) {

                                            editor.putString(saved_resume + "skills_number" + j, sharedpreferences.getString(saved_resume + "skills_number" + j, ""));
                                            j++;
                                        }
                                        j = 0;
                                        while (sharedpreferences.contains(saved_resume + "app_add_skills_name" + j)) {

                                            editor.putString(saved_resume + "app_add_skills_name" + j, sharedpreferences.getString(saved_resume + "app_add_skills_name" + j, ""));
                                            editor.putString(saved_resume + "app_add_skills_rank" + j, sharedpreferences.getString(saved_resume + "app_add_skills_rank" + j, ""));
                                            j++;
                                        }
                                    }

                                        //personal skills
                                        j = 0;
                                        if (sharedpreferences.getString("change_personal_skills", "false").equals("true")) {
                                            // As in the new-slot branch, the skills text comes
                                            // from the slot, and the change_skills_number keys are
                                            // read again here whether or not the skills block
                                            // already copied them.
                                            editor.putString(saved_resume + "skills", sharedpreferences.getString(saved_resume + "skills", ""));
                                            while (sharedpreferences.contains("change_skills_number" + j)) {

                                                editor.putString(saved_resume + "skills_number" + j, sharedpreferences.getString("change_skills_number" + j, ""));
                                                editor.remove("change_skills_number" + j);
                                                j++;
                                            }
                                            j = 0;
                                            while (sharedpreferences.contains("change_app_add_personal_skills_name" + j)) {

                                                editor.putString(saved_resume + "app_add_personal_skills_name" + j, sharedpreferences.getString("change_app_add_personal_skills_name" + j, ""));
                                                editor.putString(saved_resume + "app_add_personal_skills_rank" + j, sharedpreferences.getString("change_app_add_personal_skills_rank" + j, ""));
                                                editor.remove("change_app_add_personal_skills_name" + j);
                                                editor.remove("change_app_add_personal_skills_rank" + j);
                                                j++;
                                            }
                                            editor.remove("change_personal_skills");
                                        } else {
                                            editor.putString(saved_resume + "skills", sharedpreferences.getString(saved_resume + "skills", ""));
                                            while (sharedpreferences.contains(saved_resume + "skills_number" + j)) {

                                                editor.putString(saved_resume + "skills_number" + j, sharedpreferences.getString(saved_resume + "skills_number" + j, ""));
                                                j++;
                                            }
                                            j = 0;
                                            while (sharedpreferences.contains(saved_resume + "app_add_personal_skills_name" + j)) {

                                                editor.putString(saved_resume + "app_add_personal_skills_name" + j, sharedpreferences.getString(saved_resume + "app_add_personal_skills_name" + j, ""));
                                                editor.putString(saved_resume + "app_add_personal_skills_rank" + j, sharedpreferences.getString(saved_resume + "app_add_personal_skills_rank" + j, ""));
                                                j++;
                                            }
                                        }


                                    // As in the new-slot branch, the slot's stored layout is
                                    // cleared in the same commit.
                                    editor.remove("app_layout" + saved_resume);
                                    // Commits every queued put and remove of this branch at once.
                                    editor.commit();
                                    Intent intent = new Intent(getActivity().getBaseContext(), Select_Layout.class);
                                    startActivity(intent);
                                    // Finishing the host keeps back navigation from returning to
                                    // this editor.
                                    getActivity().finish();
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }

                        }catch(Exception e){

                            // Any exception shows its text and leaves the queued edits
                            // uncommitted.
                            Toast.makeText(getActivity().getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                // Returning false leaves the click unconsumed, so the host's onOptionsItemSelected
                // is still called for this item.
                return false;
            }
        });

        // Cancel is added after SAVE, so it sits after it in the menu.
        cancelItem = menu.add("Cancel");
        cancelItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        cancelItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // A new resume is discarded outright: the slot's name, area, degree, personal
                // fields, texts, interest and cover fields are removed along with the education,
                // experience, language, award and project drafts.
                if(!update_resume) {
                    // The slot marker a refused SAVE may have queued goes too, so no nameless resume is listed.
                    editor.remove("saved_resume" + saved_resume);
                    //for keys
                    editor.remove(saved_resume + "resume_name");
                    editor.remove(saved_resume + "functional_area");
                    editor.remove(saved_resume + "highest_degree");

                    //remove basic info
                    editor.remove(saved_resume + "basic_info_fname");
                    // Personal fields are removed one key at a time from the slot.
                    editor.remove(saved_resume + "basic_info_lname");
                    editor.remove(saved_resume + "basic_info_birth_date");
                    editor.remove(saved_resume + "basic_info_phone_no");
                    editor.remove(saved_resume + "basic_info_email");
                    editor.remove(saved_resume + "basic_info_fax");
                    editor.remove(saved_resume + "basic_info_street_address");
                    editor.remove(saved_resume + "basic_info_appartment");
                    editor.remove(saved_resume + "basic_info_city");
                    editor.remove(saved_resume + "basic_info_state");

                    // Summary and extra-curricular texts go with the rest of the slot.
                    editor.remove(saved_resume + "profile_information");
                    editor.remove(saved_resume + "profile_information_ec");

                    editor.remove(saved_resume + "objective_interest");

                    //education
                    int j = 0;
                    // Draft entries are removed only when their marker exists, walking indices
                    // until the first gap as SAVE does.
                    if (sharedpreferences.contains("change_education")) {
                        while (sharedpreferences.contains("change_education_school" + j)) {

                            editor.remove("change_education_school" + j);
                            editor.remove("change_education_degree" + j);
                            editor.remove("change_education_major" + j);
                            editor.remove("change_education_description" + j);
                            editor.remove("change_education_start_date" + j);
                            editor.remove("change_education_end_date" + j);
                            j++;
                        }
                        editor.remove("change_education");
                    }

                    //experience
                    j = 0;
                    // Experience drafts are removed while change_experience_position keys run
                    // contiguously.
                    if (sharedpreferences.contains("change_experience")) {
                        while (sharedpreferences.contains("change_experience_position" + j)) {
                            editor.remove("change_experience_position" + j);
                            editor.remove("change_experience_company" + j);
                            editor.remove("change_experience_location" + j);
                            editor.remove("change_experience_current_job" + j);
                            editor.remove("change_experience_start_experience" + j);
                            editor.remove("change_experience_end_experience" + j);
                            editor.remove("change_experience_description" + j);
                            j++;
                        }
                        editor.remove("change_experience");
                    }

                    //language
                    j = 0;
                    // Both language draft lists are removed under their own markers.
                    if (sharedpreferences.contains("change_language")) {
                        while (sharedpreferences.contains("change_app_add_language" + j)) {
                            editor.remove("change_app_add_language" + j);
                            editor.remove("change_app_add_proficiency" + j);
                            j++;
                        }
                        editor.remove("change_language");
                    }

                    j = 0;
                    if (sharedpreferences.contains("change_language_ps")) {
                        while (sharedpreferences.contains("change_app_add_language_ps" + j)) {
                            editor.remove("change_app_add_language_ps" + j);
                            editor.remove("change_app_add_proficiency_ps" + j);
                            j++;
                        }
                        editor.remove("change_language_ps");
                    }

                    //awards
                    j = 0;
                    // Award and project drafts are removed under their own markers.
                    if (sharedpreferences.contains("change_awards")) {
                        while (sharedpreferences.contains("change_award_name" + j)) {
                            editor.remove("change_award_name" + j);
                            editor.remove("change_award_date" + j);
                            editor.remove("change_award_description" + j);
                            j++;
                        }
                        editor.remove("change_awards");
                    }

                    j = 0;
                    if (sharedpreferences.contains("change_awards_projects")) {
                        while (sharedpreferences.contains("change_award_name_projects" + j)) {
                            editor.remove("change_award_name_projects" + j);
                            editor.remove("change_award_date_projects" + j);
                            editor.remove("change_award_description_projects" + j);
                            j++;
                        }
                        editor.remove("change_awards_projects");
                    }

                    //interest
                    editor.remove(saved_resume + "interest_description");

                    //cover
                    editor.remove(saved_resume + "cover_name");
                    // The cover name, designation and company go with the slot.
                    editor.remove(saved_resume + "cover_designation");
                    editor.remove(saved_resume + "cover_company_name");

                    //skills
                    j = 0;
                    // The staged skill numbers are removed while they exist, so none is left
                    // behind when their count differs from the slot's.
                    if (sharedpreferences.getString("change_skills", "false").equals("true")) {
                        // The slot's skills text is removed only when a skills draft exists.
                        editor.remove(saved_resume + "skills");
                        while (sharedpreferences.contains("change_skills_number" + j)) {

                            editor.remove("change_skills_number" + j);
                            j++;
                        }
                        j = 0;
                        while (sharedpreferences.contains("change_app_add_skills_name" + j)) {

                            editor.remove("change_app_add_skills_name" + j);
                            editor.remove("change_app_add_skills_rank" + j);
                            j++;
                        }
                        editor.remove("change_skills");
                    }


                    editor.remove("change_education");

                    // This branch commits here; the update branch below commits its own removals.
                    editor.commit();
                }

                // When updating, the slot's saved content is kept and only the list drafts go,
                // each guarded by its marker.
                if(update_resume)
                {
                    //education
                    int j = 0;
                    if (sharedpreferences.contains("change_education")) {
                        while (sharedpreferences.contains("change_education_school" + j)) {

                            editor.remove("change_education_school" + j);
                            editor.remove("change_education_degree" + j);
                            editor.remove("change_education_major" + j);
                            editor.remove("change_education_description" + j);
                            editor.remove("change_education_start_date" + j);
                            editor.remove("change_education_end_date" + j);
                            j++;
                        }
                        editor.remove("change_education");
                    }

                    //experience
                    j = 0;
                    if (sharedpreferences.contains("change_experience")) {
                        while (sharedpreferences.contains("change_experience_position" + j)) {
                            editor.remove("change_experience_position" + j);
                            editor.remove("change_experience_company" + j);
                            editor.remove("change_experience_location" + j);
                            editor.remove("change_experience_current_job" + j);
                            editor.remove("change_experience_start_experience" + j);
                            editor.remove("change_experience_end_experience" + j);
                            editor.remove("change_experience_description" + j);
                            j++;
                        }
                        editor.remove("change_experience");
                    }

                    //language
                    j = 0;
                    if (sharedpreferences.contains("change_language")) {
                        while (sharedpreferences.contains("change_app_add_language" + j)) {
                            editor.remove("change_app_add_language" + j);
                            editor.remove("change_app_add_proficiency" + j);
                            j++;
                        }
                        editor.remove("change_language");
                    }

                    j = 0;
                    if (sharedpreferences.contains("change_language_ps")) {
                        while (sharedpreferences.contains("change_app_add_language_ps" + j)) {
                            editor.remove("change_app_add_language_ps" + j);
                            editor.remove("change_app_add_proficiency_ps" + j);
                            j++;
                        }
                        editor.remove("change_language_ps");
                    }

                    //awards
                    j = 0;
                    if (sharedpreferences.contains("change_awards")) {
                        while (sharedpreferences.contains("change_award_name" + j)) {
                            editor.remove("change_award_name" + j);
                            editor.remove("change_award_date" + j);
                            editor.remove("change_award_description" + j);
                            j++;
                        }
                        editor.remove("change_awards");
                    }

                    j = 0;
                    if (sharedpreferences.contains("change_awards_projects")) {
                        while (sharedpreferences.contains("change_award_name_projects" + j)) {
                            editor.remove("change_award_name_projects" + j);
                            editor.remove("change_award_date_projects" + j);
                            editor.remove("change_award_description_projects" + j);
                            j++;
                        }
                        editor.remove("change_awards_projects");
                    }

                    //skills
                    j = 0;
                    // Skills drafts are removed only when change_skills is "true".
                    if (sharedpreferences.getString("change_skills", "false").equals("true")) {
                        while (sharedpreferences.contains("change_skills_number" + j)) {

                            editor.remove("change_skills_number" + j);
                            j++;
                        }
                        j = 0;
                        while (sharedpreferences.contains("change_app_add_skills_name" + j)) {

                            editor.remove("change_app_add_skills_name" + j);
                            editor.remove("change_app_add_skills_rank" + j);
                            j++;
                        }
                        editor.remove("change_skills");
                    }
                    // The two branches are exclusive, so exactly one of the two commits runs.
                    editor.commit();
                }



                // Returns to the navigation screen and finishes the host, whichever branch ran.
                Intent i = new Intent(getActivity().getBaseContext(), Navigation.class);
                startActivity(i);
                getActivity().finish();
                getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);

                // As with SAVE, false lets the host's own menu handling run too.
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard for the focused view.
     */
    public void hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so nothing happens; flags 0 asks
        // for no special hide behaviour.
        if(getActivity().getCurrentFocus()!=null){
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

        }

    }



    /**
     * Queues removals on the shared editor and ends with apply, which writes asynchronously and
     * also persists anything else queued on that editor. The picker handlers call it each time an
     * area or degree is chosen.
     */
    public void removePreviousDataFromService() {

        // The slot's objective text, its draft and its changed flag are removed together, so SAVE
        // then falls back to an empty slot value.
        editor.remove(saved_resume + "objective_interest");
        editor.remove("change_" + "objective_interest");
        editor.remove("changed_resume_info_objective");
        // Summary and extra-curricular texts go the same way, with the slot's profile_summary as
        // well.
        editor.remove(saved_resume + "profile_information");
        editor.remove(saved_resume + "profile_summary");
        editor.remove("change_" + "profile_information");
        editor.remove("changed_resume_info_basic");
        editor.remove(saved_resume +   "profile_information_ec");
        editor.remove(saved_resume + "profile_summary");
        editor.remove("change_" +  "profile_information_ec");
        editor.remove("changed_resume_info_basic_ec");
        // The guard is the bare key experience_position, not a slot-prefixed one; only when it
        // exists are the slot's entries and their drafts walked from index 0 up to the slot's
        // first missing position.
        if (sharedpreferences.contains("experience_position")) {
            int count = 0;
            while (sharedpreferences.contains(saved_resume + "experience_position" + count)) {
                editor.remove(saved_resume + "experience_position" + count);
                editor.remove(saved_resume + "experience_company" + count);
                editor.remove(saved_resume + "experience_location" + count);
                editor.remove(saved_resume + "experience_current_job" + count);
                editor.remove(saved_resume + "experience_start_experience" + count);
                editor.remove(saved_resume + "experience_end_experience" + count);
                editor.remove(saved_resume + "experience_description" + count);
                editor.remove("change_" +"experience_position" + count);
                editor.remove("change_" +"experience_company" + count);
                editor.remove("change_" +"experience_location" + count);
                editor.remove("change_" +"experience_current_job" + count);
                editor.remove("change_" +"experience_start_experience" + count);
                editor.remove("change_" +"experience_end_experience" + count);
                editor.remove("change_" +"experience_description" + count);
                count++;
            }
            // The experience draft marker and the bare guard key are removed once the walk ends.
            editor.remove("change_" +"experience");
            editor.remove("experience_position");
        }
        // Likewise guarded by the bare professional_skill_name key; each pass removes the slot's
        // name and rating and the draft count and rank keys for that index.
        if (sharedpreferences.contains("professional_skill_name")) {
            int count1 = 0;
            while (sharedpreferences.contains(saved_resume + "professional_skill_name" + count1)) {
                editor.remove("change_"+ "skills_count" + count1);
                editor.remove(saved_resume + "professional_skill_name" + count1);
                editor.remove(saved_resume + "professional_skills_rating" + count1);
                editor.remove("change_" + "app_add_professional_skills_rank" + count1);
                count1++;
            }
        }
        // Both flags are set to false rather than removed, so the row 1 and row 3 ticks go off on
        // the next rebind.
        editor.putBoolean(saved_resume + "basic_Info_completed", false);
        editor.putBoolean(saved_resume + "objective_completed", false);
        editor.apply();
    }

    /**
     * Searches the cached details for an entry whose area equals the given text ignoring case, so
     * "design" matches "Design". Each match writes its skills, kra, objective and profile summary
     * into the slot from Showing_Resume, and the summary also into the "summary" file. With no
     * cached details or no match nothing is written; with several matches the last one's values
     * win.
     */
    public void saveFunctionalArea(String functionalArea) {
        if (functionalAreas != null) {
            // Linear scan over the whole response list, with no early exit after a match.
            for (int i = 0; i < functionalAreas.getResponse().size(); i++) {
                if (functionalAreas.getResponse().get(i).getFunctional_area().equalsIgnoreCase(functionalArea)) {
                    SharedPreferences sharedpreferencesSummary = getActivity().getSharedPreferences("summary", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorSummary = sharedpreferencesSummary.edit();
                    // Re-reads Showing_Resume instead of using the cached field; this local
                    // shadows it.
                    int saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
                    // edit() returns a new editor, so this commit writes only these four values
                    // and leaves edits queued on the shared editor field untouched.
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString(saved_resume + "skills", functionalAreas.getResponse().get(i).getSkills());
                    editor.putString(saved_resume + "kra", functionalAreas.getResponse().get(i).getKra());
                    editor.putString(saved_resume + "objective", functionalAreas.getResponse().get(i).getObjective());
                    editor.putString(saved_resume + "profile_summary", functionalAreas.getResponse().get(i).getProfile_summary());

                    // The summary file gets its own commit, before MyPref's.
                    editorSummary.putString(saved_resume + "profile_summary", functionalAreas.getResponse().get(i).getProfile_summary());
                    editorSummary.commit();
                    editor.commit();

                }
            }
        }
    }

    /**
     * Posts the picked area to a remote endpoint and stores the returned skills, kra, objective
     * and profile summary in the slot from Showing_Resume. doInBackground returns a status string
     * that onPostExecute checks on the UI thread; only request and read failures give a result
     * other than "Success".
     */
    public class WebServiceCall extends AsyncTask {
        @Override
        protected String doInBackground(Object[] params) {
            // The single form field is functional_area, holding strName as it is when the task
            // runs.
            ArrayList listNameValuePairs = new ArrayList();
            listNameValuePairs.add(new BasicNameValuePair("functional_area", strName));

            try {
                // DefaultHttpClient and HttpPost are the Apache HTTP client classes bundled with
                // older Android; the body is URL-form-encoded.
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("http://app-server.example/Application/functional_area.php");
                httppost.setEntity(new UrlEncodedFormEntity(listNameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                // The content stream is kept in the is field for the read step.
                HttpEntity entity = response.getEntity();
                is = entity.getContent();


                Log.e("pass 1", "connection success ");
            } catch (Exception e) {
                // A failed request maps to "Internet connection Failed", which onPostExecute turns
                // into a toast.
                Log.e("Fail 1", e.toString());
                return "Internet connection Failed";
            }

            try {
                // The body is decoded as ISO-8859-1 through a reader with an 8-character buffer;
                // each line gets a "\n" appended, so the joined body ends with a newline.
                BufferedReader reader = new BufferedReader
                        (new InputStreamReader(is, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                // The stream is closed once the last line has been read.
                is.close();
                result = sb.toString();
                Log.e("pass 2", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 2", e.toString());
                // A read failure returns the same status as a request failure.
                return "Internet connection Failed";
            }

            try {
                // A body that is not a JSON object, or lacks any of the four fields, throws here;
                // the catch only logs, and the method still returns "Success".
                JSONObject json_data = new JSONObject(result);
                Log.e("JSON UNKNOWN: ", json_data.toString());
                // Reads Showing_Resume at run time, so the slot written is the one current when
                // the response arrives.
                int saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // Puts run in order; if a later field is missing, the earlier ones are queued on
                // this local editor but never committed, because the exception skips commit.
                editor.putString(saved_resume + "skills", json_data.getString("skills"));
                editor.putString(saved_resume + "kra", json_data.getString("kra"));
                editor.putString(saved_resume + "objective", json_data.getString("objective"));
                editor.putString(saved_resume + "profile_summary", json_data.getString("profile_summary"));
                editor.commit();

            } catch (Exception e) {
                Log.e("Fail 3", e.toString());
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Any result other than "Success" shows a short toast on the host activity.
            if(!result.equals("Success")){
                Toast.makeText(getActivity(), "Failed to load.", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
