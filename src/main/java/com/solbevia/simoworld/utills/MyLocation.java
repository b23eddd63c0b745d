package com.solbevia.simoworld.utills;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

/**
 * <b>Main Module Name:</b> SIMO Build<br/>
 * <b>Class Name:</b> MyLocation.java<br/>
 * <b>Description:</b> Gets one location fix from the enabled providers (GPS and network). The
 * first fix is delivered; when none comes within the timeout, the newest last known fix is
 * delivered instead, which may be null.
 */
public class MyLocation {

	/**
	 * In milliseconds: 20 s before falling back to the last known fixes.
	 */
	private static final long TIMEOUT = 20000;

	LocationManager lm;
	LocationResult locationResult;
	Handler handler;
	boolean gps, network, delivered;

	/**
	 * Starts listening on the enabled providers; false when no provider is enabled. Call it on a
	 * thread with a looper (the UI thread).
	 */
	public boolean getLocation(Context context, LocationResult result) {
		locationResult = result;
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (!gps && !network)
			return false;
		// Reset before registering, so that a later call can deliver again.
		delivered = false;
		// Zero minimum time and distance pass on every update, though only the first one is used.
		if (gps)
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
		if (network)
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
		// Binds to the calling thread's looper; constructing it on a thread without a looper
		// throws.
		handler = new Handler();
		handler.postDelayed(lastKnown, TIMEOUT);
		return true;
	}

	private void deliver(Location location) {
		// The GPS listener, the network listener and the timeout can each call this. Only the
		// first call gets through.
		if (delivered)
			return;
		delivered = true;
		handler.removeCallbacks(lastKnown);
		lm.removeUpdates(listener);
		locationResult.gotLocation(location);
	}

	LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	Runnable lastKnown = new Runnable() {
		@Override
		public void run() {
			Location fix = gps ? lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
			Location net = network ? lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
			// Keeps the newer fix by getTime. When GPS has none, the network fix is used, and that
			// may be null as well.
			if (fix == null || (net != null && net.getTime() > fix.getTime()))
				fix = net;
			deliver(fix);
		}
	};

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}
