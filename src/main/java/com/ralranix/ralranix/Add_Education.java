package com.ralranix.ralranix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralranix.ralranix.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the education entries of the resume chosen by "Showing_Resume". Edits go to a working copy
 * under "change_education_*" keys, and the per-resume "<n>education_*" keys are read only while
 * "change_education" is not "true".
 */
public class Add_Education extends ActionBarActivity {

	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	Typeface custom_font;

	/**
	 * Room for 10 entries while saving is capped at 5. More stored indices would overflow these
	 * arrays during loading.
	 */
	String[] name = new String[10];
	String[] degree = new String[10];

	int saved_resume = 0;
	int itemCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add__education);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitle("Education");

		//Changed Font
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

		sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE); 
		editor = sharedpreferences.edit();
		
		// Delete This Entry For Education Persistence Data
    	editor.remove("update_education");
    	// Clearing "update_education" makes the Education screen start a new entry unless a row
    	// click sets the position again.
    	editor.commit();
    		
		//Get Saved_Resume Int
		saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
		
		//Changed Font to TextView
		TextView myTextView = (TextView)findViewById(R.id.add_experiences); 
		myTextView.setTypeface(custom_font);

		// Only index 0 is tested. With no entries in either key set, the screen goes on to
		// Education, while the rest of onCreate still runs after finish().
		if (!sharedpreferences.contains(saved_resume + "education_school" + itemCount) && !sharedpreferences.contains("change_education_school" + itemCount)) {
			//Goto Education
			Intent i = new Intent(this, Education.class);
        	startActivity(i);
        	finish();
        	overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
		}
		
		//Get Education Data
		if (sharedpreferences.getString("change_education", "false").equals("false")) {
			// Indices are read from 0 up and reading stops at the first gap, so a delete moves
			// every later entry up one index.
			while (sharedpreferences.contains(saved_resume + "education_school" + itemCount)) {
				name[itemCount] = sharedpreferences.getString(saved_resume + "education_school" + itemCount, "");
				editor.putString("change_education_school" + itemCount, name[itemCount]);
			   	
			   	degree[itemCount] = sharedpreferences.getString(saved_resume + "education_degree" + itemCount, "");
			   	editor.putString("change_education_degree" + itemCount, degree[itemCount]);
	
			   	editor.putString("change_education_major" + itemCount, sharedpreferences.getString(saved_resume + "education_major" + itemCount, ""));
	    	    editor.putString("change_education_description" + itemCount, sharedpreferences.getString(saved_resume + "education_description" + itemCount, ""));
	    	    
	    	    editor.putString("change_education_start_date" + itemCount, sharedpreferences.getString(saved_resume + "education_start_date" + itemCount, ""));
	    	    editor.putString("change_education_end_date" + itemCount, sharedpreferences.getString(saved_resume + "education_end_date" + itemCount, ""));
	
			   	itemCount++;
			}
			
			// The copied fields and the "true" flag are written in one commit.
			editor.putString("change_education", "true");
    	    editor.commit();
		} else {
			// The list shows only school and degree. Major, description and dates are kept for the
			// Education screen.
			while (sharedpreferences.contains("change_education_school" + itemCount)) {
				name[itemCount] = sharedpreferences.getString("change_education_school" + itemCount, "");
				degree[itemCount] = sharedpreferences.getString("change_education_degree" + itemCount, "");
				itemCount++;
			}
		}
		
		// Each row in listview represents a map, adding this into list for " from" and "to"
		final List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < itemCount; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt", name[i]);
			hm.put("flag1", degree[i]);
			aList1.add(hm);
		}

		// Keys used in Hashmap
		String[] from1 = { "txt", "flag1" };

		// Ids of views in the row layout
		int[] to1 = { R.id.txt1, R.id.txt };

		// The override sets the asset font on both row views. removeSelection is not called within
		// this class.
		final SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList1, R.layout.listview3, from1, to1) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);

			//Changed Font
			TextView txtView = (TextView) v.findViewById(R.id.txt);
			txtView.setTypeface(custom_font);
			
			//Changed Font
			TextView txtView2 = (TextView) v.findViewById(R.id.txt1);
			txtView2.setTypeface(custom_font);

			return v;
			}

			public void removeSelection() {
				notifyDataSetChanged();
			}
		};

		// Getting reference to listview1
		ListView listview1 = (ListView) findViewById(R.id.listView);
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//Goto Education
				Intent i = new Intent(Add_Education.this, Education.class);
	        	// The row position is handed to Education through preferences. It equals the
	        	// stored index, as a delete moves the later entries up.
	        	editor.putInt("update_education", position);
	        	editor.commit();
	        	startActivity(i);
	        	finish();
	        	overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
			}
		});

		// Setting the adapter to the listview
		listview1.setAdapter(adapter1);

		// Register a callback to be invoked when an item is long-clicked
		listview1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
		    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		        // Creating an instance of Dialogbox
		        AlertDialog.Builder builder = new AlertDialog.Builder(Add_Education.this);
		        // Setting title for dialogbox
		        builder.setTitle("Delete");
		        // Setting description for dialogbox
		        builder.setMessage("Are you sure you want to delete");
		        // Dialogbox can only be closed through its buttons
		        builder.setCancelable(false);
		        // Adding functionality for YES button on DiaLogbox
		         
		        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		            //Triggers when YES is pressed
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                // The map is removed by identity.
		                aList1.remove(adapter1.getItem(position));
		                
		                // All six per-resume fields and all six working-copy fields at this index
		                // are removed together in one commit, and each later entry moves up one
		                // index.
		                editor.remove(saved_resume + "education_school" + position);
				        editor.remove(saved_resume + "education_degree" + position);
				        editor.remove(saved_resume + "education_major" + position);
				        editor.remove(saved_resume + "education_description" + position);
				        editor.remove(saved_resume + "education_start_date" + position);
				        editor.remove(saved_resume + "education_end_date" + position);
				        editor.remove("change_education_school" + position);
					    editor.remove("change_education_degree" + position);
					    editor.remove("change_education_major" + position);
					    editor.remove("change_education_description" + position);
					    editor.remove("change_education_start_date" + position);
					    editor.remove("change_education_end_date" + position);
					    Utils.moveEntriesUp(sharedpreferences, editor, saved_resume, position, itemCount, "education_school", "education_degree", "education_major", "education_description", "education_start_date", "education_end_date");
					    boolean success = editor.commit();
		                
		                adapter1.notifyDataSetChanged();
		                // itemCount stays equal to the list size for the 5-entry limit and the
		                // completed flag.
		                itemCount--;
		                if (success) {
		                	Toast.makeText(getApplicationContext(), "Item deleted.", Toast.LENGTH_SHORT).show();
		                }
		            }
		        });
		        // Adding Functionality for NO button
		        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	dialog.dismiss();
		            }
		        });
		        // Displaying the alert dialog box
		        builder.show();
		        return true;
		    }
		});
	}

 	@Override
 	protected void onDestroy() {
 		super.onDestroy();
 	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_add__education, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		
		switch (item.getItemId())
		{
			case R.id.save:
				// Only exactly 5 is blocked, and any other count goes on to the Education screen.
				if (itemCount == 5) {
					AlertDialog a = new AlertDialog.Builder(this)
					.setMessage("Maximum 5 Educations Are Allowed.")
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface arg0, int arg1) {
					        
					    }
					})
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();

					//Changed Font for Alertdialog
					TextView textView = (TextView) a.findViewById(android.R.id.message);
					Typeface face = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
					textView.setTypeface(face);
					break;
				} else {
					Intent i = new Intent(this, Education.class);
	        		startActivity(i);
	        		finish();
	        		overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
	        		break;
				}
			case R.id.cancel:
				// "education_completed" is true for this resume when one or more entries remain.
				if (itemCount < 1) {
					editor.putBoolean(saved_resume + "education_completed", false);
		            editor.commit();
				} else {
					editor.putBoolean(saved_resume + "education_completed", true);
		            editor.commit();
				}
				finish();
				overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
				break;
		}
		return super.onOptionsItemSelected(item);
		
		}
	}
