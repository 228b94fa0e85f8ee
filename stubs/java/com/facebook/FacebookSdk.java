// Stand-in for the Facebook SDK's FacebookSdk, not the Facebook SDK. As a real SDK keeps its session,
// sdkInitialize brings back the account signed in before, which AccessToken keeps in this app's
// SharedPreferences "facebook_stand_in".
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public final class FacebookSdk {

    static SharedPreferences store;

    public static void sdkInitialize(Context context) {
        store = context.getSharedPreferences("facebook_stand_in", Context.MODE_PRIVATE);
        String email = store.getString("email", "");
        if (AccessToken.getCurrentAccessToken() == null && email.length() > 0) {
            AccessToken token = new AccessToken(store.getString("token", ""), store.getString("id", ""),
                    store.getString("name", ""), email);
            AccessToken.currentAccessToken = token;
            Profile.setCurrentProfile(new Profile(token.getUserId(), token.name));
        }
    }
}
