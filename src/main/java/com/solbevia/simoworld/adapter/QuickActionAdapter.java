package com.solbevia.simoworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevia.simoworld.R;

import java.util.ArrayList;

/**
 * <b>Main Module Name:</b> SIMO Build<br/>
 * <b>Class Name:</b> QuickActionAdapter.java<br/>
 * <b>Description:</b> One text row per entry for the popup menus; the row position is the index
 * the popup reports.
 */
public class QuickActionAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	ArrayList<String> items;

	public QuickActionAdapter(Context context, ArrayList<String> items) {
		mInflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// items is the caller's list itself, not a copy.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, which is the index the popup reports.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their layout; only the text is set again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.action_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(items.get(position));
		return convertView;
	}
}
