package com.ralranix.ralranix.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;
import com.ralranix.ralranix.Navigation;
import com.ralranix.ralranix.R;
import com.ralranix.ralranix.finalpdf.Select_Layout;
import com.ralranix.ralranix.utils.Utils;

/**
 * Options-menu fragment that saves the resume being edited into SharedPreferences under a numeric
 * slot prefix, or discards staged edits on Cancel.
 */
public class CreateFragmentFresher extends Fragment {

    /**
     * listView1 row 0 holds the resume-name EditText; listView2 and list_highest_edu row 0 each
     * hold a Button whose text is the chosen value.
     */
    ListView listView1, listView2, list_highest_edu;

    /**
     * When true, an existing resume is being edited; Save then either overwrites this slot or
     * copies it to a new slot, and Cancel keeps the slot's saved values.
     */
    boolean update_resume = false;

    String edit_text[] = {""};

    Intent intent;

    MenuItem fav;
    MenuItem fav1;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Slot index used as the prefix of every per-resume key, e.g. slot 2 stores its name under
     * "2resume_name".
     */
    int saved_resume = 0;

    /**
     * Hides the plus icon and adds SAVE and Cancel actions whose handlers do all the persisting.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.findItem(R.id.plus_icon);
        item.setVisible(false);

        fav = menu.add("SAVE");
        fav.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        // Save checks run in order and stop at the first failure: a non-empty name,
        // Utils.isValid3, then the profile, education and professional-skill flags for this slot.
        fav.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // getChildAt only returns rows currently laid out, so the name row must be visible
                // when SAVE is tapped.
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
                    Log.e("FragmentClass","save click");

                    //save code
                    EditText resume_name = (EditText) listView1.getChildAt(0).findViewById(R.id.edit_text);

                    // A resume being updated is written to a new slot when its name differs from
                    // "check_resume"; otherwise the current slot is overwritten in the else
                    // branch.
                    if(update_resume && !sharedpreferences.getString("check_resume","").equals(resume_name.getText().toString()))
                    {
                        // first free resume slot
                        int forward_resume =0;

                        // Scans upward for the first index with no "saved_resume<n>" key. With
                        // slots 0, 1 and 2 taken, forward_resume becomes 3. It reads committed
                        // values only, so a slot marked but not yet committed is not counted.
                        while(sharedpreferences.contains("saved_resume"+ forward_resume))
                        {
                            forward_resume++;
                        }

                        // Records the new slot as the one to show next.
                        editor.putInt("Showing_Resume",forward_resume);

                        try{
                            // Marks the slot as taken. The editor holds this until commit, and if
                            // the checks below stop the save it stays pending until the next
                            // commit on the same editor.
                            editor.putString("saved_resume" + forward_resume,"");

                            // Any null row or view here throws inside the try, and the catch shows
                            // the exception text as a toast.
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


                                if (sharedpreferences.getString("changed_resume_info_profile", "false").equals("true")) {
                                    // The name, functional area and degree always come from the
                                    // on-screen views, whichever branch runs.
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
                                    // The staged keys are cleared after copying, so a later edit
                                    // starts with nothing staged. The removals only take effect at
                                    // the commit below.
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
                                    editor.putString(forward_resume + "profile_information", sharedpreferences.getString("change_profile_information", ""));
                                    editor.remove("change_profile_information");
                                } else {
                                    editor.putString(forward_resume + "profile_information", sharedpreferences.getString(saved_resume + "profile_information", ""));
                                }

                                if (sharedpreferences.getString("changed_resume_info_basic_ec", "false").equals("true")) {
                                    editor.putString(forward_resume + "profile_information_ec", sharedpreferences.getString("change_profile_information_ec", ""));
                                    editor.remove("change_profile_information_ec");
                                } else {
                                    editor.putString(forward_resume + "profile_information_ec", sharedpreferences.getString(saved_resume + "profile_information_ec", ""));
                                }

                                //objective and interest
                                if (sharedpreferences.getString("changed_resume_info_objective", "false").equals("true")) {
                                    editor.putString(forward_resume + "objective_interest", sharedpreferences.getString("change_objective_interest", ""));
                                    editor.remove("change_objective_interest");
                                } else {
                                    editor.putString(forward_resume + "objective_interest", sharedpreferences.getString(saved_resume + "objective_interest", ""));
                                }

                                //education
                                int j = 0;
                                // The "change_education" marker picks the staged list over the
                                // source slot's list.
                                if (sharedpreferences.contains("change_education")) {
                                    // The loop test reads sharedpreferences, not the editor, and
                                    // removals stay pending until commit. Each staged key is
                                    // therefore still visible here and the loop ends at the real
                                    // end of the list.
                                    while (sharedpreferences.contains("change_education_school" + j)) {
                                        editor.putString(forward_resume + "education_school" + j, sharedpreferences.getString("change_education_school" + j, ""));
                                        editor.putString(forward_resume + "education_degree" + j, sharedpreferences.getString("change_education_degree" + j, ""));
                                        editor.putString(forward_resume + "education_major" + j, sharedpreferences.getString("change_education_major" + j, ""));
                                        editor.putString(forward_resume + "education_description" + j, sharedpreferences.getString("change_education_description" + j, ""));
                                        editor.putString(forward_resume + "education_start_date" + j, sharedpreferences.getString("change_education_start_date" + j, ""));
                                        editor.putString(forward_resume + "education_end_date" + j, sharedpreferences.getString("change_education_end_date" + j, ""));
                                        editor.remove("change_education_school" + j);
                                        editor.remove("change_education_degree" + j);
                                        editor.remove("change_education_major" + j);
                                        editor.remove("change_education_description" + j);
                                        editor.remove("change_education_start_date" + j);
                                        editor.remove("change_education_end_date" + j);
                                        j++;
                                    }
                                    // The marker is removed so the next save reads from the slot
                                    // again.
                                    editor.remove("change_education");
                                } else {
                                    // Only indices present in the source slot are copied. Higher
                                    // indices already under the target prefix are left as they
                                    // were.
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
                                // Experience follows the same staged-or-slot rule, with seven
                                // fields per entry keyed by the position index.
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
                                // Two independent language lists exist, plain and "_ps", and each
                                // has its own marker and keys.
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
                                // Awards and project awards are also separate lists, each with
                                // three fields per entry.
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
                                    editor.putString(forward_resume+"interest_description",sharedpreferences.getString("change_interest_description",""));
                                    editor.remove("change_interest_description");
                                }
                                else {
                                    editor.putString(forward_resume+"interest_description",sharedpreferences.getString(saved_resume+"interest_description",""));
                                }

                                //cover
                                if(sharedpreferences.getString("changed_resume_info_cover","false").equals("true"))
                                {
                                    editor.putString(forward_resume+"cover_name",sharedpreferences.getString("change_cover_name",""));
                                    editor.putString(forward_resume+"cover_designation",sharedpreferences.getString("change_cover_designation",""));
                                    editor.putString(forward_resume+"cover_company_name",sharedpreferences.getString("change_cover_company_name",""));
                                    editor.remove("change_cover_name");
                                    editor.remove("change_cover_designation");
                                    editor.remove("change_cover_company_name");
                                }
                                else {
                                    editor.putString(forward_resume+"cover_name",sharedpreferences.getString(saved_resume+"cover_name",""));
                                    editor.putString(forward_resume+"cover_designation",sharedpreferences.getString(saved_resume+"cover_designation",""));
                                    editor.putString(forward_resume+"cover_company_name",sharedpreferences.getString(saved_resume+"cover_company_name",""));
                                }

                                //skills
                                j = 0;
                                if (sharedpreferences.getString("change_skills", "false").equals("true")) {
                                    // The "skills" value is always taken from the source slot,
                                    // even when skills were staged.
                                    editor.putString(forward_resume + "skills", sharedpreferences.getString(saved_resume + "skills", ""));
                                    while (sharedpreferences.contains(saved_resume + "skills_number" + j)) {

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
                                    editor.remove("change_skills");
                                } else {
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
                                if(sharedpreferences.getString("change_personal_skills","false").equals("true"))
                                {
                                    editor.putString(forward_resume+"skills",sharedpreferences.getString(saved_resume+"skills",""));
                                    while(sharedpreferences.contains(saved_resume+"skills_number"+ j))
                                    {

                                        editor.putString(forward_resume+"skills_number"+ j,sharedpreferences.getString("change_skills_number"+j,""));
                                        editor.remove("change_skills_number"+j);
                                        j++;
                                    }
                                    j=0;
                                    while(sharedpreferences.contains("change_app_add_personal_skills_name"+j))
                                    {

                                        editor.putString(forward_resume+"app_add_personal_skills_name"+j,sharedpreferences.getString("change_app_add_personal_skills_name"+j,""));
                                        editor.putString(forward_resume+"app_add_personal_skills_rank"+j,sharedpreferences.getString("change_app_add_personal_skills_rank"+j,""));
                                        editor.remove("change_app_add_personal_skills_name"+j);
                                        editor.remove("change_app_add_personal_skills_rank"+j);
                                        j++;
                                    }
                                    // This branch clears the "change_skills" marker, not
                                    // "change_personal_skills".
                                    editor.remove("change_skills");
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



                                // The layout choice stored for the source slot is removed before
                                // the Select_Layout screen opens.
                                editor.remove("app_layout"+ saved_resume);
                                // commit applies every put and remove queued above in one write
                                // and blocks until it is on disk.
                                editor.commit();
                                Intent intent = new Intent(getActivity().getBaseContext(), Select_Layout.class);
                                startActivity(intent);
                                // Finishing the host activity keeps the back button from returning
                                // to this edit screen.
                                getActivity().finish();
                                getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                            }

                        }catch(Exception e){

                            Toast.makeText(getActivity().getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                    else {

                        try{
                            // Marks this slot as taken. It is written even if the checks below
                            // stop the save, and stays pending until the next commit.
                            editor.putString("saved_resume" + saved_resume,"");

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
                                // An email is required either staged or already saved in the slot;
                                // with both empty the save stops before any field is written.
                                if(sharedpreferences.getString("change_basic_info_email","").equals("") && sharedpreferences.getString(saved_resume+"basic_info_email","").equals(""))
                                {
                                    Toast.makeText(getActivity().getBaseContext(), "Please Enter Profile Details", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    //saved info


                                    if (sharedpreferences.getString("changed_resume_info_profile", "false").equals("true")) {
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
                                        // Copying a slot key onto itself keeps its value. A key
                                        // that was missing becomes "" once committed.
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
                                        editor.putString(saved_resume + "interest_description", sharedpreferences.getString("change_interest_description", ""));
                                        editor.remove("change_interest_description");
                                    } else {
                                        editor.putString(saved_resume + "interest_description", sharedpreferences.getString(saved_resume + "interest_description", ""));
                                    }

                                    //cover
                                    if (sharedpreferences.getString("changed_resume_info_cover", "false").equals("true")) {
                                        editor.putString(saved_resume + "cover_name", sharedpreferences.getString("change_cover_name", ""));
                                        editor.putString(saved_resume + "cover_designation", sharedpreferences.getString("change_cover_designation", ""));
                                        editor.putString(saved_resume + "cover_company_name", sharedpreferences.getString("change_cover_company_name", ""));
                                        editor.remove("change_cover_name");
                                        editor.remove("change_cover_designation");
                                        editor.remove("change_cover_company_name");
                                    } else {
                                        editor.putString(saved_resume + "cover_name", sharedpreferences.getString(saved_resume + "cover_name", ""));
                                        editor.putString(saved_resume + "cover_designation", sharedpreferences.getString(saved_resume + "cover_designation", ""));
                                        editor.putString(saved_resume + "cover_company_name", sharedpreferences.getString(saved_resume + "cover_company_name", ""));
                                    }

                                    //skills
                                    j = 0;
                                    // Unlike the new-slot path, the staged skill-number loop here
                                    // is bounded by the staged keys themselves.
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

                                        //personal skills
                                        j = 0;
                                        if (sharedpreferences.getString("change_personal_skills", "false").equals("true")) {
                                            editor.putString(saved_resume + "skills", sharedpreferences.getString(saved_resume + "skills", ""));
                                            while (sharedpreferences.contains(saved_resume + "skills_number" + j)) {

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
                                            editor.remove("change_skills");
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
                                    }


                                    // The clear and commit happen only after the email check
                                    // passes. A failed check leaves the queued edits uncommitted.
                                    editor.remove("app_layout" + saved_resume);
                                    editor.commit();
                                    Intent intent = new Intent(getActivity().getBaseContext(), Select_Layout.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                    getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                }
                            }

                        }catch(Exception e){

                            Toast.makeText(getActivity().getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                // Returning false leaves the click unconsumed, so the normal menu-item handling
                // still runs afterwards.
                return false;
            }
        });

        // Cancel drops staged edits and returns to Navigation without saving.
        fav1 = menu.add("Cancel");
        fav1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        fav1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // For a new resume, the slot's own scalar keys are removed as well as the staged
                // lists, so a half-built slot leaves no name, profile or cover behind.
                if(!update_resume) {
                    //for keys
                    editor.remove(saved_resume + "resume_name");
                    editor.remove(saved_resume + "functional_area");
                    editor.remove(saved_resume + "highest_degree");

                    //remove basic info
                    editor.remove(saved_resume + "basic_info_fname");
                    editor.remove(saved_resume + "basic_info_lname");
                    editor.remove(saved_resume + "basic_info_birth_date");
                    editor.remove(saved_resume + "basic_info_phone_no");
                    editor.remove(saved_resume + "basic_info_email");
                    editor.remove(saved_resume + "basic_info_fax");
                    editor.remove(saved_resume + "basic_info_street_address");
                    editor.remove(saved_resume + "basic_info_appartment");
                    editor.remove(saved_resume + "basic_info_city");
                    editor.remove(saved_resume + "basic_info_state");

                    editor.remove(saved_resume + "profile_information");
                    editor.remove(saved_resume + "profile_information_ec");

                    editor.remove(saved_resume + "objective_interest");

                    //education
                    int j = 0;
                    // Staged lists are removed index by index until the first missing index. The
                    // loop test still sees each key because removals wait for commit.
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

                    //interest
                    editor.remove(saved_resume + "interest_description");

                    //cover
                    editor.remove(saved_resume + "cover_name");
                    editor.remove(saved_resume + "cover_designation");
                    editor.remove(saved_resume + "cover_company_name");

                    //skills
                    j = 0;
                    // The skill-number removals run while the slot has "skills_number" keys, and
                    // they remove the matching staged indices.
                    if (sharedpreferences.getString("change_skills", "false").equals("true")) {
                        editor.remove(saved_resume + "skills");
                        while (sharedpreferences.contains(saved_resume + "skills_number" + j)) {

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


                    // Removed again here even if already queued above; removing a key twice has no
                    // effect.
                    editor.remove("change_education");

                    // Only this branch commits. The update branch below queues removals that stay
                    // pending in the editor until some later commit.
                    editor.commit();
                }

                // For an existing resume the saved slot is kept untouched and only the staged list
                // edits are dropped.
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
                    if (sharedpreferences.getString("change_skills", "false").equals("true")) {
                        // This queues removal of the saved slot's own "skills" value even while
                        // updating, once any commit follows.
                        editor.remove(saved_resume + "skills");
                        while (sharedpreferences.contains(saved_resume + "skills_number" + j)) {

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
                }



                // Both branches end by opening Navigation and finishing the current activity.
                Intent i = new Intent(getActivity().getBaseContext(), Navigation.class);
                startActivity(i);
                getActivity().finish();
                getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);

                return false;
            }
        });
    }
}
