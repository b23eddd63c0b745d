package com.solbevia.simoworld.utills;

import android.content.Context;

/**
 * <b>Main Module Name:</b> SIMO Build<br/>
 * <b>Class Name:</b> FlipperImageLoader.java<br/>
 * <b>Description:</b> Loader for the large posters (spotlight pages, detail and preview posters);
 * it loads, caches and shows them the same way as ImageManager.
 */
public class FlipperImageLoader extends ImageManager {

	/**
	 * Adds nothing to ImageManager. The thread pool, cache and per-view requests are static, so
	 * both share them.
	 */
	public FlipperImageLoader(Context context) {
		super(context);
	}
}
