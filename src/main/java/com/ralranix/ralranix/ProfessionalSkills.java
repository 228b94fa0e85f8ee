/*
 * Lets the user rate professional skills for the resume chosen by the integer under
 * "Showing_Resume", and saves names and ratings to SharedPreferences under keys that start with
 * that integer. onCreate builds one list of row maps: catalog skills parsed from the stored
 * semicolon list come first, then added skills. Depending on the "change_professional_skills"
 * flag, the values come from the resume's prefixed keys or from the unprefixed "change_" working
 * keys. A SimpleAdapter shows each map as a name and a rating button, and each button opens a
 * seek-bar dialog that writes the new rating back into the same map; a shared set caps rated rows
 * at five. Save rebuilds every row from the maps through the adapter and commits names, ratings
 * and a completion flag, while Cancel only closes the screen.
 */
package com.ralranix.ralranix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Screen state lives in fields so the adapter's listeners and the Save handler, which run after
 * onCreate returns, see the same counters, arrays and set.
 */
public class ProfessionalSkills extends ActionBarActivity {
    List<String> listItems = new ArrayList<>();
    /**
     * Names of the rows that hold a rating: restored ones (added when the rows are built) and those
     * rated in the seek listeners, which allow five at most.
     */
    Set<String> professionalList = new HashSet<>(4);
    String[] countries2 = {"", "", "", "", "", "", "",
            "", "", "",};
    String[] flags2 = {
            "Rate/10", "Rate/10", "Rate/10", "Rate/10","Rate/10", "Rate/10","Rate/10", "Rate/10", "Rate/10", "Rate/10",};
    /**
     * Parsed catalog skill names go here by index; slot i pairs with ratings[i].
     */
    String[] skill_names = {"", "", "", "", "", "", "",
            "", "", "",};
    /**
     * Ratings for catalog skills, parallel to skill_names, then for added skills; grown when the
     * rows outnumber its ten slots. "Rate/10" is the placeholder shown until a rating is chosen.
     */
    String[] ratings = {
            "Rate/10", "Rate/10", "Rate/10", "Rate/10","Rate/10", "Rate/10", "Rate/10", "Rate/10", "Rate/10", "Rate/10",};
    /**
     * Gets its adapter at the end of onCreate; Save reads rows back through it, so Save relies on
     * onCreate having finished.
     */
    ListView listView;
    ListView listView1;
    /**
     * Count of catalog skills parsed from the stored list. It fixes where added skills start, both
     * in the rows and in the saved key indexes, so it must not change once the rows are built.
     */
    int no_of_skills = 0;
    /**
     * Count of skills added outside the catalog, taken from a stored count or found by probing
     * consecutive name keys from index 0.
     */
    int addedSkillCount = 0;
    int limitCount = 1;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Loaded from assets in onCreate before the adapter exists; every row bind applies it to the
     * button and the name label.
     */
    Typeface custom_font;
    SharedPreferences sharedpreferences;
    /**
     * One editor serves the whole activity; puts made in onCreate and in Save only reach the store
     * when commit() runs.
     */
    SharedPreferences.Editor editor;
    /**
     * Integer prefix for every per-resume key, read from "Showing_Resume" with 0 as the default.
     * With the value 2, the skill list is read from "2skills" and the first catalog rating from
     * "2skills_number0".
     */
    int saved_resume;
    /**
     * Fills aList with one map per skill, then attaches an adapter whose rows open rating dialogs.
     * Until Save runs, the maps are the only place the ratings live.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skills);
        // Hides the status bar for this window after the content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setTitle("Professional Skills");
        // The toast tells the user about the same five-skill cap that the seek-bar listeners
        // enforce.
        Toast.makeText(ProfessionalSkills.this,"Select & Rate upto 5 relevant skills from the list. More options coming soon!",Toast.LENGTH_SHORT).show();
        // The private "MyPref" file holds both the resume's prefixed data and the unprefixed
        // working copy that this screen edits.
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        saved_resume = sharedpreferences.getInt("Showing_Resume",0);

        editor = sharedpreferences.edit();
        // Declared final so the adapter and its listeners, which outlive this method, keep writing
        // into these same maps.
        final List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        // A stored "true" loads from the resume's prefixed keys and mirrors them into the
        // unprefixed "change_" working keys. Any other value, or a missing key, loads from those
        // working keys instead.
        if (sharedpreferences.getString("change_professional_skills", "false").equals("true")) {

            // -1 means no count was stored, so the count is found by probing. With ...name0 and
            // ...name1 present and ...name2 absent, the loop stops with addedSkillCount at 2.
            // Probing ends at the first gap, so a missing index hides every later one.
            if (sharedpreferences.getInt("update_professional_skills", -1) == -1) {
                while (sharedpreferences.contains(saved_resume + "app_add_professional_skills_name" + addedSkillCount)) {
                    // Each probed name and rank is copied into the unprefixed working keys as it
                    // is counted, so the working copy matches the resume before any row is shown.
                    editor.putString("change_app_add_professional_skills_name" + addedSkillCount,
                            sharedpreferences.getString(saved_resume + "app_add_professional_skills_name" + addedSkillCount, ""));

                    editor.putString("change_app_add_professional_skills_rank" + addedSkillCount,
                            sharedpreferences.getString(saved_resume + "app_add_professional_skills_rank" + addedSkillCount, ""));

                    addedSkillCount++;
                }
            } else {
                // A stored count is used as it is, without checking that the keys it points to
                // exist.
                addedSkillCount = sharedpreferences.getInt("update_professional_skills", 0);
            }
            // An empty skill list leaves no_of_skills at 0, so only added skills get rows. The
            // progress bar is made visible for the task started below.
            if(sharedpreferences.getString(saved_resume+ "skills","").equals("")){
                ProgressBar pb5=(ProgressBar)findViewById(R.id.progressBar5);
                pb5.setVisibility(View.VISIBLE);
                // It receives the application context, the resume's functional area (empty if none
                // is stored) and the progress bar, and starts with execute(""). This method builds
                // no rows from it.
                Functional_area_background_On_Skills fsk= new Functional_area_background_On_Skills(this.getApplicationContext(), sharedpreferences.getString(saved_resume + "functional_area", ""),pb5);
                fsk.execute("");
            }else{
                // StringTokenizer skips empty tokens, so "Java;;SQL;" gives two names, Java at 0
                // and SQL at 1. skill_names has ten slots, so the stored list must hold at most
                // ten names to fit.
                StringTokenizer token = new StringTokenizer(sharedpreferences.getString(saved_resume + "skills", ""), ";");
                while (token.hasMoreElements()) {
                    skill_names[no_of_skills] = token.nextToken();
                    // Each catalog rating comes from the resume's "skills_number" key at the same
                    // index, defaulting to the "Rate/10" placeholder, and is mirrored into the
                    // working "change_skills_count" key with that index.
                    ratings[no_of_skills] = sharedpreferences.getString(saved_resume + "skills_number" + no_of_skills, "Rate/10");
                    editor.putString("change_skills_count" + no_of_skills, sharedpreferences.getString(saved_resume + "skills_number" + no_of_skills, "Rate/10"));
                    no_of_skills++;
                }
                // Grows ratings so catalog and added ratings fit side by side, and never shrinks
                // it. For example, 8 catalog and 4 added skills need 12 slots, so the array goes
                // from 10 to 12 and the loop below fills the two new slots.
                ratings = Arrays.copyOf(ratings, Math.max(ratings.length, no_of_skills + addedSkillCount));
                for (int i = 0; i < addedSkillCount; i++) {

                    // Added ratings are read at index no_of_skills+i of the same "skills_number"
                    // series, so they continue right after the catalog ones.
                    ratings[no_of_skills + i] = sharedpreferences.getString(saved_resume + "skills_number" + (no_of_skills + i), "Rate/10");

                }

            }
            // The font must exist before the adapter's first getView, since every bind applies it.
            custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

            // Catalog skills go first, at positions 0 to no_of_skills-1, and added skills follow
            // at no_of_skills+i. Saving reads the rows in exactly this order.
            for (int i = 0; i < no_of_skills; i++) {
                // One fresh map per row; the adapter and the listeners later change its "flag"
                // entry in place.
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("txt", skill_names[i]);
                hm.put("flag", ratings[i]);
                aList.add(hm);

            }
            // Added-skill rows take their name and rating directly from the resume's
            // "app_add_professional_skills" keys rather than from ratings. A missing key gives an
            // empty string.
            for (int i = 0; i < addedSkillCount; i++) {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("txt", sharedpreferences.getString(saved_resume + "app_add_professional_skills_name" + i, ""));
                // The same name and rank are mirrored into the working keys again, so the working
                // copy holds the values that were just shown.
                editor.putString("change_app_add_professional_skills_name" + i, sharedpreferences.getString(saved_resume + "app_add_professional_skills_name" + i, ""));

                hm.put("flag", sharedpreferences.getString(saved_resume + "app_add_professional_skills_rank" + i, ""));
                editor.putString("change_app_add_professional_skills_rank" + i, sharedpreferences.getString(saved_resume + "app_add_professional_skills_rank" + i, ""));

                aList.add(hm);
            }
            // Commits every mirrored working key in one write. The flag is written back unchanged
            // as "true".
            editor.putString("change_professional_skills", "true");
            editor.commit();

        }
        else{

            // Same counting rule as the reload path, except that here it probes the unprefixed
            // working keys.
            if (sharedpreferences.getInt("update_professional_skills", -1)==-1) {
                    while (sharedpreferences.contains("change_app_add_professional_skills_name" + addedSkillCount)) {
                        addedSkillCount++;
                    }
                }else{
                    addedSkillCount = sharedpreferences.getInt("update_professional_skills", 0);
                }
            // Logs the added count. getCallingPackage() can return null, and the string
            // concatenation turns that into the tag "null".
            Log.e(""+getCallingPackage(), "professional skills ::: " +addedSkillCount);
            if(sharedpreferences.getString(saved_resume+ "skills","").equals("")){
                ProgressBar pb5=(ProgressBar)findViewById(R.id.progressBar5);
                pb5.setVisibility(View.VISIBLE);
                Functional_area_background_On_Skills fsk= new Functional_area_background_On_Skills(this.getApplicationContext(), sharedpreferences.getString(saved_resume + "functional_area", ""),pb5);
                fsk.execute("");
            }
                else{
                StringTokenizer token = new StringTokenizer(sharedpreferences.getString(saved_resume + "skills", ""), ";");
                while (token.hasMoreElements()) {
                    skill_names[no_of_skills] = token.nextToken();
                    // On this path, catalog ratings come from the working keys that an earlier
                    // load or Save wrote, again defaulting to "Rate/10".
                    ratings[no_of_skills] = sharedpreferences.getString("change_skills_count" + no_of_skills, "Rate/10");
                    no_of_skills++;
                }
                ratings = Arrays.copyOf(ratings, Math.max(ratings.length, no_of_skills + addedSkillCount));
                for (int i = 0; i < addedSkillCount; i++) {

                    // Added ratings continue at no_of_skills+i in the same working-key series.
                    ratings[no_of_skills + i] = sharedpreferences.getString("change_skills_count" + (no_of_skills + i), "Rate/10");

                }
            }
            custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
            // The row order matches the reload path (catalog first, then added skills), so an
            // index means the same row whichever path built it.
            for (int i = 0; i < no_of_skills; i++) {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("txt", skill_names[i]);
                hm.put("flag", ratings[i]);
                aList.add(hm);

            }
            for (int i = 0; i < addedSkillCount; i++) {
                HashMap<String, String> hm = new HashMap<String, String>();
                // Added names and ranks come from the working keys by i; a missing key leaves an
                // empty name or an empty button.
                hm.put("txt", sharedpreferences.getString("change_app_add_professional_skills_name" + i, ""));

                hm.put("flag", sharedpreferences.getString("change_app_add_professional_skills_rank" + i, ""));

                aList.add(hm);
            }

        }
        // The prefixed key written on Save overrides the built rating when it is non-empty, and a
        // restored rating counts its row toward the five. Position matches the save loops' index.
        for (int i = 0; i < aList.size(); i++) {
            // Example: with saved_resume 0 and "0change_skills_count3" holding "7", row 3's button
            // shows 7 and its name counts toward the five. A stored "Rate/10" replaces the text
            // but adds no count.
            String rating = sharedpreferences.getString(saved_resume+"change_skills_count" + i, "");
            if (!rating.equalsIgnoreCase("")) aList.get(i).put("flag", rating);
            // professionalList is a set, so two rows with the same name count once toward the cap.
            if (!rating.equalsIgnoreCase("") && !rating.equals("Rate/10")) professionalList.add(aList.get(i).get("txt"));
        }
        // from and to pair each map key with a view: "flag" becomes the button's text and "txt"
        // the name label.
        String[] from = {"flag", "txt"};


        int[] to = {R.id.button, R.id.txt1};
        // getView is overridden so that every bind also attaches a rating dialog to that row's
        // button.
        final SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(), aList, R.layout.listview9, from, to) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // super.getView inflates a row or reuses convertView and binds the map's two
                // strings. A reused row still carries the listener from its old position, which
                // the switch below replaces.
                View v = super.getView(position, convertView, parent);
                final Button button = (Button) v.findViewById(R.id.button);
                final TextView textView = (TextView) v.findViewById(R.id.txt1);
                button.setTypeface(custom_font);
                // The size is set on every bind, so a reused row never keeps another size.
                textView.setTextSize(15);
                // Every position gets its own click handler; position 9 and later take row 8's.
                switch (position) {
                    // Every case sets the same typeface on the name label and differs from row 0
                    // only in the captured position.
                    case 0:textView.setTypeface(custom_font);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Each click builds a new dialog, so a row can be rated again as
                                // often as the user likes.
                                AlertDialog.Builder pdb = new AlertDialog.Builder(ProfessionalSkills.this);
                                // Inflate the layout into a view and configure it the way you like
                                LayoutInflater inflater = (LayoutInflater) ProfessionalSkills.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3,
                                        (ViewGroup) findViewById(R.id.layout_dialog));
                                final TextView item1 = (TextView) Viewlayout
                                        .findViewById(R.id.txtItem1);
                                pdb.setIcon(R.drawable.ic_launcher);
                                pdb.setTitle("Please Select Rate 1-10 ");
                                pdb.setView(Viewlayout);
                                SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                // setProgress runs before the listener is attached, so it fires no
                                // callback. The dialog always opens at 0, not at the row's current
                                // rating.
                                seek1.setProgress(0);
                                // With the seek bar's minimum of 0, setMax(10) gives the eleven
                                // positions 0 to 10.
                                seek1.setMax(10);
                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar,
                                                                  int progress, boolean fromUser) {
                                        // The row's own button, wherever the list is scrolled.
                                        Button rank = button;
                                        // Progress 0 only shows a toast. The button keeps its
                                        // text, which the last line still copies into the map.
                                        if (progress <1) {
                                            Toast.makeText(getApplicationContext(), "Please Select Rate 1-10", Toast.LENGTH_SHORT).show();
                                        } else if (professionalList.size() < 5) {
                                            professionalList.add(textView.getText().toString());
                                            rank.setText(""+progress);
                                            item1.setText("Value of : " + progress);
                                        } else if (professionalList.contains(textView.getText())) {

                                                // The button text is copied into the row below,
                                                // which Save later reads, so this gets persisted.
                                                rank.setText("" + progress);
                                                item1.setText("Value of : " + progress);
                                            professionalList.add(textView.getText().toString());
                                        } else {
                                            // A new name after five are rated is refused, and the
                                            // button keeps its old text.
                                            Toast.makeText(ProfessionalSkills.this, "You cannot insert more than 5 skills", Toast.LENGTH_SHORT).show();
                                        }
                                        // Writing into aList keeps the rating after the row is
                                        // recycled or rebuilt, and it is what Save reads back
                                        // through the adapter.
                                        aList.get(position).put("flag", rank.getText().toString());
                                    }
                                });
                                // show() on the builder builds and displays the dialog on its own.
                                pdb.create();
                                pdb.show();
                            }
                        });
                        break;
                    case 1:
                        textView.setTypeface(custom_font);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                AlertDialog.Builder pdb = new AlertDialog.Builder(ProfessionalSkills.this);
                                // Inflate the layout into a view and configure it the way you like
                                LayoutInflater inflater = (LayoutInflater) ProfessionalSkills.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3,
                                        (ViewGroup) findViewById(R.id.layout_dialog));
                                final TextView item1 = (TextView) Viewlayout
                                        .findViewById(R.id.txtItem1);
                                pdb.setIcon(R.drawable.ic_launcher);
                                pdb.setTitle("Please Select Rate 1-10 ");
                                pdb.setView(Viewlayout);
                                SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                // Like row 0, this dialog opens at 0 whatever rating the row
                                // already shows.
                                seek1.setProgress(0);
                                seek1.setMax(10);
                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar,
                                                                  int progress, boolean fromUser) {
                                        // Same rule as row 0.
                                        Button rank = button;
                                        // progress arrives as an int from 0 to 10; only 1 to 10
                                        // counts as a rating.
                                        if (progress <1) {
                                            Toast.makeText(getApplicationContext(), "Please Select Rate 1-10", Toast.LENGTH_SHORT).show();
                                        } else if (professionalList.size() < 5) {
                                            professionalList.add(textView.getText().toString());
                                            rank.setText(""+progress);
                                            item1.setText("Value of : " + progress);
                                        } else if (professionalList.contains(textView.getText())) {
                                            rank.setText("" + progress);
                                            item1.setText("Value of : " + progress);
                                            professionalList.add(textView.getText().toString());
                                        } else {
                                            Toast.makeText(ProfessionalSkills.this, "You cannot insert more than 5 skills", Toast.LENGTH_SHORT).show();
                                        }
                                        // position is the one this listener captured when the row
                                        // was bound, so the write lands in this row's own map.
                                        aList.get(position).put("flag", rank.getText().toString());
                                    }
                                });
                                pdb.create();
                                pdb.show();
                            }
                        });
                        break;
                    case 2:
                        textView.setTypeface(custom_font);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                AlertDialog.Builder pdb = new AlertDialog.Builder(ProfessionalSkills.this);
                                // Inflate the layout into a view and configure it the way you like
                                LayoutInflater inflater = (LayoutInflater) ProfessionalSkills.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3,
                                        (ViewGroup) findViewById(R.id.layout_dialog));
                                final TextView item1 = (TextView) Viewlayout
                                        .findViewById(R.id.txtItem1);
                                pdb.setIcon(R.drawable.ic_launcher);
                                pdb.setTitle("Please Select Rate 1-10 ");
                                pdb.setView(Viewlayout);
                                SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                seek1.setProgress(0);
                                seek1.setMax(10);
                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar,
                                                                  int progress, boolean fromUser) {
                                        // Same rule as row 0.
                                        Button rank = button;
                                        if (progress <1) {
                                            Toast.makeText(getApplicationContext(), "Please Select Rate 1-10", Toast.LENGTH_SHORT).show();
                                        } else if (professionalList.size() < 5) {
                                            // Adding the name to the shared set counts it against
                                            // the five for every row, not just this one.
                                            professionalList.add(textView.getText().toString());
                                            rank.setText(""+progress);
                                            item1.setText("Value of : " + progress);
                                        } else if (professionalList.contains(textView.getText())) {
                                            rank.setText("" + progress);
                                            item1.setText("Value of : " + progress);
                                            professionalList.add(textView.getText().toString());
                                        } else {
                                            Toast.makeText(ProfessionalSkills.this, "You cannot insert more than 5 skills", Toast.LENGTH_SHORT).show();
                                        }
                                        // Runs on every seek-bar change, so dragging from 3 to 7
                                        // rewrites the map at each step and the last value stays.
                                        aList.get(position).put("flag", rank.getText().toString());
                                    }
                                });
                                pdb.create();
                                pdb.show();
                            }
                        });
                        break;
                    case 3:
                        textView.setTypeface(custom_font);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                AlertDialog.Builder pdb = new AlertDialog.Builder(ProfessionalSkills.this);
                                // Inflate the layout into a view and configure it the way you like
                                LayoutInflater inflater = (LayoutInflater) ProfessionalSkills.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3,
                                        (ViewGroup) findViewById(R.id.layout_dialog));
                                final TextView item1 = (TextView) Viewlayout
                                        .findViewById(R.id.txtItem1);
                                pdb.setIcon(R.drawable.ic_launcher);
                                pdb.setTitle("Please Select Rate 1-10 ");
                                pdb.setView(Viewlayout);
                                SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                seek1.setProgress(0);
                                seek1.setMax(10);
                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar,
                                                                  int progress, boolean fromUser) {
                                        // Same rule as row 0.
                                        Button rank = button;
                                        if (progress <1) {
                                            Toast.makeText(getApplicationContext(), "Please Select Rate 1-10", Toast.LENGTH_SHORT).show();
                                        } else if (professionalList.size() < 5) {
                                            // No branch ever removes a name from the set, so
                                            // lowering a rated row back to 0 does not free its
                                            // place among the five.
                                            professionalList.add(textView.getText().toString());
                                            rank.setText(""+progress);
                                            item1.setText("Value of : " + progress);
                                        } else if (professionalList.contains(textView.getText())) {
                                            rank.setText("" + progress);
                                            item1.setText("Value of : " + progress);
                                            professionalList.add(textView.getText().toString());
                                        } else {
                                            Toast.makeText(ProfessionalSkills.this, "You cannot insert more than 5 skills", Toast.LENGTH_SHORT).show();
                                        }
                                        // The map is updated in every branch, refused ones
                                        // included, where it just rewrites the unchanged button
                                        // text.
                                        aList.get(position).put("flag", rank.getText().toString());
                                    }
                                });
                                pdb.create();
                                pdb.show();
                            }
                        });
                        break;
                    case 4:
                        textView.setTypeface(custom_font);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                AlertDialog.Builder pdb = new AlertDialog.Builder(ProfessionalSkills.this);
                                // Inflate the layout into a view and configure it the way you like
                                LayoutInflater inflater = (LayoutInflater) ProfessionalSkills.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3,
                                        (ViewGroup) findViewById(R.id.layout_dialog));
                                final TextView item1 = (TextView) Viewlayout
                                        .findViewById(R.id.txtItem1);
                                pdb.setIcon(R.drawable.ic_launcher);
                                pdb.setTitle("Please Select Rate 1-10 ");
                                pdb.setView(Viewlayout);
                                SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                seek1.setProgress(0);
                                // The range is set per dialog, since each click inflates a new
                                // seek bar.
                                seek1.setMax(10);
                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar,
                                                                  int progress, boolean fromUser) {
                                        // Same rule as row 0.
                                        Button rank = button;
                                        if (progress <1) {
                                            Toast.makeText(getApplicationContext(), "Please Select Rate 1-10", Toast.LENGTH_SHORT).show();
                                        } else if (professionalList.size() < 5) {
                                            professionalList.add(textView.getText().toString());
                                            rank.setText(""+progress);
                                            item1.setText("Value of : " + progress);
                                        } else if (professionalList.contains(textView.getText())) {
                                            rank.setText("" + progress);
                                            item1.setText("Value of : " + progress);
                                            professionalList.add(textView.getText().toString());
                                        } else {
                                            Toast.makeText(ProfessionalSkills.this, "You cannot insert more than 5 skills", Toast.LENGTH_SHORT).show();
                                        }
                                        // Changes reach only aList here; nothing is written to
                                        // SharedPreferences until Save commits.
                                        aList.get(position).put("flag", rank.getText().toString());
                                    }
                                });
                                pdb.create();
                                pdb.show();
                            }
                        });
                        break;
                    case 5:
                        textView.setTypeface(custom_font);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                AlertDialog.Builder pdb = new AlertDialog.Builder(ProfessionalSkills.this);
                                // Inflate the layout into a view and configure it the way you like
                                LayoutInflater inflater = (LayoutInflater) ProfessionalSkills.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3,
                                        (ViewGroup) findViewById(R.id.layout_dialog));
                                final TextView item1 = (TextView) Viewlayout
                                        .findViewById(R.id.txtItem1);
                                pdb.setIcon(R.drawable.ic_launcher);
                                pdb.setTitle("Please Select Rate 1-10 ");
                                pdb.setView(Viewlayout);
                                SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                seek1.setProgress(0);
                                seek1.setMax(10);
                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar,
                                                                  int progress, boolean fromUser) {
                                        // Same rule as row 0.
                                        Button rank = button;
                                        if (progress <1) {
                                            // A toast needs no activity window, so the application
                                            // context is enough.
                                            Toast.makeText(getApplicationContext(), "Please Select Rate 1-10", Toast.LENGTH_SHORT).show();
                                        } else if (professionalList.size() < 5) {
                                            professionalList.add(textView.getText().toString());
                                            rank.setText(""+progress);
                                            item1.setText("Value of : " + progress);
                                        } else if (professionalList.contains(textView.getText())) {
                                            rank.setText("" + progress);
                                            item1.setText("Value of : " + progress);
                                            professionalList.add(textView.getText().toString());
                                        } else {
                                            Toast.makeText(ProfessionalSkills.this, "You cannot insert more than 5 skills", Toast.LENGTH_SHORT).show();
                                        }
                                        // This row's map sits at index 5 of aList, the same index
                                        // Save uses for it.
                                        aList.get(position).put("flag", rank.getText().toString());
                                    }
                                });
                                pdb.create();
                                pdb.show();
                            }
                        });
                        break;
                    case 6:
                        textView.setTypeface(custom_font);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                AlertDialog.Builder pdb = new AlertDialog.Builder(ProfessionalSkills.this);
                                // Inflate the layout into a view and configure it the way you like
                                LayoutInflater inflater = (LayoutInflater) ProfessionalSkills.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3,
                                        (ViewGroup) findViewById(R.id.layout_dialog));
                                final TextView item1 = (TextView) Viewlayout
                                        .findViewById(R.id.txtItem1);
                                pdb.setIcon(R.drawable.ic_launcher);
                                pdb.setTitle("Please Select Rate 1-10 ");
                                pdb.setView(Viewlayout);
                                SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                seek1.setProgress(0);
                                seek1.setMax(10);
                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar,
                                                                  int progress, boolean fromUser) {
                                        // Same rule as row 0.
                                        Button rank = button;
                                        if (progress <1) {
                                            Toast.makeText(getApplicationContext(), "Please Select Rate 1-10", Toast.LENGTH_SHORT).show();
                                        } else if (professionalList.size() < 5) {
                                            professionalList.add(textView.getText().toString());
                                            rank.setText(""+progress);
                                            item1.setText("Value of : " + progress);
                                        } else if (professionalList.contains(textView.getText())) {
                                            rank.setText("" + progress);
                                            item1.setText("Value of : " + progress);
                                            professionalList.add(textView.getText().toString());
                                        } else {
                                            // After five names are rated, any other row lands in
                                            // this branch for the rest of this screen's life.
                                            Toast.makeText(ProfessionalSkills.this, "You cannot insert more than 5 skills", Toast.LENGTH_SHORT).show();
                                        }
                                        aList.get(position).put("flag", rank.getText().toString());
                                    }
                                });
                                pdb.create();
                                pdb.show();
                            }
                        });
                        break;
                    case 7:
                        textView.setTypeface(custom_font);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                AlertDialog.Builder pdb = new AlertDialog.Builder(ProfessionalSkills.this);
                                // Inflate the layout into a view and configure it the way you like
                                LayoutInflater inflater = (LayoutInflater) ProfessionalSkills.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3,
                                        (ViewGroup) findViewById(R.id.layout_dialog));
                                final TextView item1 = (TextView) Viewlayout
                                        .findViewById(R.id.txtItem1);
                                pdb.setIcon(R.drawable.ic_launcher);
                                pdb.setTitle("Please Select Rate 1-10 ");
                                pdb.setView(Viewlayout);
                                SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                seek1.setProgress(0);
                                seek1.setMax(10);
                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar,
                                                                  int progress, boolean fromUser) {
                                        // Same rule as row 0.
                                        Button rank = button;
                                        if (progress <1) {
                                            Toast.makeText(getApplicationContext(), "Please Select Rate 1-10", Toast.LENGTH_SHORT).show();
                                        } else if (professionalList.size() < 5) {
                                            professionalList.add(textView.getText().toString());
                                            rank.setText(""+progress);
                                            item1.setText("Value of : " + progress);
                                        } else if (professionalList.contains(textView.getText())) {
                                            rank.setText("" + progress);
                                            item1.setText("Value of : " + progress);
                                            professionalList.add(textView.getText().toString());
                                        } else {
                                            Toast.makeText(ProfessionalSkills.this, "You cannot insert more than 5 skills", Toast.LENGTH_SHORT).show();
                                        }
                                        // The map key is "flag", as for every row, so Save reads
                                        // this row like the rest.
                                        aList.get(position).put("flag", rank.getText().toString());
                                    }
                                });
                                pdb.create();
                                pdb.show();
                            }
                        });
                        break;
                    default:
                    // Positions 9 and above share this case's code, but each listener still
                    // captures its own position, so a tenth row writes to aList index 9.
                    case 8:textView.setTypeface(custom_font);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                AlertDialog.Builder pdb = new AlertDialog.Builder(ProfessionalSkills.this);
                                // Inflate the layout into a view and configure it the way you like
                                LayoutInflater inflater = (LayoutInflater) ProfessionalSkills.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View Viewlayout = inflater.inflate(R.layout.activity_main_activity3,
                                        (ViewGroup) findViewById(R.id.layout_dialog));
                                final TextView item1 = (TextView) Viewlayout
                                        .findViewById(R.id.txtItem1);
                                pdb.setIcon(R.drawable.ic_launcher);
                                pdb.setTitle("Please Select Rate 1-10 ");
                                pdb.setView(Viewlayout);
                                SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
                                seek1.setProgress(0);
                                seek1.setMax(10);
                                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar,
                                                                  int progress, boolean fromUser) {
                                        // Same rule as row 0. Its dialog label reads "Value:"
                                        // rather than "Value of :".
                                        Button rank = button;
                                        if (progress <1) {
                                            Toast.makeText(getApplicationContext(), "Please Select Rate 1-10", Toast.LENGTH_SHORT).show();
                                        } else if (professionalList.size() < 5) {
                                            professionalList.add(textView.getText().toString());
                                            rank.setText(""+progress);
                                            item1.setText("Value: " + progress);
                                        } else if (professionalList.contains(textView.getText())) {
                                            rank.setText("" + progress);
                                            item1.setText("Value:" + progress);
                                            professionalList.add(textView.getText().toString());
                                        } else {
                                            Toast.makeText(ProfessionalSkills.this, "You cannot insert more than 5 skills", Toast.LENGTH_SHORT).show();
                                        }
                                        // Same map write as every other row, at the captured
                                        // position.
                                        aList.get(position).put("flag", rank.getText().toString());
                                    }
                                });
                                pdb.create();
                                pdb.show();
                            }
                        });
                        break;
                }
                // Returns the bound row with its listener replaced for the current position.
                return v;
            }
        };
        // The adapter is attached only after aList is complete, so the first layout already shows
        // every row.
        listView = (ListView) findViewById(R.id.listView10);
        listView.setAdapter(adapter);




    }
    /**
     * Inflates menu_skills and returns true so the menu is shown. Its save and cancel ids are
     * handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_skills, menu);
        return true;
    }

    /**
     * Save writes the rows to the resume's keys and closes the screen. Cancel closes without
     * further writes, though the reload path of onCreate may already have committed the mirrored
     * working keys.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection




        switch (item.getItemId()) {

            // Save reads each row back as the adapter builds it from aList, so rows scrolled off
            // the screen are stored too.
            case R.id.save:
                // Ten-slot holders for the rows built for reading. Both loops index them from 0,
                // so slot i is reused by the added-skill loop.
                Button rank[] = new Button[10];
                TextView professional_skill_tv[] = new TextView[10];
                View rows[] = new View[10];

                // Catalog rows are read from rows 0 to no_of_skills-1. Each rating goes to
                // both the "change_skills_count" and "professional_skills_rating" keys under the
                // resume prefix.
                for (int i = 0; i < no_of_skills; i++) {
                    // getItem(i) is the row's HashMap, so this logs both its name and its rating.
                    Log.e("vListSortOrder[i]",listView.getAdapter().getItem(i).toString());
                    // Passing null as convertView makes the adapter build a new row instead of
                    // reusing one, so the read cannot pick up text left over from another
                    // position.
                    rows[i] = listView.getAdapter().getView(i, null, listView);
                    rank[i] = (Button) rows[i].findViewById(R.id.button);
                    editor.putString(saved_resume+"change_skills_count" + i, rank[i].getText().toString());
                    editor.putString(saved_resume + "professional_skills_rating" + i, rank[i].getText().toString());
                    professional_skill_tv[i] = (TextView) rows[i].findViewById(R.id.txt1);
                    // Each name is saved with the same index as its rating, so the two series can
                    // be paired later.
                    editor.putString(saved_resume + "professional_skill_name" + i, professional_skill_tv[i].getText().toString());

                }
                // Added rows sit after the catalog rows, at row no_of_skills+i. Slot i of the
                // arrays is reused for them.
                for (int i = 0; i < addedSkillCount; i++) {
                    rows[i] = listView.getAdapter().getView(no_of_skills+i, null, listView);
                    rank[i] = (Button) rows[i].findViewById(R.id.button);
                    // Added ranks also go to the unprefixed working key by i, which is the key the
                    // non-reload path of onCreate reads back.
                    editor.putString("change_app_add_professional_skills_rank" + i, rank[i].getText().toString());
                    professional_skill_tv[i] = (TextView) rows[i].findViewById(R.id.txt1);
                    // Added-skill names and ratings follow the catalog ones, at index no_of_skills+i.
                    editor.putString(saved_resume+"change_skills_count" + (no_of_skills + i), rank[i].getText().toString());
                    editor.putString(saved_resume + "professional_skill_name" + (no_of_skills + i), professional_skill_tv[i].getText().toString());

                }
                // Committing before the check below makes the names just written readable through
                // sharedpreferences.
                editor.commit();
                // Completion depends only on index 1 holding a non-empty name. With one catalog
                // and one added skill, index 1 is the added one, so the flag becomes true; with a
                // single row and no earlier name at index 1, it is false.
                if (sharedpreferences.getString(saved_resume + "professional_skill_name1", "").equals("")) {
                    editor.putBoolean(saved_resume + "professional_skill_completed", false);
                    editor.commit();
                } else {
                    editor.putBoolean(saved_resume + "professional_skill_completed", true);
                    editor.commit();
                }

                // overridePendingTransition follows finish() so the two fade resources apply to
                // this exit.
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);

                break;

            case R.id.cancel:
                // Closes with nothing more put or committed here.
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
        }





        // Both handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }
}
