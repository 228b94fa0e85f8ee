/*
 * Edits one work-experience entry of the resume being shown and keeps it in the "MyPref"
 * SharedPreferences under change_experience_* keys that end in a slot index. onCreate picks the
 * slot and loads it. Position, company and location go into three MyAdapter rows, the two dates
 * into buttons in a two-row SimpleAdapter, and the description into an EditText. Choosing a start
 * date sets min_long, which is the lower bound of the end-date picker. Save reads the fields back
 * from the list rows by position, checks them, writes the slot and opens Add_Experiences. The
 * predefined button offers the resume's ';'-separated "kra" phrases to append to the description.
 */
package com.ralranix.ralranix;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralranix.ralranix.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Experience extends ActionBarActivity {
	/**
	 * Loaded once in onCreate from the assets and applied to almost every label, button and edit
	 * field on the screen.
	 */
	Typeface custom_font;
	Button start_experience;
	Button end_experience;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Labels for the two date rows. Their order matches date_texts, and index 1 is the end-date row
	 * that the checkbox handler and save look up.
	 */
	String[] date_labels = { "Start","End" };
	 /**
	  * Text shown on the two date buttons. onCreate replaces it with saved values before the
	  * adapter is built. The placeholders "Start Date" and "End Date" double as markers that save
	  * checks to see that no date was picked.
	  */
	 String []date_texts={"Start Date","End Date"};
	/**
	 * Row labels and initial EditText values for MyAdapter. They line up by index: position,
	 * company, location.
	 */
	String[] field_labels = { "Position","Company","Location" };
	 String [] field_texts=  { "","","" };
	ListView listView,listView1;
	EditText position,company,description,location;
	Iterator iterator;
	/**
	 * Index of the item last checked in the predefined dialog, or -1 when none is checked. It is
	 * used to uncheck the earlier row when a new one is picked.
	 */
	private int mSelected = -1;
	 DatePickerDialog dpd;
	SharedPreferences sharedpreferences;
	/**
	 * Phrases checked in the predefined dialog, in the order they were checked. OK empties it.
	 */
	List selecteditems;
	InputStream is = null;
	String result = null;
	String line = null;
	String element = "";
	/**
	 * Phrases offered by the predefined dialog, filled from the resume's "kra" string.
	 */
	List<String> listItems = new ArrayList<String>();
	int saved_resume =0;
	int experience=0;
	/**
	 * Slot number added to every change_experience_* key. It is set once in onCreate and reused
	 * when saving.
	 */
	int index;
	long min_long,startTime;
	private MyAdapter myAdapter;
	SharedPreferences.Editor editor;
/**
 * Tracks whether the end button shows "Now". It is flipped by the click handler, not read from the
 * CheckBox state.
 */
boolean checkbox=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_experience);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		sharedpreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = sharedpreferences.edit();

		custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
		description = (EditText) findViewById(R.id.description);
		hideSoftKeyboard();	
		description.setTypeface(custom_font);
		TextView text = (TextView) findViewById(R.id.text);
		text.setTypeface(custom_font);
		
		CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox1);

		checkBox.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// Looks up the end-date row of listView1, shown or bound by its adapter, and keeps
		    	// its text in the row's data too. Unchecking puts back the "End Date" placeholder and
		    	// drops any date picked before. Save rejects only that placeholder, so "Now"
		    	// counts as a chosen end date.
		    	View v_end_experience = Utils.rowAt(listView1, 1);
				end_experience = (Button) v_end_experience.findViewById(R.id.button);
		        if(!checkbox){
		        	end_experience.setText("Now");
		        	checkbox = true;
		        }else{
		        	end_experience.setText("End Date");
		        	checkbox = false;
		        }
		        ((HashMap<String, String>) listView1.getAdapter().getItem(1)).put("flag1", end_experience.getText().toString());
		    }
		});
	//Predefined Functional Area Selection Code Starts ///////////////////////////////////////////////////////////////
		saved_resume = sharedpreferences.getInt("Showing_Resume",0);
	
		selecteditems = new LinkedList();
		// Splits on ';', so "A;B;C" gives three dialog items and an empty or missing value gives
		// none.
		StringTokenizer token = new StringTokenizer(sharedpreferences.getString(
				saved_resume + "kra", ""), ";");
		while (token.hasMoreElements()) {

			listItems.add(token.nextToken());
		}
		
		// With no "update_experience" value (-1), index counts up from 0 until no position key
		// exists. For example, saved slots 0 and 1 give 2. Only the position key is checked.
		if(	sharedpreferences.getInt("update_experience", -1)==-1){
			// find the first free experience slot
			while (sharedpreferences.contains("change_experience_position" + index)) {

			
				index++;
			}
		}else{
			index = sharedpreferences.getInt("update_experience", 0);
		}
		// Missing keys give empty strings and the date placeholders, so a new slot opens blank.
		field_texts[0] = sharedpreferences.getString("change_experience_position"+ index, "");
		field_texts[1] = sharedpreferences.getString("change_experience_company"+ index, "");
		field_texts[2] = sharedpreferences.getString("change_experience_location"+ index, "");
	
		date_texts[0] = sharedpreferences.getString("change_experience_start_experience"+ index, "Start Date");
		date_texts[1] = sharedpreferences.getString("change_experience_end_experience"+ index, "End Date");
		description.setText(sharedpreferences.getString("change_experience_description"+ index, ""));
		description.setSelection(description.getText().length());

		listView = (ListView)findViewById(R.id.listview);
        // Lets the EditTexts inside the rows take focus and receive typing.
        listView.setItemsCanFocus(true); 
  
		myAdapter = new MyAdapter(this);
		
		listView.setAdapter(myAdapter);
		Button predefined = (Button) findViewById(R.id.predefined);

		// Hides the predefined phrases for resumes marked as fresher.
		if(sharedpreferences.getBoolean(
					saved_resume + "fresher", false)) {
	
			predefined.setVisibility(View.GONE);
		}

		
		
		
		predefined.setTypeface(custom_font);
		predefined.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View view) {
				// Copies listItems as it is at the moment of the click, so each opening shows the
				// current phrases.
				CharSequence[] dialogList = listItems
						.toArray(new CharSequence[listItems.size()]);

				AlertDialog.Builder multChoiceDialog;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				    multChoiceDialog = new AlertDialog.Builder(new ContextThemeWrapper(Experience.this, R.style.AlertDialogCustom));
				}else {
					
					  multChoiceDialog = new AlertDialog.Builder(Experience.this);
				}
			
				multChoiceDialog.setTitle("MultiChoice Dialog");

				// All items start unchecked every time the dialog opens, and so does the selection.
				boolean[] _selections = new boolean[dialogList.length];
				selecteditems.clear();
				mSelected = -1;
				multChoiceDialog.setMultiChoiceItems(dialogList, _selections,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {

								// Checking an item while another is checked unchecks the older row
								// in the dialog's list and drops its phrase. Unchecking removes the
								// first matching string and clears mSelected.
								if (isChecked) {

									String str = listItems.get(which);

									selecteditems.add(str);
									if (mSelected != -1
											&& mSelected != which) {
										int oldVal = mSelected;
										AlertDialog alert = (AlertDialog) dialog;
										alert.getListView().setItemChecked(
												oldVal, false);
										selecteditems.remove(listItems.get(oldVal));
									}
									mSelected = which;

								} else {
									String str = listItems.get(which);
									mSelected = -1;

									selecteditems.remove(str);
								}

							}
						});
				multChoiceDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								// Joins the selected phrases, each followed by ". ", and appends
								// them to the text already there. For example, "Led team" and "Ran
								// budget" add "Led team. Ran budget. ". The list and the
								// accumulator are then reset for the next use.
								iterator = selecteditems.iterator();
								while (iterator.hasNext()) {
									element = element + iterator.next()+". ";

								}
								description.append(element);
								selecteditems.clear();
								element = "";
							}
						});
				multChoiceDialog.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});

				AlertDialog alert = multChoiceDialog.create();
				alert.show();

			}

		});	
		

			
		// Builds the two date rows. "txt" is bound to the row label and "flag1" to the button text
		// in listview5.
		List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < 2; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt", date_labels[i]);
			hm.put("flag1",date_texts[i]);
			aList1.add(hm);
		}
		String[] from1 = { "txt", "flag1" };
		int[] to1 = { R.id.txt1, R.id.button };
		SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.listview5, from1, to1) {
			// Now i over wrote getView() method so that i can design the look of
			// individual rows
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// i got the view from super class
				View v = super.getView(position, convertView, parent);
				// getView runs on every bind of a row, so the click listener is attached again
				// each time the row is drawn.
				final Button button = (Button) v.findViewById(R.id.button);
				final TextView textView = (TextView) v.findViewById(R.id.txt1);

				switch (position) {
				
				case 0://Row1
					
					textView.setTypeface(custom_font);
					button.setTypeface(custom_font);
					button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							
							   

							// The picker always opens on today's date, not on the date shown on
							// the button.
							Calendar c = Calendar.getInstance();
							mYear = c.get(Calendar.YEAR);
							mMonth = c.get(Calendar.MONTH);
							mDay = c.get(Calendar.DAY_OF_MONTH);

							dpd = new DatePickerDialog(Experience.this,
									new DatePickerDialog.OnDateSetListener() {
										@Override
										public void onDateSet(
												DatePicker view,
												int year, int monthOfYear,
												int dayOfMonth) {

											// The button shows only month and year, with the month
											// starting at 1. For example, month index 2 in 2015
											// shows "3-2015".
											button.setText((monthOfYear + 1)
													+ "-" + year);
											aList1.get(0).put("flag1", button.getText().toString());
											
											
										
											 SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
									              try {


									            	  // Parses the full day, month and year so min_long
									            	  // holds the picked day in milliseconds. If parsing
									            	  // fails, the error is logged and min_long keeps its
									            	  // previous value.
									            	  Date date=formatter.parse(dayOfMonth + "-" + (monthOfYear+1) + "-" + year);
									           
									            	  // earliest selectable end date
									            	  min_long = date.getTime();
									            	
									            }catch(Exception e) {
									                
									                e.printStackTrace();
									            }
									           
											


										}
									}, mYear, mMonth, mDay);
					

							dpd.show();

						}
					});
					break;
				case 1://Row2
					textView.setTypeface(custom_font);
					button.setTypeface(custom_font);
					button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							Calendar c = Calendar.getInstance();
							mYear = c.get(Calendar.YEAR);
							mMonth = c.get(Calendar.MONTH);
							mDay = c.get(Calendar.DAY_OF_MONTH);

							 DatePickerDialog dpd = new DatePickerDialog(Experience.this,
									new DatePickerDialog.OnDateSetListener() {
										@Override
										public void onDateSet(
												DatePicker view, int year,
												int monthOfYear, int dayOfMonth) {

											button.setText((monthOfYear + 1)
													+ "-" + year);
											aList1.get(1).put("flag1", button.getText().toString());
											

											
										}
									}, mYear, mMonth, mDay);
						// The end date cannot be set before min_long. min_long is set only by the
						// start picker in this activity instance and is not read from the
						// preferences.
						dpd.getDatePicker().setMinDate(min_long);
						dpd.show();

						}
					});
					break;
				}

				return v;
			}
		};

		listView1 = (ListView) findViewById(R.id.listView4);
		listView1.setAdapter(adapter1);
		
		// Shows the ordering hint each time the screen opens. The message view is looked up after
		// show() because it exists only once the dialog is shown, and the font is then applied to
		// it.
		TextView textView = (TextView) new AlertDialog.Builder(this)
				.setMessage("Start With Recent Company First.")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show()
				.findViewById(android.R.id.message);
		Typeface face=Typeface.createFromAsset(getAssets(),"fonts/font.ttf");
		textView.setTypeface(face);
		
	}
	


	/**
	 * Sends the area as a form field, reads the reply as ISO-8859-1 text and parses it as one JSON
	 * object. It stores four strings under resume-prefixed keys, then adds the ';'-split
	 * profile_summary phrases to listItems. Each stage logs and stops on failure.
	 */
	private void getFunctionalArea(String functional_area) {

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("functional_area",
				functional_area));

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://cvapp.example/Application/functional_area.php");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();

			is = entity.getContent();
			Log.e("pass 1", "connection success ");
		}

		catch (Exception e) {
			Log.e("Fail 1", e.toString());
			
			return;
		}

		try {

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);

			StringBuilder sb = new StringBuilder();

			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();

			Log.e("pass 2", "connection success ");
		} catch (Exception e) {
			Log.e("Fail 2", e.toString());
			
			return;
		}

		try {

			// Every getString call runs before commit. If any of the four fields is missing, the
			// exception skips the commit and nothing is stored.
			JSONObject json_data = new JSONObject(result);
			int saved_resume = sharedpreferences.getInt("Showing_Resume",0);
			SharedPreferences.Editor editor = sharedpreferences.edit();

			editor.putString(saved_resume + "skills",
					json_data.getString("skills"));

			editor.putString(saved_resume + "kra", json_data.getString("kra"));

			editor.putString(saved_resume + "objective",
					json_data.getString("objective"));

			editor.putString(saved_resume + "profile_summary",
					json_data.getString("profile_summary"));
			
		

			editor.commit();

		//Update Summary //////////////////////////////////////////////////
			
			StringTokenizer token = new StringTokenizer(sharedpreferences.getString(
					saved_resume + "profile_summary", ""),";");
			while (token.hasMoreElements()) {

				listItems.add(token.nextToken());
			}
		} catch (Exception e) {
			Log.e("Fail 3", e.toString());
			
		}

	}

	/**
	 * Holds a row's edit field and label so a recycled row view is not searched again.
	 */
	class ViewHolder {
		EditText caption;
		TextView caption1;

	}

	/**
	 * caption is the editable value and caption1 is the fixed label of a row.
	 */
	class ListItem {
		String caption;
		String caption1;

	}

	/**
	 * Backs exactly three rows. The values from field_texts and field_labels are copied when the adapter is
	 * built, so later changes to those arrays do not show.
	 */
	public class MyAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<ListItem> myItems;

		public MyAdapter(Context c) {
			context = c;
			myItems = new ArrayList<ListItem>();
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

			// Returns the row position rather than the ListItem.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int rowPosition, View view, ViewGroup parent) {
			final ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				LayoutInflater vi = LayoutInflater.from(context);
				view = vi.inflate(R.layout.profile_list, null, false);
				hideSoftKeyboard();
				holder.caption = (EditText) view.findViewById(R.id.flag);
				
				holder.caption1 = (TextView) view.findViewById(R.id.txt);
	
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

		
			holder.caption.setText(myItems.get(rowPosition).caption);
			holder.caption.setTypeface(custom_font);
			// Tags the edit field with its current row so the focus listener updates the right
			// ListItem after the view is recycled.
			holder.caption.setTag(new Integer(rowPosition));
		holder.caption.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					// Typed text is copied into myItems only when the field loses focus. Save
					// reads the shown EditTexts directly instead.
					if (!hasFocus) {

						int getPosition = (Integer) v.getTag();

						EditText Caption = (EditText) v;
					    myItems.get(getPosition).caption = Caption.getText().toString();															
					}
				}
			});

			// The same view as holder.caption. The hint depends on which row is being bound.
			EditText editText = (EditText) view.findViewById(R.id.flag);

			switch (rowPosition) {
			case 0:
				editText.setHint("Enter Position");
			editText.setFocusable(true);
				break;
			case 1:
				editText.setHint("Enter Company");
				break;
			case 2:
				editText.setHint("Enter Location");
				break;
			}



		    holder.caption1.setText(myItems.get(rowPosition).caption1);
			holder.caption1.setTypeface(custom_font);

			return view;
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_experience, menu);
		return true;
	}

	/**
	 * Does nothing when no view has focus. Otherwise it closes the keyboard tied to the focused
	 * view's window.
	 */
	public void hideSoftKeyboard() {

		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							0);
		}
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		switch (item.getItemId()) {
	
	

		case R.id.save:
			
				hideSoftKeyboard();
			
					 // Reads the fields 100 ms later on the UI thread, after the keyboard-hide
					 // request. The rows are fetched by position, shown or bound by the adapter.
					 listView.postDelayed(new Runnable() {
						 public void run() {
						
				
						 
				 
				

					View v_position = Utils.rowAt(listView, 0);
					position = (EditText) v_position.findViewById(R.id.flag);	
					
					View v_company = Utils.rowAt(listView, 1);
					company = (EditText) v_company.findViewById(R.id.flag);	
					
					View v_location = Utils.rowAt(listView, 2);
					location = (EditText) v_location.findViewById(R.id.flag);	
					
				
					
					View v_start_experience = Utils.rowAt(listView1, 0);
					start_experience = (Button) v_start_experience.findViewById(R.id.button);

					
					View v_end_experience = Utils.rowAt(listView1, 1);
					end_experience = (Button) v_end_experience.findViewById(R.id.button);

					
					// Checks in this order: position, company, start date, end date, end month not
					// before start month unless "Now", description not empty, then description at
					// most 400 characters. The first failure stops
					// the save and nothing is written. Location may be empty. A 401-character
					// description only shows the toast.
					if(position.getText().toString().equals("")){
						Toast.makeText(Experience.this, "Position Cannot be Empty",
								Toast.LENGTH_SHORT).show();
						position.setError("Position Cannot be Empty");
						position.setFocusable(true);
						position.requestFocus();
					}
				else if(company.getText().toString().equals("")){
					Toast.makeText(Experience.this, "Company Name Cannot be Empty",
							Toast.LENGTH_SHORT).show();
					company.setError("Company Name Cannot be Empty");
					company.setFocusable(true);
					company.requestFocus();
				}
				
				else if(start_experience.getText().toString().equals("Start Date")){
					
					start_experience.setError("Select Starting Date");
					start_experience.setFocusable(true);
					start_experience.requestFocus();
				}
				else if(end_experience.getText().toString().equals("End Date")){
					
					end_experience.setError("Select Ending Date");
					end_experience.setFocusable(true);
					end_experience.requestFocus();
				}
				else if(!end_experience.getText().toString().equals("Now") && Utils.monthCount(end_experience) < Utils.monthCount(start_experience)){
					
					end_experience.setError("End Date Cannot Be Before Start Date");
					end_experience.setFocusable(true);
					end_experience.requestFocus();
				}
					else if(description.getText().toString().equals("")){
						description.setError("Description Cannot Be Empty");
						description.setFocusable(true);
						description.requestFocus();
					}
					else if(description.getText().toString().length()>400){
						Toast.makeText(
								Experience.this,
								"Length of Characters Cannot be greater than 400",
								Toast.LENGTH_SHORT).show();

					}else{
						// Writes the six keys that onCreate reads for this slot, so reopening the
						// slot shows these values. An end date of "Now" is stored as that text.
						editor.putString("change_experience_position"+index,position.getText().toString());
						
						editor.putString("change_experience_company"+ index, company.getText().toString());
					
						editor.putString("change_experience_location"	+ index, location.getText().toString());
			
					editor.putString("change_experience_start_experience"+ index, start_experience.getText().toString());
						
				editor.putString("change_experience_end_experience"	+ index, end_experience.getText().toString());

					editor.putString("change_experience_description" + index, description.getText().toString());
					
				    editor.commit();
				    // Opens the list of experiences and closes this screen.
				    Intent i = new Intent(Experience.this,Add_Experiences.class);
				    startActivity(i);
					finish();
					overridePendingTransition(R.drawable.activityfadein,
							R.drawable.splashfadeout);

					}
		
					}
					 }, 100);
			
			break;

		case R.id.cancel:
			hideSoftKeyboard();

   
    listView.postDelayed(new Runnable() {
   	 public void run() {
   		    
   		 
   		 
   		// If slot 0 was never saved, there is no list to go back to, so the screen just closes.
   		// Otherwise it opens Add_Experiences. Nothing is written in either case.
   		if (!sharedpreferences.contains("change_experience_position0")) {
				 finish();	
				 overridePendingTransition(R.drawable.activityfadein,R.drawable.splashfadeout);

   		} else {
					 Intent i = new Intent(Experience.this,
							Add_Experiences.class);

					startActivity(i);
					finish();
					
					overridePendingTransition(R.drawable.activityfadein,
							R.drawable.splashfadeout);
				}
   }
   }, 100);

			break;

	
			
		
		default:
			break;
		}

		// Reached for every item, including save and cancel, after their delayed work has been
		// scheduled.
		return super.onOptionsItemSelected(item);
	}

	
	

}
