package com.solbevia.simoworld.listquickaction;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction popup: the id reported on a tap, its title and icon.
 */
public class ActionItem {

	/**
	 * The id the click listener receives, separate from pos, which is the order of adding.
	 */
	private int actionId;
	private String title;
	private Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}
}
