package com.solbevia.simoworld;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows can be picked up and dropped at another row. Pressing a row's thumbnail (its
 * left part, the grip) picks it up: a copy of it follows the finger while the row itself is left to
 * the DragListener (the screen hides it); other touches scroll the list as a ListView does.
 * Releasing over a row reports DropListener.onDrop(from, to); releasing beside the list (left or
 * right of it) reports RemoveListener.onRemove(from).
 */
public class DragNDropListView extends ListView {

	private DropListener mDropListener;
	private RemoveListener mRemoveListener;
	private DragListener mDragListener;

	private int mStartPosition = INVALID_POSITION;
	private View mDragItem;
	private Bitmap mDragBitmap;
	private int mDragY, mDragPointOffset;

	public DragNDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener listener) {
		mDropListener = listener;
	}

	public void setRemoveListener(RemoveListener listener) {
		mRemoveListener = listener;
	}

	public void setDragListener(DragListener listener) {
		mDragListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The child index is the adapter position minus the first visible position.
			mStartPosition = pointToPosition(x, y);
			// Only a press left of the thumbnail's right edge starts a drag. Any other press
			// leaves the list to scroll and click as usual.
			if (mStartPosition != INVALID_POSITION && x < getChildAt(mStartPosition - getFirstVisiblePosition())
					.findViewById(R.id.label_thumb).getRight())
				startDrag(y);
			else
				mStartPosition = INVALID_POSITION;
		}
		// With no drag under way, the ListView handles the event normally.
		if (mStartPosition == INVALID_POSITION)
			return super.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mDragY = y;
			if (mDragListener != null)
				mDragListener.onDrag(x, y, this);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Both positions are read before stopDrag resets mStartPosition.
			int from = mStartPosition;
			int to = pointToPosition(x, y);
			stopDrag();
			// A cancelled gesture neither drops nor removes.
			if (ev.getAction() == MotionEvent.ACTION_CANCEL)
				break;
			// Releasing beside the list removes the row, even when it is level with another row.
			if (x < 0 || x > getWidth()) {
				if (mRemoveListener != null)
					mRemoveListener.onRemove(from);
			} else if (to != INVALID_POSITION && mDropListener != null) {
				mDropListener.onDrop(from, to);
			}
			break;
		}
		// Every event of a drag is consumed, so the list does not scroll under it.
		return true;
	}

	private void startDrag(int y) {
		mDragItem = getChildAt(mStartPosition - getFirstVisiblePosition());
		mDragPointOffset = y - mDragItem.getTop();
		mDragY = y;
		// The copy is drawn before the listener changes the row's look.
		if (mDragItem.getWidth() > 0 && mDragItem.getHeight() > 0) {
			mDragBitmap = Bitmap.createBitmap(mDragItem.getWidth(), mDragItem.getHeight(),
					Bitmap.Config.ARGB_8888);
			mDragItem.draw(new Canvas(mDragBitmap));
		}
		if (mDragListener != null)
			mDragListener.onStartDrag(mDragItem);
		invalidate();
	}

	private void stopDrag() {
		if (mDragListener != null)
			mDragListener.onStopDrag(mDragItem);
		mStartPosition = INVALID_POSITION;
		mDragItem = null;
		mDragBitmap = null;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The copy sits at the left edge, offset so the finger keeps the spot it pressed. Example:
		// pressed 30 px below the row top with the finger at 200 puts the copy's top at 170.
		if (mDragBitmap != null)
			canvas.drawBitmap(mDragBitmap, 0, mDragY - mDragPointOffset, null);
	}
}
