// Stand-in for Google Play services' GooglePlayServicesUtil: the error dialog is a plain alert naming the code.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class GooglePlayServicesUtil {

    /** requestCode is unused: the dialog starts no fix, it only has OK. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services error")
                .setMessage("Error code " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
