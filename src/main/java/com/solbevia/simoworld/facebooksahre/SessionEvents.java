package com.solbevia.simoworld.facebooksahre;

import java.util.LinkedList;

/**
 * Tells the registered listeners how a Facebook login or logout went. Listeners are never
 * removed, and each is called on the thread that reports the event.
 */
public class SessionEvents {

	private static LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();
	private static LinkedList<LogoutListener> mLogoutListeners = new LinkedList<LogoutListener>();

	public static void addAuthListener(AuthListener listener) {
		mAuthListeners.add(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		mLogoutListeners.add(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthFail(error);
		}
	}

	public static void onLogoutBegin() {
		for (LogoutListener listener : mLogoutListeners) {
			listener.onLogoutBegin();
		}
	}

	public static void onLogoutFinish() {
		for (LogoutListener listener : mLogoutListeners) {
			listener.onLogoutFinish();
		}
	}

	public static interface AuthListener {
		public void onAuthSucceed();

		public void onAuthFail(String error);
	}

	public static interface LogoutListener {
		public void onLogoutBegin();

		public void onLogoutFinish();
	}
}
