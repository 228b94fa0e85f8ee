// Stand-in for the Facebook SDK's Profile, not the Facebook SDK: set by the stand-in LoginManager on
// sign-in, brought back by FacebookSdk.sdkInitialize, and cleared on logOut().
package com.facebook;

public class Profile {

    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }
}
