/*
 * Edits the profile summary text of the resume chosen by the "Showing_Resume" index stored in the
 * "MyPref" preferences. onCreate loads that text from a shared "change_" slot or from a key
 * prefixed with the resume index. For a fresher resume it may replace the text with a sentence
 * built from stored skills. It also splits the ";"-separated predefined summaries from the
 * "summary" preferences into listItems, which the predefined button offers in a multi-choice
 * dialog whose checked entries are appended to the text. The save menu item writes the text back
 * and sets a completion flag; getFunctionalArea posts a functional area to a backend and stores
 * the JSON fields it returns under the resume prefix.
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

public class Basic_Info extends ActionBarActivity {
	
	EditText edit_text;
	SharedPreferences sharedpreferences,sharedPreferences_summary;
	SharedPreferences.Editor editor,editor_summary;
	/**
	 * Strings checked in the predefined dialog, in the order they were checked; emptied after OK.
	 */
	List selecteditems;
	 /**
	  * Predefined summary sentences, one per ";"-separated token; index i is row i of the dialog.
	  */
	 List<String> listItems = new ArrayList<String>();
	/**
	 * Row index of the most recently checked dialog item, or -1 when none is checked.
	 */
	private int mSelected=-1;
	Iterator iterator;
	 /**
	  * Accumulates the joined selections while OK runs; reset to "" afterwards so the next dialog
	  * starts empty.
	  */
	 String element = "";
	/**
	 * Index of the resume being edited; per-resume keys put it in front, e.g. 2 gives
	 * "2profile_information".
	 */
	int saved_resume=0;
	Typeface custom_font;
	/**
	 * is, result and line carry the response between the steps of getFunctionalArea.
	 */
	InputStream is = null;
    String name = null;
    String result = null;
    String line = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic__info);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitle("Summary");
		 custom_font = Typeface.createFromAsset(getAssets(),"fonts/font.ttf");
		TextView t = (TextView)findViewById(R.id.profile);
		t.setTypeface(custom_font);
		sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// saved_resume has not been read yet at this point, so the key checked here is always
		// "0fresher".
		if(!sharedpreferences.getBoolean(saved_resume+"fresher", false)){
			Toast.makeText(getApplicationContext(), "Use predefined content or add your own", Toast.LENGTH_SHORT).show();
		}
		sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		editor = sharedpreferences.edit();
		
		sharedPreferences_summary=getSharedPreferences("summary", Context.MODE_PRIVATE);
		editor_summary = sharedPreferences_summary.edit();
		
			// Must be read before any of the per-resume key lookups below.
			saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
		
		edit_text = (EditText)findViewById(R.id.edit_text);
		 View view = this.getCurrentFocus();
		    if (view != null) { 
		        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		    }
		    edit_text.setTypeface(custom_font);
		    // A "true" flag means the text comes from the shared "change_profile_information" slot
		    // rather than the per-resume key; either way the cursor is moved to the end.
		    if(sharedpreferences.getString("changed_resume_info_basic","false").equals("true")){
		    	edit_text.setText(sharedpreferences.getString("change_profile_information", ""));
		    	edit_text.setSelection(edit_text.getText().length());
		    }
		    else{
		    	edit_text.setText(sharedpreferences.getString(saved_resume+"profile_information", ""));
		    	edit_text.setSelection(edit_text.getText().length());
		    }
		    
		    // A fresher resume with no pending change gets its loaded text replaced by a sentence
		    // built from professional skills.
		    if(sharedpreferences.getBoolean(saved_resume+"fresher", false)&&(!sharedpreferences.getString("changed_resume_info_basic","false").equals("true"))){
		    	
		    	int i=0;
		    	// Counts consecutive keys "change_app_add_language_ps0", "…ps1", and so on,
		    	// stopping at the first gap; keys 0, 1 and 3 give i = 2.
		    	while(sharedpreferences.contains("change_app_add_language_ps" + i))
		    		i++;
		    	String[] prof_skills = new String[i];
		    	if(i>0)
		    		for(int j=0; j<i; j++)
		    			prof_skills[j] = sharedpreferences.getString("change_app_add_language_ps" + j, " ");
		    	
		    	// Only the first two skills are used; with none, the loaded text stays as it was.
		    	if(prof_skills.length>1){

		    		edit_text.setText("Utilize excellent skills in " + prof_skills[0]+", "+ prof_skills[1] + " to deliver exceptional performance and help deliver team performance.");
		    	}
		    	else if(prof_skills.length==1){
		    		edit_text.setText("Utilize excellent skills in " + prof_skills[0] + " to deliver exceptional performance and help deliver team performance.");
		    	
		    	
		    	
		    }edit_text.setSelection(edit_text.getText().length());
		    }
		    selecteditems=new LinkedList();
		    // StringTokenizer skips empty tokens, so "A;B;;C" yields A, B and C.
		    final StringTokenizer token = new StringTokenizer(sharedPreferences_summary.getString(saved_resume+"profile_summary", ""),";");
		    while(token.hasMoreElements())
		    {

		    listItems.add(token.nextToken());
		    }
		    final Button predefined = (Button)findViewById(R.id.predefined);
		    // Fresher resumes get no predefined-content button.
		    if(sharedpreferences.getBoolean(saved_resume+"fresher", false)){
		    	predefined.setVisibility(View.GONE);
		    }
		    predefined.setTypeface(custom_font);
		    predefined.setOnClickListener(
	                new View.OnClickListener() {
	                    public void onClick(View v) {
	                       	try{
	               		 // Taken from listItems at click time, so dialog row i always maps to
	               		 // listItems.get(i).
	               		 final CharSequence[] dialogList = listItems.toArray(new CharSequence[listItems.size()]);
	               		 final AlertDialog.Builder multChoiceDialog;
	               		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	               			 multChoiceDialog = new AlertDialog.Builder(new ContextThemeWrapper(Basic_Info.this, R.style.AlertDialogCustom));
	               				} else {
	               					multChoiceDialog = new AlertDialog.Builder(Basic_Info.this);
	               				}
	              		 multChoiceDialog.setTitle("MultiChoice Dialog");
	              		 // Every row starts unchecked each time the dialog opens, and so does the
	              		 // selection, whatever an earlier dialog left in it.
	              		 final boolean [] _selections = new boolean [dialogList.length];
	              		 selecteditems.clear();
	              		 mSelected=-1;
	              		 multChoiceDialog.setMultiChoiceItems(dialogList, _selections, new DialogInterface.OnMultiChoiceClickListener() {
	             	   		    @Override
	             	   		    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
	             	   		               if (isChecked) {

	             	   		            	   String str=listItems.get(which);
	             	   		            	   selecteditems.add(str);
	             	   		     	   	        // Checking a row other than the last one checked
	             	   		     	   	        // unchecks that earlier row in the list view and drops
	             	   		     	   	        // its text, so at most one row is checked.
	             	   		     	   	        if(mSelected != -1  &&  mSelected != which){
	             	   		     	   			int oldVal=mSelected;
	             	   		     	   		    AlertDialog alert = (AlertDialog) dialog;
	             	   		     	                alert.getListView().setItemChecked(oldVal, false);
	             	   		     	                selecteditems.remove(listItems.get(oldVal));
	              	   					    }

	              	   		     	   		    mSelected=which;
	              	   		     	   		 }
	              	   		     	   		 else{
	              	   		     	   			// Unchecking resets mSelected to -1 and drops that
	              	   		     	   			// row's text from selecteditems.
	              	   		     	   			String str=listItems.get(which);
	              	   		     	   		mSelected=-1;
	              	   		     	   			selecteditems.remove(str);
	              	   		     	   		 }
	             	   		   }});
	              		 multChoiceDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            	    		   @Override
	            	    		   public void onClick(DialogInterface dialog, int which) {
	            	    			   
	            	    			   // Joins selections as "item. " each; selecting A then B
	            	    			   // gives "A. B. ".
	            	    			   iterator = selecteditems.iterator();
	            	    			   while(iterator.hasNext()){
	            	    				   element = element + iterator.next() + ". ";
	            	    			   }
	            	    			    // The selections are appended only if the total stays
	            	    			    // within 350 characters; 340 existing plus 12 new is
	            	    			    // rejected. The selections are cleared in both cases.
	            	    			    if((edit_text.getText().length()+element.length())>350) 
	    									Toast.makeText(Basic_Info.this, "Length of Basic Info Characters Cannot be greater than 350", Toast.LENGTH_SHORT).show();
	    									
	            	    			   else{
	            	    			   edit_text.append(element);}
	            						selecteditems.clear();
	            	    			   element = "";
	            	    		   }});
	              		 multChoiceDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	            	    		   @Override
	            	    		   public void onClick(DialogInterface dialog, int which) {

	            	    		   }});
	              		AlertDialog alertDialog = multChoiceDialog.create();
	              		alertDialog.show();
	              		
	               	}
	               	catch(Exception e){
	               		// Any exception while building or showing the dialog is reported as a
	               		// toast.
	               		Toast.makeText(Basic_Info.this,e.toString(), Toast.LENGTH_SHORT).show();
	               	}
	                    }
	                });

	}
	// Fetches the predefined content for a functional area and stores it for the current resume
	private void getFunctionalArea(String functional_area ) {
		 // Sent as a single form-encoded field named "functional_area".
		 ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		 nameValuePairs.add(new BasicNameValuePair("functional_area",functional_area));
		  try{
		       HttpClient httpclient = new DefaultHttpClient();
		       HttpPost httppost = new HttpPost("http://app-backend.example/Application/functional_area.php");
		       httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		       HttpResponse response = httpclient.execute(httppost);
		       HttpEntity entity = response.getEntity();
		       is = entity.getContent();
		       Log.e("pass 1", "connection success ");
		      }

		      catch(Exception e)
		       {
		          // A connection failure returns here, before anything is written to preferences.
		          Log.e("Fail 1", e.toString());
		          return;
		       }
		  try
		    {
		      // Decodes the body as ISO-8859-1 and appends "\n" after each line.
		      BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
		      StringBuilder sb = new StringBuilder();
		      while ((line = reader.readLine()) != null)
		      {
		                   sb.append(line + "\n");
		       }
		           is.close();
		     result = sb.toString();
		     Log.e("pass 2", "connection success ");
		    }
		    catch(Exception e){
		      Log.e("Fail 2", e.toString());
		      return;
		    }
		  try{
			     Log.e("BASIC INFO JSON: ",result);
		       // Expects a JSON object with string fields skills, kra, objective and
		       // profile_summary. A missing field throws before commit, so none of the four is
		       // stored.
		       JSONObject json_data = new JSONObject(result);
		       // Local copy that shadows the field; read fresh so the values go to the resume
		       // shown now.
		       int saved_resume = sharedpreferences.getInt("Showing_Resume", 0);
		       SharedPreferences.Editor editor = sharedpreferences.edit();
		       editor.putString(saved_resume+"skills", json_data.getString("skills"));
		       editor.putString(saved_resume+"kra", json_data.getString("kra"));
		    	editor.putString(saved_resume+"objective", json_data.getString("objective"));
		       // Stored in "MyPref", whereas onCreate reads profile_summary from the "summary"
		       // preferences.
		       editor.putString(saved_resume+"profile_summary", json_data.getString("profile_summary"));
		       editor.commit();
		       // Appends to listItems without clearing it, so each successful call adds its tokens
		       // again.
		       final StringTokenizer token = new StringTokenizer(sharedpreferences.getString(saved_resume+"profile_summary", ""),";");
			    while(token.hasMoreElements())
			    {

			    listItems.add(token.nextToken());
			    }
		        }
		    catch(Exception e){
		    Log.e("Fail 3", e.toString());}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_basic__info, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		switch (item.getItemId()) {
		case R.id.save:
					// The completion flag depends only on whether the text is empty. It is
					// committed even when the length check below rejects the save.
					if (edit_text.getText().toString().equals("")) {
						editor.putBoolean(saved_resume+"basic_Info_completed", false);
						editor.commit();
					} else {
						editor.putBoolean(saved_resume+"basic_Info_completed", true);
						editor.commit();
					}
					// Text over 350 characters shows a toast and keeps the screen open without
					// storing the text.
					if(edit_text.getText().length()>350) 
						Toast.makeText(Basic_Info.this, "Length of Basic Info Characters Cannot be greater than 350", Toast.LENGTH_SHORT).show();

												
					else{
					
					
					// When this flag is "true", the text goes to the shared change slot and
					// "changed_resume_info_basic" is set so onCreate loads from that slot next
					// time.
					if(sharedpreferences.getString("change_resume_info_basic","false").equals("true")){
						editor.putString("changed_resume_info_basic","true");	
					editor.putString("change_profile_information", edit_text.getText().toString());
		
					}
						else{	
							editor.putString(saved_resume+"profile_information", edit_text.getText().toString());
						}
					editor.commit();
					finish();
					overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
					
					}
			
			break;

		case R.id.cancel:
			finish();
			overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
			break;

		}

		// Reached for every item, including the handled save and cancel.
		return super.onOptionsItemSelected(item);
	}

}
