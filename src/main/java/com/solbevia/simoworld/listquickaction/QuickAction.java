/*
 * Builds the popup's rows one by one as items are added. Each row remembers its own index and
 * action item, and the list keeps them in the same order, so getActionItem(pos) returns the item a
 * click reported. The window is focusable and has a transparent background drawable, and it closes
 * on an outside touch or on an item tap. The click listener and dismiss listener may be set at any
 * time before the user acts.
 */
package com.solbevia.simoworld.listquickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.simoworld.R;

import java.util.ArrayList;

/**
 * Popup listing icon and title items under (or, without room, over) an anchor view. A tap on an
 * item reports it to the listener and closes the popup.
 */
public class QuickAction {

	private LayoutInflater mInflater;
	private PopupWindow mWindow;
	private ViewGroup mTrack;
	private ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener mItemClickListener;

	public QuickAction(Context context) {
		mInflater = LayoutInflater.from(context);
		View root = mInflater.inflate(R.layout.quickaction, null);
		mTrack = (ViewGroup) root.findViewById(R.id.tracks);
		mWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mWindow.setOutsideTouchable(true);
		mWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Fade);
	}

	public void addActionItem(final ActionItem action) {
		// The index is read before the add, so it equals the new item's position in actionItems.
		final int pos = actionItems.size();
		actionItems.add(action);
		View container = mInflater.inflate(R.layout.quickaction_item, mTrack, false);
		((ImageView) container.findViewById(R.id.iv_icon)).setImageDrawable(action.getIcon());
		((TextView) container.findViewById(R.id.tv_title)).setText(action.getTitle());
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup closes first, then the listener gets the row index and the item's
				// action id.
				mWindow.dismiss();
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
				}
			}
		});
		// Rows appear in the order addActionItem was called.
		mTrack.addView(container);
	}

	public ActionItem getActionItem(int index) {
		// The index is the order of addActionItem calls, which is the pos passed to onItemClick.
		return actionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		mWindow.setOnDismissListener(listener);
	}

	public void show(View anchor) {
		mWindow.showAsDropDown(anchor);
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}
}
