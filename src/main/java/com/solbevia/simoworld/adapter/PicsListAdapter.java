/*
 * Shows picture items from mItems, which callers fill with addItem and empty with deleteAllItems.
 * Neither method calls notifyDataSetChanged, so the caller refreshes the list after changing it.
 * Each row shows the item's name and its description stripped of HTML, trimmed and cut to 120
 * characters.
 */
package com.solbevia.simoworld.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.simoworld.HomeScreenActivity;
import com.solbevia.simoworld.R;

import java.util.ArrayList;
import java.util.List;

public class PicsListAdapter extends BaseAdapter {

	public LayoutInflater mInflater;
	Context mContext;
	private static final short MAX_DESC_LENGTH = 120;
	public List<HomeScreenActivity.picsListItem> mItems = new ArrayList<HomeScreenActivity.picsListItem>();
	
	public void addItem(HomeScreenActivity.picsListItem pL) {
		mItems.add(pL);
	}
	
	public void deleteAllItems() {
		mItems.clear();
	}

	public PicsListAdapter(Context c) {
		mContext = c;
		mInflater = LayoutInflater.from(c);
	}

	public class ViewHolder {
		public TextView pMovieName;
		public TextView pDescription;
		public ImageView pThumb;

	}

	/**
	 * Shared by the whole adapter and reassigned on each getView call.
	 */
	ViewHolder holder = null;

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = mInflater.inflate(R.layout.picslist_txtimg, null);

			holder = new ViewHolder();
			holder.pMovieName = (TextView) v.findViewById(R.id.title);
			holder.pDescription = (TextView) v.findViewById(R.id.description);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		try {
			// Concatenating with an empty string shows a null name as "null" rather than throwing.
			holder.pMovieName.setText(""+mItems.get(position).pMovieName);
			String descript = mItems.get(position).pDescription;
			if (descript != null) {
				// Trimmed before and after parsing, since Html.fromHtml can add line breaks at the
				// ends; a result over 120 characters keeps 119 and gains "...".
				String text = ""
						+ mItems.get(position).pDescription.toString().trim();
				Spanned desc = Html.fromHtml(text);
				String htmlTextStr = desc.toString().trim();
				holder.pDescription.setText(htmlTextStr.length() > MAX_DESC_LENGTH ? htmlTextStr
						.substring(0, MAX_DESC_LENGTH - 1) + "..."
						: htmlTextStr);
			} else {
				holder.pDescription.setText("");
			}
		} catch (Exception e) {
			// Any failure, such as a position past mItems, returns null.
			e.printStackTrace();
			v = null;
		}
		return v;
	}

}
