/*
 * Shows comments from three parallel lists of names, messages and times, each row reading all
 * three at its position. The name list alone decides the row count, and a row whose position runs
 * past the message or time list comes back as null.
 */
package com.solbevia.simoworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevia.simoworld.R;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {

	public LayoutInflater mInflater;
	Context mContext;
	private static final short MAX_DESC_LENGTH = 120;
	
	 
	/**
	 * Keeps the caller's lists, replacing the empty ones the field initializers made.
	 */
	public CommentListAdapter(ArrayList<String> namelist,ArrayList<String> messagelist,ArrayList<String> datelist, Context c) {
		mContext = c;
		mInflater = LayoutInflater.from(c);
		nameList=namelist;
		messageList=messagelist;
		createdtimelist=datelist;
	}

	public class ViewHolder {
		public TextView frndName;
		public TextView commentMessage;
		public TextView createdtime;

	}

	/**
	 * One holder shared by the whole adapter, reassigned on every getView call.
	 */
	ViewHolder holder = null;
	private ArrayList<String> nameList = new ArrayList<String>();
	private ArrayList<String> messageList = new ArrayList<String>();
	private ArrayList<String> createdtimelist = new ArrayList<String>();

	
	@Override
	public int getCount() {
		return nameList.size();
	}

	@Override
	public Object getItem(int position) {
		return nameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Only a new row is inflated and given a holder; a recycled row brings its own in its tag.
		if (convertView == null) {
			v = mInflater.inflate(R.layout.commentlist_txtimg, null);

			holder = new ViewHolder();
			holder.frndName = (TextView) v.findViewById(R.id.title_txt);
			holder.commentMessage=(TextView)v.findViewById(R.id.comment_txt);
			holder.createdtime=(TextView)v.findViewById(R.id.createdtime_txt);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		try {
			holder.frndName.setText(nameList.get(position));
			holder.commentMessage.setText(messageList.get(position));
			holder.createdtime.setText(createdtimelist.get(position));
			

		} catch (Exception e) {

			e.printStackTrace();

			v = null;

		}


		return v;
	}


}
