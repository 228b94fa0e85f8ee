package com.ralranix.ralranix.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.ralranix.ralranix.FunctionalAreasDetail;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CreateFragmentFresher extends Fragment {
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    FunctionalAreasDetail functionalAreas;

    String strName;
    InputStream is = null;
    String result = null;
    String line = null;
    int saved_resume = 0;
    public void hideSoftKeyboard() {
        if(getActivity().getCurrentFocus()!=null){
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

        }

    }



    public void removePreviousDataFromService() {

        editor.remove(saved_resume + "objective_interest");
        editor.remove("change_" + "objective_interest");
        editor.remove("changed_resume_info_objective");
        editor.remove(saved_resume + "profile_information");
        editor.remove(saved_resume + "profile_summary");
        editor.remove("change_" + "profile_information");
        editor.remove("changed_resume_info_basic");
        editor.remove(saved_resume +   "profile_information_ec");
        editor.remove(saved_resume + "profile_summary");
        editor.remove("change_" +  "profile_information_ec");
        editor.remove("changed_resume_info_basic_ec");
        if (sharedpreferences.contains("experience_position")) {
            int count = 0;
            while (sharedpreferences.contains("experience_position" + count)) {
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
            editor.remove("change_" +"experience");
            editor.remove("experience_position");
        }
        if (sharedpreferences.contains("professional_skill_name")) {
            int count1 = 0;
            while (sharedpreferences.contains(saved_resume + "professional_skill_name" + count1)) {
                editor.remove("change_"+ "skills_count" + count1);
                editor.remove("professional_skill_name" + count1);
                editor.remove("professional_skills_rating" + count1);
                editor.remove("change_" + "app_add_professional_skills_rank" + count1);
                count1++;
            }
        }
        editor.putBoolean(saved_resume + "basic_Info_completed", false);
        editor.putBoolean(saved_resume + "objective_completed", false);
        editor.apply();
    }

    public void saveFunctionalArea(String functionalArea) {
        if (functionalAreas != null) {
            for (int i = 0; i < functionalAreas.getResponse().size(); i++) {
                if (functionalAreas.getResponse().get(i).getFunctional_area().equalsIgnoreCase(functionalArea)) {
                    SharedPreferences sharedpreferencesSummary = getActivity().getSharedPreferences("summary", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorSummary = sharedpreferencesSummary.edit();
                    int saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString(saved_resume + "skills", functionalAreas.getResponse().get(i).getSkills());
                    editor.putString(saved_resume + "kra", functionalAreas.getResponse().get(i).getKra());
                    editor.putString(saved_resume + "objective", functionalAreas.getResponse().get(i).getObjective());
                    editor.putString(saved_resume + "profile_summary", functionalAreas.getResponse().get(i).getProfile_summary());

                    editorSummary.putString(saved_resume + "profile_summary", functionalAreas.getResponse().get(i).getProfile_summary());
                    editorSummary.commit();
                    editor.commit();

                }
            }
        }
    }

    public class WebServiceCall extends AsyncTask {
        @Override
        protected String doInBackground(Object[] params) {
            ArrayList listNameValuePairs = new ArrayList();
            listNameValuePairs.add(new BasicNameValuePair("functional_area", strName));

            try {
                String URL2 = "http://app-server.example/Application/functional_area.php";
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(URL2);
                httppost.setEntity(new UrlEncodedFormEntity(listNameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                is = entity.getContent();


                Log.e("pass 1", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 1", e.toString());
                return "Success";
            }

            try {
                BufferedReader reader = new BufferedReader
                        (new InputStreamReader(is, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();
                result = sb.toString();
                Log.e("pass 2", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 2", e.toString());
                return "Success";
            }

            try {
                JSONObject json_data = new JSONObject(result);
                Log.e("JSON UNKNOWN: ", json_data.toString());
                int saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
                SharedPreferences.Editor editor = sharedpreferences.edit();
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
            if(!result.equals("Success")){
                Toast.makeText(getActivity(), "Failed to load.", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
