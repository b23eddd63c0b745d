package com.solbevia.simoworld.facebooksahre;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.solbevia.simoworld.utills.Utility;

/**
 * Holds the app's Facebook session, kept in the app's preferences so every screen's connector
 * restores it, and reports login through SessionEvents.
 */
public class FacebookConnector {

	private Facebook facebook = null;
	private Context context;
	private String[] permissions;
	private Activity activity;

	public FacebookConnector(String appId, Activity activity, Context context, String[] permissions) {
		this.facebook = new Facebook(appId);
		this.context = context;
		this.permissions = permissions;
		this.activity = activity;
		SharedPreferences prefs = context.getSharedPreferences(Utility.prefname, Context.MODE_PRIVATE);
		// The restored session lets a new connector skip the login dialog while the stored token
		// is still valid.
		facebook.setAccessToken(prefs.getString("facebook_access_token", null));
		facebook.setAccessExpires(prefs.getLong("facebook_access_expires", 0));
	}

	public Facebook getFacebook() {
		return this.facebook;
	}

	/**
	 * Shows the Facebook login unless the session is already valid; either way the AuthListeners
	 * hear the result.
	 */
	public void login() {
		if (!facebook.isSessionValid()) {
			facebook.authorize(this.activity, this.permissions, new LoginDialogListener());
		} else {
			// The session is already valid, so listeners hear success at once with no dialog.
			SessionEvents.onLoginSuccess();
		}
	}

	public void logout() {
		try {
			// A failure is only logged; the session is saved either way.
			facebook.logout(this.context);
		} catch (Exception e) {
			Log.e("FacebookConnector", "Error in logout", e);
		}
		// Saving the signed-out session keeps the next connector from restoring the old token.
		saveSession();
	}

	/** Stores the session's token and expiry; a signed-out session stores none. */
	private void saveSession() {
		context.getSharedPreferences(Utility.prefname, Context.MODE_PRIVATE).edit()
				.putString("facebook_access_token", facebook.getAccessToken())
				.putLong("facebook_access_expires", facebook.getAccessExpires()).commit();
	}

	/**
	 * Posts on the user's wall and returns the Graph reply (JSON holding the new post's "id"), or
	 * null when the request fails.
	 */
	public String postMessageOnWall(String msg, String link, String picture, String name, String description) {
		Bundle parameters = new Bundle();
		parameters.putString("message", msg);
		parameters.putString("link", link);
		parameters.putString("picture", picture);
		parameters.putString("name", name);
		parameters.putString("description", description);
		try {
			// A network call that blocks until the reply arrives.
			return facebook.request("me/feed", parameters, "POST");
		} catch (Exception e) {
			Log.e("FacebookConnector", "Error posting on wall", e);
			return null;
		}
	}

	private final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			// The session is saved before notifying, so a listener that builds a new connector
			// finds the token.
			saveSession();
			SessionEvents.onLoginSuccess();
		}

		public void onFacebookError(FacebookError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onError(DialogError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onCancel() {
			// Cancelling is reported as a failure with this text.
			SessionEvents.onLoginError("Action Canceled");
		}
	}
}
