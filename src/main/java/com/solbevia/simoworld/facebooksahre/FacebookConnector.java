package com.solbevia.simoworld.facebooksahre;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Holds the app's Facebook session and reports login and logout through SessionEvents.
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
			SessionEvents.onLoginSuccess();
		}
	}

	public void logout() {
		SessionEvents.onLogoutBegin();
		try {
			facebook.logout(this.context);
		} catch (Exception e) {
			Log.e("FacebookConnector", "Error in logout", e);
		}
		SessionEvents.onLogoutFinish();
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
			return facebook.request("me/feed", parameters, "POST");
		} catch (Exception e) {
			Log.e("FacebookConnector", "Error posting on wall", e);
			return null;
		}
	}

	private final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			SessionEvents.onLoginSuccess();
		}

		public void onFacebookError(FacebookError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onError(DialogError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onCancel() {
			SessionEvents.onLoginError("Action Canceled");
		}
	}
}
