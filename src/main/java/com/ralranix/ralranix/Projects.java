/*
 * Edits one dated entry: a name, a month-year date and a description, kept in the "MyPref"
 * preferences under "change_award_name", "change_award_date" and "change_award_description" keys
 * followed by keySuffix and an entry index. onCreate picks the index, loads stored values and
 * builds two single-row lists. The name row goes through MyAdapter, whose ViewHolder and ListItem
 * keep typed text across redraws, and the date row through a SimpleAdapter whose button opens a
 * date picker. Save reads the name and date from the row views and the description from its own
 * field, checks them, commits and opens listScreen. Cancel opens listScreen only when entry 0
 * exists.
 */
package com.ralranix.ralranix;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class Projects extends ActionBarActivity {
    /**
     * listView holds the name row and listView1 the date row.
     */
    ListView listView, listView1;
    private MyAdapter myAdapter;
    /**
     * Index of the entry being edited; every key read or written here ends with keySuffix plus
     * this number.
     */
    int i1;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    Typeface custom_font;
    /**
     * Today's date, refreshed on each date-button click and used only as the picker's starting
     * date.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    String[] date_label = {"Date"};
    /**
     * "Enter Date" also serves as the empty-date marker that save rejects.
     */
    String[] date_text = {"Enter Date"};
    String[] name_label = {"Name"};
    String[] name_text = {""};
    int saved_resume = 0;
    EditText description;
    // Awards edits its entries through this same screen: only the key suffix, the list screen
    // it returns to and the heading differ.
    String keySuffix = "_projects";
    /**
     * Screen opened after a save, and after a cancel when entries already exist.
     */
    Class<?> listScreen = Add_Projects_Fresher.class;
    /**
     * Title shown in the header view when the screen opens.
     */
    String heading = "Add Project";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awards);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView award_view = (TextView) findViewById(R.id.award_view);
        award_view.setText(heading);
        custom_font = Typeface.createFromAsset(Projects.this.getAssets(), "fonts/font.ttf");
        TextView text = (TextView) findViewById(R.id.text);
        award_view = (TextView) findViewById(R.id.award_view);
        text.setTypeface(custom_font);
        award_view.setTypeface(custom_font);
        description = (EditText) findViewById(R.id.description);
        hideSoftKeyboard();
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
        // -1 means adding, so the first unused index is found by counting up from 0: with names
        // stored at indexes 0 and 1 for this suffix, i1 becomes 2. Otherwise the stored index is
        // edited.
        if (sharedpreferences.getInt("update_awards" + keySuffix, -1) == -1) {
            while (sharedpreferences.contains("change_award_name" + keySuffix + i1)) {
                i1++;
            }
        } else {
            i1 = sharedpreferences.getInt("update_awards" + keySuffix, 0);
        }
        // For a new index none of the three keys exist, so the name and description start empty
        // and the date shows its placeholder.
        name_text[0] = sharedpreferences.getString("change_award_name" + keySuffix + i1, "");
        date_text[0] = sharedpreferences.getString("change_award_date" + keySuffix + i1, "Enter Date");
        description.setText(sharedpreferences.getString("change_award_description" + keySuffix + i1, ""));
        description.setTypeface(custom_font);
        // Puts the cursor after any loaded description.
        description.setSelection(description.getText().length());
        listView = (ListView) findViewById(R.id.listView2);
        // Lets the EditText inside the list row take focus and input.
        listView.setItemsCanFocus(true);
        // MyAdapter copies name_text in its constructor, so name_text must be filled before this
        // line.
        myAdapter = new MyAdapter(this);
        listView.setAdapter(myAdapter);

        List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < 1; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();

            hm.put("txt", date_label[i]);
            hm.put("flag1", date_text[i]);

            aList1.add(hm);
        }

        // The "Date" label binds to R.id.txt1 and the date text to the button.
        String[] from1 = {"txt", "flag1"};
        final int[] to1 = {R.id.txt1, R.id.button};

        final SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.listview4, from1, to1) {


            @Override
            public View getView(int position, View view, ViewGroup parent) {
                View v = super.getView(position, view, parent);

                final Button button = (Button) v.findViewById(R.id.button);
                button.setTypeface(custom_font);

                final TextView textView = (TextView) v.findViewById(R.id.txt1);
                textView.setTypeface(custom_font);


                switch (position) {


                    case 0:
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The picker opens on today's date each time, not on the date
                                // already chosen.
                                final Calendar c = Calendar.getInstance();
                                mYear = c.get(Calendar.YEAR);
                                mMonth = c.get(Calendar.MONTH);
                                mDay = c.get(Calendar.DAY_OF_MONTH);

                                DatePickerDialog dpd = new DatePickerDialog(Projects.this,
                                        new DatePickerDialog.OnDateSetListener() {

                                            @Override
                                            public void onDateSet(DatePicker view, int year,
                                                                  int monthOfYear, int dayOfMonth) {

                                                // monthOfYear is zero-based and the day is dropped:
                                                // picking 15 March 2020 arrives as month 2 and shows
                                                // "3-2020". The text exists only on the button until
                                                // save reads it.
                                                button.setText((monthOfYear + 1) + "-" + year);


                                            }
                                        }, mYear, mMonth, mDay);
                                dpd.show();
                            }

                        });
                        break;
                }
                return v;
            }

        };
        listView1 = (ListView) findViewById(R.id.listView3);
        listView1.setAdapter(adapter1);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_awards, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.save:
                // Each list has one row, so the first child view is read for the current name.
                View row = listView.getChildAt(0);

                hideSoftKeyboard();
                // The name is read from the EditText itself, so text still being typed is saved
                // even if its focus listener has not yet run.
                EditText name =
                        (EditText) row.findViewById(R.id.flag);
                Button date = (Button) listView1.getChildAt(
                        0).findViewById(R.id.button);
                // The name is checked before the date; break leaves the switch with nothing saved
                // and the screen still open.
                if (name.getText().toString().equals("")) {
                    name.setError("Award Name Cannot Be Null");
                    name.setFocusable(true);
                    name.requestFocus();
                    break;
                } else if (date.getText().toString().equals("Enter Date")) {
                    date.setError("Please Select Date");
                    date.setFocusable(true);
                    date.requestFocus();
                    break;
                } else {
                    // All three values are written at i1, which replaces an edited entry or fills
                    // the first free index; commit finishes before listScreen starts and reads
                    // them.
                    editor.putString("change_award_name" + keySuffix + i1, name.getText().toString());
                    editor.putString("change_award_description" + keySuffix + i1, description.getText().toString());
                    editor.putString("change_award_date" + keySuffix + i1, date.getText().toString());
                    editor.commit();
                    Intent i = new Intent(Projects.this, listScreen);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.drawable.activityfadein,
                            R.drawable.splashfadeout);
                    break;
                }

            case R.id.cancel:
                // If entry 0 exists, the list screen has something to show, so cancel returns
                // there; with no entries, closing just reveals the previous screen. For example,
                // cancelling the very first project adds nothing and does not open
                // Add_Projects_Fresher.
                if (!sharedpreferences.contains("change_award_name" + keySuffix + 0)) {
                    finish();
                    overridePendingTransition(R.drawable.activityfadein,
                            R.drawable.splashfadeout);
                    break;
                } else {
                    Intent i1 = new Intent(Projects.this, listScreen);
                    startActivity(i1);
                    finish();
                    overridePendingTransition(R.drawable.activityfadein,
                            R.drawable.splashfadeout);
                    break;
                }


            default:

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Backs the single name row: myItems holds each row's typed text (caption) and label
     * (caption1), and getView writes edits back into it so a rebound row shows them.
     */
    public class MyAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<ListItem> myItems = null;


        public MyAdapter(Context context) {

            this.context = context;

            // Seeded from name_text and name_label, which onCreate fills before creating the
            // adapter.
            myItems = new ArrayList<>();
            for (int i = 0; i < 1; i++) {
                ListItem listItem = new ListItem();
                listItem.caption = name_text[i];
                listItem.caption1 = name_label[i];
                myItems.add(listItem);
            }

        }


        @Override
        public int getCount() {
            return myItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a ListItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A recycled view already carries its ViewHolder in its tag, so the lookups by id
            // happen once per inflated view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.profile_list, null,
                        false);

                holder.caption = (EditText) convertView.findViewById(R.id.flag);
                holder.caption1 = (TextView) convertView.findViewById(R.id.txt);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The text comes from myItems, so a row rebound after scrolling or relayout shows the
            // last text captured when focus was lost.
            holder.caption.setText(myItems.get(position).caption);
            // The position tag lets the shared listener find which ListItem to update.
            holder.caption.setTag(position);
            holder.caption.setTypeface(custom_font);
            holder.caption.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Typed text is copied back only when focus is lost; anything typed since then
                    // lives only in the view.
                    if (!hasFocus) {
                        int position = (Integer) v.getTag();
                        // Changing the ListItem class of particular item
                        EditText Caption = (EditText) v;
                        myItems.get(position).caption = Caption.getText()
                                .toString();

                    }
                }
            });
            holder.caption1.setText(myItems.get(position).caption1);
            holder.caption1.setTypeface(custom_font);
            return convertView;
        }

    }

    /**
     * Caches a row's two views and is stored in the row's tag.
     */
    class ViewHolder {
        EditText caption;
        TextView caption1;
    }

    /**
     * Per-row data: caption is the entered name and caption1 the fixed label.
     */
    class ListItem {
        String caption, caption1;
    }

}
