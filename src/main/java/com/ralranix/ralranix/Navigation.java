/*
 * Runs the app's main screen: a navigation drawer whose eight rows swap fragments into
 * R.id.content_frame, plus an options menu for sharing, feedback, rating, logout, inviting and
 * starting a new resume. Nearly all state lives in the "MyPref" SharedPreferences, where saved
 * resumes occupy numbered slots marked by keys "saved_resume0", "saved_resume1" and so on. Before
 * most actions read the saved_resume field, it is moved past every existing marker. A new resume
 * starts from the plus item or drawer row 1, which open the ExperienceDialog; its two buttons
 * route through onClick to the fresher or experienced builder, which empties the target slot and
 * opens the matching fragment. Unpaid users, read from the "paymentStatus" preference, are capped
 * at five resumes and get an upgrade dialog on the pro rows, while a GoogleApiClient is kept
 * connected between onStart and onStop so logout can clear its account.
 */
package com.ralranix.ralranix;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.ralranix.ralranix.dialogbox.ExperienceDialog;
import com.ralranix.ralranix.fragments.CreateFragmentExperienced;
import com.ralranix.ralranix.fragments.CreateFragmentFresher;
import com.ralranix.ralranix.fragments.ExpertAdviceEmailFragment;
import com.ralranix.ralranix.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Implements the Google API client callbacks for its own mGoogleApiClient, and
 * View.OnClickListener for the two ExperienceDialog buttons that onCreate wires to this activity.
 */
public class Navigation extends ActionBarActivity implements
GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,View.OnClickListener 
{	
	private static final String TAG_LOG = Navigation.class.getSimpleName();
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Serves as the drawer listener and receives every options item in onOptionsItemSelected;
	 * onPostCreate must sync it so the home indicator matches the drawer's open or closed state.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	private SimpleAdapter mAdapter;
	private LinearLayout mDrawer;
    /**
     * Backing rows for mAdapter, one map per drawer entry keyed by TITLE, ICON and COUNT; onCreate
     * builds it once and it is not changed afterwards.
     */
    private List<HashMap<String,String>> mList;
    /**
     * Last checked drawer row as read by showSelectedRowTitle; it stays INVALID_POSITION until the
     * list reports a checked row.
     */
    int mPosition=ListView.INVALID_POSITION;
	/**
	 * Title of the row last opened by showFragment; it starts as the activity title set in
	 * onCreate.
	 */
	String mTitle = "";
    String  mDrawerTitles[];
    /**
     * Index of the first free resume slot, found by scanning keys "saved_resume"+n upward from the
     * current value. This class only ever increases it, so each scan continues from where the
     * previous one stopped. A value of 0 after a scan means no slot marker exists.
     */
    int saved_resume = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it is 0 until then,
     * so the first press can never exit.
     */
    long mBackPressed;
    /**
     * Column keys shared by the adapter rows and the from array in onCreate; the text of each key
     * does not matter, but both places must use the same constant.
     */
    private final String TITLE = "country";
    private final String ICON  = "flag";
    private final String COUNT = "count";
    /**
     * Loaded from assets once in onCreate and reused by the adapter's getView and by the dialog
     * buttons, so those views share one Typeface instance.
     */
    Typeface custom_font;
    Button btn_fresher;
    Button btn_experience;
    TextView extraText;
    /**
     * Points at the most recently created activity; getInstance returns null until the first
     * onCreate has run.
     */
    static Navigation instance ;
    /**
     * A new one is created on every share menu click and registered with that click's ShareDialog.
     */
    CallbackManager callbackManager;
    /**
     * A single editor taken in onCreate and shared by every method. Puts and removes stay pending
     * until commit or apply, so any commit also writes whatever earlier calls queued and left
     * uncommitted.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    ShareDialog shareDialog;

    /**
     * The create-resume chooser; onCreate looks up its fresher and experienced buttons, and the
     * builders hide it once their fragment is queued.
     */
    ExperienceDialog experienceDialog;
	
    /**
     * Drawable ids for the eight drawer rows, in the order of R.array.countries. Each id is stored
     * in the ICON column as decimal text, and SimpleAdapter parses that text back into an image
     * resource when it binds the row.
     */
    int mDrawerIcons[] = 
                   { 
        R.drawable.home_icon,
        R.drawable.create_icon,
        R.drawable.view_icon,
        R.drawable.share_icon,
        R.drawable.dropboxdiricon,
        R.drawable.green_tick_symbol,
        R.drawable.upgrade_icon,
        R.drawable.custom_icon
            };
    
    ProgressBar progressBar = null;
         
    /**
     * Badge text for each drawer row, all empty. The array has nine entries, but the loop in
     * onCreate reads only the first eight.
     */
    String[] mCount = { "","","","","","","","",""};
        
    @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Builds the dialog, the preferences, the Google client and the drawer, then opens row 0.
		// sharedpreferences and editor must be set before showFragment(0) and before any click,
		// because every navigation method reads them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);
		// Publishes this activity for getInstance before any other setup, so the static reference
		// is available as early as possible.
		instance = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//Font From Assets
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
		
		// The dialog has to exist before its buttons can be looked up, because they live in its
		// layout; clicks on them arrive at this activity's onClick.
		experienceDialog = new ExperienceDialog(Navigation.this);
		btn_fresher = (Button) experienceDialog.getDialog().findViewById(R.id.btn_fresher);
		btn_experience = (Button) experienceDialog.getDialog().findViewById(R.id.btn_experience);
		extraText = (TextView) experienceDialog.getDialog().findViewById(R.id.extraText);
		
		// The dialog buttons and the extra text use the asset font to match the drawer rows.
		btn_fresher.setTypeface(custom_font);
		btn_experience.setTypeface(custom_font);
		extraText.setTypeface(custom_font);
		
		btn_fresher.setOnClickListener(this);
		btn_experience.setOnClickListener(this);
		
		
		// Initialises the Facebook SDK before the share menu can build a ShareDialog or logout can
		// read the current access token.
		FacebookSdk.sdkInitialize(getApplicationContext());
		//Shared Preferences
		sharedpreferences=getSharedPreferences("MyPref", Context.MODE_PRIVATE); 
		editor = sharedpreferences.edit();

		setTitle("Rocket Resume Builder");
		String email_edit  = sharedpreferences.getString("email", "");
		// Starts a background payment check for the stored email, passing "" when none is stored.
		// Navigation code below does not read its result directly; it reads "paymentStatus" from
		// preferences.
		new PaymentVerificationAsync(getApplicationContext(),email_edit).execute(new String[]{""});
		// The client is only built here. onStart connects it, onStop disconnects it, and the
		// callbacks are this activity.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
		.build();
	
		// R.array.countries must hold at least eight entries. The drawer loop indexes it from 0 to
		// 7, and showFragment and showSelectedRowTitle use it for titles.
		mDrawerTitles=getResources().getStringArray(R.array.countries);
		// Captures the title set just above as the starting mTitle.
		mTitle=(String) getTitle();
		mDrawerList =(ListView)findViewById(R.id.drawer_list);
		mDrawer = (LinearLayout) findViewById(R.id.drawer);
	
		mList = new ArrayList<HashMap<String,String>>();
		// The bound of 8 matches the length of mDrawerIcons. Raising it without adding icons throws
		// ArrayIndexOutOfBoundsException.
		for(int i=0;i<8;i++)
		{
			HashMap<String,String> hm = new HashMap<String,String>();
			hm.put(TITLE,mDrawerTitles[i]);
			hm.put(COUNT, mCount[i]);
			// The icon id is turned into text because SimpleAdapter rows hold String values.
			hm.put(ICON, Integer.toString(mDrawerIcons[i]) );
			mList.add(hm);
		}
	
		//Keys used in Hashmap
		String[] from = {ICON, TITLE, COUNT};
	
		//Ids of views in listview_layout
		int[] to = {R.id.flag, R.id.country,R.id.count};
	
		//Instantiating an adapter to store each items
		//R.layout.drawer_layout defines the layout of each item
		mAdapter = new SimpleAdapter(this, mList, R.layout.drawer_layout, from, to){
			// Sets the custom font on each bind, because every view returned by the superclass,
			// whether new or recycled, needs the typeface set on its title.
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				TextView t = (TextView) v.findViewById(R.id.country);
				t.setTypeface(Navigation.this.custom_font);
				return v;
			}
		};
	
		mDrawerLayout =(DrawerLayout) findViewById(R.id.drawer_layout);
		// When the drawer closes, the action bar title follows the checked row. Both callbacks
		// invalidate the options menu so it is rebuilt for the new drawer state.
		mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout,R.string.drawer_open,R.string.drawer_close){
			public void onDrawerClosed(View view)
			{
				showSelectedRowTitle(); 
				supportInvalidateOptionsMenu();
			}
			public void onDrawerOpened(View drawerView)
			{
				supportInvalidateOptionsMenu();
			}
		};
			
		// Registers the toggle so it sees every open and close event and can update the home
		// indicator.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	
		// A row click opens that position through showFragment and then closes the drawer, which
		// in turn fires onDrawerClosed and showSelectedRowTitle.
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) 
			{
			    // Called first with the clicked position, before the screen changes.
			    incrementHitCount(position);
			
			    showFragment(position);
			    mDrawerLayout.closeDrawer(mDrawer);
			}
		});
		// Shows the home indicator; its clicks reach mDrawerToggle through the final return of
		// onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	    // The adapter is attached before row 0 opens, so the drawer is filled by the time the
	    // first fragment shows.
	    mDrawerList.setAdapter(mAdapter);
	    showFragment(0);
	    Utils.getFunctionalAreas(this);
	}
	public static Navigation getInstance()
	{
		// Returns the static reference set in onCreate.
		return instance ;
	}

	public void onBackPressed()
	{
		// Every back press first resets the fresher flag and reopens row 0, even the press that
		// then exits.
		Utils.setFresher(false);
		showFragment(0);
		// A second press within 2000 ms of the toast exits. For example, a press at 10000 ms
		// stores that time, and a press at 11500 ms gives 10000 + 2000 > 11500, so super runs. A
		// press at 12500 ms instead shows the toast again and starts a new window.
		if (mBackPressed + 2000 > System.currentTimeMillis())
	        super.onBackPressed();
		else 
		{
	       SpannableString s = new SpannableString("Rocket Resume Builder");
	        s.setSpan(new TypefaceSpan("fonts/font.ttf"), 0, s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        // Puts back the fixed app title that showFragment or showSelectedRowTitle may have
	        // replaced.
	        getSupportActionBar().setTitle("Rocket Resume Builder");
	        Toast.makeText(getBaseContext(), "Click again to exit", Toast.LENGTH_SHORT).show();
	        // Records this press as the start of the 2000 ms exit window.
	        mBackPressed = System.currentTimeMillis();
		}
		
	}
	/**
	 * Creates the options menu.
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the items handled in onOptionsItemSelected, including the plus item that starts
		// a new resume.
		getMenuInflater().inflate(R.menu.menu_navigation, menu);
		return true;
	}


	/**
	 * Handles clicks on the options menu items.
	 *
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each case performs its action and breaks. The item is then still offered to
		// mDrawerToggle, which handles the home click that opens or closes the drawer; otherwise
		// it goes to the superclass.
		int id = item.getItemId();
		switch (id) 
		{ 
	   
		    case R.id.action_share:
			    // A new callback manager and dialog are made on every click, so nothing registered
			    // by an earlier click is reused.
			    callbackManager = CallbackManager.Factory.create();

			    shareDialog = new ShareDialog(this);
			    // All three outcomes of the share (success, cancel and error) end by finishing
			    // this activity.
			    shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			    @Override
			    public void onSuccess(Sharer.Result result) {
			    finish();
			    }
			    
			    @Override
			    public void onCancel() {
			    	finish();
			    }
			    
			    @Override
			    public void onError(FacebookException error) {
			    error.printStackTrace();
			    finish();
			    }
			    });
			    // canShow reports whether the share dialog can present link content here. If it
			    // cannot, no dialog appears, but the transition below still runs.
			    if (ShareDialog.canShow(ShareLinkContent.class)) 
			    {
			    	// The preview image and the content URL are fixed strings; the title and
			    	// description are fixed text as well.
			    	Uri imageUri = Uri.parse("https://lh3.googleusercontent.com/WRDBdL5fsdBJX0zZmZJa9uvsEvhlVZqBmhfHWGGxltzeNFGavLiHB9mnC4-KCPSeC37t=w300-rw");
			    	ShareLinkContent linkContent = new ShareLinkContent.Builder()
			    	        .setContentTitle("Get the App Now : Rocket Resume Builder")
			    	        .setContentDescription(
			    	                "Rocket Resume Builder helps you create a resume within approximately the same time it takes a rocket to lift-off.")
			    	        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.ralranix.ralranix"))
			    	        .setImageUrl(imageUri)
			    	        .build();
			    	
			    	shareDialog.show(linkContent);
			    	
			    } 
			    // Applies the fade pair used by every screen change in this class.
			    overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
			    break;
			    
		    case R.id.action_feedback:
		    	{
		    		// Opens the Feedback activity on top of this one; this activity stays in the
		    		// back stack.
		    		Intent i1 = new Intent(this, Feedback.class);
					startActivity(i1);
					overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
		    	}
		    	break;  
		    case R.id.action_rate:
		    {
		    	// Tries the store app first through a market: URI.
		    	Uri uri = Uri.parse("market://details?id=com.ralranix.ralranix");
		    	Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    	try
		    	{
		    	    startActivity(goToMarket);
		    	} 
		    	catch (ActivityNotFoundException e) 
		    	{
		    	    // An ActivityNotFoundException means no installed app handles market: links,
		    	    // so the same listing is opened as a web page.
		    	    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.ralranix.ralranix")));
		        }
		    }
		break;
		    case R.id.action_logout:
		    {
		    	// Asks for confirmation first, because the OK handler ends by clearing every
		    	// preference, saved resumes included.
		    	AlertDialog alert = new AlertDialog.Builder(this)
	    	    .setMessage("CAUTION:All Resumes will be lost.")
	    	    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
	    	    {
	    	        public void onClick(DialogInterface dialog, int which) 
	    	        {
	    	        	// Works out the sign-in method from stored keys, in this order: a
	    	        	// "password" key, then the "facebook" flag, then the "linkedin" flag. Each
	    	        	// branch drops that method's keys and opens Login.
	    	        	if(sharedpreferences.contains("password"))
	    	        	{
	    	        		editor.remove("name");
	    	        		editor.remove("email");
	    	        		editor.remove("password");
	    	        		Intent i = new Intent(Navigation.this, Login.class);
	    	        		startActivity(i);
	    	        		finish();
	    	        		overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
	    	        	}
	    	        	else if(sharedpreferences.getBoolean("facebook", false))
	    	        	{
	    	        		// The Facebook session is logged out, and Login opened, only when both
	    	        		// a token and a profile are present. Otherwise this branch changes
	    	        		// nothing before the shared steps below.
	    	        		if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null)
			    	    	{
			    	    		// Logs before the logout and again afterwards, to show the token
			    	    		// and profile values that remain.
			    	    		Log.e("logout facebook", "you logout");
			    	    		LoginManager.getInstance().logOut();
			    	    		editor.remove("name");
	    	    	        	editor.remove("email");
	    	    	        	editor.remove("facebook");
	    	    	        	startActivity(new Intent(Navigation.this, Login.class));
	    	    	        	finish();
	    	    	        	overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
			    	    		Log.e("Token After Logout " , ""+AccessToken.getCurrentAccessToken());
			    	    		Log.e("Profile After Logout",""+Profile.getCurrentProfile());
			    	    	}
	    	        		
	    	        	}
	    	        	else if(sharedpreferences.getBoolean("linkedin", false))
	    	        	{
	    	        		// Drops the same name and email keys as the other branches, plus its
	    	        		// own flag.
	    	        		editor.remove("name");
    	    	        	editor.remove("email");
    	    	        	editor.remove("linkedin");
	    	    	        startActivity(new Intent(Navigation.this, Login.class));
	    	    	        finish();
	    	    	        overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
	    	        	}
	    	        	else
	    	        	{
	    	        		// When no known sign-in key is found, only name and email are dropped;
	    	        		// this branch starts no new screen itself.
	    	        		editor.remove("name");
	    	        		editor.remove("email");
	    	        		overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
	    	        	}
	    	        	// "paymentStatus" is removed and committed before signOutFromGplus, which
	    	        	// queues its own removals and applies them.
	    	        	editor.remove("paymentStatus");
	    	        	editor.commit();
	    	        	 signOutFromGplus();
	    	        	// clear marks every key for removal, and this commit carries it out
	    	        	// whichever branch ran above.
	    	        	editor.clear(); 
	    	        	editor.commit();
	    	        }
	    	    })
	    	    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() 
	    	    {
	    	        public void onClick(DialogInterface dialog, int which) {    	        	
	    	        	
	    	        }
	    	    }).show();
			    	// The message view can be found only after show() has created the dialog's
			    	// views, so the font is applied after showing.
			    	TextView textView = (TextView) alert.findViewById(android.R.id.message);
			    	Typeface face=Typeface.createFromAsset(getAssets(),"fonts/font.ttf");
			    	textView.setTypeface(face); 
		    }
			break;
		    case R.id.invite_friends:
		    	{
		    		// Builds a plain-text send intent and lets the user pick an app from a
		    		// chooser.
		    		Intent shareFriends = new Intent(android.content.Intent.ACTION_SEND);
		    		shareFriends.setType("text/plain");
		    		shareFriends.putExtra(Intent.EXTRA_SUBJECT,"Invite for Rockect Resume Builder");
		    		String description = "Try out Rocket Resume Builder application for creating your blistering resume. Download From:\nhttp://cv-app.example";
		    		shareFriends.putExtra(Intent.EXTRA_TEXT, description);
		    		startActivity(Intent.createChooser(shareFriends, "Invite Via"));
		    	}
		    	break;
		    case R.id.plus_icon:

                    // Resets skill keys for the current saved_resume value before the dialog lets
                    // the user choose fresher or experienced.
                    beforeCreateResume();
                	
                	// The dialog's buttons lead to onClick, which opens the matching builder.
                	experienceDialog.showDialog();
	    	break;
	    default:
            break;
		}
	    // Every item reaches this line after its case, so the toggle sees each click; it returns
	    // true only for the home click it owns.
	    return mDrawerToggle.onOptionsItemSelected(item) ? true : super.onOptionsItemSelected(item);
	}
	   
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// syncState runs after the activity's saved state is restored, so the indicator matches
		// whether the drawer is open.
		mDrawerToggle.syncState();
		// Sets the fixed app title after the toggle sync.
		getSupportActionBar().setTitle("Rocket Resume Builder");
	    
	}
	
	protected void onResume()
	{
		super.onResume();
		// Puts the fixed title back whenever the activity returns to the foreground, for example
		// after PaymentScreen or Feedback closes.
		getSupportActionBar().setTitle("Rocket Resume Builder"); 
	}

	public void incrementHitCount(int position)
	{
		
	}

	/*
	 * Shows the screen for the selected drawer item.
	 */
	
	public void showFragment(int position)
	{
	    // Sends a drawer position to its screen. Rows 0, 2, 3 and 4 first move saved_resume past
	    // existing slot markers. Row 1 shows the experience dialog, rows 5 and 7 also require a
	    // paid status, and row 6 always opens the payment screen. Any other position does nothing.
	    switch(position)
	    {
			case 0:
			    // With saved_resume0 and saved_resume1 stored and the field at 0, the loop stops
			    // at 2. Because the field never decreases, later scans start from 2.
			    while (sharedpreferences.contains("saved_resume"+saved_resume))
			 	{
			 		saved_resume++;
			 	} 
			    // A count of 0 means nothing is saved, so the home screen opens; otherwise row 0
			    // shows the saved resume list.
			    if(saved_resume==0)
			    {
			    	mTitle=mDrawerTitles[position];
					HomeFragment hm = new HomeFragment();
				    Bundle data = new Bundle();
				    // HomeFragment receives the clicked position under "position".
				    data.putInt("position", position);
	    			hm.setArguments(data);
				    FragmentManager fragmentManager = getSupportFragmentManager();
				    FragmentTransaction transaction = fragmentManager.beginTransaction();
				    // replace removes whatever fragment is in content_frame before adding the new
				    // one.
				    transaction.replace(R.id.content_frame, hm);
				    transaction.commit(); 
			    }
			    else
			    {
			    	mTitle=mDrawerTitles[position];
					View_Resume view_Fragment = new View_Resume();
		 		    FragmentManager view_FragmentManager = getSupportFragmentManager();
		 		    FragmentTransaction view_Transaction = view_FragmentManager.beginTransaction();
		 		    view_Transaction.replace(R.id.content_frame,view_Fragment);
		 		    view_Transaction.commit();
			    }
		    break;
  
	   
			case 1 : 
            	// Shows the fresher or experienced chooser without running beforeCreateResume,
            	// unlike the plus menu item.
            	experienceDialog.showDialog();
		    break;
		    case 2:	 	
		    	// Same slot scan as row 0, so the check below sees every resume saved so far.
		    	while (sharedpreferences.contains("saved_resume"+saved_resume))
		 		{
		 			saved_resume++;
		 		}
		    	if(saved_resume==0)
				{
		    	   // No screen opens, so the fixed title is kept and a toast explains why.
		    	   getSupportActionBar().setTitle("Rocket Resume Builder");
				   Toast.makeText(this, "Don't Have any Resume to View.", Toast.LENGTH_SHORT).show();
			    }
				else 
				{
					mTitle=mDrawerTitles[position];
					View_Resume view_Fragment = new View_Resume();
			 		FragmentManager view_FragmentManager = getSupportFragmentManager();
			 		FragmentTransaction view_Transaction = view_FragmentManager.beginTransaction();
			 		view_Transaction.replace(R.id.content_frame,view_Fragment);
			 		view_Transaction.commit();
				}
			    break; 
		    case 3:
		    	// Row 3 opens the email screen only when at least one slot is filled.
		    	while (sharedpreferences.contains("saved_resume"+saved_resume))
		 		{
		 			saved_resume++;
		 		}
		    	if(saved_resume==0)
				{
		    	   getSupportActionBar().setTitle("Rocket Resume Builder");
				   Toast.makeText(this, "No resume found.", Toast.LENGTH_SHORT).show();
			    }
				else 
				{
					mTitle=mDrawerTitles[position];
					EmailFragment emailFragment = new EmailFragment();
			 		FragmentManager emailFragmentManager = getSupportFragmentManager();
			 		FragmentTransaction emailTransaction = emailFragmentManager.beginTransaction();
			 		emailTransaction.replace(R.id.content_frame,emailFragment);
			 		emailTransaction.commit();
				}
		    break;
		    case 4:
		    	// Row 4 opens DropBoxFragment only when at least one slot is filled.
		    	while (sharedpreferences.contains("saved_resume"+saved_resume))
		 		{
		 			saved_resume++;
		 		} 
		    	if(saved_resume==0)
				{
					   getSupportActionBar().setTitle("Rocket Resume Builder");
		 		       Toast.makeText(this, "Don't Have any Resume to Upload", Toast.LENGTH_SHORT).show();
				}
				else 
				{
					mTitle=mDrawerTitles[position];
					DropBoxFragment dropBoxFragment = new DropBoxFragment();
		 		    FragmentManager dropBoxFragmentManager = getSupportFragmentManager();
			 		FragmentTransaction dropBoxTransaction = dropBoxFragmentManager.beginTransaction();
			 		dropBoxTransaction.replace(R.id.content_frame,dropBoxFragment);
			 		dropBoxTransaction.commit();
				}
		 		
		    break;
		    case 5:
		    	// Row 5 needs both a saved resume and a paid status.
		    	while (sharedpreferences.contains("saved_resume"+saved_resume))
		 		{
		 			saved_resume++;
		 		} 
		    	if(saved_resume==0)
				{
				   getSupportActionBar().setTitle("Rocket Resume Builder");
				   Toast.makeText(this, "No resume found.", Toast.LENGTH_SHORT).show();
			    }
				else if(sharedpreferences.getString("paymentStatus","").equals("")||sharedpreferences.getString("paymentStatus","")==null||sharedpreferences.getString("paymentStatus","").equalsIgnoreCase("false"))
				{
					// setCancelable(false) makes the user pick Go Pro or Later; Go Pro opens
					// PaymentScreen on top of this activity.
					AlertDialog alert=new AlertDialog.Builder(this)
					.setMessage("Upgrade to Pro to access this feature ($9.9, one time fee)").setCancelable(false)
					.setPositiveButton("Go Pro", new DialogInterface.OnClickListener() 
                    {
                             public void onClick(DialogInterface dialog, int which) {
                                        	Intent intent=new Intent(Navigation.this,PaymentScreen.class);
                                        	startActivity(intent);
                             }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() 
                    {
                                    public void onClick(DialogInterface dialog, int which) {
                                    	dialog.cancel();
                                    }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
					// The font is applied after show() for the same reason as in the logout
					// dialog.
					TextView textView = (TextView) alert.findViewById(android.R.id.message);
                    Typeface face=Typeface.createFromAsset(getAssets(),"fonts/font.ttf");
                    textView.setTypeface(face); 
				}

				else 
				{
					mTitle=mDrawerTitles[position];
					// A paid user with at least one resume gets the expert advice email screen.
					ExpertAdviceEmailFragment expertAdviceEmailFragment = new ExpertAdviceEmailFragment();
			 		FragmentManager expertAdviceEmailFragmentManager = getSupportFragmentManager();
			 		FragmentTransaction expertAdviceEmailTransaction = expertAdviceEmailFragmentManager.beginTransaction();
			 		expertAdviceEmailTransaction.replace(R.id.content_frame,expertAdviceEmailFragment);
			 		expertAdviceEmailTransaction.commit();
				}
		    	break;
		    case 6:
		    	// Opens the payment screen whatever the slot count or payment status.
		    	mTitle=mDrawerTitles[position];
		 		Intent intent=new Intent(this,PaymentScreen.class);
		 		startActivity(intent);
			break;
		    case 7:
		    	// Checks paid status before resumes. saved_resume is not rescanned here, so it
		    	// holds whatever an earlier scan left.
		    	if(sharedpreferences.getString("paymentStatus","").equals("")||sharedpreferences.getString("paymentStatus","")==null||sharedpreferences.getString("paymentStatus","").equalsIgnoreCase("false"))
		 		{
					AlertDialog alert=new AlertDialog.Builder(this)
					.setMessage("Upgrade to Pro to access this feature ($9.9, one time fee)").setCancelable(false)
					.setPositiveButton("Go Pro", new DialogInterface.OnClickListener() 
                    {
                                    public void onClick(DialogInterface dialog, int which) {
                                        	Intent intent=new Intent(Navigation.this,PaymentScreen.class);
                                        	startActivity(intent);
                                     }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() 
                    {
                                    public void onClick(DialogInterface dialog, int which) {
                                    	dialog.cancel();
                                    }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
					TextView textView = (TextView) alert.findViewById(android.R.id.message);
                    Typeface face=Typeface.createFromAsset(getAssets(),"fonts/font.ttf");
                    textView.setTypeface(face); 
				}
		    	else
		    	{
		    		// A zero slot count gives only a toast, even for paid users.
		    		if(saved_resume==0)
		    		{
		    			Toast.makeText(this, "Don't Have any Resume to Create CustomUrl", Toast.LENGTH_SHORT).show();
		    		    
			       	}
		    		else if(sharedpreferences.getString("paymentStatus","").equalsIgnoreCase("true"))
		    		{
		    			String email = sharedpreferences.getString("email","");
		    			String pdfname = null;
		    			if(email.contains("@"))
		    			{
		    			StringTokenizer st = new StringTokenizer(email,"@");
		    			while(st.hasMoreTokens())
	    				{
		    				pdfname = st.nextToken();
		    				st.nextToken();
	    				}
		    			}
		    			else
		    			{
		    				pdfname = email;
		    			}			
		    			// A final copy is needed because the click listener below is an anonymous
		    			// class.
		    			final String finalPdfname = pdfname;
	    				final AlertDialog.Builder customAlert = new AlertDialog.Builder(this);
	    				// The message shows the name appended to a fixed link prefix before the
	    				// user confirms.
	    				customAlert.setMessage("Select Resume for your Custom URL - cv-links.example/"+pdfname)
	    		    	       .setCancelable(false)
	    		    	       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    		    	           public void onClick(DialogInterface dialog, int id) {

	    		    	        	   // The name reaches CustomUrlFragment through its arguments
	    		    	        	   // under "pdfname".
	    		    	        	   Bundle bundle = new Bundle();
	    			    	   		   bundle.putString("pdfname", finalPdfname);
	    			    	           
	    		    	        	   CustomUrlFragment customUrlFragment = new CustomUrlFragment();
	    		    	        	   customUrlFragment.setArguments(bundle);
	    		    	        	   
	    					    	   FragmentManager customUrlFragmentManager = getSupportFragmentManager();
	    					    	   FragmentTransaction customUrlTransaction = customUrlFragmentManager.beginTransaction();
	    					    	   customUrlTransaction.replace(R.id.content_frame,customUrlFragment);
	    					    	   customUrlTransaction.commit();
	    					    	   
	    				        	   
	    		    	        	   // The dialog is dismissed only after the fragment
	    		    	        	   // transaction has been committed.
	    		    	        	   dialog.cancel();
	    		    	           }
	    		    	       });
	    				AlertDialog alert11 = customAlert.create();
	    		    	alert11.show(); 
	    		    }
		    	}
			
	    break;
	    default: 
	    break;
	   }
	}
	
	
	public void showSelectedRowTitle()
	{
	    // Reads the checked row from the list; if the list reports no checked row, it returns
	    // INVALID_POSITION and the title stays as it is.
	    mPosition = mDrawerList.getCheckedItemPosition();
	    if(mPosition != ListView.INVALID_POSITION)
	    {
	    	// Rows 1, 5, 6 and 7, and every row while saved_resume is below 1, leave the title
	    	// unchanged. Rows 0, 2, 3 and 4 with at least one saved slot show their drawer title.
	    	if(mPosition==1||mPosition==6||mPosition==7||mPosition==5||saved_resume<1)
	    	{}
	    	else
	    	{
	    		SpannableString s = new SpannableString(mDrawerTitles[mPosition]);
		        s.setSpan(new TypefaceSpan("fonts/font.ttf"), 0, s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        // The plain string from mDrawerTitles becomes the action bar title.
		        getSupportActionBar().setTitle(mDrawerTitles[mPosition]);
	        }
	     }
	}
	   
	private void signOutFromGplus()
	{
		// Name and email are removed with apply, which writes in the background; the logout
		// handler calls this method after its own commit.
		editor.remove("name");
		editor.remove("email");
		editor.apply();
		// The account is cleared and Login opened only while the client is connected. If it is not
		// connected, this method only removes the two keys.
		if (mGoogleApiClient.isConnected()) 
		{
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            // Disconnect follows clearDefaultAccount so the cleared account is not reused on the
            // next connect in onStart.
            mGoogleApiClient.disconnect();	
            Intent i = new Intent(Navigation.this, Login.class);
    		startActivity(i);
    		finish();
    		overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
        }
	}

	@Override 
	protected void onStart() 
	{
	    super.onStart();
	    // Connects each time the activity becomes visible; results arrive at onConnected or
	    // onConnectionFailed.
	    mGoogleApiClient.connect();
	}
	
	@Override
	protected void onStop() 
	{
	    super.onStop();
	    // Disconnects only a connected client, pairing with the connect in onStart.
	    if ( mGoogleApiClient.isConnected() ) 
	    {
	        mGoogleApiClient.disconnect();
	    }
	}
	 
	@Override
	public void onConnectionSuspended(int arg0) {
		 // Reconnects as soon as the connection is suspended, whatever the cause code.
		 mGoogleApiClient.connect();
	}
	@Override
	public void onConnected(Bundle arg0) {
		
	}	
	
	public void onConnectionFailed(ConnectionResult result)
	{
	      // Only failures without a resolution show the Play services error dialog, with request
	      // code 0; a failure that has a resolution is not acted on here.
	      if (!result.hasResolution()) 
	      {
	           GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 0).show();
	      }
	}


	/*
	 * Share Button Pressed
	 */
	
	public void shareButtonPressed()
	{
		// The launcher icon is referenced through an android.resource URI built from this
		// package's name, and it is sent as the image stream.
		Uri path = Uri.parse("android.resource://" + getPackageName() + "/drawable/ic_launcher");
		getResources();
		// The base intent of the chooser; its package is set below to an email handler if one is
		// found.
		Intent emailIntent = new Intent();
		emailIntent.setAction(Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "blah");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "blah");
		emailIntent.setType("image/png");
		Intent openInChooser = Intent.createChooser(emailIntent, "blah");
		// sendIntent only serves as a query template to list installed activities that accept an
		// image/png ACTION_SEND.
		final Intent sendIntent=new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.setType("image/png");
		PackageManager pm=getPackageManager();
		List<ResolveInfo> resInfo=pm.queryIntentActivities(sendIntent, 0);
		List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
		for(int i = 0; i < resInfo.size(); i++)
		{
			ResolveInfo ri = resInfo.get(i);
			final String packageName=ri.activityInfo.packageName;
			// If several packages contain "android.email", the last one in query order wins,
			// because each match replaces the package.
			if(packageName.contains("android.email")) 
			{
					emailIntent.setPackage(packageName);
			}
    	    else if(packageName.contains("com.instagram.android") || packageName.contains("com.twitter.android") 
    	    		|| packageName.contains("com.whatsapp") || packageName.contains("mms")|| packageName.contains("android.gm"))
			{
    	    		Intent intent5  = new Intent();
    	    		// An explicit component pins the intent to that exact activity, so its chooser
    	    		// entry launches it directly.
    	    		intent5.setComponent(new ComponentName(packageName, ri.activityInfo.name));
    	    		intent5.setAction(Intent.ACTION_SEND);
    	    		intent5.putExtra(Intent.EXTRA_STREAM, path);
	    	    	intent5.setType("image/png");
	    				
	    	    	// Extra text is added for three of the substrings, and the "android.gm" match
	    	    	// also gets a subject; the remaining matches send the image alone.
	    	    	if(packageName.contains("twitter")) 
	    	    	{
	    	    		intent5.putExtra(Intent.EXTRA_TEXT, "blah");
	    	    	} 
	    	    	else if(packageName.contains("mms")) 
	    	    	{
	    	    		intent5.putExtra(Intent.EXTRA_TEXT, "blah");
	    	    	} 
	    	    	else if(packageName.contains("android.gm")) 
	    	    	{ 
	    	    		intent5.putExtra(Intent.EXTRA_TEXT, "blah"); 
	    	    		intent5.putExtra(Intent.EXTRA_SUBJECT, "blah");
	    	    	}
	    	    	// LabeledIntent keeps each handler's own label and icon for display in the
	    	    	// chooser.
	    	    	intentList.add(new LabeledIntent(intent5, packageName, ri.loadLabel(pm), ri.icon));
			}
		}
	
		LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);
		// EXTRA_INITIAL_INTENTS puts these entries in the chooser next to those for the base
		// intent.
		openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
		startActivity(openInChooser);
	}


	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    super.onActivityResult(requestCode, resultCode, data);
	}

	

	 public void openCreateFragmentFresher()
	 {
	 	// Finds the first free slot, then either refuses a sixth free resume or prepares that slot
	 	// and opens the fresher builder.
	 	while (sharedpreferences.contains("saved_resume"+saved_resume))
	 	{
	 		saved_resume++;
	 	}  
	 	Log.e("saved_resume = ",""+saved_resume);
	 	
	 	// Uses the same unpaid test as showFragment: an empty status or "false" in any case.
	 	if(sharedpreferences.getString("paymentStatus","").equals("")||sharedpreferences.getString("paymentStatus","")==null||sharedpreferences.getString("paymentStatus","").equalsIgnoreCase("false"))
 		{
			// Unpaid users are limited to slots 0 to 4. When the scan stops at exactly 5, five
			// resumes exist and only an upgrade notice appears.
			if(saved_resume==5)
				{
				    AlertDialog alert=new AlertDialog.Builder(this).setMessage("Upgrade To Pro To Add New Resume").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() 
				    {
			        // The positive button only dismisses; nothing is created.
			        public void onClick(DialogInterface dialog, int which) {
			        }
				    }).setIcon(android.R.drawable.ic_dialog_alert).show();
				    TextView textView = (TextView) alert.findViewById(android.R.id.message);
				    Typeface face=Typeface.createFromAsset(getAssets(),"fonts/font.ttf");
				    textView.setTypeface(face);
				}
				else
				{
				 	// Records the new slot index as "Showing_Resume" and sets "update_resume" to
				 	// false; the commit below writes both before the builder fragment is created.
				 	editor.putInt("Showing_Resume", saved_resume);
				 	editor.putBoolean("update_resume", false);
				 	// The change_ and changed_ keys carry no slot number, so they are removed
				 	// outright rather than per slot.
				 	editor.remove("change_resume_info_profile");
                 	editor.remove("changed_resume_info_profile");
                 	editor.remove("change_resume_info_basic");
                 	editor.remove("changed_resume_info_basic");
                 	editor.remove("change_resume_info_objective");
                 	editor.remove("changed_resume_info_objective");
                 	editor.remove("change_resume_info_cover");
                 	editor.remove("changed_resume_info_cover");
                 	editor.remove("change_resume_info_interests");
                 	editor.remove("changed_resume_info_interests");
                 	editor.remove("changed_resume_info_reference");
                 	// Slot keys are the slot index followed by the field name, so slot 2's name is
                 	// "2resume_name". Removing them clears anything left in this slot by earlier
                 	// data.
                 	editor.remove(saved_resume+"resume_name");
					editor.remove(saved_resume+"functional_area");
					editor.remove(saved_resume+"highest_degree");
					editor.remove(saved_resume+"basic_info_fname");
					editor.remove(saved_resume+"basic_info_lname");
					editor.remove(saved_resume+"basic_info_birth_date");
					editor.remove(saved_resume+"basic_info_phone_no");
					editor.remove(saved_resume+"basic_info_email");
					editor.remove(saved_resume+"basic_info_fax");
					editor.remove(saved_resume+"basic_info_street_address");
					editor.remove(saved_resume+"basic_info_appartment");
					editor.remove(saved_resume+"basic_info_city");
					editor.remove(saved_resume+"basic_info_state");
					editor.remove(saved_resume+"profile_information");
					editor.remove(saved_resume+"profile_information_ec");
					editor.remove(saved_resume+"objective_interest");
				    // Each indexed list is removed from index 0 up to the first missing lead key.
				    // contains reads stored values, not the pending editor, so queued removals
				    // don't end the loop early. With 2education_school0 and 2education_school1
				    // stored, indices 0 and 1 go and the loop stops at 2.
				    for (int index=0; sharedpreferences.contains(saved_resume+"education_school"+index);index++)
				    {
				 	   editor.remove(saved_resume+"education_school"+index);
				 	   editor.remove(saved_resume+"education_degree"+index);
				 	   editor.remove(saved_resume+"education_major"+index);
				 	   editor.remove(saved_resume+"education_description"+index);
				 	   editor.remove(saved_resume+"education_start_date"+index);
				 	   editor.remove(saved_resume+"education_end_date"+index);
				    }	
				        // Experience entries are found by their position key; the six other fields
				        // at the same index are removed with it.
				        for (int index=0; sharedpreferences.contains(saved_resume+"experience_position"+index);index++)
				    {
				    	editor.remove(saved_resume+"experience_position"+index);
				    	editor.remove(saved_resume+"experience_company"+index);
				    	editor.remove(saved_resume+"experience_location"+index);
				    	editor.remove(saved_resume+"experience_current_job"+index);
				    	editor.remove(saved_resume+"experience_start_experience"+index);
				    	editor.remove(saved_resume+"experience_end_experience"+index);
				    	editor.remove(saved_resume+"experience_description"+index);
				    }	
				 	// Language entries pair a name with a proficiency at each index.
				 	for (int index=0; sharedpreferences.contains(saved_resume+"app_add_language"+index);index++)
				    {
				    	editor.remove(saved_resume+"app_add_language"+index);
				    	editor.remove(saved_resume+"app_add_proficiency"+index);
				    }	 
				    // Award entries are found by name, and their description and date go with
				    // them.
				    for (int index=0; sharedpreferences.contains(saved_resume+"award_name"+index);index++)
				    {
				    	editor.remove(saved_resume+"award_name"+index);
				    	editor.remove(saved_resume+"award_description"+index);
				    	editor.remove(saved_resume+"award_date"+index);
				    }				    
				    editor.remove(saved_resume+"interest_description");
				    editor.remove(saved_resume+"cover_name");
				    editor.remove(saved_resume+"cover_designation");
				    editor.remove(saved_resume+"cover_company_name");
			 	   	// change_skills is stored as a string, so it is compared with "true"; the
			 	   	// flags below are tested only for presence.
			 	   	if(sharedpreferences.getString("change_skills","false").equals("true"))
				    {
					    editor.remove(saved_resume+"skills");
					    // This list and the one after it are global scratch keys, not slot keys,
					    // so they are not prefixed with the slot.
					    for (int index=0; sharedpreferences.contains("change_skills_number"+index);index++)
				    	{
						    editor.remove("change_skills_number"+index);
				    	}
					    for (int index=0; sharedpreferences.contains("change_app_add_skills_name"+index);index++)
					    {
					    	editor.remove("change_app_add_skills_name"+index);
					    	editor.remove("change_app_add_skills_rank"+index);
					    }	
					    editor.remove("change_skills");
				    }
				 	// Each change_ flag guards its own indexed scratch list, and the flag is
				 	// removed after its entries.
				 	if(sharedpreferences.contains("change_education"))
			 	    {
						for (int index=0; sharedpreferences.contains("change_education_school"+index);index++)
						{
							editor.remove("change_education_school"+index);
							editor.remove("change_education_degree"+index);
							editor.remove("change_education_major"+index);
							editor.remove("change_education_description"+index);
							editor.remove("change_education_start_date"+index);
							editor.remove("change_education_end_date"+index);
						}	
						editor.remove("change_education");
					} 
				 	if(sharedpreferences.contains("change_experience"))
			 	   	{
					   	for(int index=0; sharedpreferences.contains("change_experience_position"+index);index++)
					    {
					    	editor.remove("change_experience_position"+index);
					    	editor.remove("change_experience_company"+index);
					    	editor.remove("change_experience_location"+index);
					    	editor.remove("change_experience_current_job"+index);
					    	editor.remove("change_experience_start_experience"+index);
					    	editor.remove("change_experience_end_experience"+index);
					    	editor.remove("change_experience_description"+index);
					    }	
					    editor.remove("change_experience");
				    }
				 	
				 	if(sharedpreferences.contains("change_language"))
			 		{
			 	 	    for(int index=0; sharedpreferences.contains("change_app_add_language"+index);index++)
				 	    {
				 	    	editor.remove("change_app_add_language"+index);
				 	    	editor.remove("change_app_add_proficiency"+index);
				 	    }
				 	    editor.remove("change_language");
			 		}
				 	// The _ps language list is cleared separately from the plain language list
				 	// above.
				 	if(sharedpreferences.contains("change_language_ps"))
			 		{
			 	 	    for(int index=0; sharedpreferences.contains("change_app_add_language_ps"+index);index++)
				 	    {
				 	    	editor.remove("change_app_add_language_ps"+index);
				 	   		editor.remove("change_app_add_proficiency_ps"+index);
				 	    }
				 	    editor.remove("change_language_ps");
			 		}
				 	if(sharedpreferences.contains("change_awards"))
			 		 {
				 	    for(int index=0; sharedpreferences.contains("change_award_name"+index);index++)
				 	    {
				 	    	editor.remove("change_award_name"+index);
				 	    	editor.remove("change_award_date"+index);
				 	    	editor.remove("change_award_description"+index);
				 	    }
				 		editor.remove("change_awards");
			         }
				 	// Project entries use their own keys, separate from the awards list above.
				 	if(sharedpreferences.contains("change_awards_projects"))
			 		{
				 	   for(int index=0; sharedpreferences.contains("change_award_name_projects"+index);index++)
				 	   {
				 		  editor.remove("change_award_name_projects"+index);
				 		  editor.remove("change_award_date_projects"+index);
				 		  editor.remove("change_award_description_projects"+index);
				 	   }
				 		editor.remove("change_awards_projects");
			 		 }
				 	// Clears every section's completion marker for the slot, so the new resume
				 	// starts with no section marked complete.
				 	editor.remove(saved_resume+"profile_completed");
				    editor.remove(saved_resume+"basic_Info_completed");
				    editor.remove(saved_resume+"objective_completed");
				    editor.remove(saved_resume+"education_completed");
				    editor.remove(saved_resume+"experience_completed");
				    editor.remove(saved_resume+"professional_skill_completed");
				    editor.remove(saved_resume+"skills_completed");
				    editor.remove(saved_resume+"language_completed");
				    editor.remove(saved_resume+"awards_completed");
				    editor.remove(saved_resume+"interests_completed");
				    editor.remove(saved_resume+"cover_letter_completed");
				    // commit writes synchronously, so the fragment created next reads a slot
				    // already emptied.
				    editor.commit();
				    
				    // The fresher builder replaces whatever screen is showing in content_frame.
				    CreateFragmentFresher createFragment = new CreateFragmentFresher();
			 		FragmentManager createFragmentManager = getSupportFragmentManager();
			 		FragmentTransaction createTransaction = createFragmentManager.beginTransaction();
			 		createTransaction.replace(R.id.content_frame,createFragment);
			 		createTransaction.commit();
			 		// The dialog is hidden 200 ms later through a Handler on the calling thread's
			 		// looper, after the fragment transaction has been queued.
			 		Handler handler = new Handler(); 
	    		    handler.postDelayed(new Runnable() { 
	    		    public void run() { 
	    			   experienceDialog.hideDialog();
	    			} 
	    		    }, 200); 
				}
 	   }
		else
		{
		 	// Paid users skip the five-resume cap; everything from here down repeats the unpaid
		 	// preparation step for step.
		 	editor.putInt("Showing_Resume", saved_resume);
		 	editor.putBoolean("update_resume", false);
		 	editor.remove("change_resume_info_profile");
         	editor.remove("changed_resume_info_profile");
         	editor.remove("change_resume_info_basic");
         	editor.remove("changed_resume_info_basic");
         	editor.remove("change_resume_info_objective");
         	editor.remove("changed_resume_info_objective");
         	editor.remove("change_resume_info_cover");
         	editor.remove("changed_resume_info_cover");
         	editor.remove("change_resume_info_interests");
         	editor.remove("changed_resume_info_interests");
         	editor.remove("changed_resume_info_reference");
         	// Slot-prefixed single fields, removed for the same slot index as in the unpaid
         	// branch.
         	editor.remove(saved_resume+"resume_name");
         	editor.remove(saved_resume+"functional_area");
         	editor.remove(saved_resume+"highest_degree");
         	editor.remove(saved_resume+"basic_info_fname");
         	editor.remove(saved_resume+"basic_info_lname");
         	editor.remove(saved_resume+"basic_info_birth_date");
         	editor.remove(saved_resume+"basic_info_phone_no");
         	editor.remove(saved_resume+"basic_info_email");
         	editor.remove(saved_resume+"basic_info_fax");
         	editor.remove(saved_resume+"basic_info_street_address");
         	editor.remove(saved_resume+"basic_info_appartment");
         	editor.remove(saved_resume+"basic_info_city");
         	editor.remove(saved_resume+"basic_info_state");
         	editor.remove(saved_resume+"profile_information");
         	editor.remove(saved_resume+"profile_information_ec");
         	editor.remove(saved_resume+"objective_interest");
			// The same first-gap scan as above; it reads stored values, so removals queued in the
			// loop body do not affect the condition.
			for (int index=0; sharedpreferences.contains(saved_resume+"education_school"+index);index++)
			{
				editor.remove(saved_resume+"education_school"+index);
				editor.remove(saved_resume+"education_degree"+index);
				editor.remove(saved_resume+"education_major"+index);
				editor.remove(saved_resume+"education_description"+index);
				editor.remove(saved_resume+"education_start_date"+index);
				editor.remove(saved_resume+"education_end_date"+index);
			}	
			for (int index=0; sharedpreferences.contains(saved_resume+"experience_position"+index);index++)
			{
				editor.remove(saved_resume+"experience_position"+index);
				editor.remove(saved_resume+"experience_company"+index);
				editor.remove(saved_resume+"experience_location"+index);
				editor.remove(saved_resume+"experience_current_job"+index);
				editor.remove(saved_resume+"experience_start_experience"+index);
				editor.remove(saved_resume+"experience_end_experience"+index);
				editor.remove(saved_resume+"experience_description"+index);
			}	
			for (int index=0; sharedpreferences.contains(saved_resume+"app_add_language"+index);index++)
			{
				editor.remove(saved_resume+"app_add_language"+index);
				editor.remove(saved_resume+"app_add_proficiency"+index);
			}	
			for (int index=0; sharedpreferences.contains(saved_resume+"award_name"+index);index++)
			{
				editor.remove(saved_resume+"award_name"+index);
				editor.remove(saved_resume+"award_description"+index);
				editor.remove(saved_resume+"award_date"+index);
			}				    
			editor.remove(saved_resume+"interest_description");
			editor.remove(saved_resume+"cover_name");
			editor.remove(saved_resume+"cover_designation");
			editor.remove(saved_resume+"cover_company_name");
			// Compares the string flag with "true" exactly as in the unpaid branch.
			if(sharedpreferences.getString("change_skills","false").equals("true"))
			{
				editor.remove(saved_resume+"skills");
				for (int index=0; sharedpreferences.contains("change_skills_number"+index);index++)
				{
					editor.remove("change_skills_number"+index);
				}
				for (int index=0; sharedpreferences.contains("change_app_add_skills_name"+index);index++)
				{
					editor.remove("change_app_add_skills_name"+index);
					editor.remove("change_app_add_skills_rank"+index);
				}	
				editor.remove("change_skills");
			}
			// Flag-guarded scratch lists, each cleared before its flag is removed.
			if(sharedpreferences.contains("change_education"))
			{
				for (int index=0; sharedpreferences.contains("change_education_school"+index);index++)
				{
					editor.remove("change_education_school"+index);
					editor.remove("change_education_degree"+index);
					editor.remove("change_education_major"+index);
					editor.remove("change_education_description"+index);
					editor.remove("change_education_start_date"+index);
					editor.remove("change_education_end_date"+index);
				}	
				editor.remove("change_education");
			}
			if(sharedpreferences.contains("change_experience"))
			{
				for(int index=0; sharedpreferences.contains("change_experience_position"+index);index++)
				{
					editor.remove("change_experience_position"+index);
					editor.remove("change_experience_company"+index);
					editor.remove("change_experience_location"+index);
					editor.remove("change_experience_current_job"+index);
					editor.remove("change_experience_start_experience"+index);
					editor.remove("change_experience_end_experience"+index);
					editor.remove("change_experience_description"+index);
				}	
				editor.remove("change_experience");
			}
			if(sharedpreferences.contains("change_language"))
			{
	 	 	    for(int index=0; sharedpreferences.contains("change_app_add_language"+index);index++)
		 	    {
		 	    	editor.remove("change_app_add_language"+index);
		 	    	editor.remove("change_app_add_proficiency"+index);
		 	    }
		 	    editor.remove("change_language");
			}
			if(sharedpreferences.contains("change_language_ps"))
			{
	 	 	    for(int index=0; sharedpreferences.contains("change_app_add_language_ps"+index);index++)
		 	    {
		 	    	editor.remove("change_app_add_language_ps"+index);
		 	   		editor.remove("change_app_add_proficiency_ps"+index);
		 	    }
		 	    editor.remove("change_language_ps");
			}
			if(sharedpreferences.contains("change_awards"))
			{
		 	    for(int index=0; sharedpreferences.contains("change_award_name"+index);index++)
		 	    {
		 	    	editor.remove("change_award_name"+index);
		 	    	editor.remove("change_award_date"+index);
		 	    	editor.remove("change_award_description"+index);
		 	    }
		 		editor.remove("change_awards");
			}
			if(sharedpreferences.contains("change_awards_projects"))
			{
		 	   for(int index=0; sharedpreferences.contains("change_award_name_projects"+index);index++)
		 	   {
		 		  editor.remove("change_award_name_projects"+index);
		 		  editor.remove("change_award_date_projects"+index);
		 		  editor.remove("change_award_description_projects"+index);
		 	   }
		 		editor.remove("change_awards_projects");
			}
			// Completion markers for the slot are cleared so every section starts out not
			// complete.
			editor.remove(saved_resume+"profile_completed");
			editor.remove(saved_resume+"basic_Info_completed");
			editor.remove(saved_resume+"objective_completed");
			editor.remove(saved_resume+"education_completed");
			editor.remove(saved_resume+"experience_completed");
			editor.remove(saved_resume+"professional_skill_completed");
			editor.remove(saved_resume+"skills_completed");
			editor.remove(saved_resume+"language_completed");
			editor.remove(saved_resume+"awards_completed");
			editor.remove(saved_resume+"interests_completed");
			editor.remove(saved_resume+"cover_letter_completed");
			// Writes every queued change before the builder fragment is created.
			editor.commit();
			// Paid users get the same fresher builder as unpaid users below the cap.
			CreateFragmentFresher createFragment = new CreateFragmentFresher();
		 	FragmentManager createFragmentManager = getSupportFragmentManager();
		 	FragmentTransaction createTransaction = createFragmentManager.beginTransaction();
		 	createTransaction.replace(R.id.content_frame,createFragment);
		 	createTransaction.commit();
			//Dismiss the dialog after a short delay
		    Handler handler = new Handler(); 
		    handler.postDelayed(new Runnable() { 
		    public void run() { 
			   experienceDialog.hideDialog();
			} 
		    }, 200); 
		}
 	}	
	 	
	 	 public void openCreateFragmentExperienced()
		 {
		 		// Same slot scan, cap and cleanup as openCreateFragmentFresher; only the builder
		 		// fragment differs.
		 		while (sharedpreferences.contains("saved_resume"+saved_resume))
		 		{
		 			saved_resume++;
		 		} 
		 		// Logs the slot index that the checks below act on.
		 		Log.e("saved_resume = ",""+saved_resume);
		 		if(sharedpreferences.getString("paymentStatus","").equals("")||sharedpreferences.getString("paymentStatus","")==null||sharedpreferences.getString("paymentStatus","").equalsIgnoreCase("false"))
		 		{
		 			// The cap triggers when the scan stops at 5, meaning slots 0 to 4 are taken.
		 			if(saved_resume==5)
				    {
				    AlertDialog alert=new AlertDialog.Builder(this).setMessage("Upgrade To Pro To Add New Resume").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() 
				    {
		    	        public void onClick(DialogInterface dialog, int which) {
		    	        	
		    	        }
		                }).setIcon(android.R.drawable.ic_dialog_alert).show();
		                TextView textView = (TextView) alert.findViewById(android.R.id.message);
		                Typeface face=Typeface.createFromAsset(getAssets(),"fonts/font.ttf");
		                textView.setTypeface(face);
				    }
		        	else
		        	{
						// Records the slot index and the "update_resume" flag before the cleanup
						// is committed.
						editor.putInt("Showing_Resume", saved_resume);
					 	editor.putBoolean("update_resume", false);
					 	editor.remove("change_resume_info_profile");
	                 	editor.remove("changed_resume_info_profile");
	                 	editor.remove("change_resume_info_basic");
	                 	editor.remove("changed_resume_info_basic");
	                 	editor.remove("change_resume_info_objective");
	                 	editor.remove("changed_resume_info_objective");
	                 	editor.remove("change_resume_info_cover");
	                 	editor.remove("changed_resume_info_cover");
	                 	editor.remove("change_resume_info_interests");
	                 	editor.remove("changed_resume_info_interests");
	                 	editor.remove("changed_resume_info_reference");
	                 	// Slot-prefixed single fields; for slot 3 the first key is "3resume_name".
	                 	editor.remove(saved_resume+"resume_name");
	 					editor.remove(saved_resume+"functional_area");
	 					editor.remove(saved_resume+"highest_degree");
	 					editor.remove(saved_resume+"basic_info_fname");
	 					editor.remove(saved_resume+"basic_info_lname");
	 					editor.remove(saved_resume+"basic_info_birth_date");
	 					editor.remove(saved_resume+"basic_info_phone_no");
	 					editor.remove(saved_resume+"basic_info_email");
	 					editor.remove(saved_resume+"basic_info_fax");
	 					editor.remove(saved_resume+"basic_info_street_address");
	 					editor.remove(saved_resume+"basic_info_appartment");
	 					editor.remove(saved_resume+"basic_info_city");
	 					editor.remove(saved_resume+"basic_info_state");
	 					editor.remove(saved_resume+"profile_information");
	 					editor.remove(saved_resume+"profile_information_ec");
	 					editor.remove(saved_resume+"objective_interest");
					    // Removes indexed lists up to the first gap, as in the fresher builder.
					    for (int index=0; sharedpreferences.contains(saved_resume+"education_school"+index);index++)
					    {
					    editor.remove(saved_resume+"education_school"+index);
					    editor.remove(saved_resume+"education_degree"+index);
					    editor.remove(saved_resume+"education_major"+index);
					    editor.remove(saved_resume+"education_description"+index);
					    editor.remove(saved_resume+"education_start_date"+index);
					    editor.remove(saved_resume+"education_end_date"+index);
					    }	
					    for (int index=0; sharedpreferences.contains(saved_resume+"experience_position"+index);index++)
					    {
					    editor.remove(saved_resume+"experience_position"+index);
					    editor.remove(saved_resume+"experience_company"+index);
					    editor.remove(saved_resume+"experience_location"+index);
					    editor.remove(saved_resume+"experience_current_job"+index);
					    editor.remove(saved_resume+"experience_start_experience"+index);
					    editor.remove(saved_resume+"experience_end_experience"+index);
					    editor.remove(saved_resume+"experience_description"+index);
					    }	
					    for (int index=0; sharedpreferences.contains(saved_resume+"app_add_language"+index);index++)
					    {
					    editor.remove(saved_resume+"app_add_language"+index);
					    editor.remove(saved_resume+"app_add_proficiency"+index);
					    }	 
					    for (int index=0; sharedpreferences.contains(saved_resume+"award_name"+index);index++)
					    {
					    editor.remove(saved_resume+"award_name"+index);
					    editor.remove(saved_resume+"award_description"+index);
					    editor.remove(saved_resume+"award_date"+index);
					    }				    
					    editor.remove(saved_resume+"interest_description");
					    editor.remove(saved_resume+"cover_name");
					    editor.remove(saved_resume+"cover_designation");
					    editor.remove(saved_resume+"cover_company_name");
				    	// Skill scratch keys are removed only when change_skills reads "true".
				    	if(sharedpreferences.getString("change_skills","false").equals("true"))
					    {
						    editor.remove(saved_resume+"skills");
						    for (int index=0; sharedpreferences.contains("change_skills_number"+index);index++)
					    	{
							    editor.remove("change_skills_number"+index);
					    	}
						    for (int index=0; sharedpreferences.contains("change_app_add_skills_name"+index);index++)
						    {
						    	editor.remove("change_app_add_skills_name"+index);
						    	editor.remove("change_app_add_skills_rank"+index);
						    }	
						    editor.remove("change_skills");
					    }
					    // The remaining change_ flags each guard one scratch list, and each flag
					    // is removed after its entries.
					    if(sharedpreferences.contains("change_education"))
				 	    {
							for (int index=0; sharedpreferences.contains("change_education_school"+index);index++)
							{
								editor.remove("change_education_school"+index);
								editor.remove("change_education_degree"+index);
								editor.remove("change_education_major"+index);
								editor.remove("change_education_description"+index);
								editor.remove("change_education_start_date"+index);
								editor.remove("change_education_end_date"+index);
							}	
							editor.remove("change_education");
						} 
					    if(sharedpreferences.contains("change_experience"))
				 	   	{
						   	for(int index=0; sharedpreferences.contains("change_experience_position"+index);index++)
						    {
						    	editor.remove("change_experience_position"+index);
						    	editor.remove("change_experience_company"+index);
						    	editor.remove("change_experience_location"+index);
						    	editor.remove("change_experience_current_job"+index);
						    	editor.remove("change_experience_start_experience"+index);
						    	editor.remove("change_experience_end_experience"+index);
						    	editor.remove("change_experience_description"+index);
						    }	
						    editor.remove("change_experience");
					    }
					    if(sharedpreferences.contains("change_language"))
				 		{
				 	 	    for(int index=0; sharedpreferences.contains("change_app_add_language"+index);index++)
					 		{
					 	    	editor.remove("change_app_add_language"+index);
					 	    	editor.remove("change_app_add_proficiency"+index);
					 		}
					 	    editor.remove("change_language");
				 		}
					    if(sharedpreferences.contains("change_language_ps"))
				 		{
				 	 	    for(int index=0; sharedpreferences.contains("change_app_add_language_ps"+index);index++)
					 	    {
					 	    	editor.remove("change_app_add_language_ps"+index);
					 	   		editor.remove("change_app_add_proficiency_ps"+index);
					 	    }
					 	    editor.remove("change_language_ps");
				 		}
					    if(sharedpreferences.contains("change_awards"))
				 		 {
					 	    for(int index=0; sharedpreferences.contains("change_award_name"+index);index++)
					 	    {
					 	    	editor.remove("change_award_name"+index);
					 	    	editor.remove("change_award_date"+index);
					 	    	editor.remove("change_award_description"+index);
					 	    }
					 		editor.remove("change_awards");
				         }
					    if(sharedpreferences.contains("change_awards_projects"))
				 		{
					 	   for(int index=0; sharedpreferences.contains("change_award_name_projects"+index);index++)
					 	   {
					 		  editor.remove("change_award_name_projects"+index);
					 		  editor.remove("change_award_date_projects"+index);
					 		  editor.remove("change_award_description_projects"+index);
					 	   }
					 	   editor.remove("change_awards_projects");
				 		}
					    // Clears the completion markers for this slot.
					    editor.remove(saved_resume+"profile_completed");
					    editor.remove(saved_resume+"basic_Info_completed");
					    editor.remove(saved_resume+"objective_completed");
					    editor.remove(saved_resume+"education_completed");
					    editor.remove(saved_resume+"experience_completed");
					    editor.remove(saved_resume+"professional_skill_completed");
					    editor.remove(saved_resume+"skills_completed");
					    editor.remove(saved_resume+"language_completed");
					    editor.remove(saved_resume+"awards_completed");
					    editor.remove(saved_resume+"interests_completed");
					    editor.remove(saved_resume+"cover_letter_completed");
					    // A synchronous commit lets the experienced builder read the emptied slot.
					    editor.commit();
					    
					    // Opens the experienced builder in place of the current screen.
					    CreateFragmentExperienced createFragment = new CreateFragmentExperienced();
				 	    FragmentManager createFragmentManager = getSupportFragmentManager();
				 	    FragmentTransaction createTransaction = createFragmentManager.beginTransaction();
				 	    createTransaction.replace(R.id.content_frame,createFragment);
				 	    createTransaction.commit();
				 	    //Dismiss the dialog after a short delay
				 	    Handler handler = new Handler(); 
	   		    		 // Hides the chooser dialog after 200 ms, once the transaction is queued.
	   		    		 handler.postDelayed(new Runnable() { 
			    		 public void run() { 
				    	 experienceDialog.hideDialog();
						} 
		    		    }, 200); 
					    
				}
			}
		    else
				{
					// Paid path with no cap; it repeats the unpaid preparation.
					editor.putInt("Showing_Resume", saved_resume);
					editor.putBoolean("update_resume", false);
					editor.remove("change_resume_info_profile");
					editor.remove("changed_resume_info_profile");
					editor.remove("change_resume_info_basic");
					editor.remove("changed_resume_info_basic");
					editor.remove("change_resume_info_objective");
					editor.remove("changed_resume_info_objective");
					editor.remove("change_resume_info_cover");
					editor.remove("changed_resume_info_cover");
					editor.remove("change_resume_info_interests");
					editor.remove("changed_resume_info_interests");
					editor.remove("changed_resume_info_reference");
					// Slot-prefixed fields for the new slot index.
					editor.remove(saved_resume+"resume_name");
					editor.remove(saved_resume+"functional_area");
					editor.remove(saved_resume+"highest_degree");
					editor.remove(saved_resume+"basic_info_fname");
					editor.remove(saved_resume+"basic_info_lname");
					editor.remove(saved_resume+"basic_info_birth_date");
					editor.remove(saved_resume+"basic_info_phone_no");
					editor.remove(saved_resume+"basic_info_email");
					editor.remove(saved_resume+"basic_info_fax");
					editor.remove(saved_resume+"basic_info_street_address");
					editor.remove(saved_resume+"basic_info_appartment");
					editor.remove(saved_resume+"basic_info_city");
					editor.remove(saved_resume+"basic_info_state");
					editor.remove(saved_resume+"profile_information");
					editor.remove(saved_resume+"profile_information_ec");
					editor.remove(saved_resume+"objective_interest");
				    // Indexed lists are removed up to their first gap, with the contains test
				    // reading stored values.
				    for (int index=0; sharedpreferences.contains(saved_resume+"education_school"+index);index++)
				    {
					editor.remove(saved_resume+"education_school"+index);
					editor.remove(saved_resume+"education_degree"+index);
					editor.remove(saved_resume+"education_major"+index);
					editor.remove(saved_resume+"education_description"+index);
					editor.remove(saved_resume+"education_start_date"+index);
					editor.remove(saved_resume+"education_end_date"+index);
				    }	
				    for (int index=0; sharedpreferences.contains(saved_resume+"experience_position"+index);index++)
				    {
					editor.remove(saved_resume+"experience_position"+index);
					editor.remove(saved_resume+"experience_company"+index);
					editor.remove(saved_resume+"experience_location"+index);
					editor.remove(saved_resume+"experience_current_job"+index);
					editor.remove(saved_resume+"experience_start_experience"+index);
					editor.remove(saved_resume+"experience_end_experience"+index);
					editor.remove(saved_resume+"experience_description"+index);
				    }	
				    for (int index=0; sharedpreferences.contains(saved_resume+"app_add_language"+index);index++)
				    {
					editor.remove(saved_resume+"app_add_language"+index);
					editor.remove(saved_resume+"app_add_proficiency"+index);
				    }	
				    for (int index=0; sharedpreferences.contains(saved_resume+"award_name"+index);index++)
				    {
					editor.remove(saved_resume+"award_name"+index);
					editor.remove(saved_resume+"award_description"+index);
					editor.remove(saved_resume+"award_date"+index);
				    }				    
				    editor.remove(saved_resume+"interest_description");
				    editor.remove(saved_resume+"cover_name");
				    editor.remove(saved_resume+"cover_designation");
				    editor.remove(saved_resume+"cover_company_name");
				    // Skill scratch keys are removed only when the string flag equals "true".
				    if(sharedpreferences.getString("change_skills","false").equals("true"))
					{
					    editor.remove(saved_resume+"skills");
					    for (int index=0; sharedpreferences.contains("change_skills_number"+index);index++)
					    {
						    editor.remove("change_skills_number"+index);
					    }
					    for (int index=0; sharedpreferences.contains("change_app_add_skills_name"+index);index++)
					    {
					    	editor.remove("change_app_add_skills_name"+index);
					    	editor.remove("change_app_add_skills_rank"+index);
					    }	
					    editor.remove("change_skills");
					}
					// Flag-guarded scratch lists are cleared, then their flags removed.
					if(sharedpreferences.contains("change_education"))
					{
						for (int index=0; sharedpreferences.contains("change_education_school"+index);index++)
						{
							editor.remove("change_education_school"+index);
							editor.remove("change_education_degree"+index);
							editor.remove("change_education_major"+index);
							editor.remove("change_education_description"+index);
							editor.remove("change_education_start_date"+index);
							editor.remove("change_education_end_date"+index);
						}	
						editor.remove("change_education");
					}
					if(sharedpreferences.contains("change_experience"))
					{
						for(int index=0; sharedpreferences.contains("change_experience_position"+index);index++)
						{
							editor.remove("change_experience_position"+index);
							editor.remove("change_experience_company"+index);
							editor.remove("change_experience_location"+index);
							editor.remove("change_experience_current_job"+index);
							editor.remove("change_experience_start_experience"+index);
							editor.remove("change_experience_end_experience"+index);
							editor.remove("change_experience_description"+index);
						}	
						editor.remove("change_experience");
					}
					if(sharedpreferences.contains("change_language"))
					{
				 	    for(int index=0; sharedpreferences.contains("change_app_add_language"+index);index++)
				 	    {
				 	    	editor.remove("change_app_add_language"+index);
				 	    	editor.remove("change_app_add_proficiency"+index);
				 	    }
				 	    editor.remove("change_language");
					}
					if(sharedpreferences.contains("change_language_ps"))
					{
				 	    for(int index=0; sharedpreferences.contains("change_app_add_language_ps"+index);index++)
				 	    {
				 	    	editor.remove("change_app_add_language_ps"+index);
				 	   		editor.remove("change_app_add_proficiency_ps"+index);
				 	    }
				 	    editor.remove("change_language_ps");
					}
					if(sharedpreferences.contains("change_awards"))
					{
				 	    for(int index=0; sharedpreferences.contains("change_award_name"+index);index++)
				 	    {
				 	    	editor.remove("change_award_name"+index);
				 	    	editor.remove("change_award_date"+index);
				 	    	editor.remove("change_award_description"+index);
				 	    }
				 		editor.remove("change_awards");
					}
					if(sharedpreferences.contains("change_awards_projects"))
					{
				 	   for(int index=0; sharedpreferences.contains("change_award_name_projects"+index);index++)
				 	   {
				 		  editor.remove("change_award_name_projects"+index);
				 		  editor.remove("change_award_date_projects"+index);
				 		  editor.remove("change_award_description_projects"+index);
				 	   }
				 	   editor.remove("change_awards_projects");
					}
					// Completion markers for the slot are cleared.
					editor.remove(saved_resume+"profile_completed");
					editor.remove(saved_resume+"basic_Info_completed");
					editor.remove(saved_resume+"objective_completed");
					editor.remove(saved_resume+"education_completed");
					editor.remove(saved_resume+"experience_completed");
					editor.remove(saved_resume+"professional_skill_completed");
					editor.remove(saved_resume+"skills_completed");
					editor.remove(saved_resume+"language_completed");
					editor.remove(saved_resume+"awards_completed");
					editor.remove(saved_resume+"interests_completed");
					editor.remove(saved_resume+"cover_letter_completed");
					// Commits before the fragment is created so it sees the cleared slot.
					editor.commit();
					// Same experienced builder as the unpaid branch.
					CreateFragmentExperienced createFragment = new CreateFragmentExperienced();
				 	FragmentManager createFragmentManager = getSupportFragmentManager();
				 	FragmentTransaction createTransaction = createFragmentManager.beginTransaction();
				 	createTransaction.replace(R.id.content_frame,createFragment);
				 	createTransaction.commit();
				 	 //Dismiss the dialog after a short delay
					 Handler handler = new Handler(); 
		    		 // Hides the dialog with the same 200 ms delay.
		    		 handler.postDelayed(new Runnable() { 
			    	 public void run() { 
				     experienceDialog.hideDialog();
					} 
		    		 }, 200); 
				}
	 	 }
	 	 
	/*
	 * Called when one of the buttons in the experience dialog is clicked.
	 */
	@Override
	public void onClick(View v) 
	{
		// Only the two dialog buttons registered in onCreate use this listener; any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.btn_fresher:
			
			openCreateFragmentFresher();
			
			break;
			
		case R.id.btn_experience:
			
			openCreateFragmentExperienced();
			
			break;

		default:
			break;
		}
	}
	
	void beforeCreateResume()
    {
		// Resets fresher state and skill keys for the current saved_resume value. Nothing here
		// rescans slots, so the value is whatever the last scan left.
		Utils.setFresher(false);
		// The fresher flag is stored per slot, so slot 0 uses "0fresher".
		editor.putBoolean(saved_resume+"fresher",false);
		int index=0;
	   	// Runs only when the unindexed "professional_skill_name" key exists. The loop counts
	   	// indices by the slot-prefixed name, such as "0professional_skill_name0", and at each
	   	// index removes both unprefixed and slot-prefixed skill keys.
	   	if(sharedpreferences.contains("professional_skill_name"))
	   	{
		    for(index=0; sharedpreferences.contains(saved_resume+"professional_skill_name"+index);index++)
		    {
		    	editor.remove("change_skills_count"+index);
		    	editor.remove("professional_skill_name"+index);
		    	editor.remove("professional_skills_rating"+index);
		    	editor.remove("change_app_add_professional_skills_rank"+index);
		    	editor.remove(saved_resume+"change_skills_count"+index);
		    }         
		}
	   	// Also checks slot-prefixed change_skills_count entries at each index from 0 to 8 and
	   	// removes any found, so gaps do not stop this loop the way they stop the first-gap scans.
	   	for(index=0; index<9;index++)
	    {
	   		 if (sharedpreferences.contains(saved_resume+"change_skills_count"+index))
	   		 {
	   			 editor.remove(saved_resume+"change_skills_count"+index);
	   		 }
	    }
	    
	    // One commit writes the fresher flag and all the removals queued above.
	    editor.commit();
    }
}
