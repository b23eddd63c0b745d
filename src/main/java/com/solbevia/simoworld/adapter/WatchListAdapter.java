/*
 * Shows watch-list entries drawn from the parallel lists of a SimoWatchListData, with position i
 * reading index i of every list. Each row shows a title, a rating, a type, a thumbnail loaded by
 * ImageManager and a description cut to a fixed length, and rows are recycled through a ViewHolder
 * kept in each view's tag.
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
import com.solbevia.simoworld.datamodel.SimoWatchListData;
import com.solbevia.simoworld.utills.ImageManager;

/**
 * <b>Main Module Name:</b> SIMO Build<br/>
 * <b>Class Name:</b> WatchListAdapter.java<br/>
 * <b>Description:</b> Adapter to add the watchlist data from the server.
 */
public class WatchListAdapter extends BaseAdapter{
	
  private LayoutInflater mInflater;
  private static final short MAX_DESC_LENGTH = 100;
  public ImageManager imagemanager;
  /**
   * The movie-id list sets the row count, so the name, rating, thumb, description and type lists
   * must each be at least as long; a shorter one throws in getView, and that row comes back null.
   */
  SimoWatchListData watchlistdata; 
  Context mcontext;
  Activity act;
  
  /**
   * Constructor
   * @param context Application context of the activity.
   * @param activity Parent activity object.
   * @param watchlist Data model object that holds the list data.
   */
  public WatchListAdapter(Context context,Activity activity, SimoWatchListData watchlist) {
    mInflater = LayoutInflater.from(context);
    imagemanager = new ImageManager(context.getApplicationContext());
    watchlistdata = watchlist;
    mcontext = context;
    act = activity;
  }

  /* (non-Javadoc)
   * @see android.widget.Adapter#getCount()
   */
  @Override
  public int getCount() {
    return watchlistdata.getMovieidList().size();
  }

  /* (non-Javadoc)
   * @see android.widget.Adapter#getItem(int)
   */
  @Override
  public Object getItem(int position) {
    // The item for a row is its movie id, taken from the same list that sets the count.
    return watchlistdata.getMovieidList().get(position);
  }

  /* (non-Javadoc)
   * @see android.widget.Adapter#getItemId(int)
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /* (non-Javadoc)
   * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

	try {
	  ViewHolder holder;
	  // A fresh row is inflated and its child views are cached in a ViewHolder in its tag; a
	  // recycled row reuses them.
	  if (convertView == null) {
	    convertView = mInflater.inflate(R.layout.watchlist_txtimg, null);
	    holder = new ViewHolder();
	    holder.titletext = (TextView) convertView.findViewById(R.id.title_txt);
	    holder.ratingtext = (TextView) convertView.findViewById(R.id.rating_text);
	    holder.casttext = (TextView) convertView.findViewById(R.id.cast_text);
	    holder.synopsistext = (TextView) convertView.findViewById(R.id.director);
	    holder.icon = (ImageView) convertView.findViewById(R.id.list_image);
	    holder.progress = (ProgressBar)convertView.findViewById(R.id.wathchist_progress_bar);
	    convertView.setTag(holder);
	  } else {
	    holder = (ViewHolder) convertView.getTag();
	  }

       System.out.println("MOVIE ID "+watchlistdata.getMovieidList().get(position));
       System.out.println("MOVIE NAME "+watchlistdata.getMovienameList().get(position));
       System.out.println("pos" +position);
       holder.titletext.setText("Title :"+ watchlistdata.getMovienameList().get(position));
       holder.ratingtext.setText("Rating :" +watchlistdata.getRatingList().get(position));
        
       // The thumb URL is stored as the image view's tag before the load starts.
       holder.icon.setTag(watchlistdata.getThumbList().get(position));
       imagemanager.displayImage(watchlistdata.getThumbList().get(position),act, holder.icon,holder.progress);
       
       String descript = watchlistdata.getDescriptionList().get(position);
       System.out.println("DESC"+descript);
       if(descript != null){
           // The description is converted from HTML to plain text but not trimmed, so leading
           // spaces count toward the limit.
           final Spanned desc = Html.fromHtml(descript);
           String  description = desc.toString();
           // Example: with a limit of 100, a 130-character description keeps its first 99
           // characters and gains "...", giving 102 characters.
           holder.synopsistext.setText(description.length() > MAX_DESC_LENGTH ? description.substring(0,
                   (MAX_DESC_LENGTH-1)) + "..." : description);		
       }else{
       holder.synopsistext.setText("");
       }

       // The type name is shown in the cast text view under a "Type :" label.
       holder.casttext.setText("Type :"+watchlistdata.getTypeNameList().get(position));
      
	} catch (Exception e) {
		e.printStackTrace();
		Log.e("Error", e.toString());
		// Any failure while binding returns null rather than a partly filled row.
		convertView = null;
	}
    return convertView;
  }
 
  /**
   * <p>Contains the references to view gets created.</p>
   */
  private class ViewHolder {
    TextView titletext;
    TextView ratingtext;
    TextView casttext;
    TextView synopsistext;
    ImageView icon;
    ProgressBar progress;
  }
}
