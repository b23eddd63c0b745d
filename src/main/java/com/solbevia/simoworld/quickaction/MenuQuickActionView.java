package com.solbevia.simoworld.quickaction;

import android.view.View;

import com.solbevia.simoworld.R;

/**
 * The explore menu popup under the top bar's menu button; it works as QuickActionView.
 */
public class MenuQuickActionView extends QuickActionView {

	protected MenuQuickActionView(View anchor) {
		super(anchor, R.layout.action_popup_menexplore);
	}

	/**
	 * Equivalent to the constructor, with the layout fixed to the explore menu.
	 */
	public static MenuQuickActionView Builder(View anchor) {
		return new MenuQuickActionView(anchor);
	}
}
