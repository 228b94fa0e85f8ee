// Stand-in for the Facebook SDK's LoginManager, not the Facebook SDK: no Facebook app or web page.
// logInWithReadPermissions signs in as the account set in stubs/facebook-account.properties (relative
// to the working directory; the system property "facebook.account" may name another file), with
// name= and email=. When the file is missing or has no email, the login is cancelled. The result
// reaches the registered callback later, posted to the main thread.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Properties;

public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        Properties account = new Properties();
        try {
            InputStream in = new FileInputStream(System.getProperty("facebook.account", "stubs/facebook-account.properties"));
            try {
                account.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            account.clear();
        }
        String name = account.getProperty("name", "").trim();
        String email = account.getProperty("email", "").trim();
        Handler main = new Handler(Looper.getMainLooper());
        if (email.length() == 0) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (target != null) {
                        target.onCancel();
                    }
                }
            });
            return;
        }
        String userId = String.valueOf(email.toLowerCase().hashCode() & 0x7fffffff);
        final AccessToken token = new AccessToken("stand-in-token-" + userId, userId, name, email);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(userId, name));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
