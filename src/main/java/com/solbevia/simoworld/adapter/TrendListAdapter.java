/*
 * Backs a list of trend items held in mItems, which addItem fills and deleteAllItems empties; each
 * row shows a thumbnail, a movie name and a shortened plain-text description. Rows are recycled
 * through a ViewHolder kept in each view's tag, and ImageManager loads each thumbnail while the
 * row's progress bar is shown.
 */
package com.solbevia.simoworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbevia.simoworld.HomeScreenActivity;
import com.solbevia.simoworld.R;
import com.solbevia.simoworld.utills.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Main Module Name:</b> SIMO Build<br/>
 * <b>Class Name:</b> TrendListAdapter.java<br/>
 * <b>Description:</b> Trend list adapter for movie search result
 */
  public class TrendListAdapter extends BaseAdapter {
  public List<HomeScreenActivity.TrendListItem> mItems = new ArrayList<HomeScreenActivity.TrendListItem>();
  private static final short MAX_DESC_LENGTH = 120;
  /**
   * One holder field is shared by all calls and reassigned on each getView, so it points to the
   * row bound most recently, not to any one row.
   */
  ViewHolder holder=null;

     Context mContext;

     public LayoutInflater mInflater;
     public ImageManager imagemanager;
     Activity activity;
     
     /**
      * Constructor
      * @param context Application context
      * @param act Parent activity object
      */
    public TrendListAdapter(Context context, Activity act){
    	 mContext = context;
    	 mInflater = LayoutInflater.from(context);
    	 imagemanager = new ImageManager(context.getApplicationContext());
    	 activity = act;
     }

    /**
     * Neither method notifies the list view, so a change shows only once notifyDataSetChanged is
     * called.
     */
    public void addItem(final HomeScreenActivity.TrendListItem it) { mItems.add(it); }

    public void deleteAllItems(){ mItems.clear() ;}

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
      // The id is simply the position, so an item's id changes when the items before it are
      // removed.
      return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
	public View getView(int position, View convertView, ViewGroup parent){
    	
      if (convertView == null) {
        convertView = mInflater.inflate(R.layout.trendlist_txtimg, null);
        holder = new ViewHolder();
        holder.tThumb = (ImageView)convertView.findViewById(R.id.thumbnail);
        holder.tMovieName = (TextView)convertView.findViewById(R.id.title);
        holder.tDescription = (TextView)convertView.findViewById(R.id.description);
        holder.tProgress = (ProgressBar)convertView.findViewById(R.id.thumb_progress_bar);
        convertView.setTag(holder);
       }
       else{
    	   holder = (ViewHolder) convertView.getTag();
      	}

       try
       {
    	   // The image is loaded only for a non-empty thumb URL; without one, a recycled row drops
    	   // its earlier image and any load still pending for it.
    	   if(mItems.get(position).tThumb!=null && mItems.get(position).tThumb.length()>0){
     		  holder.tThumb.setTag(mItems.get(position).tThumb);
     		  imagemanager.displayImage(mItems.get(position).tThumb,activity, holder.tThumb, holder.tProgress);
     	   }else{
     		  holder.tThumb.setImageDrawable(null);
     		  imagemanager.displayImage(null,activity, holder.tThumb, holder.tProgress);
     	   }
         	  // Joining with an empty string shows a missing name as the text null instead of
         	  // throwing.
         	  holder.tMovieName.setText(""+mItems.get(position).tMovieName);

            if(mItems.get(position).tDescription != null){
                    String description = mItems.get(position).tDescription.toString().trim();
                    // Html.fromHtml drops tags and decodes entities before the length check, so
                    // the limit counts visible characters.
                    description = Html.fromHtml(description).toString().trim();
                    // Example: a 150-character description keeps its first 119 characters and
                    // gains "...", giving 122 characters.
                    if(description.length()>MAX_DESC_LENGTH){
                        description = description.substring(0, (MAX_DESC_LENGTH-1)) + "...";
                    }
                    holder.tDescription.setText(description);
            }else{
            holder.tDescription.setText("");
            }
            return convertView;
       }
       catch(NullPointerException e)
      {
      	e.printStackTrace();
      }
       catch(Exception e)
      {
      	e.printStackTrace();
      }
       
       // This is reached only after a caught exception, so the row view is null then.
       return null;
    }
    
    /**
     * <p>Contains the references to view gets created.</p>
     */
    private class ViewHolder {
        public TextView tMovieName;
        public  TextView tDescription;
        public  ImageView tThumb;
        public  ProgressBar tProgress;
   }
  }
