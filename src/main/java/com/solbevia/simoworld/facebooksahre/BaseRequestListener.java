package com.solbevia.simoworld.facebooksahre;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * A request listener whose error callbacks do nothing, so a subclass writes only onComplete.
 */
public abstract class BaseRequestListener implements RequestListener {

	/**
	 * Nothing reports these errors unless a subclass overrides the method.
	 */
	public void onFacebookError(FacebookError e, final Object state) {
	}

	public void onFileNotFoundException(FileNotFoundException e, final Object state) {
	}

	public void onIOException(IOException e, final Object state) {
	}

	public void onMalformedURLException(MalformedURLException e, final Object state) {
	}
}
