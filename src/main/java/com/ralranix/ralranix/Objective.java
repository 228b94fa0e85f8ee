/*
 * Lets the user write the objective text for the resume whose index is stored under
 * "Showing_Resume", where each per-resume preference key is that index put in front of a name.
 * onCreate splits the ";"-separated "objective" preference into predefined sentences and fills the
 * text box from a pending edit or the saved text; for freshers it writes in a generated sentence
 * and hides the predefined button. That button opens a dialog over the sentences; OK appends the
 * ticked text if the total stays within 400 characters. The save menu item records a completion
 * flag, stores the text under shared "change" keys and closes the screen.
 */
package com.ralranix.ralranix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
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

public class Objective extends ActionBarActivity {
	EditText interest;
	/**
	 * Index of the resume being edited; with index 2, for example, the objective sentences are
	 * read from key "2objective".
	 */
	int saved_resume = 0;
	SharedPreferences sharedpreferences;
	Typeface custom_font;
	String  [] prof_skills;
	int no_of_skills1;
	int i = 0;
	/**
	 * Sentences listed in the dialog, one per ";"-separated token of the stored objective;
	 * getFunctionalArea appends profile summary tokens as well.
	 */
	List<String> listItems = new ArrayList<String>();
	Iterator iterator;
    /**
     * Texts ticked in the dialog; the click listener unticks the earlier row when a new one is
     * ticked, so it normally holds only the row ticked last.
     */
    List selecteditems;
    /**
     * Builds the text the OK handler appends, and is reset to "" after every OK.
     */
    String element = "";
    /**
     * Position of the dialog row currently ticked, or -1 when none is.
     */
    private int mSelected = -1;
    SharedPreferences.Editor editor;
    InputStream is = null;
    String name = null;
    String result = null;
    String line = null;
    boolean fresher = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_objective);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
		// Only users without the fresher flag get this hint, matching the predefined button
		// staying visible for them.
		if(!sharedpreferences.getBoolean(saved_resume+"fresher", false))
		{
			
			Toast.makeText(getApplicationContext(), "Use predefined content or add your own", Toast.LENGTH_SHORT).show();
		}
		
		
		selecteditems = new LinkedList();
		editor = sharedpreferences.edit();
		 if(sharedpreferences.getString(saved_resume+"objective", "").equals(""))
		 {
		 Thread thread = new Thread(new Runnable(){
		          @Override
		          public void run() {
		          }
		    });

		    thread.start();  
		 }
		    else
		    {
		    	
		    	// StringTokenizer skips empty tokens, so "A;;B" yields just "A" and "B".
		    	StringTokenizer token = new StringTokenizer(sharedpreferences.getString(saved_resume+"objective", ""),";");
		    	while (token.hasMoreElements()) 
		    	{
		    		listItems.add(token.nextToken());
		    		
				}
		    }
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
		
		TextView textView = (TextView)findViewById(R.id.text1);
		textView.setTypeface(custom_font);
		interest=(EditText)findViewById(R.id.interest);
		hideSoftKeyboard();
		interest.setTypeface(custom_font);
		
		// A pending edit saved by the save action wins over the saved text; its keys carry no
		// resume prefix, so they are shared by all resumes.
		if(sharedpreferences.getString("changed_resume_info_objective", "false").equals("true")){
		interest.setText(sharedpreferences.getString("change_objective_interest", ""));
		interest.setSelection(interest.getText().length()); // move cursor to last position
		} else {
		interest.setText(sharedpreferences.getString(saved_resume+"objective_interest", ""));
		interest.setSelection(interest.getText().length()); // move cursor to last position
		}
		
		// Counts consecutive keys "change_app_add_language_ps0", "…ps1", … and stops at the first
		// missing one; with keys 0 to 2 present, the count is 3.
		no_of_skills1=0;
		while(sharedpreferences.contains("change_app_add_language_ps"+no_of_skills1))
		{
			++no_of_skills1;
		}
		prof_skills=new String[no_of_skills1];
		String functional_area = sharedpreferences.getString(saved_resume+"functional_area", "");
		String highest_degree = sharedpreferences.getString(saved_resume+"highest_degree", "");
		// For freshers without a pending edit, a generated sentence replaces the loaded text;
		// "Sales" and "MBA" give "Aspiring Sales MBA seeking …".
		if(sharedpreferences.getBoolean(saved_resume+"fresher", false) && !(sharedpreferences.getString("changed_resume_info_objective", "false").equals("true")))
		{
			
			interest.setText("Aspiring "+functional_area+" "+highest_degree+" seeking enriching positions in the same field with leading organizations of repute.");
		}
		Button button;
		button=(Button)findViewById(R.id.predefined);
		if(sharedpreferences.getBoolean(saved_resume+"fresher", false))
		{
			
			button.setVisibility(View.GONE);
		}
		button.setTypeface(custom_font);
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Takes the sentences as they are when the button is pressed, so the row positions
				// in the callbacks index this same list.
				CharSequence[] dialogList=listItems.toArray(new CharSequence[listItems.size()]);

				/**
				 * creating builder to show the MultiChoiceDialog
				 */
				AlertDialog.Builder multChoiceDialog;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					multChoiceDialog = new AlertDialog.Builder(new ContextThemeWrapper(Objective.this,R.style.AlertDialogCustom));
				} else {
					multChoiceDialog = new AlertDialog.Builder(Objective.this);
				}
				// Every row starts unchecked, and so does the selection.
				boolean[] _selections = new boolean[dialogList.length];
				// Clears what an earlier dialog left, because every row starts unticked.
				selecteditems.clear();
				mSelected = -1;
				multChoiceDialog.setTitle("MultiChoice Dialog");

				//specifying the property of MultiChoiceDialog 

				multChoiceDialog.setMultiChoiceItems(dialogList,_selections,new DialogInterface.OnMultiChoiceClickListener(){

					/**
					 * on the click of specified Item in the MultiChoiceDialog
					 * Call Back Method to check whether the checkbox is selected
					 * or not and adding it to list
					 */
					@Override
					public void onClick(DialogInterface dialog,
							int which, boolean isChecked) {
						if (isChecked) {
							String str = listItems.get(which);
							selecteditems.add(str);
							// This block unchecks the previously checked row in the view and
							// takes its text out of selecteditems, so only the row ticked last
							// is appended when OK is pressed.
							if(mSelected != -1){
								// if there is a valid selection already made by the user;
								// remove that check mark from the list view
								if(mSelected != which){
									// setItemChecked only changes the view, so the old text is
									// also removed to keep selecteditems matching the ticks shown.
									int oldVal = mSelected;
									AlertDialog alert = (AlertDialog)dialog;
									alert.getListView().setItemChecked(oldVal, false);
									selecteditems.remove(listItems.get(oldVal));
								}
							}
							// getting the selected item position
							mSelected = which;



						}
						else
						{
							String str = listItems.get(which);
							// Unticking leaves no current row, so the next tick has nothing to
							// untick.
							mSelected = -1;
							selecteditems.remove(str);
						}
					}
				});

				//adding the button and its functionality in the MultiChoiceDialog

				multChoiceDialog.setPositiveButton("OK",new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Each selected text gets ". " after it, so "Team player" becomes "Team
						// player. ".
						iterator = selecteditems.iterator();
						while (iterator.hasNext()) 
						{
							element=element + iterator.next()+". ";
						}

						// The 400 limit counts the current text plus the addition; when it is
						// exceeded, nothing is appended.
						if(interest.getText().length() + element.length() > 400)
						{
							Toast.makeText(Objective.this, "Length of Characters Cannot be greater than 400", Toast.LENGTH_SHORT).show();
						}
						else
						{
							interest.append(element);
						}
						// Cleared in both branches so the next OK does not repeat these texts.
						selecteditems.clear();
						element="";
					}
				});

				//adding the cancel button and its functionality in the MultiChoiceDialog


				multChoiceDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						
					}
				});

				//creating and showing the dialog

				AlertDialog alert = multChoiceDialog.create();
				alert.show();
			}
		});

	}
	
	/**
	 * Posts the area as a form field, reads the whole response, then parses it as JSON and stores
	 * four per-resume fields. The first two stages log and return on an exception, and the parse
	 * stage only logs. getString throws when a key is absent, so the later keys are skipped and
	 * nothing is committed.
	 */
	private void getFunctionalArea(String area){
	    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	    nameValuePairs.add(new BasicNameValuePair("functional_area", area));
	    try{
			HttpClient httpclient = new DefaultHttpClient();  
			HttpPost httppost = new HttpPost("https://api.example/Application/functional_area.php");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			Log.e("pass 1", "connection success ");
		}
		catch(Exception e)
		{
			Log.e("Fail 1", e.toString());
			return;
		}
		
		try
		{
			// Decodes the response as ISO-8859-1, and each line read gets a "\n" put back after
			// it.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
			StringBuilder sb = new StringBuilder();
			while ((line = reader.readLine()) != null)
			{
				sb.append(line + "\n");
			}
			is.close();
			result=sb.toString();
			Log.e("pass 2", "connection success ");
		}
		catch(Exception e)
		{
			Log.e("Fail 2", e.toString());
			return;
		}
		
		try
		{
			JSONObject json_data = new JSONObject(result);   
			int saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			
			editor.putString(saved_resume+"skills", json_data.getString("skills"));
			editor.putString(saved_resume+"kra", json_data.getString("kra"));
			editor.putString(saved_resume+"objective", json_data.getString("objective"));
			editor.putString(saved_resume+"profile_summary", json_data.getString("profile_summary"));
			editor.commit();
			// Reads back the value just committed and adds its ";"-separated parts to the dialog
			// sentences.
			StringTokenizer token = new StringTokenizer(sharedpreferences.getString(saved_resume+"profile_summary", ""),";");
	    	while (token.hasMoreElements()) 
	    	{
	    		listItems.add(token.nextToken());
	    		
			}
		}
		catch(Exception e){
			Log.e("Fail 3", e.toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_objective, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) 
		{
		case R.id.save:
			// The completion flag is true exactly when the text is not empty.
			if(interest.getText().toString().equals(""))
			{
				editor.putBoolean(saved_resume+"objective_completed", false);
				editor.commit();
			}
			else
			{
				editor.putBoolean(saved_resume+"objective_completed", true);
				editor.commit();
			}
			// When this preference is "true" the limit is 400 characters, otherwise 200; above the
			// limit a toast is shown and the screen stays open.
			if(sharedpreferences.getString("change_resume_info_objective", "false").equals("true"))
			{
				if(interest.getText().length()>400)
				{
					Toast.makeText(this, "Length of Characters Cannot be greater than 200", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// These unprefixed keys are what onCreate reads first the next time the screen
					// opens.
					editor.putString("changed_resume_info_objective", "true");
				editor.putString("change_objective_interest", interest.getText().toString());
				editor.commit();
				finish();
				}
				// The transition is requested even when the text was too long and finish was not
				// called.
				overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
			}
			else
			{
				if(interest.getText().length()>200)
				{
					Toast.makeText(this, "Length of Characters Cannot be greater than 200", Toast.LENGTH_SHORT).show();
				}
				else
				{
					editor.putString("changed_resume_info_objective", "true");
					editor.putString("change_objective_interest", interest.getText().toString());
					editor.commit();
					finish();
				}
				overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
			}
			break;
			
		case R.id.cancel:
			finish();
			overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
			break;

		default:
			break;
		}
		// Both handled items still fall through to the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}
	
	public void hideSoftKeyboard() {
	    // Needs a focused view for the window token; without one nothing is hidden.
	    if(getCurrentFocus()!=null) {
	        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	    }  
	}

}
