/*
 * Edits one education entry of a resume, kept in the "MyPref" SharedPreferences under keys ending
 * in an index. onCreate chooses that index, loads the stored values into the field_texts and date_texts
 * arrays, and builds two lists from them. MyAdapter shows School, Degree and Major as editable
 * rows, and a SimpleAdapter shows Start and End date buttons. Picking a start date records
 * min_long, which the end-date picker then uses as its minimum. The Save menu item reads the
 * row views, validates them, writes six keys under the same index and opens Add_Education;
 * Cancel leaves without writing.
 */
package com.ralranix.ralranix;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralranix.ralranix.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Education extends ActionBarActivity {
    /**
     * listView holds the three text rows from MyAdapter; listView1 holds the two date-button rows.
     */
    ListView listView, listView1;
    Typeface custom_font;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    int saved_resume = 0;
    /**
     * field_labels gives the row labels and field_texts the starting field text, matched by index 0 to 2;
     * onCreate fills field_texts from preferences before MyAdapter copies it.
     */
    String[] field_labels = {"School", "Degree", "Major"};
    String[] field_texts = {"", "", ""};
    String[] date_labels = {"Start", "End"};
    /**
     * These defaults are also the markers that Save checks to tell that no date has been picked
     * yet.
     */
    String[] date_texts = {"Start Date", "End Date"};
    EditText school, degree, major, description;
    Button start_date, end_date;
    /**
     * These fields only seed each DatePickerDialog with today's date when it opens.
     */
    private int mYear, mMonth, mDay, mYear1, mMonth1, mDay1;
    private MyAdapter myAdapter;
    Calendar c1;
    /**
     * Epoch milliseconds of the picked start day at midnight in the default time zone; it stays 0
     * until a start date is picked in this activity instance.
     */
    long min_long;
    /**
     * Index suffix shared by every preference key that onCreate loads and Save writes, so both
     * work on the same entry.
     */
    int i1 = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        description = (EditText) findViewById(R.id.description);
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        TextView educationHeading = (TextView) findViewById(R.id.educationHeading);
        TextView text = (TextView) findViewById(R.id.text);
        text.setTypeface(custom_font);
        educationHeading.setTypeface(custom_font);
        description.setTypeface(custom_font);
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        /* Without an entry to update, use the first free education index; otherwise edit the requested one */
        if (sharedpreferences.getInt("update_education", -1) == -1) {
            // For example, if school keys exist for 0 and 1, the loop stops at 2; a new entry goes
            // there and the fields below load as empty defaults.
            while (sharedpreferences.contains("change_education_school" + i1)) {
                i1++;
            }
        } else {
            i1 = sharedpreferences.getInt("update_education", 0);
        }
        field_texts[0] = sharedpreferences.getString("change_education_school" + i1, "");
        field_texts[1] = sharedpreferences.getString("change_education_degree" + i1, "");
        field_texts[2] = sharedpreferences.getString("change_education_major" + i1, "");
        description.setText(sharedpreferences.getString("change_education_description" + i1, ""));
        description.setSelection(description.getText().length());
        // A stored date that is missing falls back to the marker text, so Save still refuses it
        // until a date is picked.
        date_texts[0] = sharedpreferences.getString("change_education_start_date" + i1, "Start Date");
        date_texts[1] = sharedpreferences.getString("change_education_end_date" + i1, "End Date");

        listView = (ListView) findViewById(R.id.listview);
        listView.setItemsCanFocus(true);
        myAdapter = new MyAdapter(this);
        listView.setAdapter(myAdapter);
        // One map per date row: "txt" binds the label TextView and "flag1" binds the button text.
        List<HashMap<String, String>> aList1 = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("txt", date_labels[i]);
            hm.put("flag1", date_texts[i]);
            aList1.add(hm);
        }
        String[] from1 = {"txt", "flag1"};
        SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.listview5,
                from1, new int[]{R.id.txt1, R.id.button}) {
            // super.getView binds the label and button text first; the switch then adds the font
            // and a click listener chosen by row position.
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                switch (position) {
                    case 0:
                        // The button is final so that the date listener can set its text.
                        final Button button = (Button) v.findViewById(R.id.button);
                        TextView textView = (TextView) v.findViewById(R.id.txt1);
                        textView.setTypeface(custom_font);
                        button.setTypeface(custom_font);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                c1 = Calendar.getInstance();
                                mYear1 = c1.get(Calendar.YEAR);
                                mMonth1 = c1.get(Calendar.MONTH);
                                mDay1 = c1.get(Calendar.DAY_OF_MONTH);
                                // Launch Date Picker Dialog
                                DatePickerDialog dpd = new DatePickerDialog(Education.this,
                                        new DatePickerDialog.OnDateSetListener() {

                                            @Override
                                            public void onDateSet(DatePicker view, int year,
                                                                  int monthOfYear, int dayOfMonth) {
                                                // Display Selected date in textbox
                                                button.setText((monthOfYear + 1) + "-" + year);
                                                aList1.get(0).put("flag1", button.getText().toString());
                                                // For day 5 and monthOfYear 2, the string parsed is
                                                // "5-3-" plus the year, while the button shows only
                                                // "3-" plus the year, so the day is not kept in the
                                                // saved text.
                                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                                                Date date = null;
                                                try {
                                                    date = formatter.parse(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                                    // Stored here so that the end picker, opened later,
                                                    // cannot go before this day.
                                                    min_long = date.getTime();
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();

                                                }

                                            }
                                        }, mYear1, mMonth1, mDay1);
                                dpd.show();

                            }
                        });
                        break;
                    case 1:
                        final Button button1 = (Button) v.findViewById(R.id.button);
                        textView = (TextView) v.findViewById(R.id.txt1);
                        textView.setTypeface(custom_font);
                        button1.setTypeface(custom_font);
                        button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Calendar c = Calendar.getInstance();
                                mYear = c.get(Calendar.YEAR);
                                mMonth = c.get(Calendar.MONTH);
                                mDay = c.get(Calendar.DAY_OF_MONTH);
                                // Launch Date Picker Dialog
                                DatePickerDialog dpd = new DatePickerDialog(Education.this,
                                        new DatePickerDialog.OnDateSetListener() {

                                            @Override
                                            public void onDateSet(DatePicker view, int year,
                                                                  int monthOfYear, int dayOfMonth) {
                                                // Display Selected date in textbox
                                                button1.setText((monthOfYear + 1) + "-" + year);
                                                aList1.get(1).put("flag1", button1.getText().toString());
                                            }
                                        }, mYear, mMonth, mDay);
                                // With min_long still 0, because no start date was picked since
                                // the activity was created, the minimum is the epoch. Reopening a
                                // saved entry does not restore it, since it is set only in the
                                // start listener.
                                dpd.getDatePicker().setMinDate(min_long);
                                dpd.show();

                            }
                        });
                        break;
                }
                return v;
            }
        };

        // Holds the Start and End rows that Save reads by position.
        listView1 = (ListView) findViewById(R.id.listView4);
        listView1.setAdapter(adapter1);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_education, menu);
        return true;
    }

    public void hideSoftKeyboard() {
        // getCurrentFocus returns null when no view has focus, so the check avoids asking for a
        // window token that does not exist.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                hideSoftKeyboard();

                // The work runs 100 ms after the request to hide the keyboard. It reads text from
                // the row views shown, not from MyAdapter's items, so text typed in a field that
                // still has focus is included.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Each row is the one shown at its position, or the one the adapter binds
                        // from its data when the row is scrolled out of view.
                        View row = Utils.rowAt(listView, 0);
                        school = (EditText) row.findViewById(R.id.flag);
                        row = Utils.rowAt(listView, 1);
                        degree = (EditText) row.findViewById(R.id.flag);
                        // Setting the text again passes it through the new filter, so a longer
                        // value is cut to 15 characters.
                        degree.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        degree.setText(degree.getText());

                        row = Utils.rowAt(listView, 2);
                        major = (EditText) row.findViewById(R.id.flag);
                        major.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        major.setText(major.getText());

                        row = Utils.rowAt(listView1, 0);
                        start_date = (Button) row.findViewById(R.id.button);
                        row = Utils.rowAt(listView1, 1);
                        end_date = (Button) row.findViewById(R.id.button);

                        // Checks run in order school, degree, start date, end date, end month not
                        // before start month; only the first failure gets an error and focus, and
                        // nothing is written. Major and description may be empty.
                        if (school.getText().toString().equals("")) {
                            school.setError("Name Of School Cannot Be Null");
                            school.setFocusable(true);
                            school.requestFocus();
                        } else if (degree.getText().toString().equals("")) {
                            degree.setError("Degree Cannot be Null");
                            degree.setFocusable(true);
                            degree.requestFocus();
                        } else if (start_date.getText().toString().equals("Start Date")) {
                            start_date.setError("Start Date Cannot Be Empty");
                            start_date.setFocusable(true);
                            start_date.requestFocus();
                        } else if (end_date.getText().toString().equals("End Date")) {
                            end_date.setError("End Date Cannot Be Empty");
                            end_date.setFocusable(true);
                            end_date.requestFocus();
                        } else if (Utils.monthCount(end_date) < Utils.monthCount(start_date)) {
                            end_date.setError("End Date Cannot Be Before Start Date");
                            end_date.setFocusable(true);
                            end_date.requestFocus();
                        } else {
                        /*store the values under the current education index and return to the education list*/
                            editor.putString("change_education_school" + i1, school.getText().toString());
                            editor.putString("change_education_degree" + i1, degree.getText().toString());
                            editor.putString("change_education_major" + i1, major.getText().toString());
                            editor.putString("change_education_description" + i1, description.getText().toString());
                            editor.putString("change_education_start_date" + i1, start_date.getText().toString());
                            editor.putString("change_education_end_date" + i1, end_date.getText().toString());
                            // commit writes synchronously, so the values are stored before the
                            // next activity starts.
                            editor.commit();
                            Intent i = new Intent(Education.this, Add_Education.class);
                            startActivity(i);
                            // Finishing keeps this editor off the back stack once the entry is
                            // saved.
                            finish();
                            overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                        }

                    }
                }, 100);
                break;
            case R.id.cancel:
                hideSoftKeyboard();
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Index 0 is used as the test for whether any education entry exists: with
                        // none, the activity just closes; otherwise it goes to Add_Education. This
                        // runs after a 1000 ms delay.
                        if (!sharedpreferences.contains("change_education_school0")) {
                            finish();
                            overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                        } else {
                            Intent i = new Intent(Education.this, Add_Education.class);
                            startActivity(i);
                            finish();
                            overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                        }
                    }
                }, 1000);
                break;
        }
        // Both handled cases still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Caches the field and label views of a row so that recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolder {
        EditText caption;
        TextView caption1;
    }

    /**
     * caption is the row's current field text and caption1 its label.
     */
    class ListItem {
        String caption;
        String caption1;
    }

    /**
     * Serves exactly three fixed rows. Each ListItem keeps the text typed into its row, which the
     * focus listener writes back, so a recycled row shows that text again when it is rebound.
     */
    public class MyAdapter extends BaseAdapter {
        private ArrayList<ListItem> myItems;
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
            myItems = new ArrayList<>();
            //to populate listview with data
            int i = 0;
            // Copies field_texts and field_labels once; later changes to those arrays do not reach the
            // rows.
            while (i < 3) {
                ListItem listItem = new ListItem();
                listItem.caption = field_texts[i];
                listItem.caption1 = field_labels[i];
                myItems.add(listItem);
                i++;
            }

        }

        @Override
        public int getCount() {
            return myItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the ListItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means a new row has to be inflated and its holder attached;
            // otherwise the holder stored in the tag is reused.
            if (convertView == null) {
                //inflate list item and create holder
                holder = new ViewHolder();
                // Inflating with a null parent means the layout parameters from the row's root are
                // not applied.
                convertView = LayoutInflater.from(this.context).inflate(R.layout.profile_list, null, false);
                holder.caption = (EditText) convertView.findViewById(R.id.flag);
                holder.caption1 = (TextView) convertView.findViewById(R.id.txt);
                //store holder with view
                convertView.setTag(holder);
            } else {
                //get holder back
                holder = (ViewHolder) convertView.getTag();
            }
            //update view
            holder.caption.setText(myItems.get(position).caption);
            holder.caption.setTypeface(custom_font);

            //for edit text focus change
            holder.caption.setTag(position);
            holder.caption.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Text is saved only when focus is lost, so edits still in progress exist only
                    // in the EditText until then.
                    if (!hasFocus) {
                        int position = (Integer) v.getTag();
                        EditText Caption = (EditText) v;
                        myItems.get(position).caption = Caption.getText().toString();
                    }
                }
            });

            // This is the same view as holder.caption; each position gets its own hint, and only
            // row 0 is made focusable explicitly.
            EditText editText = (EditText) convertView.findViewById(R.id.flag);
            switch (position) {
                case 0:
                    editText.setHint("Enter University");
                    editText.setFocusable(true);
                    break;
                case 1:
                    editText.setHint("Enter Degree");
                    break;
                case 2:
                    editText.setHint("Field Of Study");
                    break;

            }
            // The label comes from field_labels through the ListItem, so rows 0 to 2 read School,
            // Degree and Major.
            holder.caption1.setText(myItems.get(position).caption1);
            holder.caption1.setTypeface(custom_font);
            return convertView;
        }
    }
}
