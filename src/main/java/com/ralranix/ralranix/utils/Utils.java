package com.ralranix.ralranix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Static helpers: the functional-area cache, the "current resume is a fresher" flag, the resume
 * name check and the photo crop for the PDF templates.
 */
public class Utils {
    private static boolean fresher = false;

    /**
     * Fetches every functional area from the server in the background and stores the reply JSON
     * under "functionalAreaDetails" in "MyPref" (read as FunctionalAreasDetail). A failed fetch
     * leaves the stored list as it was.
     */
    public static void getFunctionalAreas(Activity activity) {
        final Context ct = activity.getApplicationContext();
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost("http://resume-app.example/Application/functional_area.php");
                    httppost.setEntity(new UrlEncodedFormEntity(new ArrayList<NameValuePair>()));
                    HttpResponse response = httpclient.execute(httppost);
                    InputStream is = response.getEntity().getContent();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    is.close();
                    String result = sb.toString();
                    new JSONObject(result).getJSONArray("response");
                    SharedPreferences.Editor editor = ct.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                    editor.putString("functionalAreaDetails", result);
                    editor.commit();
                } catch (Exception e) {
                    Log.e("functional areas", e.toString());
                }
                return null;
            }
        }.execute("");
    }

    /** Puts every key of resume slot {@code from} ("2resume_name", "2fresher", ...) under slot {@code to}. */
    public static void copyResume(SharedPreferences sharedpreferences, SharedPreferences.Editor editor, int from, int to) {
        Pattern slotKey = Pattern.compile(from + "(\\D.*)");
        for (Map.Entry<String, ?> entry : sharedpreferences.getAll().entrySet()) {
            Matcher m = slotKey.matcher(entry.getKey());
            if (m.matches() && entry.getValue() instanceof Boolean) {
                editor.putBoolean(to + m.group(1), (Boolean) entry.getValue());
            } else if (m.matches()) {
                editor.putString(to + m.group(1), (String) entry.getValue());
            }
        }
    }

    /**
     * After entry {@code from} of a numbered section is deleted, moves entries from+1 to count-1
     * of each key up one index, in the slot's keys ("2award_name3") and the change_ ones.
     */
    public static void moveEntriesUp(SharedPreferences sharedpreferences, SharedPreferences.Editor editor, int slot, int from, int count, String... keys) {
        for (int k = from; k < count - 1; k++) {
            for (String key : keys) {
                for (String set : new String[]{slot + "", "change_"}) {
                    if (sharedpreferences.contains(set + key + (k + 1))) {
                        editor.putString(set + key + k, sharedpreferences.getString(set + key + (k + 1), ""));
                        editor.remove(set + key + (k + 1));
                    }
                }
            }
        }
    }

    /**
     * The list's row at position as shown, or bound by the list's adapter when it is scrolled out
     * of view.
     */
    public static View rowAt(ListView list, int position) {
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        return shown != null ? shown : list.getAdapter().getView(position, null, list);
    }

    /**
     * Months since year 0 of a date button's "month-year" text, e.g. "3-2015".
     */
    public static int monthCount(Button date) {
        String[] parts = date.getText().toString().split("-");
        return Integer.parseInt(parts[1]) * 12 + Integer.parseInt(parts[0]);
    }

    public static void setFresher(boolean isFresher) {
        fresher = isFresher;
    }

    public static boolean getFresher() {
        return fresher;
    }

    /**
     * True for three or more characters: "ab" fails, "abc" passes.
     */
    public static boolean isValid3(String str) {
        return str.length() >= 3;
    }

    /**
     * Crops the photo to its centred square and returns it as PNG bytes, for the square photo
     * slot of the PDF templates.
     */
    public static byte[] cropImage(byte[] image) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}
