/*
 * Runs in the background to fetch text suggestions for the resume currently shown. It reads the
 * functional area stored for that resume and POSTs it as a form field to the server. It then
 * collects the whole response as text, parses it as one JSON object and stores its skills, kra,
 * objective and profile_summary strings. Every preference key carries the resume number as a
 * prefix, so resume 2 reads "2functional_area" and writes "2skills". Each stage logs its failure
 * and stops, and doInBackground always returns null.
 */
package com.ralranix.ralranix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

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

public class RRBAsyncTask extends AsyncTask {
    InputStream is = null;
    String name = null, result = null, line = null;
    Context context;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    int saved_resume = 0;

    /**
     * The context is needed to reach SharedPreferences inside doInBackground.
     */
    RRBAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Object[] params) {
        sharedpreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        final ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // If no functional area is stored, an empty field is sent rather than skipping the
        // request.
        String functionalArea = sharedpreferences.getString(saved_resume + "functional_area", "");
        nameValuePairs.add(new BasicNameValuePair("functional_area", functionalArea));
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://resume-app.example/Application/functional_area.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            Log.e("pass 1", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            // A failed request ends the task before any reading or parsing.
            return null;
        }

        try {
            // Reads as ISO-8859-1 with an 8-character buffer; each line gets its newline back, so
            // result matches the body line for line.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            result = sb.toString();
            Log.e("pass 2", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 2", e.toString());
            return null;
        } finally {
            // This is reached only after the first block succeeded, so is is set; a failure to
            // close is ignored.
            try { is.close(); } catch (Exception e) { }
        }

        try {
            JSONObject json_data = new JSONObject(result);
            int saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // getString throws when a key is missing, and that happens before commit, so either
            // all four values are stored or none are.
            editor.putString(saved_resume + "skills", json_data.getString("skills"));
            editor.putString(saved_resume + "kra", json_data.getString("kra"));
            editor.putString(saved_resume + "objective", json_data.getString("objective"));
            editor.putString(saved_resume + "profile_summary", json_data.getString("profile_summary"));
            editor.commit();
        } catch (Exception e) {
            Log.e("Fail 3", e.toString());
        }
        return null;
    }
}
