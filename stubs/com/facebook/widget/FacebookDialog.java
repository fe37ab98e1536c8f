// Stand-in for the Facebook SDK 3 FacebookDialog: sharing is a plain ACTION_SEND the activity starts.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FacebookDialog {

    /** Every dialog call's request code; under 65536 so any activity may use it. */
    public static final int REQUEST_CODE = 0xface & 0xffff;

    public enum ShareDialogFeature {
        SHARE_DIALOG
    }

    public interface Callback {
        void onError(PendingCall pendingCall, Exception error, Bundle data);
        void onComplete(PendingCall pendingCall, Bundle data);
    }

    public static class PendingCall {

        private final int requestCode;

        private PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    private final ShareDialogBuilder builder;

    private FacebookDialog(ShareDialogBuilder builder) {
        this.builder = builder;
    }

    /**
     * Always true here, ignoring the context and the features. The SDK's version is true only when
     * the installed Facebook app supports every feature asked for.
     */
    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        return true;
    }

    public PendingCall present() {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, builder.name)
                .putExtra(Intent.EXTRA_TEXT, builder.description + "\n" + builder.link);
        builder.activity.startActivityForResult(intent, REQUEST_CODE);
        return new PendingCall(REQUEST_CODE);
    }

    public static class ShareDialogBuilder {

        private final Activity activity;
        private String name;
        private String description;
        private String link;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public ShareDialogBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(this);
        }
    }
}
