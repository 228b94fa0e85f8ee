package com.ralranix.ralranix;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Sign-in screen: e-mail and password through Log_background, or Facebook through the SDK's
 * LoginManager and a Graph "me" request, then Facebook_Background. Both tasks open Navigation.
 */
public class Login extends ActionBarActivity {
	static Login instance;
	EditText email, password;
	ProgressBar progressBar;
	CallbackManager callbackManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FacebookSdk.sdkInitialize(getApplicationContext());
		setContentView(R.layout.activity_login);
		instance = this;
		Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
		email = (EditText) findViewById(R.id.email);
		password = (EditText) findViewById(R.id.password);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		Button sign_in = (Button) findViewById(R.id.sign_in);
		Button facebook_login = (Button) findViewById(R.id.facebook_login);
		sign_in.setTypeface(custom_font);
		facebook_login.setTypeface(custom_font);

		sign_in.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressBar.setVisibility(View.VISIBLE);
				new Log_background(getApplicationContext(), email.getText().toString(), password.getText().toString(), progressBar, Login.this).execute("");
			}
		});

		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object, GraphResponse response) {
						progressBar.setVisibility(View.VISIBLE);
						new Facebook_Background(getApplicationContext(), object.optString("name"), object.optString("email"), "", Login.this, progressBar).execute("");
					}
				});
				Bundle parameters = new Bundle();
				parameters.putString("fields", "id,name,email");
				request.setParameters(parameters);
				request.executeAsync();
			}

			@Override
			public void onCancel() {
				Toast.makeText(getApplicationContext(), "Facebook sign-in cancelled", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(FacebookException error) {
				Toast.makeText(getApplicationContext(), "Sign-in failed. Please Check network connectivity.", Toast.LENGTH_SHORT).show();
			}
		});
		facebook_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginManager.getInstance().logInWithReadPermissions(Login.this, Arrays.asList("public_profile", "email"));
			}
		});
	}

	public static Login getInstance() {
		return instance;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
}
