/*
 * Registers a user with the server in the background and moves the login screen on when that
 * succeeds. doInBackground sends name, email, password and a last-seen timestamp as a form POST
 * and always returns a status string. When the reply parses, it also stores the name, the email
 * and a flag in the "MyPref" preferences. onPostExecute, back on the main thread, hides the
 * progress bar and then either opens Navigation and closes the Login screen, or shows a failure
 * toast. The six-argument constructor is the one that supplies the Login and ProgressBar that
 * onPostExecute uses.
 */
package com.ralranix.ralranix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Facebook_Background extends AsyncTask<String, Void, String> {
    Context ct;
    String name_edit = null;
    String email_edit = null;
    String pwd_edit = null;
    SharedPreferences sharedpreferences;
    InputStream is = null;

    /**
     * Status taken from the sign_up field of the reply. It stays null when no reply was parsed,
     * which doInBackground reports as "Signup Failed".
     */
    String status = null;
    String result = null;
    String line = null;
    ProgressBar progressBar;

    Login instance;
    public static final String MyPREFERENCES = "MyPrefs";


    public Facebook_Background(Context ct, String name_edit, String email_edit, String pwd_edit) {
        this.ct = ct;
        this.name_edit = name_edit;
        this.email_edit = email_edit;
        this.pwd_edit = pwd_edit;
    }

    Facebook_Background(Context c, String name_edit, String email_edit, String pwd_edit, Login instance, ProgressBar progressBar) {
        this.ct = c;
        this.name_edit = name_edit;
        this.email_edit = email_edit;
        this.pwd_edit = pwd_edit;
        this.instance = instance;
        this.progressBar = progressBar;

    }


    @Override
    protected String doInBackground(String... params) {
        Date date = new Date();
        // Day/month/year with a 12-hour clock and an AM/PM marker, in the device's default time
        // zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy h:mm:ss a");
        String lastseen = sdf.format(date);
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("name", name_edit));
        nameValuePairs.add(new BasicNameValuePair("email_id", email_edit));
        nameValuePairs.add(new BasicNameValuePair("password", pwd_edit));
        nameValuePairs.add(new BasicNameValuePair("lastseen", lastseen));
        // Three kinds of result come back: "Internet connection Failed" when the request itself
        // throws, "Signup Failed" when reading or parsing fails, and otherwise the sign_up value.
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://appserver.example/Application/facebook_signup.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            Log.e("pass 1", "connection success ");
            try {

                // The body is decoded as ISO-8859-1 and rebuilt with a newline after every line.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                result = sb.toString();
                Log.e("pass 2", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 2", e.toString());
                // status has not been set yet on this path, so a read failure returns "Signup
                // Failed".
                return (status == null) ? "Signup Failed" : status;
            } finally {
                try { is.close(); } catch (Exception e) { }
            }
            try {
                if (result.equals("Signup Failed")) {
                    status = "Signup Failed";
                } else {
                    JSONObject json_data = new JSONObject(result);
                    Log.e("jsondata is", json_data.toString());
                    status = json_data.getString("sign_up");

                    // Preferences are written only after sign_up was read. A reply without that
                    // field throws first, leaving them unchanged and ending in "Signup Failed".
                    sharedpreferences = ct.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("name", name_edit);
                    editor.putString("email", email_edit);
                    editor.putBoolean("facebook", true);
                    editor.commit();

                }

            } catch (Exception e) {
                Log.e("Fail 3", e.toString());

            }
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            return "Internet connection Failed";
        }
        return (status == null) ? "Signup Failed" : status;
    }

    @Override
    protected void onPostExecute(String result) {
        Log.e("Facebook Login", "server response : " + result.toString());
        progressBar.setVisibility(View.GONE);
        // Both "Signup Successfully" and "Email Id is same" count as a successful sign-in:
        // Navigation is started and the Login screen is closed with the fade transition.
        if (result.equals("Signup Successfully")) {
            instance.startActivity(new Intent(instance, Navigation.class));
            instance.finish();
            instance.overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
            Toast.makeText(ct, "Sign-in Successful", Toast.LENGTH_SHORT).show();
        } else if (result.equals("Email Id is same")) {
            Toast.makeText(ct, "Sign-in Successful", Toast.LENGTH_SHORT).show();
            instance.startActivity(new Intent(instance, Navigation.class));
            instance.finish();
            instance.overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
        } else if (result.equals("Internet connection Failed") || result.equals("Signup Failed")) {
            Toast.makeText(ct, "Sign-in failed. Please Check network connectivity.", Toast.LENGTH_SHORT).show();
        }

    }
}
