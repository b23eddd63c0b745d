/*
 * The four lists are the caller's own references, stored without copying, so removals and moves
 * made here change the caller's data too. Each index must point to the same item in every list;
 * getView reads all of them at one position. Neither onRemove nor onDrop calls
 * notifyDataSetChanged, so the list is redrawn only when that is called elsewhere.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbevia.simoworld.utills.ImageManager;

import java.util.ArrayList;

/**
 * Adapter for the selected shots list. Keeps titles, dates, thumbnails and
 * shot ids in parallel lists and supports removing and reordering items.
 */
public final class DragNDropAdapter extends BaseAdapter implements
		RemoveListener, DropListener {

	public ImageManager imagemanager;
	private final Activity act;
	ArrayList<String> titlelist = new ArrayList<String>();
	ArrayList<String> datelist = new ArrayList<String>();
	ArrayList<String> thumblist = new ArrayList<String>();
	ArrayList<String> shotidlist = new ArrayList<String>();

	/**
	 * The field initializers create empty lists, which this constructor replaces with the caller's
	 * lists.
	 */
	public DragNDropAdapter(Activity activity, ArrayList<String> titlelist1,
			ArrayList<String> datelist1, ArrayList<String> thumblist1,
			ArrayList<String> shotidlist1) {
		imagemanager = new ImageManager(activity.getApplicationContext());
		act = activity;
		titlelist = titlelist1;
		datelist = datelist1;
		thumblist = thumblist1;
		shotidlist = shotidlist1;

	}

	private LayoutInflater mInflater;
	private int[] mLayouts;
	private int[] mIds;

	public int getCount() {
		return titlelist.size();
	}

	public String getItem(int position) {
		return titlelist.get(position);
	}

	/**
	 * The id is just the position, so an item's id changes after it is removed or moved.
	 */
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView title_text;
		TextView date_text;
		ImageView thumb_img;
		ProgressBar progress;
		TextView text;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// A new row is inflated only when no recycled view is given. A recycled row reuses the
		// ViewHolder stored in its tag, which skips the findViewById calls.
		if (convertView == null) {
			vi = act.getLayoutInflater().inflate(
					R.layout.selectedshots_textimg, null);
			holder = new ViewHolder();
			holder.title_text = (TextView) vi
					.findViewById(R.id.label_taggname);
			holder.date_text = (TextView) vi.findViewById(R.id.label_date);
			holder.thumb_img = (ImageView) vi.findViewById(R.id.label_thumb);
			holder.progress = (ProgressBar) vi
					.findViewById(R.id.history_progress_bar);
			vi.setTag(holder);
		}

		else {
			holder = (ViewHolder) vi.getTag();
		}
		holder.title_text.setText(titlelist.get(position));
		holder.date_text.setText(datelist.get(position));
		// The ImageView is tagged with the same thumbnail string that is passed to displayImage,
		// together with the row's progress bar.
		holder.thumb_img.setTag(thumblist.get(position));
		imagemanager.displayImage(thumblist.get(position), act,
				holder.thumb_img, holder.progress);
		return vi;

	}

	/**
	 * Remove an item from the adapter
	 * 
	 * @param which
	 *            the index of the item to remove
	 */
	@Override
	public void onRemove(int which) {
		// Removes the index from each list in turn, before the next check. Example: which 2 with
		// four lists of size 5 removes index 2 from each, leaving size 4.
		if (which < 0 || which > titlelist.size())
			return;
		titlelist.remove(which);
		if (which < 0 || which > datelist.size())
			return;
		datelist.remove(which);
		if (which < 0 || which > thumblist.size())
			return;
		thumblist.remove(which);
		if (which < 0 || which > shotidlist.size())
			return;
		shotidlist.remove(which);
	}

	/**
	 * Move an element within the adapter
	 * 
	 * @param from
	 *            the index of the item to move
	 * @param to
	 *            position to move the item
	 */
	@Override
	public void onDrop(int from, int to) {
		// Each list does remove then add at to, so to counts positions after the removal. Moving
		// from 0 to 2 in [A,B,C,D] gives [B,C,D] and then [B,C,A,D].
		String temp_title = titlelist.get(from);
		titlelist.remove(from);
		titlelist.add(to, temp_title);
		
		String temp_date = datelist.get(from);
		datelist.remove(from);
		datelist.add(to, temp_date);
		
		String temp_thumb = thumblist.get(from);
		thumblist.remove(from);
		thumblist.add(to, temp_thumb);
		
		String temp_id = shotidlist.get(from);
		shotidlist.remove(from);
		shotidlist.add(to, temp_id);
	}

}
