package com.solbevia.simoworld;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container around the search gallery grid (main_pull_refresh_view); the screen only
 * shows and hides it.
 */
public class PullToRefreshView extends LinearLayout {

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Children always stack top to bottom, whatever the layout XML says.
		setOrientation(VERTICAL);
	}
}
