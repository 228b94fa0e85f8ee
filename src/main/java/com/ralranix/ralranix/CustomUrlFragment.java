/*
 * Lists resumes saved in the "MyPref" preferences and, when one is tapped, uploads its PDF from
 * the app's external "MyFileStorage" folder as a multipart POST on a plain background thread, then
 * returns to the Navigation activity. The tapped index pos and the pdfname argument are shared
 * fields that this thread reads, and every UI change is posted back with runOnUiThread. An inner
 * AsyncTask holds a second upload path. It posts the same PDF under a generated name and, on the
 * exact success reply, opens a Facebook share dialog for a link built from that name. Share
 * results come back through onActivityResult, which forwards them to the CallbackManager created
 * with the dialog.
 */
package com.ralranix.ralranix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CustomUrlFragment extends Fragment {

    /**
     * Read in onCreateView to build the list and read again on the worker thread to turn the
     * tapped index back into a resume name.
     */
    SharedPreferences sharedpreferences;
    /**
     * Taken from the "pdfname" argument and sent as the "email" part of each upload; stays null
     * when the fragment gets no arguments.
     */
    String finalPdfname;
    List<String> name = new ArrayList<>();
    /**
     * saved_resume counts the stored resumes after onCreateView. pos is written on the UI thread
     * by a tap and read by the upload thread and the AsyncTask.
     */
    int saved_resume =0, pos;
    ProgressBar progressBar;
    SharedPreferences.Editor editor;
    /**
     * Shared by both upload paths, so it holds whichever response entity arrived last.
     */
    HttpEntity resEntity;
    ListView listView;
    /**
     * Assigned only when a share dialog is built; onActivityResult forwards results through it.
     */
    CallbackManager callbackManager;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_share_facebook,container,false);
        // Hides the status bar for the whole host activity, not just this fragment's view.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar6);
        // The upload target name comes from the caller's arguments; without a bundle it stays
        // null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            finalPdfname = bundle.getString("pdfname");
        }
        sharedpreferences = getActivity().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Counts resumes by probing keys "saved_resume0", "saved_resume1" and so on until the
        // first missing one. With keys 0 and 1 present and 2 absent, saved_resume ends at 2 and
        // two names are read from "0resume_name" and "1resume_name". A gap in the keys hides every
        // later entry.
        while(sharedpreferences.contains("saved_resume"+saved_resume)){
            name.add(sharedpreferences.getString(saved_resume + "resume_name", ""));
            saved_resume++;
        }
        // Each row is a one-entry map whose "txt" key SimpleAdapter binds to the R.id.txt view in
        // listview7.
        List<HashMap<String,String>> aList = new ArrayList<>();
        for (int i = 0; i < saved_resume; i++) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("txt", name.get(i));
            aList.add(hm);
        }
        String[] from = {"txt"};
        int[] to = {R.id.txt};
        SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList, R.layout.listview7, from, to);
        listView = (ListView) v.findViewById(R.id.listView7);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position doubles as the preference index, so row 0 maps to
                // "0resume_name". This works because the rows were built from those same indices
                // in order.
                pos = position;
                // The bar is hidden again only by the UI callbacks posted from doFileUpload, so a
                // tapped row with an empty name leaves it showing.
                progressBar.setVisibility(View.VISIBLE);
                try{
                    Thread thread = new Thread( new Runnable() {
                        @Override
                        public void run() {
                            // An empty stored name skips the upload, and no callback then runs.
                            if(!"".equals(sharedpreferences.getString(pos+"resume_name",""))) {
                                doFileUpload(sharedpreferences.getString(pos+"resume_name",""), finalPdfname);
                            }
                        }
                    });
                    thread.start();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
        return v;
    }


    /**
     * Runs on a worker thread and blocks on the network call. The PDF path is built from the
     * stored resume name. On any reply with an entity it navigates away, after a toast when the
     * reply is not the exact success text. A thrown exception only shows a failure toast and stays
     * on this screen.
     */
    private void doFileUpload(String file_to_upload, String pdfname){
        // For a resume named "cv", the file is <external files dir>/MyFileStorage/cv.pdf.
        File file1 = new File(getActivity().getExternalFilesDir("MyFileStorage")+"/"+file_to_upload+".pdf");
        String urlString = "https://upload-service.example/Application/upload_pdf.php";
        try{
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(urlString);
            FileBody bin1 = new FileBody(file1);
            MultipartEntity reqEntity = new MultipartEntity();
            reqEntity.addPart("uploaded_file", bin1);
            // The pdfname argument is sent under the "email" field, and again after a colon in
            // "resume". For example, "cv" with pdfname "a@b" gives "cv:a@b".
            reqEntity.addPart("email", new StringBody(pdfname));
            reqEntity.addPart("resume", new StringBody(file_to_upload+":"+pdfname));
            post.setEntity(reqEntity);
            HttpResponse response = client.execute(post);
            resEntity = response.getEntity();
            // The body is read into a string before the null check, so the success test below
            // compares the exact text the server returned.
            final String response_str = EntityUtils.toString(resEntity);
            if (resEntity != null) {
                Log.i("RESPONSE", response_str);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Only this exact success string counts as success. Any other
                                // text, including extra whitespace, takes the toast branch, but
                                // both branches then leave for Navigation.
                                if (response_str.equals("Success! Your file was successfully added!")) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);
                                    Toast.makeText(getActivity().getBaseContext(), "Connection Problem! Please Try Again", Toast.LENGTH_SHORT).show();
                                }
                                // Starting Navigation and finishing the host activity ends this
                                // flow whatever the server replied.
                                Intent i = new Intent(getActivity().getBaseContext(), Navigation.class);
                                startActivity(i);
                                getActivity().finish();
                                getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            }
        }
        catch (final Exception ex){
            // Posting the failure toast needs getActivity(). The inner catch keeps an error there,
            // such as a detached fragment, from escaping the worker thread.
            try{
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(getActivity().getBaseContext(),"Internet Connection Failed",Toast.LENGTH_SHORT).show();
                    }
                });
                Log.e("Debug", "error: " + ex.getMessage(), ex);
            }catch(Exception ex1){
                Log.e("Debug", "error: " + ex1.getMessage(), ex);
            }
        }
    }



    MenuItem cancelItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment never gets onCreateOptionsMenu, and the CANCEL item would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Expects the host activity's menu to contain plus_icon already. It is hidden while this
        // screen is showing.
        menu.findItem(R.id.plus_icon).setVisible(false);
        cancelItem = menu.add("CANCEL");
        cancelItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        cancelItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent i = new Intent(getActivity().getBaseContext(), Navigation.class);
                startActivity(i);
                getActivity().finish();
                getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                // Returning false leaves the click unconsumed, so normal options-item handling
                // still runs after the navigation starts.
                return false;
            }
        });
    }


    /**
     * doInBackground runs off the UI thread and hands response_str and uploadedPdfname to
     * onPostExecute, which runs on the UI thread and decides whether to show the share dialog.
     */
    private class UploadFileAsyncTask extends AsyncTask {

        /**
         * uploadedPdfname stays null unless a response entity came back. response_str stays null
         * if the request threw.
         */
        String uploadedPdfname = null, response_str;

        @Override
        protected Object doInBackground(Object[] params) {
            // Uses the same pos-to-name lookup as a list tap, so it uploads whichever row was
            // tapped last.
            String file_to_upload = sharedpreferences.getString(pos+"resume_name","");
            File file1 = new File(getActivity().getExternalFilesDir("MyFileStorage") + "/" + file_to_upload + ".pdf");
            String urlString = "https://www.upload-service.example/short-links/upload_pdf.php";
            // Division binds before concatenation, so each term is appended as a decimal number. A
            // 600-byte file gives "temp" followed by 600, 300, 600, 200, 600 and 300, which is
            // "temp600300600200600300". A missing file has length 0 and gives "temp000000".
            final String pdfname = "temp" + file1.length() + file1.length() / 2 + file1.length() + file1.length() / 3 + file1.length() + file1.length() / 2;
            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(urlString);
                FileBody bin1 = new FileBody(file1);
                MultipartEntity reqEntity = new MultipartEntity();
                reqEntity.addPart("uploaded_file", bin1);
                reqEntity.addPart("email", new StringBody("sharer@example.com"));
                // The generated name is sent as "resume" so that the server's link path matches
                // the URL built in onPostExecute.
                reqEntity.addPart("resume", new StringBody(pdfname));
                post.setEntity(reqEntity);
                HttpResponse response = client.execute(post);
                resEntity = response.getEntity();
                response_str = EntityUtils.toString(resEntity);
                if (resEntity != null) {
                    Log.e("RESPONSE", response_str);
                    // Recorded only once an entity came back, so onPostExecute can build the share
                    // link from the same name the server received.
                    uploadedPdfname = pdfname;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            } catch (final Exception ex) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(getActivity().getBaseContext(), "Internet Connection Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Log.e("Debug", "error: " + ex.getMessage(), ex);
                } catch (Exception ex1) {
                    Log.e("Debug", "error: " + ex1.getMessage(), ex);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // A failed request leaves response_str null. The comparison below then throws into the
            // final catch, after doInBackground has already hidden the bar and shown the failure
            // toast.
            if (response_str != null) Log.e("Shared Response", response_str);
            try {
                if (response_str.equals("Success! Your file was successfully added!")) {
                    if(uploadedPdfname!=null) {
                        Log.e("Shared URL", "http://short-links.example/" + uploadedPdfname);
                        // The CallbackManager must exist before the dialog is registered, because
                        // onActivityResult passes the dialog's result to it.
                        callbackManager = CallbackManager.Factory.create();

                        // Create and show the dialog

                        ShareDialog shareDialog = new ShareDialog(getActivity());

                        // Every outcome finishes the host activity, so success, cancel and error
                        // all leave the screen.
                        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onSuccess(Sharer.Result result) {
                                Log.e("Facebook Share Success", result.toString());
                                getActivity().finish();
                            }

                            @Override
                            public void onCancel() {
                                Log.e("Facebook Share cancel", "canceled");
                                getActivity().finish();
                            }

                            @Override
                            public void onError(FacebookException e) {
                                e.printStackTrace();
                                Log.e("Facebook Share Error", e.toString());
                                getActivity().finish();
                            }
                        });
                        // When the share dialog cannot show link content, nothing is shown, and
                        // the progress bar stays visible.
                        if (ShareDialog.canShow(ShareLinkContent.class)) {
                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                    .setContentTitle("Checkout My Resume Created With Rocket Resume Builder! Get the App Now")
                                    .setContentDescription("Rocket Resume Builder helps you create a resume within approximately the same time it takes a rocket to lift-off.")
                                    .setContentUrl(Uri.parse("http://short-links.example/" + uploadedPdfname))
                                    .setImageUrl(Uri.parse("https://lh3.googleusercontent.com/WRDBdL5fsdBJX0zZmZJa9uvsEvhlVZqBmhfHWGGxltzeNFGavLiHB9mnC4-KCPSeC37t=w300-rw"))
                                    .build();

                            shareDialog.show(linkContent);
                            // The bar is hidden only after the dialog opens, so it covers the time
                            // until the upload reply is handled.
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                    else{
                        // Taken when uploadedPdfname is null. It logs a link built from the
                        // pdfname argument and then builds the same kind of dialog.
                        Log.e("Shared URL", "http://short-links.example/" + finalPdfname);
                        callbackManager = CallbackManager.Factory.create();

                        // Create and show the dialog

                        ShareDialog shareDialog = new ShareDialog(getActivity());

                        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onSuccess(Sharer.Result result) {
                                Log.e("Facebook Share Success", result.toString());
                                getActivity().finish();
                            }

                            @Override
                            public void onCancel() {
                                Log.e("Facebook Share cancel", "canceled");
                                getActivity().finish();
                            }

                            @Override
                            public void onError(FacebookException e) {
                                e.printStackTrace();
                                Log.e("Facebook Share Error", e.toString());
                                getActivity().finish();
                            }
                        });
                        if (ShareDialog.canShow(ShareLinkContent.class)) {
                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                    .setContentTitle("Checkout My Resume Build With Rocket Resume Builder! Get the App Now")
                                    .setContentDescription("Rocket Resume Builder helps you create a resume within approximately the same time it takes a rocket to lift-off.")
                                    .setContentUrl(Uri.parse("http://short-links.example/" + uploadedPdfname))
                                    .setImageUrl(Uri.parse("https://lh3.googleusercontent.com/WRDBdL5fsdBJX0zZmZJa9uvsEvhlVZqBmhfHWGGxltzeNFGavLiHB9mnC4-KCPSeC37t=w300-rw"))
                                    .build();

                            shareDialog.show(linkContent);
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                    }
                } else {
                    // Any reply other than the exact success text ends here. The bar is hidden and
                    // the user stays on the list to try again.
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getActivity().getBaseContext(), "Connection Problem! Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Delivers the share dialog's activity result to the CallbackManager, which then invokes
        // the registered FacebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
