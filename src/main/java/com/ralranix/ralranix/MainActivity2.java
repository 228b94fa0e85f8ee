/*
 * Start screen: onCreate applies a font from assets to five labels and two buttons and wires the
 * start button to Login, while onResume forwards to Navigation whenever "MyPref" already holds
 * both "name" and "email", the keys Log_background writes on successful sign-in.
 */
package com.ralranix.ralranix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity2 extends ActionBarActivity {
	SharedPreferences sharedpreferences;
	  /**
	   * Same preference file name used by Log_background and Layout_Two.
	   */
	  public static final String MyPREFERENCES = "MyPref" ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Rocket Resume Builder");
		setContentView(R.layout.activity_main_activity2);
		getSupportActionBar().hide();
		setTitle(null);
		Typeface custom_font=Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
		
		TextView tv1=(TextView)findViewById(R.id.text1);
	      tv1.setTypeface(custom_font);
	      TextView tv2=(TextView)findViewById(R.id.text2);
	      tv2.setTypeface(custom_font);
	      TextView tv3=(TextView)findViewById(R.id.text3);
	      tv3.setTypeface(custom_font);
	      TextView tv4=(TextView)findViewById(R.id.text4);
	      tv4.setTypeface(custom_font);
	      TextView tv5=(TextView)findViewById(R.id.text5);
	      tv5.setTypeface(custom_font);
	      Button b=(Button)findViewById(R.id.start);
	      b.setTypeface(custom_font);
	      b.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(MainActivity2.this,Login.class);
				startActivity(i);
				// Finishing removes this screen from the back stack, so Back from Login does not
				// return here.
				finish();
				overridePendingTransition(R.drawable.activityfadein,R.drawable.splashfadeout);
			}
		});
	      Button bt=(Button)findViewById(R.id.hire);
	      bt.setTypeface(custom_font);
		}
			
	/**
	 * onResume runs after onCreate and on every return to this activity, so a signed-in user is
	 * sent on each time.
	 */
	public void onResume(){
		super.onResume();
		Intent intent=new Intent();
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		// Both keys are required; a file holding only "name", for example, keeps the start screen.
		if(sharedpreferences.contains("name") && sharedpreferences.contains("email")){
			intent.setClass(this, Navigation.class);
			startActivity(intent);
			finish();
		}
		
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main_activity2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed without any further action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
