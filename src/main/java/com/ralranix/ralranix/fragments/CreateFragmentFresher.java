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

/**
 * Builds the fresher resume-creation screen: it sets up the resume name, functional
 * area and highest degree rows, and the list of resume sections with their click handlers.
 */
public class CreateFragmentFresher extends Fragment {

  /**
   * Loaded once in onCreateView from the app's assets and reused for every row, so each getView
   * call avoids creating a new Typeface.
   */
  Typeface custom_font;
  /**
   * Reassigned on every getView of the resume-name list, so it holds whichever row was bound most
   * recently. With one row, that is the resume-name field.
   */
  EditText text;
  ListView listView1,listView2,list_highest_edu;
  /**
   * Shared by the functional-area and highest-degree adapters. Each getView overwrites it, so it
   * points at the last bound button of either list.
   */
  Button  button;
  String strName;
  SharedPreferences sharedpreferences;
  SharedPreferences.Editor editor;
  SharedPreferences sharedpreferences_completed;
  SharedPreferences.Editor editor_completed;
  FunctionalAreasDetail functionalAreas;
  MenuItem fav1, fav;

  /**
   * Section titles in display order. The row index here is the case number in the main adapter's
   * switch, so reordering this array changes which screen each row opens.
   */
  String []  countries = {"Basic Info","Job Objective","Professional Skills","Summary","Education","Internship Experience","Personal Skills",
		  "Projects","Extra-Curricular","Languages","Awards/Certifications","Interests","References","Cover Letter"};
  boolean update_resume= false;
  Intent intent;
  InputStream is = null;
  String result = null;
  String line = null;
  
  /** icons for the section rows */
  int flags[] = {R.drawable.info_icon,R.drawable.job_objective,R.drawable.skill_icon,R.drawable.profile_icon,
        R.drawable.education_icon,R.drawable.experience_icon,R.drawable.personal_skills,R.drawable.project_icon,
        R.drawable.extra_icon,R.drawable.language_icon,R.drawable.award_icon,R.drawable.interests_icon,R.drawable.reference_icon,
        R.drawable.cover_icon};
  /**
   * Read only up to countries.length (14 entries), so the extra trailing entry is never bound.
   */
  int flags1[] = {R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,
          R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,
          R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,R.drawable.edit_icon,
          R.drawable.edit_icon,R.drawable.edit_icon};
  /**
   * The single-row lists are built from these one-element arrays. Their loops run exactly once,
   * for index 0.
   */
  int icons[] = {R.drawable.file_name2};
  String name[] = {""};
  String edit_text[] ={""};
  int icons1[] = {R.drawable.functional_area};
  String name1[] = {""};
  /**
   * Default text for the functional-area button. It is replaced by the stored value when this
   * resume has one.
   */
  String edit_text1[] ={"Field Of Study"};
  /**
   * Index of the resume being edited. It is used as a string prefix on every per-resume preference
   * key, so resume 3 reads "3functional_area", "3resume_name", and so on.
   */
  int saved_resume=0;
  /**
   * Button text for the highest-degree row until a stored "<index>highest_degree" value replaces
   * it.
   */
  String initialHightestDegree = "Highest Degree";

  /**
   * Builds three single-row header lists (resume name, functional area, highest degree) and the
   * section list. Every section tap is gated on a non-empty resume name and on the functional-area
   * button text.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    /** Inflate the layout for this fragment */
    View v  = inflater.inflate(R.layout.activity_create, container, false);
    // Hides the status bar for the hosting activity while this screen is shown. The flag is added
    // to the activity window, so it stays after this fragment is replaced.
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font.ttf");
    TextView textView = (TextView) v.findViewById(R.id.textview);
    textView.setTypeface(custom_font);
    // Marks the shared utility state as fresher mode before any section screen is opened from
    // here.
    Utils.setFresher(true);
    sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    editor = sharedpreferences.edit();

    // Completion flags live in a separate preference file from the resume data in "MyPref".
    sharedpreferences_completed = getActivity().getSharedPreferences("completed", Context.MODE_PRIVATE);
    editor_completed = sharedpreferences_completed.edit();

    // Defaults to 0 when no resume has been chosen, so keys then start with "0".
    saved_resume = sharedpreferences.getInt("Showing_Resume", 0);

    /** check for update_resume */
    update_resume = sharedpreferences.getBoolean("update_resume", false);

    // contains() is checked first so a missing key keeps the default text instead of becoming an
    // empty string.
    if (sharedpreferences.contains(saved_resume + "functional_area")) {
      edit_text1[0] = sharedpreferences.getString(saved_resume + "functional_area", "");
    }
    if (sharedpreferences.contains(saved_resume + "resume_name")) {
      edit_text[0] = sharedpreferences.getString(saved_resume + "resume_name", "");
    }
    // A stored empty string would still replace the "Highest Degree" placeholder, because only the
    // key's presence is tested.
    if (sharedpreferences.contains(saved_resume + "highest_degree")) {
      initialHightestDegree = sharedpreferences.getString(saved_resume + "highest_degree", "");
    }

    Gson gson = new Gson();
    // If "functionalAreaDetails" was never saved, Gson receives null and returns null, so
    // functionalAreas can be null here.
    functionalAreas = gson.fromJson(sharedpreferences.getString("functionalAreaDetails", null), FunctionalAreasDetail.class);

    List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String,String>>();

    for(int i = 0; i < 1; i++){
      HashMap<String, String> hm = new HashMap<String,String>();
      // SimpleAdapter binds these map values by key through the from/to arrays. "flag" holds a
      // drawable id as a decimal string, which SimpleAdapter turns into the ImageView resource.
      hm.put("txt", name[i]);
      hm.put("flag", Integer.toString(icons[i]) );
      // Prefills the name field with the stored resume name, or with "" when none was saved.
      hm.put("flag1", edit_text[i]);
      aList1.add(hm);

    }

    String[] from1 = { "flag","txt","flag1" };
    int[] to1 = { R.id.flag,R.id.txt,R.id.edit_text};
    // getView is overridden to style the row and limit input each time it is bound. The settings
    // are reapplied on recycled views too.
    SimpleAdapter adapter1 = new SimpleAdapter(getActivity().getBaseContext(), aList1, R.layout.listview1, from1, to1){
      public View getView(int position, View v, ViewGroup parent) {
        v = super.getView(position, v, parent );
        // Stored in the field as well, but the click handlers look the name field up again through
        // listView1.getChildAt(0) instead of using this reference.
        text  = (EditText) v.findViewById(R.id.edit_text);
        text.setTypeface(custom_font);
        TextView textView = (TextView) v.findViewById(R.id.txt);

        switch (position){
          case 0:
            textView.setTypeface(custom_font);
            text.setSingleLine();
            text.setHint("Enter Resume Name");
            // Caps the resume name at 40 characters. Longer pasted text is truncated by the
            // filter.
            text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});

            break;

        }

        return v;
      }
    };
    listView1 = ( ListView ) v.findViewById(R.id.listview1);
    listView1.setAdapter(adapter1);

    List<HashMap<String, String>> aList2 = new ArrayList<HashMap<String,String>>();

    for(int i = 0; i < 1; i++){
      HashMap<String, String> hm = new HashMap<String,String>();
      hm.put("txt", name1[i]);
      hm.put("flag", Integer.toString(icons1[i]) );
      hm.put("flag1", edit_text1[i]);
      aList2.add(hm);

    }

    String[] from2 = { "flag","txt","flag1" };
    int[] to2 = { R.id.flag,R.id.txt,R.id.edit_text};
    // The functional-area row uses the button layout, so "flag1" becomes the button's text rather
    // than editable input.
    SimpleAdapter adapter2 = new SimpleAdapter(getActivity().getBaseContext(), aList2, R.layout.listview6, from2, to2){
      public View getView(int position, View v, ViewGroup parent) {
        v = super.getView(position, v, parent );
        button  = (Button) v.findViewById(R.id.edit_text);

        TextView textView = (TextView) v.findViewById(R.id.txt);
        button.setTypeface(custom_font);

        switch (position){
          case 0:
            textView.setTypeface(custom_font);

            // A new listener is attached on every bind, replacing the previous one. Only one
            // dialog opens per tap.
            button.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                AlertDialog.Builder builderSingle;
                // From Lollipop (API 21) the dialog uses the custom AlertDialogCustom theme
                // through a ContextThemeWrapper. Older devices get the activity's default dialog
                // theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                  builderSingle = new AlertDialog.Builder(
                      new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
                } else {
                  builderSingle = new AlertDialog.Builder(getActivity());
                }
                builderSingle.setIcon(R.drawable.ic_launcher);
                builderSingle.setTitle("Select One");
                // The list item's text view is restyled with the app font, since the platform
                // single-choice layout uses the default typeface.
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
                // The last entry is selectable like any other. Choosing it stores this exact text
                // as the functional area.
                arrayAdapter.add("Did we miss your field? Report here");

                builderSingle.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                      }
                    });

                // Choosing an item closes the dialog and runs the handler with the item's index in
                // arrayAdapter.
                builderSingle.setAdapter(arrayAdapter,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        // getChildAt returns only currently attached children. This relies on the
                        // single-row header list having its row laid out when the dialog is used.
                        View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);

                        View vListSortOrder1 = listView2.getChildAt(0);                    Button button = (Button)vListSortOrder1.findViewById(R.id.edit_text);

                        // Nothing is saved until a resume name is typed, so the functional area
                        // cannot be stored for an unnamed resume.
                        if (resume_name.getText().toString().equals("")) {
                          Toast.makeText(getActivity().getBaseContext(), "First Enter Resume Name", Toast.LENGTH_SHORT).show();
                        } else {
                          strName = arrayAdapter.getItem(which);
                          Log.e("String Clicked: ", strName);
                          // Called before the preference write below, with the chosen label as its
                          // argument.
                          saveFunctionalArea(strName);
                          Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                          });
                          thread.start();
                          // Keyed by the resume index, so each saved resume keeps its own
                          // functional area. commit() writes synchronously before the toast and
                          // button update.
                          editor.putString(saved_resume + "functional_area", strName);
                          editor.commit();
                          removePreviousDataFromService();
                          Toast.makeText(getActivity().getBaseContext(), strName, Toast.LENGTH_SHORT).show();
                          // The button text is updated directly, so the row shows the choice
                          // without rebuilding the adapter.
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
    listView2 = ( ListView ) v.findViewById(R.id.listview2);
    listView2.setAdapter(adapter2);

    /**list for highest degree*/
    List<HashMap<String, String>> aList_high_degree = new ArrayList<HashMap<String,String>>();

    for(int i = 0; i < 1; i++){
      HashMap<String, String> hm = new HashMap<String,String>();
      // Uses name1 for the label, the same empty label source as the functional-area row.
      hm.put("txt", name1[i]);
      hm.put("flag", Integer.toString(R.drawable.highest_degree) );
      // Shows the stored degree, or "Highest Degree" when this resume has none saved.
      hm.put("flag1", initialHightestDegree);
      aList_high_degree.add(hm);

    }

    String[] from_high_degree = { "flag","txt","flag1" };
    int[] to_high_degree = { R.id.flag,R.id.txt,R.id.edit_text};
    // Uses the same button layout as the functional-area row. The map keys it binds match
    // from_high_degree and to_high_degree.
    SimpleAdapter adapter_high_degree = new SimpleAdapter(getActivity().getBaseContext(), aList_high_degree, R.layout.listview6, from2, to2){
      public View getView(int position, View v, ViewGroup parent) {
        v = super.getView(position, v, parent );
        button  = (Button) v.findViewById(R.id.edit_text);

        TextView textView = (TextView) v.findViewById(R.id.txt);
        button.setTypeface(custom_font);

        switch (position){
          case 0:
            textView.setTypeface(custom_font);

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

                // Four fixed degree levels. The chosen text is stored as-is under
                // "<index>highest_degree".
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

                builderSingle.setAdapter(arrayAdapter,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);

                        // Reads the degree button from list_highest_edu, so the chosen text
                        // appears on the degree row.
                        View vListSortOrder1 = list_highest_edu.getChildAt(0);                    Button button = (Button)vListSortOrder1.findViewById(R.id.edit_text);

                        // As with the functional area, a degree is only saved once a resume name
                        // exists.
                        if (resume_name.getText().toString().equals("")) {
                          Toast.makeText(getActivity().getBaseContext(), "First Enter Resume Name", Toast.LENGTH_SHORT).show();
                        } else {
                          strName = arrayAdapter.getItem(which);
                          Log.e("String Clicked: ", strName);
                          // The degree label is passed to the same saveFunctionalArea call used by
                          // the functional-area dialog, before the degree key is written.
                          saveFunctionalArea(strName);
                          Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                          });
                          thread.start();
                          // Written under the degree key, which onCreateView reads back into
                          // initialHightestDegree next time.
                          editor.putString(saved_resume + "highest_degree", strName);
                          editor.commit();
                          removePreviousDataFromService();
                          Toast.makeText(getActivity().getBaseContext(), strName, Toast.LENGTH_SHORT).show();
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



    List<HashMap<String, String>> aList = new ArrayList<HashMap<String,String>>();

    // One map per section title. Index i ties the title, its icon and the edit icon together.
    for(int i = 0; i < countries.length; i++){
      HashMap<String, String> hm = new HashMap<String,String>();
      hm.put("txt", countries[i] );
      hm.put("flag", Integer.toString(flags[i]) );
      hm.put("flag1", Integer.toString(flags1[i]));
      aList.add(hm);
    }

    String[] from = { "flag","txt","flag1" };
    // The third binding targets the edit icon ImageView (flag1), not a text field as in the header
    // lists.
    int[] to = { R.id.flag,R.id.txt,R.id.flag1};
    // Each case in getView wires both the title text and the edit icon to the same destination, so
    // either tap opens the section.
    SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList, R.layout.listview_layout, from, to){
      public View getView(int position, View v, ViewGroup parent) {
        v = super.getView(position, v, parent );
        ImageView image_view = (ImageView) v.findViewById(R.id.flag1);

        TextView textView = (TextView) v.findViewById(R.id.txt);
        // Shows a check only when the section's "<index>..._completed" flag is true. INVISIBLE
        // keeps the row layout stable when it is hidden.
        ImageView completed = (ImageView) v.findViewById(R.id.completedImage);

        switch (position){
          case 0:
            // getView already runs on the UI thread, so runOnUiThread executes this immediately
            // rather than posting it.
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                // Every section click repeats this gate: an empty resume name blocks navigation
                // first, then a functional-area button reading exactly "Select Functional Area".
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText) vListSortOrder.findViewById(R.id.edit_text);

                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals("")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                } else if (edit_text.getText().toString().equals("Select Functional Area")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Functional Area", Toast.LENGTH_SHORT).show();
                } else {
                  // Sets this flag, stored as the string "true" without a resume-index prefix,
                  // before Profile is started.
                  editor.putString("change_resume_info_profile","true");
                  editor.commit();
                  Intent i = new Intent(getActivity(), Profile.class);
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

                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
          case 1:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals("")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                } else if (edit_text.getText().toString().equals("Select Functional Area")) {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area", Toast.LENGTH_SHORT).show();
                } else {
                  editor.putString("change_resume_info_objective","true");
                  editor.commit();

                  Intent i = new Intent(getActivity(), Objective.class);
                  // Tells Objective it was opened from the fresher flow.
                  i.putExtra("fresher", true);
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
          case 2:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
                  // No preference flag is written before opening this screen, unlike the profile,
                  // objective and basic-info rows.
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
                  Intent i6 = new Intent(getActivity(), Add_Professional_Skills_Fresher.class);
                  startActivity(i6);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;
          // The "Summary" row reads the "basic_Info_completed" flag and opens Basic_Info.
          case 3:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals("")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                } else if (edit_text.getText().toString().equals("Select Functional Area")) {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area", Toast.LENGTH_SHORT).show();
                } else {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
                if (resume_name.getText().toString().equals("")) {
                  Toast.makeText(getActivity().getBaseContext(), "Enter Resume Name", Toast.LENGTH_SHORT).show();
                } else if (edit_text.getText().toString().equals("Select Functional Area")) {
                  Toast.makeText(getActivity().getBaseContext(), "Select Functional Area", Toast.LENGTH_SHORT).show();
                } else {
                  editor.putString("change_resume_info_basic","true");
                  editor.commit();
                  Intent i = new Intent(getActivity(), Basic_Info.class);
                  startActivity(i);
                  getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                }
              }
            });

            break;
          case 4:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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

            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
          case 5:
            getActivity().runOnUiThread(new Runnable() {
              // The "Internship Experience" row uses the "experience_completed" flag and opens
              // Add_Experiences.
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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

            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
          case 6:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
                  // Passes the same fresher extra as the objective row.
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
          case 7:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
                  // The projects row writes the "change_resume_info_interests" flag before opening
                  // Add_Projects_Fresher.
                  editor.putString("change_resume_info_interests","true");
                  editor.commit();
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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

          case 8:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                // Extra-curricular completion uses its own "_ec" suffixed key.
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
                  // Writes the "change_resume_info_cover" flag before opening ExtraCurricular, the
                  // same flag the interests, references and cover-letter rows set.
                  editor.putString("change_resume_info_cover","true");
                  editor.commit();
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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

          case 9:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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

          case 10:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
                  // The awards row sets the same "interests" change flag as the projects row.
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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

          case 11:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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

          case 12:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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

          case 13:
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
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
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
            image_view.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                View vListSortOrder = listView1.getChildAt(0);                    EditText resume_name = (EditText)vListSortOrder.findViewById(R.id.edit_text);
                View vListSortOrder_high_degree = listView2.getChildAt(0);
                Button edit_text = (Button) vListSortOrder_high_degree.findViewById(R.id.edit_text);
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
    ListView listView = (ListView) v.findViewById(R.id.listview);
    listView.setAdapter(adapter);

    // Marks this resume index as a fresher resume every time the view is created, even if no
    // section is opened. commit() makes the write synchronous.
    editor.putBoolean(saved_resume + "fresher",true);
    editor.commit();


    return v;

  }
  /**
   * Fixes the orientation so rotation from the sensor is ignored while this fragment is in use.
   */
  void setOrientation(){
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registers the fragment for options-menu callbacks. The fav and fav1 fields exist for menu
    // items.
    setHasOptionsMenu(true);
    setOrientation();
  }

}
