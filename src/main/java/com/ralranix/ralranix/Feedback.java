/*
 * Shows a feedback form with three rows (To, From, Subject) in a ListView and a separate message
 * box. On Send it checks that From, Subject and the message each have at least four characters.
 * The inner MyAdapter builds the rows from the parallel arrays name and edit_text, and copies each
 * row's text back into its ListItem when the field loses focus. Once all three checks pass, the
 * progress bar is shown and the texts, this activity and the bar are handed to
 * feedback_background. The Subject hint depends on the expertAdvice intent extra.
 */
package com.ralranix.ralranix;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class Feedback extends ActionBarActivity{

    /**
     * Row labels; index i pairs with edit_text[i] and with list position i.
     */
    String[] name = {"To", "From", "Subject"};
    /**
     * Initial field text per row; only the To row starts filled.
     */
    String[] edit_text = {"hello@appserver.example", "", ""};

    ProgressBar progressBar;
    EditText message;
    ListView listView;
    private MyAdapter myAdapter;

    Typeface custom_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        message = (EditText) findViewById(R.id.message);
        hideSoftKeyboard();
        message.setTypeface(custom_font);
        progressBar = (ProgressBar) findViewById(R.id.progressBar3);
        listView = (ListView) findViewById(R.id.listView5);
        listView.setItemsCanFocus(true);
        myAdapter = new MyAdapter(this);
        listView.setAdapter(myAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.cancel:
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
                break;
            case R.id.send:
                hideSoftKeyboard();
                // getChildAt counts visible child views. Children 1 and 2 are the From and Subject
                // rows only while the list shows its rows starting from the first.
                View row = listView.getChildAt(1);
                EditText from = (EditText) row.findViewById(R.id.flag);
                row = listView.getChildAt(2);
                EditText subject = (EditText) row.findViewById(R.id.flag);
                // Fields are checked in the order From, Subject, message, and only the first
                // failing one gets the error and focus, so one tap reports one problem. An empty
                // text also fails isValid4, since it is shorter than four.
                if(from.getText().toString().equals("") || !isValid4(from.getText().toString()))
                {
                    from.setError("Cannot Be less than 4 character");
                    from.setFocusable(true);
                    from.requestFocus();
                }
                else if(subject.getText().toString().equals("") || !isValid4(subject.getText().toString()))
                {
                    subject.setError("Cannot Be less than 4 character");
                    subject.setFocusable(true);
                    subject.requestFocus();
                }
                else if(message.getText().toString().equals("") || !isValid4(message.getText().toString()))
                {
                    message.setError("Cannot Be less than 4 character");
                    message.setFocusable(true);
                    message.requestFocus();
                }
                else {
                        progressBar.setVisibility(View.VISIBLE);
                        // The application context goes in as the context, and this activity is
                        // passed separately.
                        new feedback_background(getApplicationContext(), from.getText().toString(), subject.getText().toString(), message.getText().toString(), this,progressBar).execute("");

                }

                break;

        }
        return super.onOptionsItemSelected(item);
    }

    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
    /**
     * True for four or more characters: "abc" fails, "abcd" passes.
     */
    private boolean isValid4(String str) {
        return str.length() < 4 ? false : true;
    }
    /**
     * Builds one ListItem per row from the two arrays and binds each to a row view. The ListItem
     * holds the row's current text so that a recycled view shows it again.
     */
    public class MyAdapter extends BaseAdapter
    {
        private Context context;
        private ArrayList<ListItem> myItems;

        public MyAdapter(Context context)
        {

            this.context = context;
            myItems = new ArrayList<ListItem>();

            // Fixed at three rows, matching the length of both arrays.
            for(int index = 0; index < 3; ++index)
            {
                ListItem listItem = new ListItem();
                listItem.caption = edit_text[index];
                listItem.caption1 = name[index];
                myItems.add(listItem);
            }
        }

        @Override
        public int getCount() {
            return myItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the ListItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // A new row view is inflated only when none is recycled. Its two child views are
            // cached in a ViewHolder tag, so later binds skip findViewById.
            if(convertView == null)
            {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate( R.layout.feedback_expert_list, null, false);
                hideSoftKeyboard();

                viewHolder.caption = (EditText) convertView.findViewById(R.id.flag);
                viewHolder.caption.setTypeface(custom_font);
                viewHolder.caption1 = (TextView) convertView.findViewById(R.id.txt);
                viewHolder.caption1.setTypeface(custom_font);

                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.caption.setText(myItems.get(position).caption);
            // The position is stored on the field so the focus listener knows which ListItem to
            // update.
            viewHolder.caption.setTag(position);
            viewHolder.caption.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // On losing focus the typed text is copied into the row's ListItem. Without
                    // this, the stored caption would replace the typed text the next time the row
                    // is bound.
                    if(!hasFocus)
                    {
                        hideSoftKeyboard();
                        final int position = (Integer) v.getTag();
                        final EditText Caption = (EditText) v;
                        myItems.get(position).caption = Caption.getText().toString();
                    }
                }
            });

            viewHolder.caption1.setText(myItems.get(position).caption1);
            final EditText text = (EditText) convertView.findViewById(R.id.flag);
            hideSoftKeyboard();
            // Row 0 is the fixed receiver and cannot be edited, and row 1 is the sender. Row 2's
            // hint comes from the expertAdvice intent extra, which is false when absent: it names
            // either an expert-advice request or app feedback.
            switch(position)
            {
                case 0 :
                    text.setHint("Enter Receiver Id");
                    text.setEnabled(false);
                    break;
                case 1 :
                    text.setHint("Enter Sender Id");
                    text.setFocusable(true);
                    break;
                case 2 :
                    if(getIntent().getBooleanExtra("expertAdvice", false))
                    {
                        text.setHint("Expert Advice Requested");
                    }
                    else {
                        text.setHint("Feedback for App");
                    }
                    break;
            }
            return convertView;
        }
    }

    /**
     * One row's field text (caption) and label (caption1).
     */
    class ListItem
    {
        String caption;
        String caption1;
    }

    class ViewHolder
    {
        EditText caption;
        TextView caption1;
    }
}
