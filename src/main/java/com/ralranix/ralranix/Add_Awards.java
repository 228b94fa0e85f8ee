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
 * Lists the awards of the resume selected by "Showing_Resume". Edits go to a working copy under
 * "change_award_*" keys, and the per-resume "<n>award_*" keys are only read when that copy does
 * not exist yet.
 */
public class Add_Awards extends ActionBarActivity {
	
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	Typeface custom_font;
	
	/**
	 * Room for 10 entries, but saving is blocked at 5. An eleventh stored index would throw
	 * ArrayIndexOutOfBoundsException in the load loops.
	 */
	String[] name = new String[10];
	String[] date = new String[10];
	
	int saved_resume = 0;
	int itemCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add__awards);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitle("Awards/Certifications");

		//Changed Font
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

		sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE); 
		editor = sharedpreferences.edit();
		
		// Clear for Awards Editing
		editor.remove("update_awards");
    	// Removing "update_awards" means the Awards screen treats the next open as a new entry
    	// unless a row click sets it again.
    	editor.commit();
    	
		//Get Saved_Resume Int
		saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
		
		//Changed Font to TextView
		TextView myTextView = (TextView)findViewById(R.id.add_awards); 
		myTextView.setTypeface(custom_font);

		// Only index 0 is checked. With nothing stored in either key set, the screen goes straight
		// to Awards, though the rest of onCreate still runs because finish() does not return.
		if (!sharedpreferences.contains(saved_resume + "award_name" + itemCount) && !sharedpreferences.contains("change_award_name" + itemCount)) {
			//Goto Awards
			Intent i = new Intent(this, Awards.class);
        	startActivity(i);
        	finish();
        	overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
		}
		
		//Get Awards Data
		if (sharedpreferences.getString("change_awards", "false").equals("false")) {
			// Indices must run 0, 1, 2 with no gaps. The loop stops at the first missing index, so a
			// delete moves the later entries up one index.
			while (sharedpreferences.contains(saved_resume + "award_name" + itemCount)) {
				name[itemCount] = sharedpreferences.getString(saved_resume + "award_name" + itemCount, "");
				editor.putString("change_award_name" + itemCount, name[itemCount]);
			
				date[itemCount] = sharedpreferences.getString(saved_resume + "award_date" + itemCount, "");
				editor.putString("change_award_date" + itemCount, date[itemCount]);
			
				editor.putString("change_award_description" + itemCount, sharedpreferences.getString(saved_resume + "award_description" + itemCount, ""));
			
				itemCount++;
			}
			
			// The flag and the copied keys go out in the same commit, so they are written
			// together.
			editor.putString("change_awards", "true");
    	    editor.commit();
		} else {
			// Only name and date are shown in the list. The description stays in preferences for
			// the Awards screen.
			while (sharedpreferences.contains("change_award_name" + itemCount)) {
				name[itemCount] = sharedpreferences.getString("change_award_name" + itemCount, "");
				date[itemCount] = sharedpreferences.getString("change_award_date" + itemCount, "");
				itemCount++;
			}
		}
		
		// Each row in listview represents a map, adding this into list for " from" and "to"
		final List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < itemCount; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt", name[i]);
			hm.put("flag1", date[i]);
			aList1.add(hm);
		}

		// Keys used in Hashmap
		String[] from1 = { "txt", "flag1" };

		// Ids of views in the row layout
		int[] to1 = { R.id.txt1, R.id.txt };

		// Subclassed only to set the asset font on both row TextViews each time a row is bound.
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
		};

		// Getting reference to listview1
		ListView listview1 = (ListView) findViewById(R.id.listView);
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//Goto Awards
				Intent i = new Intent(Add_Awards.this, Awards.class);
	        	// The clicked row position is passed to Awards through preferences rather than the
	        	// Intent. It matches the stored index, as a delete moves the later entries up.
	        	editor.putInt("update_awards", position);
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
		        AlertDialog.Builder builder = new AlertDialog.Builder(Add_Awards.this);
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
		                // getItem(position) is the row's map, so the map is removed by identity.
		                aList1.remove(adapter1.getItem(position));
		                
		                // Both the per-resume keys and the working-copy keys at this index are
		                // removed in one commit, and each later entry moves up one index.
		                editor.remove(saved_resume + "award_name" + position);
		    			editor.remove(saved_resume + "award_date" + position);
		    			editor.remove(saved_resume + "award_description" + position);
		    			editor.remove("change_award_name" + position);
		    			editor.remove("change_award_date" + position);
		    			editor.remove("change_award_description" + position);
		                Utils.moveEntriesUp(sharedpreferences, editor, saved_resume, position, itemCount, "award_name", "award_date", "award_description");
		    			boolean success = editor.commit();
		                
		                adapter1.notifyDataSetChanged();
		                // itemCount follows the list size. It feeds the 5-item limit and the
		                // completed flag on cancel.
		                itemCount--;
		                if (success) {
		                	Toast.makeText(getApplicationContext(), "Item deleted.", Toast.LENGTH_SHORT).show();
		                }
		               
		            }
		        });
		        // Adding Functionality for NO button
		        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	dialog.cancel();
		            }
		        });
		        // Displaying the alert dialog box
		        builder.show();
		        return true;
		    }
		});
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_add__awards, menu);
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
				// The check is equality, so a count above 5 still reaches the else branch.
				if (itemCount == 5) {
					AlertDialog a = new AlertDialog.Builder(this)
					.setMessage("Maximum 5 Awards/Certifications Are Allowed.")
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
					//Goto Awards
					Intent i = new Intent(this, Awards.class);
	        		startActivity(i);
	        		finish();
	        		overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
	        		break;
				}
			case R.id.cancel:
				// The completed flag is true whenever at least one entry is left after any
				// deletions.
				if (itemCount < 1) {
					editor.putBoolean(saved_resume + "awards_completed", false);
		            editor.commit();
				} else {
					editor.putBoolean(saved_resume + "awards_completed", true);
		            editor.commit();
				}
				finish();
				overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
				break;
		}
		return super.onOptionsItemSelected(item);
		
		}
	}
