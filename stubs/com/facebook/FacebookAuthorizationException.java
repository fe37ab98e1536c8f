// Stand-in for the Facebook SDK 3 FacebookAuthorizationException: a refused sign-in or permission.
package com.facebook;

/**
 * Extends RuntimeException directly; the SDK's extends FacebookException.
 */
public class FacebookAuthorizationException extends RuntimeException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
