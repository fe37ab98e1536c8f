// Stand-in for the Facebook SDK 3 Session: nobody signs in here, so it stays CREATED with no permissions.
package com.facebook;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class NewPermissionsRequest {

        private final List<String> permissions;

        public NewPermissionsRequest(Activity activity, String... permissions) {
            this.permissions = Arrays.asList(permissions.clone());
        }

        public List<String> getPermissions() {
            return permissions;
        }
    }

    private static Session activeSession;

    private final List<StatusCallback> callbacks = new ArrayList<>();
    private List<String> permissions = Collections.emptyList();
    private SessionState state = SessionState.CREATED;
    private NewPermissionsRequest newPermissionsRequest;

    /**
     * The context is ignored in this stub, while the real SDK Session uses it, for example to
     * reach its token cache.
     */
    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public void addCallback(StatusCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * This stub only stores the request for a test to read back, while the real SDK starts an
     * authorization activity to ask for these permissions.
     */
    public void requestNewPublishPermissions(NewPermissionsRequest request) {
        newPermissionsRequest = request;
    }

    public NewPermissionsRequest getNewPermissionsRequest() {
        return newPermissionsRequest;
    }

    /**
     * A test's own call; nothing in the app calls it: the sign-in that no Facebook server here
     * can give. Opens (or token-updates) the session with these permissions.
     */
    public void openWithPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions.clone());
        state = state.isOpened() ? SessionState.OPENED_TOKEN_UPDATED : SessionState.OPENED;
        for (StatusCallback callback : new ArrayList<>(callbacks)) {
            callback.call(this, state, null);
        }
    }
}
