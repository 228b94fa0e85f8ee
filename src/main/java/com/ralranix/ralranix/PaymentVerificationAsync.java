/*
 * Runs on a background thread. It posts the e-mail as the form field email_id, reads the whole
 * reply, takes its paymentStatus field and saves a normalised copy to preferences. The arguments
 * passed to execute are not read; the e-mail comes from the constructor.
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

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Asks the server whether this e-mail has paid and stores the answer as the String "true" or
 * "false" under "paymentStatus" in "MyPref". With no e-mail, or when the request fails, the
 * stored value stays as it was.
 */
public class PaymentVerificationAsync extends AsyncTask<String, Void, String> {
    Context ct;
    String email;

    PaymentVerificationAsync(Context ct, String email) {
        this.ct = ct;
        this.email = email;
    }

    @Override
    protected String doInBackground(String... params) {
        if (email.equals("")) {
            return null;
        }
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("email_id", email));
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://api.example/Application/payment_verification.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            InputStream is = response.getEntity().getContent();
            // Each line is joined back with a trailing newline, and the JSON parser ignores that
            // whitespace.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            // A reply without a paymentStatus field throws here and lands in the catch, so the
            // preference is left untouched.
            String paymentStatus = new JSONObject(sb.toString()).getString("paymentStatus");
            SharedPreferences.Editor editor = ct.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
            // Anything but exactly "true" is saved as "false": a reply of "pending" or "TRUE"
            // stores "false", while the method still returns the raw reply value.
            editor.putString("paymentStatus", paymentStatus.equals("true") ? "true" : "false");
            // commit writes synchronously, which is acceptable here because this already runs off
            // the main thread.
            editor.commit();
            return paymentStatus;
        } catch (Exception e) {
            Log.e("payment verification", e.toString());
            return null;
        }
    }
}
