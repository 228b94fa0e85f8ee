/*
 * Signs a user in off the UI thread and routes the Login screen by the outcome. doInBackground
 * posts email and password as a form, reads the reply, parses it as JSON and takes its "response"
 * value; on "SignIn Successful" it stores name and email in "MyPref", the keys MainActivity2
 * checks to skip its start screen. Each failure path returns "Internet connection Failed", and
 * onPostExecute branches on the returned string.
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

public class Log_background extends AsyncTask<String, Void, String> {
	Context ct;
	ProgressBar progressBar;
	String email, pwd;

	Login instance;
	SharedPreferences sharedpreferences;

	/**
	 * ctx supplies preferences and toasts; login is the activity left on success or kept with its
	 * progress bar hidden on failure.
	 */
	Log_background(Context ctx, String email, String pwd,
			ProgressBar progressBar, Login login) {
		this.ct = ctx;
		this.email = email;
		this.pwd = pwd;
		this.instance = login;
		this.progressBar = progressBar;
	}

	InputStream is = null;
	String status = null;
	String result = null;
	String line = null;

	@Override
	protected String doInBackground(String... arg0) {
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("email_id", email));
		nameValuePairs.add(new BasicNameValuePair("password", pwd));

		try {
			Log.e("values are", "email_id=" + email);

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"https://cvsite.example/Application/signin.php");

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			Log.e("pass 1", "connection success ");
		} catch (Exception e) {
			Log.e("Fail 1", e.toString());
			// A request failure returns the fallback text, which onPostExecute treats as a
			// connection problem.
			return "Internet connection Failed";
		}

		try {
			// Decodes the body as ISO-8859-1 and rejoins lines with "\n"; the extra trailing
			// newline does not bother JSONObject.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			result = sb.toString();
			Log.e("pass 2", "connection success ");
			Log.e("response", result);
		} catch (Exception e) {
			Log.e("Fail 2", e.toString());
			// status is only assigned in the JSON step below, so this path yields the fallback
			// text.
			return status != null ? status : "Internet connection Failed";
		} finally {
			// The stream is closed on both paths; errors from close are ignored.
			try { is.close(); } catch (Exception e) { }
		}
		try {
			JSONObject	json_data = new JSONObject(result);
				// A body that is not JSON or lacks "response" throws here, status stays null, and
				// the fallback text is returned.
				status = json_data.getString("response");
			if (status.equals("SignIn Successful")) {
				sharedpreferences = ct.getSharedPreferences("MyPref",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedpreferences.edit();

				editor.putString("name", json_data.getString("name"));
				editor.putString("email", json_data.getString("email"));
				// Only the key's presence marks an e-mail login; the password itself is not kept.
				editor.putString("password", "");
				// commit writes before returning; this runs on the background thread.
				editor.commit();
			}
		}

		catch (Exception e) {
			Log.e("Fail 3", e.toString());
		}

		return status != null ? status : "Internet connection Failed";
	}

	@Override
	protected void onPostExecute(String result) {
		Log.e("Fail 3", result);
		// Only these two exact strings are recognised; any other server status also falls to the
		// connection message.
		if (result.equals("SignIn Successful")) {

			Toast.makeText(ct, result, Toast.LENGTH_LONG).show();
			Intent intnt = new Intent(instance, Navigation.class);
			instance.startActivity(intnt);
			instance.finish();
			if (Login.getInstance() != null)
				Login.getInstance().finish();
			instance.overridePendingTransition(R.drawable.activityfadein,
					R.drawable.splashfadeout);
		} 
		else if(result.equals("SignIn Failed"))
		{
			Toast.makeText(ct, "Email Id and Password is not Correct", Toast.LENGTH_LONG).show();
			// The progress bar is hidden only on the failure branches, since success leaves the
			// screen.
			progressBar.setVisibility(View.INVISIBLE);
			
			instance.overridePendingTransition(R.drawable.activityfadein,
					R.drawable.splashfadeout);
			
		}
		else 
		{
			Toast.makeText(ct, "Connection Failed.Please Check Internet Connection.", Toast.LENGTH_LONG).show();
			progressBar.setVisibility(View.INVISIBLE);
			
			instance.overridePendingTransition(R.drawable.activityfadein,
					R.drawable.splashfadeout);
		}
	}
}
