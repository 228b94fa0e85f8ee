/*
 * The constructor takes the form values plus the Feedback screen and its progress bar.
 * doInBackground posts the three fields and returns the server's response text. onPostExecute,
 * back on the main thread, hides the progress bar and either finishes the screen or leaves it
 * open.
 */
package com.ralranix.ralranix;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends the feedback form (from, subject, message) to the server. When the server answers
 * "Feedback Sent" the Feedback screen closes; otherwise it stays open with a failure toast.
 */
public class feedback_background extends AsyncTask<String, Void, String> {
    Context ct;
    String from, subject, message;
    Feedback instance;
    ProgressBar progressBar;

    feedback_background(Context ct, String from, String subject, String message, Feedback instance, ProgressBar progressBar) {
        this.ct = ct;
        this.from = from;
        this.subject = subject;
        this.message = message;
        this.instance = instance;
        this.progressBar = progressBar;
    }

    @Override
    protected String doInBackground(String... params) {
        // The arguments given to execute are ignored; the form comes from the fields set in the
        // constructor.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("from", from));
        nameValuePairs.add(new BasicNameValuePair("subject", subject));
        nameValuePairs.add(new BasicNameValuePair("message", message));
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://api.example/Application/feedback.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            InputStream is = response.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            // A reply that is not JSON, or that lacks a response field, throws and is treated like
            // a network failure.
            return new JSONObject(sb.toString()).getString("response");
        } catch (Exception e) {
            Log.e("feedback", e.toString());
            // doInBackground therefore never returns null, which onPostExecute relies on when it
            // calls equals.
            return "Internet connection Failed";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Hidden before the branch so the spinner stops whether or not the send succeeded.
        progressBar.setVisibility(View.GONE);
        // Only the exact text "Feedback Sent" counts as success. Any other server message, and the
        // fallback string above, produce the same connection toast, so the server's own wording is
        // never shown.
        if (result.equals("Feedback Sent")) {
            Toast.makeText(ct, "Feedback Sent", Toast.LENGTH_LONG).show();
            instance.finish();
            instance.overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
        } else {
            Toast.makeText(ct, "Connection Failed.Please Check Internet Connection.", Toast.LENGTH_LONG).show();
        }
    }
}
