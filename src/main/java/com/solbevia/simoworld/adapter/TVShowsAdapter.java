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
 * <b>Class Name:</b> TVShowsAdapter.java<br/>
 * <b>Description:</b> Episode list of a TV show, one row per episode name; the screen maps a
 * clicked position to the episode.
 */
public class TVShowsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	ArrayList<String> episodes;

	public TVShowsAdapter(Context context, ArrayList<String> episodes) {
		mInflater = LayoutInflater.from(context);
		this.episodes = episodes;
	}

	@Override
	public int getCount() {
		return episodes.size();
	}

	@Override
	public Object getItem(int position) {
		return episodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tvshows_textimg, parent, false);
		}
		((TextView) convertView).setText(episodes.get(position));
		return convertView;
	}
}
