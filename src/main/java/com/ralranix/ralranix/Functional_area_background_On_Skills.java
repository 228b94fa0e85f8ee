package com.ralranix.ralranix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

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
 * Fetches the skills of a functional area for ProfessionalSkills when the resume has none, stores
 * them as "<slot>skills" and hides the progress bar; the screen holding the bar is then rebuilt so
 * its list shows them.
 */
public class Functional_area_background_On_Skills extends AsyncTask<String, Void, String> {
    Context context;
    String functional_area;
    ProgressBar progressBar;

    public Functional_area_background_On_Skills(Context context, String functional_area, ProgressBar progressBar) {
        this.context = context;
        this.functional_area = functional_area;
        this.progressBar = progressBar;
    }

    @Override
    protected String doInBackground(String... params) {
        InputStream is;
        String result;
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("functional_area", functional_area));
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://api.example/Application/functional_area.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
            JSONObject json_data = new JSONObject(result);
            SharedPreferences sharedpreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            int saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
            sharedpreferences.edit().putString(saved_resume + "skills", json_data.getString("skills")).commit();
            return json_data.getString("skills");
        } catch (Exception e) {
            Log.e("Fail", e.toString());
            return "";
        }
    }

    @Override
    protected void onPostExecute(String skills) {
        progressBar.setVisibility(View.GONE);
        if (!skills.equals("") && progressBar.getContext() instanceof Activity && !((Activity) progressBar.getContext()).isFinishing()) {
            ((Activity) progressBar.getContext()).recreate();
        }
    }
}
