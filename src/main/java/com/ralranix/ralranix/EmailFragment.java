/*
 * Lists the resumes saved in the "MyPref" shared preferences and lets the user email or share
 * them. Tapping a row sends that slot's PDF and cover letter through an email chooser. Tapping a
 * row's share icon opens a Facebook link share dialog. An inner upload task sends the PDF chosen
 * by pos to a server and shares a link to the uploaded copy. State such as sharedpreferences, pos,
 * progressBar and callbackManager is shared between the click handlers and the task, and the host
 * activity is finished once a share ends.
 */
package com.ralranix.ralranix;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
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

public class EmailFragment extends Fragment {
    /**
     * Shown when a share starts; hidden once a share dialog is shown or an upload fails, and left
     * visible if no dialog can be shown.
     */
    ProgressBar progressBar;
    /**
     * Replaced by a fresh manager on every share; the Facebook SDK reports share results through
     * the manager's onActivityResult.
     */
    CallbackManager callbackManager;
    /**
     * Body of the last email built; it keeps the previous text between taps until reassigned.
     */
    String emailMessage;
    ListView listView;
    MenuItem cancelItem;
    SharedPreferences.Editor editor;
    /**
     * Per-slot keys combine the slot number with a suffix or prefix: saved_resumeN marks a slot,
     * and Nresume_name and Ncover_letter hold its data. A shared change_cover_letter key holds the
     * fallback letter.
     */
    SharedPreferences sharedpreferences;
    /**
     * Response entity of the last upload, assigned on the background thread.
     */
    HttpEntity resEntity;
    int saved_resume=0;

    /**
     * Names of the saved resumes, in slot order.
     */
    List<String> name = new ArrayList<String>();
    /**
     * Row index of the last tapped share icon; the upload task reads it to choose which PDF to
     * send, so it must be set before that task runs.
     */
    int pos;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; this is the view the fragment returns and
        // shows.
        final View v = inflater.inflate(R.layout.activity_email_resume, container, false);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        inflater.inflate(R.layout.activity_email_resume, container, false);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar_common);
        final Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/font.ttf");
        TextView emailActivityText = (TextView) v.findViewById(R.id.emailActivityText);
        emailActivityText.setTypeface(custom_font);
        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // GETTING HOW MANY FILES THERE AND SAVE DATA IN ARRAY
        while(sharedpreferences.contains("saved_resume"+saved_resume))
        {
            // The loop stops at the first missing saved_resumeN key, so slots must run
            // contiguously from 0. With saved_resume0 and saved_resume1 present but no
            // saved_resume2, two names are read and saved_resume ends at 2. A slot with no name
            // adds an empty string.
            name.add(sharedpreferences.getString(saved_resume+"resume_name", ""));
            saved_resume++;
        }
        //conversion of the array to aLst for showing result in Listview

        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        // saved_resume still holds the count here. It is overwritten with the tapped row's index
        // when a row is tapped, so the count is lost after this loop.
        for (int i = 0; i < saved_resume; i++) {
            // Each row is one map whose "txt" value fills the R.id.txt view through the from and
            // to arrays below.
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", name.get(i));
            aList.add(hm);
        }
        // Keys used in Hashmap
        String[] from = {"txt"};
        // Ids of views in listview_layout
        int[] to = {R.id.txt};
        // Instantiating an adapter to store each items
        SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList, R.layout.email_list_view, from, to) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // The superclass builds the row from its map; this override only sets the font and
                // the share listener. The listener is set on every bind because rows are recycled,
                // so it captures the position currently shown.
                View v = super.getView(position, convertView, parent);
                ImageView facebook_share = (ImageView) v.findViewById(R.id.flag3);
                TextView currentResume = (TextView) v.findViewById(R.id.txt);
                currentResume.setTypeface(custom_font);
                facebook_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored in the field so the upload task can read the same slot later.
                        pos = position;
                        // Sharing starts only if the slot has a non-empty name; otherwise the tap
                        // does nothing and the progress bar stays hidden.
                        if(!"".equals(sharedpreferences.getString(pos+"resume_name",""))){
                            progressBar.setVisibility(View.VISIBLE);
                            facebookShare();
                        }
                    }
                });

                return v;
            }
        };
        listView = (ListView)v.findViewById(R.id.listView7);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try{
                    String[] TO = {""};
                    String[] CC = {""};

                    //Attaching the saved resume PDF to the e-mail message
                    File file = new File(getActivity().getApplication().getExternalFilesDir("MyFileStorage") + "/" + sharedpreferences.getString(position+"resume_name", "out")+".pdf");

                    // The attachment path uses the same Nresume_name key the list showed. Row 0
                    // named "cv" attaches MyFileStorage/cv.pdf under the app's external files
                    // directory, and a missing key gives out.pdf. The file's existence is not
                    // checked here.
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                    emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.setType("text/plain");
                    // TO and CC each hold one empty string, so the mail app opens with no real
                    // recipient and the user fills it in.
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
                    emailIntent.putExtra(android.content.Intent.EXTRA_CC, CC);
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Your subject");
                    //Index of the tapped resume: its own cover letter goes with its PDF
                    saved_resume = position;
                    //Check is Cover letter saved by user
                    if(!sharedpreferences.getString(saved_resume+"cover_letter","").isEmpty()){
                        // The per-slot letter wins. Tapping row 1 reads "1cover_letter", and if
                        // that is empty the shared change_cover_letter text is used instead.
                        emailMessage = sharedpreferences.getString(saved_resume+"cover_letter","");
                    }
                    else if(sharedpreferences.getString("change_cover_letter","")!= null){
                        emailMessage = sharedpreferences.getString("change_cover_letter","");
                    }
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailMessage);

                    try {
                        // The chooser lists every app that handles ACTION_SEND, and it throws
                        // ActivityNotFoundException when there are none.
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException e) {
                        //If no email client is installed it is notified to the user
                        Toast.makeText(getActivity().getApplicationContext(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    }
                }
                catch(Exception e){
                    // Any other failure while building the intent, such as getActivity() returning
                    // null, tells the user to save the resume again.
                    Toast.makeText(getActivity().getApplicationContext(), "Again Save Your Resume", Toast.LENGTH_SHORT).show();
                }

            }
        });
        return v;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The host menu must already contain plus_icon, because findItem returns null otherwise;
        // the item is hidden while this screen shows.
        menu.findItem(R.id.plus_icon).setVisible(false);
        // A new CANCEL item is added each time the menu is created.
        cancelItem = menu.add("CANCEL");
        cancelItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        cancelItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Leaving this screen starts Navigation, finishes the host activity, then applies
                // the fade transition.
                Intent i = new Intent(getActivity().getBaseContext(), Navigation.class);
                startActivity(i);
                getActivity().finish();
                getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                // Returning false does not consume the click, so normal menu dispatch continues
                // after this listener.
                return false;
            }
        });
    }
    void facebookShare(){
        // Success, cancel and error all finish the host activity, so the screen closes whatever
        // the share outcome.
        callbackManager = CallbackManager.Factory.create();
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
            public void onError(FacebookException error) {
                error.printStackTrace();
                Log.e("Facebook Share Error", error.toString());
                getActivity().finish();
            }
        });
        // If the dialog cannot show link content, nothing is displayed and the progress bar shown
        // by the row click stays visible.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            Uri image = Uri.parse("android.resource://"+getResources().getResourcePackageName(R.drawable.blue_circle)
                    +'/'+getResources().getResourceTypeName(R.drawable.blue_circle)
                    +'/'+getResources().getResourceEntryName(R.drawable.blue_circle));
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("Checkout My Resume Created With Rocket Resume Builder! Get the App Now")
                    .setContentDescription(
                            "Rocket Resume Builder helps you create a resume within" +
                                    " approximately the same time it takes a rocket to lift-off.")
                    .setContentUrl(Uri.parse("http://app-site.example/"))
                    .setImageUrl(image)
                    .build();
            shareDialog.show(linkContent);
            // The progress bar is hidden as soon as show() returns, not when the share finishes.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An untyped AsyncTask whose params are ignored: it uploads the PDF for slot pos off the main
     * thread, then shares a link to the uploaded copy on the main thread.
     */
    private class UploadFileAsyncTask extends AsyncTask {
        /**
         * Reply body from the server; it stays null if the request throws before the reply is
         * read.
         */
        String response_str;
        String uploadedPdfname = null;
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the bar is visible for the whole
            // upload.
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected Object doInBackground(Object[] params) {
            // Reads pos when the task runs, not when it was created; an empty name gives a file
            // named just ".pdf".
            String file_to_upload = sharedpreferences.getString(pos+"resume_name", "");
            File file = new File(getActivity().getExternalFilesDir("MyFileStorage") + "/" + file_to_upload + ".pdf");
            String urlString = "https://www.app-site.example/share-site.example/upload_pdf.php";
            // The upload name comes only from the file size. A 1200-byte file gives "temp" + 1200
            // + 600 + 1200 + 400 + 1200 + 600 = "temp120060012004001200600", so two files of equal
            // length get the same name.
            String pdfname = "temp"+file.length()+(file.length()/2)+file.length()+(file.length()/3)+file.length()+(file.length()/2);
            try
            {
                // A new client is made on each run, and execute blocks this background thread
                // until the server replies.
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(urlString);
                FileBody bin1 = new FileBody(file);
                MultipartEntity reqEntity = new MultipartEntity();
                // The multipart body carries three parts: the PDF under uploaded_file, a fixed
                // email, and the generated name under resume.
                reqEntity.addPart("uploaded_file", bin1);
                reqEntity.addPart("email", new StringBody("sender@mail-host.example"));
                reqEntity.addPart("resume", new StringBody(pdfname));
                post.setEntity(reqEntity);
                HttpResponse response = client.execute(post);
                resEntity = response.getEntity();
                // EntityUtils reads the whole body into a string; this happens before the null
                // check below.
                response_str = EntityUtils.toString(resEntity);
                if (resEntity != null) {
                    Log.e("RESPONSE",response_str);
                    // Set only after a reply was read, so a non-null value names a copy the server
                    // answered for.
                    uploadedPdfname =  pdfname;

                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });

                }
            }
            catch (final Exception ex){
                try {
                    // Views and toasts must be touched on the main thread, so the failure feedback
                    // is posted through runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(getActivity().getBaseContext(), "Internet Connection Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Log.e("Debug", "error: " + ex.getMessage(), ex);
                }
                catch(Exception e){
                    // Reached when posting the feedback itself fails, for example when
                    // getActivity() is null because the fragment was detached.
                    Log.e("Debug", "error: " + e.getMessage(), ex);

                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(Object o) {

            if(response_str != null){
                Log.e("Shared Response", response_str);

            }
            try {
                // Only this exact reply string counts as success; any other text shows the toast
                // below. If the upload threw, response_str is null, equals throws a
                // NullPointerException, and the catch at the end swallows it, so the toast from
                // doInBackground is the only feedback.
                if(response_str.equals("Success! Your file was successfully added!")){

                    // uploadedPdfname is set in the same block that fills response_str, so after a
                    // success reply it is non-null and the else branch runs only if that changes.
                    if(uploadedPdfname != null){

                        // The shared link points at the uploaded copy, for example
                        // share-site.example/temp120060012004001200600.
                        Log.e("Shared URL","http://share-site.example/" + uploadedPdfname);
                        // A fresh callback manager again finishes the host activity on success,
                        // cancel or error.
                        callbackManager = CallbackManager.Factory.create();
                        ShareDialog shareDialog = new ShareDialog(getActivity());
                        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onSuccess(Sharer.Result result) {
                                Log.e("Facebook Share Success",result.toString());
                                getActivity().finish();
                            }
                            @Override
                            public void onCancel() {
                                Log.e("Facebook Share cancel","canceled");
                                getActivity().finish();
                            }
                            @Override
                            public void onError(FacebookException error) {
                                error.printStackTrace();
                                Log.e("Facebook Share Error",error.toString());
                                getActivity().finish();
                            }
                        });

                        // As in facebookShare, nothing is shown when link content can't be
                        // displayed, and the progress bar then stays visible.
                        if (ShareDialog.canShow(ShareLinkContent.class)){
                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                    .setContentTitle("Checkout My Resume Build With Rocket Resume Builder! Get the App Now")
                                    .setContentDescription(
                                            "Rocket Resume Builder helps you create a resume within" +
                                                    " approximately the same time it takes a rocket to lift-off.")
                                    .setContentUrl(Uri.parse("http://share-site.example/" + uploadedPdfname))
                                    .setImageUrl(Uri.parse("https://lh3.googleusercontent.com/WRDBdL5fsdBJX0zZmZJa9uvsEvhlVZqBmhfHWGGxltzeNFGavLiHB9mnC4-KCPSeC37t=w300-rw"))
                                    .build();
                            shareDialog.show(linkContent);
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                    else{
                        // Builds the same dialog and link as the branch above.
                        Log.e("Shared URL","http://share-site.example/" + uploadedPdfname);
                        callbackManager = CallbackManager.Factory.create();
                        ShareDialog shareDialog = new ShareDialog(getActivity());
                        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onSuccess(Sharer.Result result) {
                                Log.e("Facebook Share Success",result.toString());

                                getActivity().finish();
                            }
                            @Override
                            public void onCancel() {
                                Log.e("Facebook Share cancel","canceled");

                                getActivity().finish();
                            }
                            @Override
                            public void onError(FacebookException error) {
                                error.printStackTrace();
                                Log.e("Facebook Share Error",error.toString());

                                getActivity().finish();
                            }
                        });

                        if (ShareDialog.canShow(ShareLinkContent.class)) {

                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                    .setContentTitle("Checkout My Resume Build With Rocket Resume Builder! Get the App Now")
                                    .setContentDescription(
                                            "Rocket Resume Builder helps you create a resume within" +
                                                    " approximately the same time it takes a rocket to lift-off.")
                                    .setContentUrl(Uri.parse("http://share-site.example/" + uploadedPdfname))
                                    .setImageUrl(Uri.parse("https://lh3.googleusercontent.com/WRDBdL5fsdBJX0zZmZJa9uvsEvhlVZqBmhfHWGGxltzeNFGavLiHB9mnC4-KCPSeC37t=w300-rw"))
                                    .build();
                            shareDialog.show(linkContent);
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                else{

                    // A reply other than the success text hides the bar and asks the user to
                    // retry.
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getActivity().getBaseContext(), "Connection Problem! Please Try Again", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Exceptions here are only printed, so the screen stays as it is with no message
                // to the user.
                e.printStackTrace();
            }

        }
    }
}
