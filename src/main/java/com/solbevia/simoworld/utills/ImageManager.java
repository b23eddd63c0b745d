package com.solbevia.simoworld.utills;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <b>Main Module Name:</b> SIMO Build<br/>
 * <b>Class Name:</b> ImageManager.java<br/>
 * <b>Description:</b> Loads thumbnails over HTTP off the UI thread, keeps them in a memory cache
 * and shows them in list rows. Rows are recycled, so a view only gets the image of the last url
 * asked for it; an image that arrives for an earlier url is kept in the cache but not shown.
 */
public class ImageManager {

	private static final String TAG = "ImageManager";

	/**
	 * At most three downloads run at once and the rest wait in the queue. The pool is shared by
	 * every loader.
	 */
	private static final ExecutorService loader = Executors.newFixedThreadPool(3);

	/** Shared by every loader, sized in bytes to an eighth of the heap. */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		// Counts bytes so that the byte limit holds. For example, a 200×300 ARGB_8888 bitmap
		// counts 240,000, and a 268,435,456-byte heap gives a limit of 33,554,432.
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};

	/** The last url asked for each view; weak keys so that dropped rows can go. */
	private static final Map<ImageView, String> requested = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	Context mContext;

	public ImageManager(Context context) {
		mContext = context;
	}

	/**
	 * Shows the image at url in iv, with pb shown while it loads. A null or empty url leaves the
	 * image as it is and cancels what was pending for the view.
	 */
	public void displayImage(final String url, final Activity act, final ImageView iv,
			final ProgressBar pb) {
		// Recorded before any early return, so that a download still pending for an older url
		// finds it no longer owns the view.
		requested.put(iv, url);
		// A null url skips the lookup, because LruCache.get throws on a null key.
		Bitmap bitmap = (url == null || url.length() == 0) ? null : cache.get(url);
		if (bitmap != null) {
			iv.setImageBitmap(bitmap);
		}
		if (bitmap != null || url == null || url.length() == 0) {
			pb.setVisibility(View.GONE);
			return;
		}
		pb.setVisibility(View.VISIBLE);
		loader.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = download(url);
				// Failures are not cached (LruCache.put also rejects null), so the next request
				// for the url tries again.
				if (loaded != null) {
					cache.put(url, loaded);
				}
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The view was asked for another url since: that request owns it now.
						if (!url.equals(requested.get(iv))) {
							return;
						}
						if (loaded != null) {
							iv.setImageBitmap(loaded);
						}
						// Hidden on failure too, which leaves the view's previous image in place.
						pb.setVisibility(View.GONE);
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Both timeouts are 15 s. Without them a stalled server could hold one of the three
			// threads with no limit.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream is = conn.getInputStream();
			try {
				// decodeStream returns null for data it cannot decode, and the caller treats that
				// like a failed download.
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			// Any error ends here and becomes null, including a malformed url or an HTTP error
			// status thrown by getInputStream.
			Log.e(TAG, "Image " + url + " not loaded: " + e);
			return null;
		}
	}
}
