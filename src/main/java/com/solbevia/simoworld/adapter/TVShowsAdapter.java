package com.solbevia.simoworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevia.simoworld.R;

import java.util.ArrayList;

/**
 * <b>Main Module Name:</b> SIMO Build<br/>
 * <b>Class Name:</b> TVShowsAdapter.java<br/>
 * <b>Description:</b> Episode list of a TV show, one row per episode name; the screen maps a
 * clicked position to the episode.
 */
public class TVShowsAdapter extends QuickActionAdapter {

	public TVShowsAdapter(Context context, ArrayList<String> episodes) {
		super(context, episodes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated from the parent's context rather than the superclass's inflater.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvshows_textimg, parent, false);
		}
		((TextView) convertView).setText(items.get(position));
		return convertView;
	}
}
