// Stand-in for Google Play services' GoogleApiClient: connect() answers as for a user not signed in.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Builder builder;
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        this.builder = builder;
    }

    /** Posts SIGN_IN_REQUIRED, the account chooser standing for sign-in; disconnect() drops it. */
    public void connect() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            PendingIntent chooser = PendingIntent.getActivity(builder.context, 0,
                    AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                            null, null, null, null), PendingIntent.FLAG_IMMUTABLE);
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, chooser);
            for (OnConnectionFailedListener listener : new ArrayList<>(builder.failedListeners)) {
                listener.onConnectionFailed(result);
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    /**
     * Always false in this stub, since nothing ever sets connected. In Play services it turns true
     * once the client has connected.
     */
    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public static class Builder {

        private final Context context;
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** Not kept: nobody signs in, so no connection callback ever comes. */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /** Unused, as is the scope: no connection is ever made. */
        public Builder addApi(Object api, Object options) {
            return this;
        }

        public Builder addScope(String scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
