// Stand-in for the Facebook SDK's CallbackManager, not the Facebook SDK: no result ever comes back
// through onActivityResult; the stand-in dialogs deliver (or never fire) their callbacks themselves.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
