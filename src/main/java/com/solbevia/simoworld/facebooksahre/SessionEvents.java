package com.solbevia.simoworld.facebooksahre;

import java.util.LinkedList;

/**
 * Tells the listeners added for a Facebook login how it went, then drops them, so each login is
 * reported once, to the screen that asked. Each is called on the thread that reports the event.
 */
public class SessionEvents {

	private static LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();

	public static void addAuthListener(AuthListener listener) {
		mAuthListeners.add(listener);
	}

	public static void onLoginSuccess() {
		// Each listener is taken off before it is called, so it hears only one login result.
		while (!mAuthListeners.isEmpty()) {
			mAuthListeners.remove().onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		while (!mAuthListeners.isEmpty()) {
			mAuthListeners.remove().onAuthFail(error);
		}
	}

	/** Nothing listens for logout; kept for the app's logout request listener. */
	public static void onLogoutFinish() {
	}

	public static interface AuthListener {
		public void onAuthSucceed();

		public void onAuthFail(String error);
	}
}
