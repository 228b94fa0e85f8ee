/*
 * Lists the saved resumes and lets the user open, edit, delete or email each one. onCreateView
 * reads the "MyPref" preferences and counts resume slots by probing "saved_resumeN" keys. It then
 * builds a SimpleAdapter whose getView wires each row's buttons, using the row index as the slot
 * number that prefixes that resume's keys, such as "<slot>resume_name". Opening a PDF schedules
 * TestTask to show a rating dialog a minute later. Editing clears draft "change_*" keys and swaps
 * in a create form; deleting shifts later slots down and restarts Navigation; all handlers share
 * the sharedpreferences and editor fields set in onCreateView.
 */
package com.ralranix.ralranix;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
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
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralranix.ralranix.fragments.CreateFragmentExperienced;
import com.ralranix.ralranix.fragments.CreateFragmentFresher;

import com.ralranix.ralranix.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment holding the saved-resume list; onCreate runs before onCreateView, so the orientation is
 * locked before any view is inflated.
 */
public class View_Resume extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_view__resume, container, false);
        // The fullscreen flag is set on the host activity's window, and nothing in this fragment
        // clears it again.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // All resume data lives in the private "MyPref" file under keys prefixed by slot number,
        // for example "0resume_name" and "0fresher". The editor is kept as a field, so every row
        // handler queues its changes on the same object.
        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        // Typeface
        custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font.ttf");

        TextView view_resume_head = (TextView) v.findViewById(R.id.view_resume_head);
        view_resume_head.setTypeface(custom_font);

        // Admob Banner Ad
        if (sharedpreferences.getString("paymentStatus", "").equals("") || sharedpreferences.getString("paymentStatus", "") == null || sharedpreferences.getString("paymentStatus", "").equalsIgnoreCase("false")) {
            AdView mAdView = (AdView) v.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // END BANNER AD

        try {
            // Counts resumes by probing "saved_resume0", "saved_resume1", … until a key is
            // missing, so the stored indices must stay contiguous from 0.
            while (sharedpreferences.contains("saved_resume" + saved_resume)) {
                // Names come from "<n>resume_name", not from the "saved_resume<n>" marker itself,
                // so a slot whose name key is absent shows as an empty row. Example: markers 0 and
                // 1 present and 2 missing give saved_resume = 2 and two names.
                name.add(sharedpreferences.getString(saved_resume + "resume_name", ""));
                saved_resume++;
            }
        } catch (Exception e) {
            // A failure mid-scan keeps the slots counted so far; name and saved_resume still agree
            // because each name is added before the count is raised.
            e.printStackTrace();
        }


        // One map per slot, each holding only the "txt" entry that the adapter binds to the
        // R.id.txt text view.
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();


        // name has exactly saved_resume entries, so the index i is both the list position and the
        // slot number.
        for (int i = 0; i < saved_resume; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", name.get(i));
            aList.add(hm);
        }

        String[] from = {"txt"};

        int[] to = {R.id.txt};


        // getView runs for every row shown, including recycled views; setOnClickListener replaces
        // any earlier listener, so each handler captures the current pos.
        SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList, R.layout.listview8, from, to) {

            @Override
            public View getView(final int pos, View convertView, ViewGroup parent) {
                View v = super.getView(pos, convertView, parent);
                TextView currentResume = (TextView) v.findViewById(R.id.txt);
                ImageView flagView = (ImageView) v.findViewById(R.id.flag);
                // The row index pos is also the preference-key prefix of that resume.

                currentResume.setTypeface(custom_font);

                // Tapping the name opens the PDF at "<external files>/MyFileStorage/<name>.pdf".
                // If slot 3 is named "cv", that is ".../MyFileStorage/cv.pdf"; if the name key is
                // missing, the file is "out.pdf".
                currentResume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        try {
                            File file = new File(getActivity().getApplication().getExternalFilesDir("MyFileStorage") + "/" + sharedpreferences.getString(pos + "resume_name", "out") + ".pdf");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // startActivity throws ActivityNotFoundException when no app handles
                            // ACTION_VIEW for "application/pdf", which lands in the catch below,
                            // so the rating timer is posted only after a viewer was started.
                            startActivity(intent);
                            // One minute after a viewer opens, TestTask shows the rating dialog.
                            Handler handler = new Handler();
                            // The Handler is created on the main thread, so the Runnable and
                            // TestTask's execute call run there after the delay; failures while
                            // building the dialog are caught inside onPostExecute.
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    new TestTask().execute();
                                }
                            }, DateUtils.MINUTE_IN_MILLIS);
                        } catch (Exception e) {
                            // The fallback intent names the reader app's package but carries no
                            // action, so resolution is limited to that package; if it is not
                            // installed, startActivity throws ActivityNotFoundException and the
                            // store dialog follows.
                            Intent intent = new Intent();
                            intent.setPackage("com.adobe.reader");

                            File file = new File(getActivity().getApplication().getExternalFilesDir("MyFileStorage") + "/" + sharedpreferences.getString(pos + "resume_name", "out") + ".pdf");

                            intent.setDataAndType(Uri.fromFile(file), "application/pdf");

                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException c) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("No Application Found");
                                builder.setMessage("Download one from Android Market?");
                                builder.setPositiveButton("Yes, Please",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Opens the reader's store listing through the
                                                // market: scheme when the user accepts.
                                                Intent marketIntent = new Intent(
                                                        Intent.ACTION_VIEW);
                                                marketIntent.setData(Uri
                                                        .parse("market://details?id=com.adobe.reader"));
                                                startActivity(marketIntent);
                                            }
                                        });
                                builder.setNegativeButton("No, Thanks", null);
                                builder.create().show();
                            }
                        }
                    }
                });

                // The flag icon repeats the name tap: same file, same fallback chain and same
                // delayed rating dialog.
                flagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            File file = new File(getActivity().getApplication().getExternalFilesDir("MyFileStorage") + "/" + sharedpreferences.getString(pos + "resume_name", "out") + ".pdf");


                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                            startActivity(intent);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    new TestTask().execute();
                                }
                            }, DateUtils.MINUTE_IN_MILLIS);
                        } catch (Exception e) {

                            Intent intent = new Intent();
                            intent.setPackage("com.adobe.reader");

                            File file = new File(getActivity().getApplication().getExternalFilesDir("MyFileStorage") + "/" + sharedpreferences.getString(pos + "resume_name", "out") + ".pdf");

                            intent.setDataAndType(Uri.fromFile(file), "application/pdf");

                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException c) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("No Application Found");
                                builder.setMessage("Download one from Android Market?");
                                builder.setPositiveButton("Yes, Please",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent marketIntent = new Intent(
                                                        Intent.ACTION_VIEW);
                                                marketIntent.setData(Uri
                                                        .parse("market://details?id=com.adobe.reader"));
                                                startActivity(marketIntent);
                                            }
                                        });
                                builder.setNegativeButton("No, Thanks", null);
                                builder.create().show();
                            }
                        }
                    }
                });


                // Edit button: marks this slot as the one being shown, discards any unsaved
                // "change_*" draft, then opens the matching create form.
                ImageView edit = (ImageView) v.findViewById(R.id.edit);
                edit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {

                            CreateFragmentExperienced cFragmentExperienced = new CreateFragmentExperienced();
                            CreateFragmentFresher cFragmentFresher = new CreateFragmentFresher();
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


                            // "Showing_Resume" is read back below only after commit, because a
                            // value queued on the editor is not visible through sharedpreferences
                            // until then.
                            editor.putInt("Showing_Resume", pos);
                            // Draft keys of the single-value sections are dropped one by one; the
                            // repeatable sections below need loops because their keys carry an
                            // entry index.
                            editor.remove("change_resume_info_profile");
                            editor.remove("changed_resume_info_profile");
                            editor.remove("change_resume_info_basic");
                            editor.remove("changed_resume_info_basic");
                            editor.remove("change_resume_info_objective");
                            editor.remove("changed_resume_info_objective");
                            editor.remove("change_resume_info_cover");
                            editor.remove("changed_resume_info_cover");
                            editor.remove("change_resume_info_interests");
                            editor.remove("changed_resume_info_interests");
                            editor.remove("changed_resume_info_reference");
                            editor.remove("change_skills");

                            // Each repeatable section is cleared only when its marker key exists;
                            // entries 0, 1, 2 and so on are then removed until the first missing
                            // index, so an entry after a gap, such as index 3 with 2 missing,
                            // stays stored.
                            int removeEntries;
                            if (sharedpreferences.contains("change_education")) {
                                removeEntries = 0;
                                while (sharedpreferences.contains("change_education_school" + removeEntries)) {
                                    editor.remove("change_education_school" + removeEntries);
                                    editor.remove("change_education_degree" + removeEntries);
                                    editor.remove("change_education_major" + removeEntries);
                                    editor.remove("change_education_description" + removeEntries);
                                    editor.remove("change_education_start_date" + removeEntries);
                                    editor.remove("change_education_end_date" + removeEntries);
                                    removeEntries++;
                                }
                                editor.remove("change_education");
                            }

                            if (sharedpreferences.contains("change_experience")) {
                                removeEntries = 0;
                                while (sharedpreferences.contains("change_experience_position" + removeEntries)) {
                                    editor.remove("change_experience_position" + removeEntries);
                                    editor.remove("change_experience_company" + removeEntries);
                                    editor.remove("change_experience_location" + removeEntries);
                                    editor.remove("change_experience_current_job" + removeEntries);
                                    editor.remove("change_experience_start_experience" + removeEntries);
                                    editor.remove("change_experience_end_experience" + removeEntries);
                                    editor.remove("change_experience_description" + removeEntries);
                                    removeEntries++;
                                }
                                editor.remove("change_experience");
                            }

                            if (sharedpreferences.contains("change_language")) {
                                removeEntries = 0;
                                while (sharedpreferences.contains("change_app_add_language" + removeEntries)) {
                                    editor.remove("change_app_add_language" + removeEntries);
                                    editor.remove("change_app_add_proficiency" + removeEntries);
                                    removeEntries++;
                                }
                                editor.remove("change_language");
                            }

                            if (sharedpreferences.contains("change_language_ps")) {
                                removeEntries = 0;
                                while (sharedpreferences.contains("change_app_add_language_ps" + removeEntries)) {
                                    editor.remove("change_app_add_language_ps" + removeEntries);
                                    editor.remove("change_app_add_proficiency_ps" + removeEntries);
                                    removeEntries++;
                                }
                                editor.remove("change_language_ps");
                            }

                            if (sharedpreferences.contains("change_awards")) {
                                removeEntries = 0;
                                while (sharedpreferences.contains("change_award_name" + removeEntries)) {
                                    editor.remove("change_award_name" + removeEntries);
                                    editor.remove("change_award_date" + removeEntries);
                                    editor.remove("change_award_description" + removeEntries);
                                    removeEntries++;
                                }
                                editor.remove("change_awards");
                            }

                            // commit writes all queued removals and puts together, synchronously,
                            // before the form is chosen.
                            editor.putString("check_resume", sharedpreferences.getString(pos + "resume_name", ""));
                            editor.putBoolean("update_resume", true);
                            editor.commit();

                            // savedResume always equals pos here. For pos 2 the branch checks
                            // "2fresher", and a missing key counts as false, so the experienced
                            // form is used.
                            int savedResume = sharedpreferences.getInt("Showing_Resume",0);

                            if (sharedpreferences.getBoolean(savedResume + "fresher", false)) {
                                // replace swaps whatever is in R.id.content_frame, and the
                                // transaction is not added to the back stack.
                                fragmentTransaction.replace(R.id.content_frame, cFragmentFresher);
                            } else {
                                fragmentTransaction.replace(R.id.content_frame, cFragmentExperienced);
                            }

                            fragmentTransaction.commit();
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(getActivity().getBaseContext(), "", Toast.LENGTH_SHORT).show();
                        }
                    }

                });

                // Delete button: asks for confirmation first; stored data is touched only when the
                // positive button is pressed.
                ImageView flag1View = (ImageView) v.findViewById(R.id.flag1);
                flag1View.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("Delete Enteries");
                            builder.setMessage("There is no way to get you saved data. Do you want to continue");
                            builder.setPositiveButton("Yes, Please",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Every key of this slot and the later ones is removed,
                                            // then each later slot's keys are written one slot lower
                                            // ("2fresher" becomes "1fresher"), so the whole resume
                                            // moves up. The last slot's marker goes last.
                                            Map<String, ?> all = sharedpreferences.getAll();
                                            // Group 1 is the leading slot number and group 2 must
                                            // start with a non-digit, so "12resume_name" parses as
                                            // slot 12. Keys without a leading number, such as
                                            // "saved_resume0" or "Showing_Resume", never match.
                                            Pattern slotKey = Pattern.compile("(\\d+)(\\D.*)");
                                            for (String key : all.keySet()) {
                                                Matcher m = slotKey.matcher(key);
                                                if (m.matches() && Integer.parseInt(m.group(1)) >= pos) {
                                                    editor.remove(key);
                                                }
                                            }
                                            // Example with three slots and pos 1: keys of slots 1
                                            // and 2 are removed, slot 2 is copied to 1, and
                                            // "saved_resume2" is removed. That leaves markers 0
                                            // and 1, so the counting loop in onCreateView still
                                            // finds two contiguous slots. saved_resume is the
                                            // count from onCreateView.
                                            for (int slot = pos + 1; slot < saved_resume; slot++) {
                                                Utils.copyResume(sharedpreferences, editor, slot, slot - 1);
                                            }
                                            editor.remove("saved_resume" + (saved_resume - 1));
                                            editor.commit();

                                            // Restarting Navigation and finishing this activity
                                            // rebuilds the list from the committed preferences, so
                                            // row positions match the shifted slot numbers again.
                                            Intent intent = new Intent(getActivity().getBaseContext(), Navigation.class);
                                            getActivity().startActivity(intent);
                                            getActivity().finish();
                                            getActivity().overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                                        }
                                    });
                            builder.setNegativeButton("No, Thanks", null);
                            builder.create().show();
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(getActivity().getBaseContext(), "", Toast.LENGTH_SHORT).show();
                        }
                    }

                });

                // Email button: sends the PDF as an attachment through a chooser with empty To and
                // CC fields and the slot's cover letter as the text.
                ImageView flag2View = (ImageView) v.findViewById(R.id.flag2);
                flag2View.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // The message is this row's "<pos>cover_letter". With the "" default,
                            // getString returns a value whenever the key is absent.
                            String emailMessage = null;
                            String[] TO = {""};
                            String[] CC = {""};

                            File file = new File(getActivity().getApplication().getExternalFilesDir("MyFileStorage") + "/" + sharedpreferences.getString(pos + "resume_name", "out") + ".pdf");



                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

                            emailIntent.setData(Uri.parse("mailto:"));
                            emailIntent.setType("text/plain");

                            if(sharedpreferences.getString(pos + "cover_letter", "") != null)
                                emailMessage=sharedpreferences.getString(pos+"cover_letter", "");
                            else if (sharedpreferences.getString("change_cover_letter","")!= null)
                                emailMessage=sharedpreferences.getString("change_cover_letter", "");


                            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                            emailIntent.putExtra(Intent.EXTRA_CC, CC);
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
                            emailIntent.putExtra(Intent.EXTRA_TEXT, emailMessage);

                            try {
                                // createChooser lets the user pick any app that accepts
                                // ACTION_SEND for this type; the inner catch handles the case
                                // where no such app exists.
                                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                            } catch (android.content.ActivityNotFoundException ex) {

                                Toast.makeText(getActivity().getApplicationContext(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                            // Any other failure while building the intent ends in this toast
                            // rather than leaving the screen.
                            Toast.makeText(getActivity().getApplicationContext(), "Again Save Your Resume", Toast.LENGTH_SHORT).show();

                        }
                    }

                });

                return v;
            }
        };

        // Taps are handled by the listeners set in getView on each row's own views.
        listView = (ListView) v.findViewById(R.id.listView7);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        return v;
    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Assigned in onCreateView and used by every row handler, so those handlers depend on the view
     * having been created first.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    ListView listView;

    /**
     * Number of contiguous slots found in onCreateView; it bounds both the name list and the slot
     * shift on delete.
     */
    int saved_resume = 0;
    /**
     * Names of the saved resumes, in slot order.
     */
    List<String> name = new ArrayList<String>();
    InterstitialAd mInterstitialAd;
    /**
     * Loaded once from "fonts/font.ttf" in the assets and applied to the header and to every row
     * name.
     */
    Typeface custom_font;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setHasOptionsMenu lets the host route menu callbacks to this fragment; both overrides
        // below defer to Fragment's defaults.
        setHasOptionsMenu(true);
        setOrientation();
    }

    /**
     * SCREEN_ORIENTATION_NOSENSOR makes the activity ignore the rotation sensor. This is called
     * from onCreate, where the fragment is already attached, so getActivity is set.
     */
    void setOrientation(){
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);

    }

    /**
     * The background step does nothing, so executing the task simply runs onPostExecute on the
     * main thread, where the rating dialog is built.
     */
    private class TestTask extends AsyncTask<Void,Void,Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // getActivity can be null if the fragment has left its activity during the
                // one-minute delay; building the dialog then fails, and the catch only prints the
                // trace.
                AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setTitle("RATE US")
                        .setMessage("If you liked our App, please rate us on Play Store.");
                alertDialogBuilder.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("market://details?id=com.ralranix.ralranix");

                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                        // The market: link needs a store app; without one, the https store page is
                        // opened by whatever handles web links instead.
                        try {
                            startActivity(goToMarket);

                        }catch(ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.ralranix.ralranix")));
                        }
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
