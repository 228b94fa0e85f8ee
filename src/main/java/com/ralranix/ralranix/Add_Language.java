/*
 * Lists the languages and proficiencies of the resume chosen by Showing_Resume, working on a copy
 * kept under change_ keys in MyPref. On the first visit, while change_language is not "true", each
 * saved language and proficiency is copied to its change_ key; later visits read only the copies.
 * Tapping a row stores its index under update_language and opens Languages, and a confirmed long
 * press deletes that index from both key sets, moving the later entries up one index. Both menu
 * actions first write the rows back to the change_ keys in list order, then either open Languages
 * or record whether any language exists and close.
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

//This is default activity of language  on clicking which user is redirected to language activity if user is yet not add any language to 
//resume but if he has added a new function is provided to edit or delete any language


public class Add_Language extends ActionBarActivity {
	
	//Declare all fields being used within the activity
	Typeface custom_font;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	ListView listView1;
	/**
	 * Language names and proficiencies per row, indexed like the key suffixes.
	 */
	String[] name = new String[10];
	String[] proficiency = new String[10];
	/**
	 * Resume number that prefixes the saved keys, so 1 gives "1app_add_language0".
	 */
	int saved_resume=0;
	/**
	 * Count of loaded languages; deletes lower it, and the menu uses it for the limit, the
	 * write-back loops and the completed flag.
	 */
	int itemCount=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add__language);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setTitle("Languages");
		
		final List<HashMap<String, String>> aList1;
		
		//Load custom font
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
	
		//Get value of shared preference file
		sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);	
		editor = sharedpreferences.edit();
		editor.remove("update_language");
		// Clears any edit index from an earlier tap before the list is shown.
		editor.commit();
		saved_resume = sharedpreferences.getInt("Showing_Resume",0);
				
		//Load custom font for some text views
		
		TextView txtAddLang = (TextView) findViewById(R.id.add_languages);
		txtAddLang.setTypeface(custom_font);
		
		//Open the language activity directly if no language values are yet edited or entered
		if(!sharedpreferences.contains(saved_resume+"app_add_language"+itemCount) && !sharedpreferences.contains("change_app_add_language"+itemCount)){			
		
			Intent intent = new Intent(this, Languages.class);
			startActivity(intent);			
			finish();			
			overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
		}
			
		
		// While change_language is "false" the saved keys are the source and are copied into
		// change_ keys; setting it to "true" makes later visits read the working copy, so edits
		// made there are kept.
		if(sharedpreferences.getString("change_language", "false").equals("false"))
		{
							
			while(sharedpreferences.contains(saved_resume+"app_add_language"+itemCount)){
		
				name[itemCount] = sharedpreferences.getString(saved_resume+"app_add_language"+itemCount, "");
				
				editor.putString("change_app_add_language"+itemCount, name[itemCount]);
				proficiency[itemCount] = sharedpreferences.getString(saved_resume+"app_add_proficiency"+itemCount, "");				
				editor.putString("change_app_add_proficiency"+itemCount,proficiency[itemCount]);
				
				itemCount++;
			}	
			
			editor.putString("change_language", "true");
			editor.commit();		

		}else{
		
			// Loading stops at the first missing index, so entries must be numbered from 0 without
			// gaps.
			while(sharedpreferences.contains("change_app_add_language"+itemCount)){
		
				name[itemCount] = sharedpreferences.getString("change_app_add_language"+itemCount, "");
				proficiency[itemCount] = sharedpreferences.getString("change_app_add_proficiency"+itemCount, "");
				itemCount++;
			
			}
		
		}
		
		aList1 = new ArrayList<HashMap<String, String>>();
		
		for (int i = 0; i < itemCount; i++) {
			
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt", name[i]);
			hm.put("flag1", proficiency[i]);
			aList1.add(hm);
		}

		String[] from1 = {"txt", "flag1"};
		// The language ("txt") goes to R.id.txt1 and the proficiency ("flag1") to R.id.txt; the
		// menu reads them back from these same views.
		final int[] to1 = {R.id.txt1, R.id.txt};						
		
		final SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList1,
				R.layout.listview3, from1, to1){
				
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
				
					// Fonts are set again on each call because row views are reused.
					final View v = super.getView(position, convertView, parent);
					 
					//Change font to custom font
					TextView textView1 = (TextView) v.findViewById(R.id.txt);
					textView1.setTypeface(custom_font);
					TextView textView2 = (TextView) v.findViewById(R.id.txt1);
					textView2.setTypeface(custom_font);		
									
					return v;
				}
				
		};
		
		listView1 = (ListView) findViewById(R.id.listView);		
			
		//Edit language click 		
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	
	        		Intent intent = new Intent(Add_Language.this, Languages.class);
	        		// The tapped position is committed as the index to edit before Languages
	        		// starts.
	        		editor.putInt("update_language", position);
	        		editor.commit();
	        		startActivity(intent);
	        		finish();
	        		overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
	        	}
		});			
		
		listView1.setAdapter(adapter1);
		
		
		//Long press event on language entry
        listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        	
         	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long arg3) {
         		
         		AlertDialog.Builder builder=new AlertDialog.Builder(Add_Language.this);
	    		builder.setTitle("Delete");
	    		builder.setMessage("Are you sure you want to delete");
	    		builder.setCancelable(false);
	    		
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
            		
            		// getItem returns the same map held in aList1, so this removes the row; the
            		// adapter redraws after notifyDataSetChanged.
            		aList1.remove(adapter1.getItem(position));
            		// Removing the saved and working keys at the same index keeps the entry out of
            		// both sources read in onCreate; each later entry moves up one index.
            		editor.remove(saved_resume+"app_add_language"+position);
            		editor.remove(saved_resume+"app_add_proficiency"+position);
            		
            		editor.remove("change_app_add_language"+position);
            		editor.remove("change_app_add_proficiency"+position);
            		Utils.moveEntriesUp(sharedpreferences, editor, saved_resume, position, itemCount, "app_add_language", "app_add_proficiency");
            		            		 
            		boolean didItWork = editor.commit();
            		adapter1.notifyDataSetChanged();
            		// The count must follow the list, since the menu loops over itemCount rows and checks
            		// it against the limit.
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
		
		getMenuInflater().inflate(R.menu.menu_add__language, menu);		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		//handle item selection
		
		switch (item.getItemId()) {
		
			//On add new language click			
			case R.id.newLanguages:
				
				// Four loaded languages block adding, and a dialog is shown instead.
				if(itemCount==4){
					
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					AlertDialog alert = builder.setTitle("You Cannot Enter More Language").setMessage("Maximum 10 Languages Are Allowed.")				
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {} 
							})
							.setIcon(android.R.drawable.ic_dialog_alert).show();
					
					//Change fonts
					TextView textView = (TextView) alert.findViewById(android.R.id.message);
					Typeface face=Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
					textView.setTypeface(face);						
				
				} else {
					
					View[] vListSortOrder = new View[10];
					TextView[] languages = new TextView[10];
					TextView[] langProf = new TextView[10];
					
					// Each row's two TextViews, bound by the adapter also for rows scrolled out of
					// view, are read back and written to change_ keys at indices 0 to itemCount-1, so the
					// working keys follow the order shown.
					for(int i=0;i<itemCount;i++) {					
						
						vListSortOrder[i] = listView1.getAdapter().getView(i, null, listView1);
						languages[i] = (TextView) vListSortOrder[i].findViewById(R.id.txt1);
						langProf[i] = (TextView) vListSortOrder[i].findViewById(R.id.txt);
						
						editor.putString("change_app_add_language"+i, languages[i].getText().toString());
						editor.putString("change_app_add_proficiency"+i, langProf[i].getText().toString());
						
					}
					
					// One commit covers every row written in the loop.
					editor.commit();
					
					Intent intent = new Intent(Add_Language.this, Languages.class);
				    startActivity(intent);
				    finish();
				    overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
					
				}
				break;
			
			//Back pressed from add_language activity
				
			case R.id.doneLanguages:
				
				View[] vListSortOrder = new View[10];
				TextView[] languages = new TextView[10];
				TextView[] langProf = new TextView[10];
				
				// Same write-back as for adding, so the working keys match the list before the
				// completed flag is set.
				for(int i=0;i<itemCount;i++) {								
					
					vListSortOrder[i] = listView1.getAdapter().getView(i, null, listView1);
					languages[i] = (TextView) vListSortOrder[i].findViewById(R.id.txt1);
					langProf[i] = (TextView) vListSortOrder[i].findViewById(R.id.txt);							
					
					editor.putString("change_app_add_language"+i, languages[i].getText().toString());
					editor.putString("change_app_add_proficiency"+i, langProf[i].getText().toString());
					
				}
				
				editor.commit();
				
				// The section is complete when at least one language remains: itemCount = 0 stores false,
				// itemCount = 2 stores true.
				if(itemCount < 1){
					
					editor.putBoolean(saved_resume+"language_completed", false);
					editor.commit();
					
				} else {
					
					editor.putBoolean(saved_resume+"language_completed", true);
					editor.commit();
				}
				
				finish();
				overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
				break;
			}
		// Both cases still call the superclass and return its result.
		return super.onOptionsItemSelected(item);	
	}
}
