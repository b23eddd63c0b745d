/*
 * Binds shot records to list rows, each showing a tag, a date, a movie name, a play length worked
 * out from the start and end times, a thumbnail and, outside the recent list, a checkbox. Ticked
 * rows are tracked by position in one shared map, which getCheckedItems hands out and which a
 * delete keeps in step with the list. The delete button opens a quick-action popup. Share sends a
 * link through a send intent. Delete asks for confirmation, calls the server on a worker thread
 * and reports back through msgHandler, which removes the row, shifts the checks, refreshes the
 * list and closes the progress dialog.
 */
package com.solbevia.simoworld.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.simoworld.R;
import com.solbevia.simoworld.SplashActivity;
import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoShotsAndCocktail;
import com.solbevia.simoworld.listquickaction.ActionItem;
import com.solbevia.simoworld.listquickaction.QuickAction;
import com.solbevia.simoworld.utills.ImageManager;
import com.solbevia.simoworld.utills.Utility;

import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * <b>Main Module Name:</b> SIMO Build<br/>
 * <b>Class Name:</b> ShotsListAdapter.java<br/>
 * <b>Description:</b> Adapter to show the shots from the shots history screen.
 */
public class ShotsListAdapter extends ArrayAdapter<SimoShotsAndCocktail> {
	private final List<SimoShotsAndCocktail> list;
	private final Activity act;
	private static final short MAX_DESC_LENGTH = 120;
	public ImageManager imagemanager;
	public ProgressDialog dialog = null;
	/**
	 * Holds the positions of ticked rows, with each key mapped to itself, so a lookup by position
	 * doubles as a membership test.
	 */
	public HashMap<Integer, Integer> checked = null;
	 private static final int ID_DELETE= 1;
	 private static final int ID_SHARE = 2;
	 private static final int ID_CANCEL = 3;
	 /**
	  * The formatter writes into this builder, so formatDuration empties the builder before each
	  * call and its result holds only the latest value.
	  */
	 StringBuilder stringBuilder;
	 Formatter formatter;
	 boolean isrecent = false;


	/**
	 * With isrecentlyadded true, every row hides its checkbox.
	 */
	public ShotsListAdapter(Activity act, List<SimoShotsAndCocktail> list,boolean isrecentlyadded) {
		super(act, R.layout.shots_textimg, list);
		imagemanager = new ImageManager(act.getApplicationContext());
		this.act = act;
		this.list = list;
		isrecent = isrecentlyadded;
		stringBuilder = new StringBuilder();
		System.out.println("SHOTS LIST SIZE :"+list.size());
		formatter = new Formatter(stringBuilder, Locale.getDefault());
		checked = new HashMap<Integer, Integer>();
		checked.clear();
	}

	/**
	 * <p>
	 * Contains the references to view gets created.
	 * </p>
	 */
	static class ViewHolder {
		protected TextView title_text;
		protected TextView startend_text;
		protected TextView moviename_text;
		protected TextView date_text;
		protected ImageView thumb_img;
		protected CheckBox checkbox;
		protected ProgressBar progress;
		protected ImageButton delete_shots;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		try
		{
			View view = null;
			ViewHolder viewholder;
			
			// Only a fresh row is inflated and has its child views looked up; a recycled row gets
			// them back from the ViewHolder stored in its tag.
			if (convertView == null) 
			{
				LayoutInflater inflator = act.getLayoutInflater();
				view = inflator.inflate(R.layout.shots_textimg, null);
				viewholder = new ViewHolder();
				viewholder.title_text = (TextView) view.findViewById(R.id.label_taggname);
				viewholder.date_text = (TextView) view.findViewById(R.id.label_date);
				viewholder.startend_text = (TextView) view.findViewById(R.id.label_startend);
				viewholder.moviename_text = (TextView) view.findViewById(R.id.label_moviename);
				viewholder.thumb_img = (ImageView) view.findViewById(R.id.label_thumb);
				viewholder.progress = (ProgressBar) view.findViewById(R.id.history_progress_bar);
				viewholder.delete_shots = (ImageButton) view.findViewById(R.id.delete_button);
				// Focusable children inside a list row would take focus from the row, so the
				// button and checkbox are made non-focusable to leave row clicks working.
				viewholder.delete_shots.setFocusable(false);
				viewholder.checkbox = (CheckBox) view.findViewById(R.id.check);
				viewholder.checkbox.setFocusable(false);
				view.setTag(viewholder);
			} else {
				view = convertView;
				viewholder = (ViewHolder) view.getTag();
			}

			try {
				viewholder.title_text.setText(list.get(position).tagName);
				viewholder.date_text.setText(list.get(position).dateAdded);
				viewholder.moviename_text.setText(list.get(position).movieName);
				// Times are numeric strings in milliseconds; a missing or non-numeric value leaves
				// the length empty and the rest of this row is still filled in.
				String elapsedTime = "";
				try {
					elapsedTime = formatDuration(Long.parseLong(list.get(position).endTime)-Long.parseLong(list.get(position).startTime));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				viewholder.startend_text.setText(elapsedTime);
				viewholder.thumb_img.setTag(list.get(position).thumb);
				

				//Hide the check box for the recent list, show it otherwise
				if(isrecent)
				{
					// INVISIBLE rather than GONE keeps the checkbox's space, so rows in both modes
					// share the same layout.
					viewholder.checkbox.setVisibility(View.INVISIBLE);
				}
				else
				{
					viewholder.checkbox.setVisibility(View.VISIBLE);
				}
				// A new listener is set on every bind, so a recycled checkbox always updates the
				// entry for the position it now shows and not for its earlier row.
				viewholder.checkbox.setOnClickListener(
			    		    new View.OnClickListener() 
			    		    {
			    		    	public void onClick(View v)
			    		    	{
			    		    		if (((CheckBox) v).isChecked())
			    		    		{
									System.out.println("ADDCHECK ID"+ list.get(position).shotId);
									System.out.println("ADD POS"+position);
			    		    			checked.put(position, position);
			    		    		} 
									else
			    		    		{
			    		    			checked.remove(checked.get(position));
									System.out.println("REMOVECHECK ID"+ list.get(position).shotId);
									System.out.println("REMOVE POS"+position);
			    		    		}
			    		    	}
			    		    });
			    // The tick is restored from the map on each bind, because a recycled checkbox
			    // still carries the state of the row it showed before.
			    if (checked.get(position) != null)
			    {
				System.out.println("POS :"+position);
			       viewholder.checkbox.setChecked(true);
			    }
			    else
			    {
				viewholder.checkbox.setChecked(false);
			    }
				viewholder.delete_shots.setOnClickListener(
			    		    new View.OnClickListener() 
			    		    {
			    		    	public void onClick(View v)
			    		    	{
			    		    		// The popup's actions use the position captured in this bind
			    		    		// and the adapter's own list.
			    		    		showShotQuickView(v,position,list);
			    		    	}
			    		    });
				
			    imagemanager.displayImage(list.get(position).thumb,act, viewholder.thumb_img,viewholder.progress);
			    
			} catch (NumberFormatException e) {
				e.printStackTrace();

			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();   

			} catch (Exception e) {
				e.printStackTrace();
			}

			return view;
		}
		catch(IllegalStateException e)
		{
			Log.e("Error", e.toString());
			e.printStackTrace();
		}

		catch(NullPointerException e)
		{
			e.printStackTrace();
		}

		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns check mark list
	 *
	 * @return HashMap containing checked shot position
	 */
	public HashMap<Integer,Integer> getCheckedItems()
	{
		// Returns the live map, not a copy, so callers see later changes and any change they make
		// alters the ticks that rows show.
		return checked;
	}
	
	/**
	 * Removes the data from the list.
	 *
	 * @param position Position of the shot.
	 */
	public void removeitem(int position)
	{
		// Items after the removed one shift down by one index; the list view is not refreshed
		// here, and msgHandler calls notifyDataSetChanged afterwards.
		list.remove(position);
	}
	
	private String formatDuration(long duration) 
	{

	    // Example: 3725000 ms gives 3725 s, so seconds is 5, minutes is 62 % 60 = 2 and hours is
	    // 1, which formats as 1:02:05; 65000 ms has no hours and formats as 01:05.
	    long durationSeconds = duration / 1000;
	    long seconds = durationSeconds % 60;
	    long minutes = (durationSeconds / 60) % 60;
	    long hours = (durationSeconds / (60 * 60));

	    stringBuilder.setLength(0);
	    return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
			    : formatter.format("%02d:%02d", minutes, seconds).toString();
	}
	
	/**
	 * Shows the quick action list and implements its' actionlisteners.
	 * @param position Position of the shot.
	 * @param list shots data
	 * 
	 * @param view  Anchor view.
	 */
	public void showShotQuickView(View view, final int position,final List<SimoShotsAndCocktail> list) 
	{
		// The popup offers two items, and each click is told apart by its action id.
		ActionItem mDeleteItem = new ActionItem(ID_DELETE, "Delete", act.getResources().getDrawable(R.drawable.delete_icon));
	    ActionItem mShareItem = new ActionItem(ID_SHARE, "Share", act.getResources().getDrawable(R.drawable.share));
	    QuickAction mQuickAction 	= new QuickAction(act);
	    mQuickAction.addActionItem(mDeleteItem);
	    mQuickAction.addActionItem(mShareItem);
		
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener()
		{
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
	        	     if(actionId == ID_DELETE)
	        	     {
	        	    	 final AlertDialog.Builder builder = new AlertDialog.Builder(act);
	        		     builder.setMessage("Do you really want to delete this shot?");
	        		     // With cancel turned off, the back key cannot close the question, so the
	        		     // user has to answer Yes or No.
	        		     builder.setCancelable(false);
	        		     builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
	        		     {
				public void onClick(DialogInterface dialogbuilder, int id) {
								// The progress dialog is stored in a field so msgHandler can
								// dismiss it once the delete ends.
								dialog = ProgressDialog.show(act, "Loading...", "Please wait...", true, true);
				dialog.setCanceledOnTouchOutside(false);
	        		    		 Thread thread = new Thread(
	        		    				 new Runnable() {
	        		    					 @Override
	        		    					 public void run() 
	        		    					 {
		        		    						 try 
		        		    						 {
		        		    							 // The server delete runs on a background thread so
		        		    							 // the network call does not block the UI thread.
			        		    						 // Sends message 0 with the position so the row's
			        		    						 // removal, list refresh, toast and dialog dismissal
			        		    						 // run on the thread that owns msgHandler; no answer
			        		    						 // from the server (null) sends -1, as a failure.
			        		    						 msgHandler.obtainMessage(SimoServerInterface.deleteShots(Utility.getUserName(act),list.get(position).shotId) != null ? 0 : -1, position, 0).sendToTarget();
		        		    						 }
		        		    						 catch (Exception e) 
		        		    						 {
		        		    							 e.printStackTrace();
		        		    							 // The failure message carries no position, so the -1
		        		    							 // branch of msgHandler removes nothing.
		        		    							 msgHandler.sendEmptyMessage(-1);
		        		    						 }
	        		    						 } 
	        		    				 });
	        		    		 			// The thread is started only after the progress dialog
	        		    		 			// is shown and stored, so the handler always finds a
	        		    		 			// dialog to dismiss.
	        		    		 			thread.start();
	        		   	     }
	        		   	});
	        		     builder.setNegativeButton("No", new DialogInterface.OnClickListener() 
	        		     {
	        		   	public void onClick(DialogInterface dialogbuilder, int which) 
	        		   	{
	        		   		dialogbuilder.cancel();
	        		   	}
	        		   });
	        		   	AlertDialog alert = builder.create();
	        		   	alert.show();
	        		   	
	        		 }
	        	     else if(actionId == ID_SHARE)
	        		 {
	        	    	 // The shared link is built from the shot's id.
	        	    	 String link_val = "http://clips.example/"+list.get(position).shotId;
	        	    	 String body = "<a href=\""+link_val+"\">"+link_val+"</a>";
	        	         Intent sendIntent = new Intent();
	        	         sendIntent.setAction(Intent.ACTION_SEND);
	        	         sendIntent.putExtra(Intent.EXTRA_SUBJECT,""+act.getString(R.string.email_subject_shot));
	        	         // Html.fromHtml renders the anchor markup, and joining it with an empty
	        	         // string turns the result into plain text, matching the text/plain type.
	        	         sendIntent.putExtra(Intent.EXTRA_TEXT, ""+ Html.fromHtml(body));
	        	         sendIntent.setType("text/plain");
	        	         act.startActivity(sendIntent);
	        		 }
			} 
		});
		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() 
		{			
			@Override
			public void onDismiss() 
			{
			}
		});
		
		// The popup is anchored to the delete button that was tapped.
		mQuickAction.show(view);
	}
	
	/*
	 * Removes the row and refreshes the list once a shot is deleted, and closes the progress dialog.
	 */
	public Handler msgHandler = new Handler() {
		// Message 0, sent after a completed delete, removes the row at arg1; -1, a failed delete,
		// asks to try again.
		public void handleMessage(Message msg) {
			try {
				if (msg.what == 0) {
					int position = msg.arg1;
					removeitem(position);
					System.out.println("CH POS"+String.valueOf(checked.get(position)));
					// The deleted row's tick, if any, is dropped before the remaining ticks are
					// shifted.
					if (checked.get(position) != null)
					{
						checked.remove(checked.get(position));
						System.out.println("REMOVE POS"+position);
					}
					// The checks of the rows after it move up with their rows.
					HashMap<Integer, Integer> moved = new HashMap<Integer, Integer>();
					// Example: with ticks at 1, 3 and 5 and row 3 deleted, 3 is dropped, 1 stays
					// and 5 becomes 4, leaving ticks at 1 and 4.
					for (Integer pos : checked.keySet()) {
						int to = pos > position ? pos - 1 : pos;
						moved.put(to, to);
					}
					checked.clear();
					checked.putAll(moved);
					// The refresh runs after both the list and the ticks are updated, so rows are
					// rebound against the shifted positions.
					notifyDataSetChanged();
					Toast.makeText(act, act.getString(R.string.shot_deleted), Toast.LENGTH_SHORT).show();
					if (dialog != null) {
						dialog.dismiss();
					}
				} 
				if (msg.what == -1) {
					Toast.makeText(act, act.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
					if (dialog != null) {
						dialog.dismiss();
					}
				}
		}
			catch(Exception e)
			{
				Log.e(SplashActivity.TAG, "Error:" +e.getMessage());
				e.printStackTrace();
				
			}
		};
	};
	
}
