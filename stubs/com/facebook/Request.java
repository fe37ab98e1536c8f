// Stand-in for the Facebook SDK 3 Request: with no Facebook server here, every request answers an error.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;

import java.util.List;

public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    private final Callback callback;

    private Request(Callback callback) {
        this.callback = callback;
    }

    /** Nothing is sent anywhere, so only the callback is kept. */
    public static Request newStatusUpdateRequest(Session session, String message, GraphPlace place,
            List<GraphUser> tags, Callback callback) {
        return new Request(callback);
    }

    public void executeAsync() {
        Response response = new Response(null,
                new FacebookRequestError("There is no Facebook server here to send the request to"));
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
    }
}
