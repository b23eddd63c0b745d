/*
 * Shows the about screen from its layout in a window with no title bar.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * About screen, opened from the explore menu.
 */
public class AboutActivty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
	}
}
