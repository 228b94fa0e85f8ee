// Stand-in for the Facebook SDK's AccessToken, not the Facebook SDK. The token is made by the
// stand-in LoginManager and carries the signed-in account from stubs/facebook-account.properties,
// which the stand-in GraphRequest answers "me" with. Once FacebookSdk is initialized it is kept in
// the app's preferences, so that a later start finds it again.
package com.facebook;

public class AccessToken {

    static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    final String name;
    final String email;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
        if (FacebookSdk.store != null) {
            FacebookSdk.store.edit().clear().putString("token", accessToken == null ? "" : accessToken.token)
                    .putString("id", accessToken == null ? "" : accessToken.userId)
                    .putString("name", accessToken == null ? "" : accessToken.name)
                    .putString("email", accessToken == null ? "" : accessToken.email).commit();
        }
    }
}
