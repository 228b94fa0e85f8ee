/*
 * Shows the experience entries of the resume chosen by Showing_Resume as a list, working on a copy
 * of each entry kept under change_ keys in the MyPref preferences. On the first visit, while
 * change_experience is not "true", every saved field is copied to its change_ key; later visits
 * read only these working keys. A tap stores the row index under update_experience and opens
 * Experience, and a confirmed long press deletes that index from both key sets, moving the later
 * entries up one index. The menu either opens Experience to add an entry, up to ten, or records
 * whether any entry exists and closes. If neither key set has an entry at index 0, Experience
 * opens at once.
 */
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

//This is default activity of experiences on clicking which user is redirected to add activity page(if no experiences available) 
//or to edit his experience / internship background as well as to delete from the list


public class Add_Experiences extends ActionBarActivity {
	
	//Declare all fields being used within the activity
	Typeface custom_font;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	/**
	 * Position titles and company names for each list row; index i matches the numeric suffix of
	 * the preference keys, and the ten slots match the limit checked in the menu.
	 */
	String[] name = new String[10];
	String[] company = new String[10];
	/**
	 * Resume number read from Showing_Resume that prefixes every saved key, so with 2 the first
	 * position is read from "2experience_position0".
	 */
	int saved_resume=0;
	/**
	 * Number of entries loaded, which is also the next free index; the delete handler lowers it
	 * and the menu uses it for the limit and for the completed flag.
	 */
	int itemCount=0;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_add__experiences);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Toast toast = Toast.makeText(getApplicationContext(), "Add Experience & Internship details.", Toast.LENGTH_SHORT);
		toast.show();
		
		setTitle("Experience");
		
		final List<HashMap<String, String>> aList;
		
		//Load custom font		
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
		//Get value of shared preference file and initiate the editor for the shared preference		
		sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);	
		editor = sharedpreferences.edit();
		//Checking and removing the update_experience variable
		editor.remove("update_experience");
		// Clearing any index left by an earlier tap means update_experience is set only when a row
		// is tapped below; commit() writes the change at once.
		editor.commit();
		
		//Getting value
	 	saved_resume = sharedpreferences.getInt("Showing_Resume",0);	
		
		//Load custom font for text views
		TextView txtExp = (TextView) findViewById(R.id.add_experiences);
		txtExp.setTypeface(custom_font);
		
		//Check if experiences is already added to the resume, if not load the add experience activity
				
		if(!sharedpreferences.contains(saved_resume+"experience_position"+itemCount) && !sharedpreferences.contains("change_experience_position"+itemCount)) {				
			
			Intent intent = new Intent(this, Experience.class);
			startActivity(intent);
			// finish() does not end onCreate, so the code below still runs and builds the list
			// while the activity closes.
			finish();
			overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
				
		}
		
		//Get all the entered experiences for the user
		if(sharedpreferences.getString("change_experience", "false").equals("false")){
									
			// Reading stops at the first missing index, so entries must sit at consecutive indices
			// starting from 0; a delete moves the later entries up one index.
			while(sharedpreferences.contains(saved_resume+"experience_position"+itemCount)){
				
				name[itemCount] = sharedpreferences.getString(saved_resume+"experience_position"+itemCount, "");
				editor.putString("change_experience_position"+itemCount, name[itemCount]);
				company[itemCount] = sharedpreferences.getString(saved_resume+"experience_company"+itemCount, "");
				editor.putString("change_experience_company"+itemCount, company[itemCount]);
								
				editor.putString("change_experience_location"+itemCount, sharedpreferences.getString(saved_resume+"experience_location"+itemCount, ""));				
				editor.putString("change_experience_current_job"+itemCount, sharedpreferences.getString(saved_resume+"experience_current_job"+itemCount, ""));				
				editor.putString("change_experience_start_experience"+itemCount, sharedpreferences.getString(saved_resume+"experience_start_experience"+itemCount, ""));				
				editor.putString("change_experience_end_experience"+itemCount, sharedpreferences.getString(saved_resume+"experience_end_experience"+itemCount, ""));				
				editor.putString("change_experience_description"+itemCount, sharedpreferences.getString(saved_resume+"experience_description"+itemCount, ""));
				
				itemCount++;
			}
					
			editor.putString("change_experience", "true");
			editor.commit();
			
		} else {
			
			// Only position and company are needed for the list, so the other working fields are
			// left as they are.
			while(sharedpreferences.contains("change_experience_position"+itemCount)){
				
				name[itemCount] = sharedpreferences.getString("change_experience_position"+itemCount, "");
				company[itemCount] = sharedpreferences.getString("change_experience_company"+itemCount, "");
				itemCount++;
			}
			
		}
				
		aList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < itemCount; i++) {
			
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt", name[i]);
			hm.put("flag1", company[i]);
			aList.add(hm);
		}

		String[] from = {"txt", "flag1"};
		// "txt" (the position) is shown in R.id.txt1 and "flag1" (the company) in R.id.txt,
		// following the order of the two arrays.
		final int[] to = {R.id.txt1, R.id.txt};						
		
		final SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList,
				R.layout.listview3, from, to){
				
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
				
					// The base adapter binds the text, also on recycled row views, so the font is
					// set again on every call.
					final View v = super.getView(position, convertView, parent);
					 
					//Change font to custom font
					TextView textView1 = (TextView) v.findViewById(R.id.txt);
					textView1.setTypeface(custom_font);
					TextView textView2 = (TextView) v.findViewById(R.id.txt1);
					textView2.setTypeface(custom_font);
									
					return v;
				}				
		};
						
		ListView listView = (ListView) findViewById(R.id.listView);
			
		//Edit experience
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	
	        		Intent intent = new Intent(Add_Experiences.this, Experience.class);	        		
	        		//Store the position of the experience to edit
	        		editor.putInt("update_experience", position);	        		
	        		editor.commit();	        		
	        		startActivity(intent);	        		
	        		finish();
	        		overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
	        	}
		});
		
		listView.setAdapter(adapter1);	    			
		
		//Long press event on experience list
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        	
         	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long arg3) {
         		
         		AlertDialog.Builder builder=new AlertDialog.Builder(Add_Experiences.this);
	    		builder.setTitle("Delete");
	    		builder.setMessage("Are you sure you want to delete");
	    		builder.setCancelable(false);
	    		
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
            	public void onClick(DialogInterface dialog, int which) {
            		
            		// getItem returns the row's map from aList, so removing it shrinks the list
            		// shown by adapter1, which notifyDataSetChanged below redraws.
            		aList.remove(adapter1.getItem(position));
            		// Both the saved fields and their working copies at this index are removed, so
            		// neither key set read in onCreate still holds the entry, and each later entry
            		// moves up one index, so the indices stay in step with the rows.
            		editor.remove(saved_resume+"experience_position"+position);
            		editor.remove(saved_resume+"experience_company"+position);
            		editor.remove(saved_resume+"experience_location"+position);
            		editor.remove(saved_resume+"experience_current_job"+position);
            		editor.remove(saved_resume+"experience_start_experience"+position);
            		editor.remove(saved_resume+"experience_end_experience"+position);
            		editor.remove(saved_resume+"experience_description"+position);     		
            		
            		editor.remove("change_experience_position"+position);
            		editor.remove("change_experience_company"+position);
            		editor.remove("change_experience_location"+position);
            		editor.remove("change_experience_current_job"+position);
            		editor.remove("change_experience_start_experience"+position);
            		editor.remove("change_experience_end_experience"+position);
            		editor.remove("change_experience_description"+position);
            		Utils.moveEntriesUp(sharedpreferences, editor, saved_resume, position, itemCount, "experience_position", "experience_company", "experience_location", "experience_current_job", "experience_start_experience", "experience_end_experience", "experience_description");
            		
            		boolean didItWork = editor.commit();
            		adapter1.notifyDataSetChanged();
            		// Keeping the count in step with the list lets the ten-entry limit and the
            		// completed flag in the menu see the deletion.
            		itemCount = itemCount-1;
            		if(didItWork) {
                		
            			Toast toast = Toast.makeText(getApplicationContext(), "Item deleted.", Toast.LENGTH_SHORT);
            			toast.show();            			
                	}
                	                		            		
                }
	    		});
				
				builder.setNegativeButton("No", new DialogInterface.OnClickListener(){
            	public void onClick(DialogInterface dialog, final int which) {
            		dialog.cancel();
                }
	    		});    
				AlertDialog alert = builder.create();
	    		alert.show();        
            return true;
            } 
        });					    					
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflate the menu; this adds items to the action bar if it is present
		getMenuInflater().inflate(R.menu.menu_add__experiences, menu);		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		//handle item selection
		switch (item.getItemId()) {
		
			//On add new experience click			
			case R.id.save:
				// Ten loaded entries fill the name and company arrays, so adding is refused with
				// a dialog.
				if(itemCount==10){
									
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					AlertDialog alert = builder.setMessage("Maximum 10 Experiences Are Allowed.")				
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {} 
							})
							.setIcon(android.R.drawable.ic_dialog_alert).show();
					
					//Change fonts
					TextView textView = (TextView) alert.findViewById(android.R.id.message);
					Typeface face=Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
					textView.setTypeface(face);																			 					
				
				} else {
					
					// Unlike a row tap, no update_experience index is stored before opening
					// Experience.
					Intent intent = new Intent(Add_Experiences.this, Experience.class);
				    startActivity(intent);
				    finish();
				    overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
					
				}
				break;
				
				//On back pressed item
			
			case R.id.cancel:
			
				// The section counts as complete for this resume when at least one entry is
				// loaded: with itemCount = 0 the flag is false, with itemCount = 3 it is true.
				if( itemCount< 1){
					editor.putBoolean(saved_resume+"experience_completed", false);
					editor.commit();
				} else {
					editor.putBoolean(saved_resume+"experience_completed", true);
					editor.commit();
				}
				finish();
				overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
				break;
			
			}
		// Both cases fall through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);	
	}
}
