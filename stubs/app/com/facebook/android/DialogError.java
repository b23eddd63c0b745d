// Stand-in for the legacy Facebook Android SDK's com.facebook.android.DialogError (the SDK and its
// service are retired): the error type a Facebook.DialogListener takes.
package com.facebook.android;

/**
 * It has no message, error code or failing URL, unlike the SDK's DialogError.
 */
public class DialogError extends Throwable {
    private static final long serialVersionUID = 1L;
}
