// Stand-in for the Facebook SDK's FacebookSdk, not the Facebook SDK: there is nothing to set up here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
