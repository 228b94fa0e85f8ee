// Stand-in for the Facebook SDK's ShareDialog, not the Facebook SDK: show() hands the link on as a
// plain ACTION_SEND (text/plain, EXTRA_TEXT the content URL, EXTRA_SUBJECT the title) started from
// the activity. The registered callback is kept but never fired.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareLinkContent> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getContentTitle());
        activity.startActivity(intent);
    }
}
