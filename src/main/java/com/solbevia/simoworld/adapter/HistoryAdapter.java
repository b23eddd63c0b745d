/*
 * Binds each entry of a SimoHistoryData to a row showing title, rating, type, a shortened
 * plain-text description and a thumbnail loaded by ImageManager. The movie id list sets the row
 * count and every other list is read at the same position, so they must be at least as long. Any
 * exception while binding makes getView return null.
 */
package com.solbevia.simoworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbevia.simoworld.R;
import com.solbevia.simoworld.datamodel.SimoHistoryData;
import com.solbevia.simoworld.utills.ImageManager;

/**
 * This is the custom adapter class which is used in list
 */
public class HistoryAdapter extends BaseAdapter {

	private static final short MAX_DESC_LENGTH = 120;
	private LayoutInflater mInflater;
	public ImageManager imagemanager;
	SimoHistoryData historyData;
	Context mcontext;
	Activity act;

	public HistoryAdapter(Context mcontext, Activity act,
			SimoHistoryData historyData) {
		mInflater = LayoutInflater.from(mcontext);
		imagemanager = new ImageManager(mcontext.getApplicationContext());
		this.historyData = historyData;
		this.mcontext = mcontext;
		this.act = act;
	}

	@Override
	public int getCount() {
		// Only the movie id list is counted; a shorter title, rating, type or thumbnail list makes
		// getView fail for the later rows.
		return historyData.getMovieidList().size();
	}

	@Override
	public Object getItem(int position) {
		return historyData.getMovieidList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		try {

			// Inflates and caches child views once per new row; recycled rows take their holder
			// from the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.history_txtimg, null);
				holder = new ViewHolder();
				holder.title_text = (TextView) convertView
						.findViewById(R.id.title_txt);
				holder.rating_text = (TextView) convertView
						.findViewById(R.id.rating_text);
				holder.casttext = (TextView) convertView
						.findViewById(R.id.casttext);
				holder.synopsistext = (TextView) convertView
						.findViewById(R.id.director);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.list_image);
				holder.progress = (ProgressBar) convertView
						.findViewById(R.id.history_progress_bar);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.title_text.setText("Title :"
					+ historyData.getMovienameList().get(position));
			holder.rating_text.setText("Rating :"
					+ historyData.getRatingList().get(position));

			String descript = historyData.getDescriptionList().get(position);

			// A null description clears the field rather than leaving the text of the entry this
			// recycled view showed before.
			if (descript != null) {
				Spanned desc = android.text.Html.fromHtml(""
						+ historyData.getDescriptionList().get(position));
				String description = desc.toString();
				// HTML is stripped first, then text over 120 characters is cut: a 200-character
				// description becomes its first 119 characters plus "...", 122 in all, while one
				// of exactly 120 is kept whole.
				holder.synopsistext.setText(description.length() > MAX_DESC_LENGTH ? description
						.substring(0, MAX_DESC_LENGTH - 1) + "..." : description);
			} else {
				holder.synopsistext.setText("");
			}
			holder.casttext.setText("Type :"
					+ historyData.getTypeNameList().get(position));
			holder.icon.setTag(historyData.getThumbList().get(position));
			imagemanager.displayImage(
					historyData.getThumbList().get(position), act, holder.icon,
					holder.progress);
		} catch (IllegalStateException e) {
			// Only the IllegalStateException case is logged; the other failures return null
			// without any output.
			Log.e("Error", e.toString());
			return null;
		} catch (NullPointerException e) {
			return null;
		} catch (Exception e) {

			return null;
		}
		return convertView;
	}

	private class ViewHolder {
		TextView title_text;
		TextView synopsistext;
		TextView casttext;
		TextView rating_text;
		ImageView icon;
		ProgressBar progress;
	}
}
