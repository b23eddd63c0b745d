package com.solbevia.simoworld;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView for the synopsis inside the detail screens' outer scroll: it reports scroll changes,
 * reaching the bottom of its content, and (after startScrollerTask) the end of a fling.
 */
public class CustomScrollView extends ScrollView {

	/** How often startScrollerTask looks whether the scroll position still changes, in ms. */
	private static final int CHECK_INTERVAL = 100;

	private int lastScrollY;
	private OnScrollStoppedListener onScrollStoppedListener;
	private OnScrollViewListener onScrollViewListener;
	private OnScrollBottomListener onScrollBottomListener;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Runnable scrollerTask = new Runnable() {
		@Override
		public void run() {
			// If the position did not change over one interval, the fling has ended. Otherwise the
			// task runs again with the new position as the baseline.
			if (getScrollY() == lastScrollY) {
				if (onScrollStoppedListener != null)
					onScrollStoppedListener.onScrollStopped();
			} else {
				startScrollerTask();
			}
		}
	};

	/**
	 * Called when the finger is lifted: fires onScrollStopped once the position stops changing.
	 */
	public void startScrollerTask() {
		lastScrollY = getScrollY();
		// A pending check is dropped first, so repeated lifts leave only one task running.
		removeCallbacks(scrollerTask);
		postDelayed(scrollerTask, CHECK_INTERVAL);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollViewListener != null)
			onScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		// The last child is the content. The bottom counts as reached when the content's bottom
		// plus padding fits inside the height scrolled by t. Example: content bottom 1000, padding
		// 0, height 400 fires from t = 600. It fires again on every scroll change past that point.
		View content = getChildAt(getChildCount() - 1);
		if (content != null && onScrollBottomListener != null
				&& content.getBottom() + getPaddingBottom() <= getHeight() + t)
			onScrollBottomListener.onScrollEnded();
	}

	public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
		onScrollStoppedListener = listener;
	}

	public void setOnScrollViewListener(OnScrollViewListener listener) {
		onScrollViewListener = listener;
	}

	public void setOnScrollEndedListener(OnScrollBottomListener listener) {
		onScrollBottomListener = listener;
	}

	public interface OnScrollStoppedListener {
		void onScrollStopped();
	}

	public interface OnScrollViewListener {
		void onScrollChanged(CustomScrollView v, int l, int t, int oldl, int oldt);
	}

	public interface OnScrollBottomListener {
		void onScrollEnded();
	}
}
