/*
 * Edits the cover letter of the resume chosen by "Showing_Resume": recipient name, designation and
 * company name in a three-row list, plus a free-text letter body. onCreate fills field_texts from
 * either the shared "change_" keys or the resume-prefixed keys, then MyAdapter copies those values
 * into its rows. Saving reads the three row EditTexts and the letter back, stores them under the
 * matching keys and sets a completion flag.
 */
package com.ralranix.ralranix;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Cover_Letter extends ActionBarActivity {

	SharedPreferences sharedpreferences;
	ListView listView;
	EditText letter;
	
	private MyAdapter myAdapter;
	SharedPreferences.Editor editor;
	/**
	 * Row labels; index i pairs with field_texts[i] and adapter position i.
	 */
	String[] field_labels = { "Recipient Name", "Designation", "Company Name" };
	/**
	 * Initial row values, filled in onCreate before the adapter is built; the adapter copies them
	 * only once.
	 */
	String[] field_texts = { "", "", "" ,};
	Typeface custom_font;
	/**
	 * Resume index put in front of per-resume keys, e.g. 1 gives "1cover_name".
	 */
	int saved_resume=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cover__letter);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Toast.makeText(this, "Cover Letter will become your email body when you email your resume to the employer", Toast.LENGTH_SHORT).show();
		 hideSoftKeyboard();
		setTitle("Cover Letter");
		custom_font = Typeface.createFromAsset(getAssets(),"fonts/font.ttf");

		sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		TextView t = (TextView)findViewById(R.id.cover_letter);
				t.setTypeface(custom_font);
		TextView t1 = (TextView)findViewById(R.id.text);
		t1.setTypeface(custom_font);
		editor = sharedpreferences.edit();
		saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
		letter = (EditText) findViewById(R.id.letter);
		letter.setTypeface(custom_font);
		// A "true" flag selects the shared change slot; otherwise the resume-prefixed keys are
		// used.
		if(sharedpreferences.getString("changed_resume_info_cover","false").equals("true")){
			field_texts[0] = sharedpreferences.getString("change_cover_name", "");
			field_texts[1] = sharedpreferences.getString("change_cover_designation", "");
			field_texts[2] = sharedpreferences.getString("change_cover_company_name", "");
			letter.setText(sharedpreferences.getString("change_cover_letter", ""));
			letter.setSelection(letter.getText().length());
		}
		else{
			field_texts[0] = sharedpreferences.getString(saved_resume+"cover_name", "");
			field_texts[1] = sharedpreferences.getString(saved_resume+"cover_designation", "");
			field_texts[2] = sharedpreferences.getString(saved_resume+"cover_company_name", "");
			letter.setText(sharedpreferences.getString(saved_resume+"cover_letter", ""));
			letter.setSelection(letter.getText().length());
		}
		listView = (ListView) findViewById(R.id.listView5);
		// Lets the EditTexts inside the rows take focus and receive typing.
		listView.setItemsCanFocus(true);

		// Must follow the filling of field_texts, because the constructor copies its values.
		myAdapter = new MyAdapter(this);
		listView.setAdapter(myAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_cover__letter, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch(id){
		case R.id.save:
			sharedpreferences =  getSharedPreferences("MyPref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			// A focused row gives up its focus first, so text still being typed in it reaches
			// myItems; the rows are then bound by the adapter from myItems at positions 0 to 2,
			// also those scrolled out of view.
			listView.clearFocus();
			View row0 = listView.getAdapter().getView(0, null, listView);
			EditText recipientName = (EditText) row0
					.findViewById(R.id.flag);
			View row1 = listView.getAdapter().getView(1, null, listView);
			EditText designation = (EditText) row1
					.findViewById(R.id.flag);
			View row2 = listView.getAdapter().getView(2, null, listView);
			EditText companyName = (EditText) row2
					.findViewById(R.id.flag);
			// The forms set this flag before opening this screen. When it is "true", values go to the shared
			// change slot and "changed_resume_info_cover" is set so onCreate loads from that slot.
			if(sharedpreferences.getString("change_resume_info_cover","false").equals("true")){
				editor.putString("changed_resume_info_cover","true");
			editor.putString("change_cover_designation", designation.getText().toString());
			editor.putString("change_cover_name", recipientName.getText().toString());
			editor.putString("change_cover_company_name", companyName.getText().toString());
			editor.putString("change_cover_letter", letter.getText().toString());
			}
			else{
			editor.putString(saved_resume+"cover_designation", designation.getText().toString());
			editor.putString(saved_resume+"cover_name", recipientName.getText().toString());
			editor.putString(saved_resume+"cover_company_name", companyName.getText().toString());
			editor.putString(saved_resume+"cover_letter", letter.getText().toString());
			}
			editor.commit();
			// Marked incomplete only when all four fields are empty; any single non-empty field
			// counts as complete.
			if(designation.getText().toString().equals("")&&recipientName.getText().toString().equals("")&&companyName.getText().toString().equals("")&&letter.getText().toString().equals(""))
			{
				editor.putBoolean(saved_resume+"cover_letter_completed", false);
				editor.commit();
			}
			else
			{editor.putBoolean(saved_resume+"cover_letter_completed", true);
			editor.commit();}
			
			finish();
			overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
			break;

		case R.id.cancel:
			finish();
			overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
			break;

		
		}
		return super.onOptionsItemSelected(item);
	}
	public void hideSoftKeyboard() {
	    // Does nothing when no view has focus.
	    if(getCurrentFocus()!=null) {
	        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
	        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	    }
	}
	/**
	 * Caches a row's widgets in the row view's tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView caption1;
		EditText caption;
	}

	/**
	 * caption1 is the fixed label and caption is the editable value of one row.
	 */
	class ListItem {
		String caption1;
		String caption;
	}

	public class MyAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<ListItem> myItems = null;

		public MyAdapter(Context context) {
			this.context = context;

			myItems = new ArrayList<ListItem>();

			// Always builds exactly three rows, pairing field_labels[i] with field_texts[i].
			for (int i = 0; i < 3; i++) {
				ListItem listItem = new ListItem();
				listItem.caption = field_texts[i];
				listItem.caption1 = field_labels[i];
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
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// check if view is null
			if (convertView == null) {
				// viewholder constructor called here as an alternative to
				// findviewById that sacrifices memory for speed
				holder = new ViewHolder();

				convertView = LayoutInflater.from(context).inflate(
						R.layout.profile_list, null, false);

				holder.caption = (EditText) convertView.findViewById(R.id.flag);
				holder.caption.setTypeface(custom_font);
				
				holder.caption1 = (TextView) convertView.findViewById(R.id.txt);
				holder.caption1.setTypeface(custom_font);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.caption.setText(myItems.get(position).caption);
			// Storing the position on the view lets the focus listener find the right item even
			// after the row view is recycled.
			holder.caption.setTag(Integer.valueOf(position));
			// A new listener replaces the previous one on each bind; the typed value is copied
			// into myItems only when the field loses focus.
			holder.caption.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
				    if (!hasFocus) {
			         final int position = (Integer) v.getTag();
				         final EditText Caption = (EditText) v;
				         myItems.get(position).caption = Caption.getText().toString();
				    }
				}
			});
			
			holder.caption1.setText(myItems.get(position).caption1);
			// Resolves to the same EditText as holder.caption.
			final EditText text = (EditText) convertView.findViewById(R.id.flag);
			switch (position) {
			case 0:
				text.setHint("Recipient Name");
				// Row 0 is the only one explicitly set focusable here.
				text.setFocusable(true);

				break;

			case 1:
				text.setHint("Designation");

				break;
				
			case 2:
				text.setHint("Company Name");

				break;
				
			}
			
			
			return convertView;
		}

	}
}
