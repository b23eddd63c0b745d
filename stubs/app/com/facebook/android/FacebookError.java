// Stand-in for the legacy Facebook Android SDK's com.facebook.android.FacebookError (the SDK and
// its service are retired): the error type the app's Graph and dialog listeners take.
package com.facebook.android;

public class FacebookError extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
