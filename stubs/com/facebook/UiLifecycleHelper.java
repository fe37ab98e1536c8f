// Stand-in for the Facebook SDK 3 UiLifecycleHelper: makes the session, wires its callback while resumed and routes share results.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

    private final Activity activity;
    private final Session.StatusCallback callback;
    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Always a new session, whereas the SDK keeps an existing active session.
        Session.setActiveSession(new Session(activity));
    }

    /** The activity hears of the active session's changes only while it is resumed. */
    public void onResume() {
        Session.getActiveSession().addCallback(callback);
    }

    public void onPause() {
        Session.getActiveSession().removeCallback(callback);
    }

    /** No result comes back to a destroyed activity: the tracked dialog call is dropped. */
    public void onDestroy() {
        pendingCall = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Nothing to save: onCreate always starts a fresh, unopened session.
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }

    /** Answers the tracked dialog call whose request code matches; other results are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data,
            FacebookDialog.Callback dialogCallback) {
        FacebookDialog.PendingCall call = pendingCall;
        if (call == null || call.getRequestCode() != requestCode) {
            return;
        }
        pendingCall = null;
        Bundle extras = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
        if (resultCode == Activity.RESULT_OK) {
            dialogCallback.onComplete(call, extras);
        } else {
            dialogCallback.onError(call,
                    new FacebookOperationCanceledException("The share was cancelled"), extras);
        }
    }
}
