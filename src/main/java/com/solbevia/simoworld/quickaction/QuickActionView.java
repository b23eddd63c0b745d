package com.solbevia.simoworld.quickaction;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.solbevia.simoworld.R;

/**
 * Dropdown list under an anchor view (the language, genre and sort filters). A row tap calls the
 * click listener with this popup as the dialog and the row index as which; dismiss() closes it.
 */
public class QuickActionView implements DialogInterface {

	private View mAnchor;
	private PopupWindow mWindow;
	private GridView mTrack;
	private DialogInterface.OnClickListener mClickListener;

	protected QuickActionView(View anchor, int layout) {
		mAnchor = anchor;
		// The root is inflated without a parent, since the PopupWindow gives it its size.
		View root = LayoutInflater.from(anchor.getContext()).inflate(layout, null);
		mTrack = (GridView) root.findViewById(R.id.tracks);
		mTrack.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mClickListener != null) {
					// The popup stays open on a tap; the listener closes it with dismiss().
					mClickListener.onClick(QuickActionView.this, position);
				}
			}
		});
		mWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mWindow.setOutsideTouchable(true);
		mWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Fade);
	}

	/**
	 * The type ("lang", "genre" or "sort") is the caller's; the popup looks the same for each.
	 */
	public static QuickActionView Builder(View anchor, String type) {
		// type goes unused; every filter gets the vertical layout.
		return new QuickActionView(anchor, R.layout.action_popup_vertical);
	}

	public void setAdapter(BaseAdapter adapter) {
		mTrack.setAdapter(adapter);
	}

	public void setNumColumns(int columns) {
		mTrack.setNumColumns(columns);
	}

	public void setOnClickListener(DialogInterface.OnClickListener listener) {
		mClickListener = listener;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		mWindow.setOnDismissListener(listener);
	}

	public void show() {
		mWindow.showAsDropDown(mAnchor);
	}

	@Override
	public void cancel() {
		// Cancel only closes the window, with no separate cancel event.
		dismiss();
	}

	@Override
	public void dismiss() {
		mWindow.dismiss();
	}
}
