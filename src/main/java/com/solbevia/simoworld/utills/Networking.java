package com.solbevia.simoworld.utills;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <b>Main Module Name:</b> SIMO Build<br/>
 * <b>Class Name:</b> Networking.java<br/>
 * <b>Description:</b> Network state check.
 */
public class Networking {

	/**
	 * True when the device has an active network that is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// There is no active network info when there is no default network, for example in
		// airplane mode.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
