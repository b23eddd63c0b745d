package com.solbevia.simoworld;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoShotsAndCocktail;
import com.solbevia.simoworld.utills.Utility;

import java.util.ArrayList;
import java.util.List;

public class ShotCocktailLauncher extends Activity {

	private ProgressDialog dialog;
	public List<SimoShotsAndCocktail> shotscocktailsData = new ArrayList<SimoShotsAndCocktail>();
	public static ShotCocktailLauncher inst;
	static Context mContext;
	
	private Handler mHandler = new Handler() {
		/*
		 * (non-Javadoc)
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(final Message msg) {
			try {
				// Code 0 is sent after a cocktail load and passes the per-item lists from
				// SimoShotsAndCocktail; code 1 is sent after a shot load and passes single fields.
				// The -1 sent on a failed load, like a load that found nothing, closes the dialog and
				// tells the user no data was found.
				if (msg.what == 0) {
					try {
						Bundle mBundle = new Bundle();
					    // Only the first loaded entry, index 0, is used for the id and tag fields.
					    mBundle.putString("movieID", inst.shotscocktailsData.get(0).movieID);
					    mBundle.putString("tagname", inst.shotscocktailsData.get(0).tagName);
					    mBundle.putString("tagType", inst.shotscocktailsData.get(0).tagType);
					    mBundle.putStringArrayList("starttimelist", SimoShotsAndCocktail.getStartTimeList(0));
					    mBundle.putStringArrayList("endtimelist", SimoShotsAndCocktail.getEndTimeList(0));
					    mBundle.putStringArrayList("moviepathlist", SimoShotsAndCocktail.getMovieURLList(0));
					    mBundle.putStringArrayList("tagnamelist", SimoShotsAndCocktail.getTagNameList(0));

						Intent mIntent =  new Intent(mContext,ShotsCocktailVideoPlayer.class);
				    	mIntent.putExtras(mBundle);
				    	startActivityForResult(mIntent, 10);
					}		
					 catch (NullPointerException e) {
						 e.printStackTrace();	
					} catch (Exception e) {
						Toast.makeText(mContext, mContext.getString(R.string.nodatafound), Toast.LENGTH_SHORT).show();
					}
					// The dialog is dismissed after the try block, so it closes even when building
					// the bundle throws (an empty list when the server found nothing).
					if(inst.dialog!=null){
						inst.dialog.dismiss();
					}
				}
				if (msg.what == 1) {
					try {
						Bundle mBundle = new Bundle();
					    mBundle.putString("movieID", inst.shotscocktailsData.get(0).movieID);
					    mBundle.putString("tagname", inst.shotscocktailsData.get(0).tagName);
					    mBundle.putString("tagType", inst.shotscocktailsData.get(0).tagType);
					    mBundle.putString("startTime", inst.shotscocktailsData.get(0).startTime);
					    mBundle.putString("endTime", inst.shotscocktailsData.get(0).endTime);
					    mBundle.putString("path", inst.shotscocktailsData.get(0).moviePath);
					         
						Intent mIntent =  new Intent(mContext,ShotsCocktailVideoPlayer.class);
				    	mIntent.putExtras(mBundle);
				    	startActivityForResult(mIntent, 10);
					}		
					 catch (NullPointerException e) {
						 e.printStackTrace();	
					} catch (Exception e) {
						Toast.makeText(mContext, mContext.getString(R.string.nodatafound), Toast.LENGTH_SHORT).show();
					}
					
					if(inst.dialog!=null){
						inst.dialog.dismiss();
					}
				}
				if (msg.what == -1) {
					Toast.makeText(mContext, mContext.getString(R.string.nodatafound), Toast.LENGTH_SHORT).show();
					if(inst.dialog!=null){
						inst.dialog.dismiss();
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(SplashActivity.TAG, "Error:" + e.getMessage());
			}
		}
	};
	/**
	 * Opened from a URI whose host picks the content type and whose first path segment is the item
	 * id.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shotcocktaillaunch);
		// The static refresh methods read inst and mContext, so both must be set before they are
		// called below.
		ShotCocktailLauncher.inst = this;
		mContext=this;
		Intent intent = getIntent();
		Uri data = intent.getData();
		// Without a link or an id in its path there is nothing to open.
		if (data == null || data.getPathSegments().isEmpty()) {
			finish();
			return;
		}
		String host = data.getHost();
		List<String> params = data.getPathSegments();
		String mID = params.get(0); 
				// A host other than "simo.shot" or "simo.cocktail" starts no load and leaves the
				// screen open.
				if(host.equals("simo.shot")){
					// launch shot
					refreshShotsList(true,"shot",mID);
				}else if(host.equals("simo.cocktail")){
					// launch cocktail
					refreshCocktailList(true,"cocktail",mID);
				}

	}

	/** Loads the shot with the given id in the background and then opens it in the player. */
	public static void refreshShotsList(final boolean forceRefresh,final String type,final String shot_id) {
		
		// The dialog can be cancelled with the back key but not by touching outside it.
		inst.dialog = ProgressDialog.show(inst, "Loading...",
			          "Please wait...", true, true);
		 inst.dialog.setCanceledOnTouchOutside(false);
		final Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					// The list is assigned on the worker thread before the message is posted, so
					// the handler reads the new data on the main thread.
					inst.shotscocktailsData = SimoServerInterface.getTagInfoShotsOrCocktail(true,type, 
							Utility.getUserName(mContext),shot_id);
					// Code 1 selects the shot branch in mHandler.
					inst.mHandler.sendEmptyMessage(1);
				}  catch (NullPointerException e) {
					e.printStackTrace();
					inst.mHandler.sendEmptyMessage(-1);					
				} catch (Exception e) {
					inst.mHandler.sendEmptyMessage(-1);
				}				
			}
		});
		thread.start();
	}
	
	/** Loads the cocktail with the given id in the background and then opens it in the player. */
	public static void refreshCocktailList(final boolean forceRefresh,final String type,final String cocktail_id) {
		
		inst.dialog = ProgressDialog.show(inst, "Loading...",
			          "Please wait...", true, true);
		 inst.dialog.setCanceledOnTouchOutside(false);
		final Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					inst.shotscocktailsData = SimoServerInterface.getTagInfoShotsOrCocktail(true,type, 
							Utility.getUserName(mContext),cocktail_id);
					// Code 0 selects the cocktail branch in mHandler.
					inst.mHandler.sendEmptyMessage(0);
				}  catch (NullPointerException e) {
					e.printStackTrace();
					inst.mHandler.sendEmptyMessage(-1);					
				} catch (Exception e) {
					inst.mHandler.sendEmptyMessage(-1);
				}				
			}
		});
		thread.start();
	}
	/**
	 * A result code of 500 from the player opens the splash, which loads the home screen's lists and
	 * opens it as from the launcher, and closes this activity; any other result leaves it open.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (resultCode == 500) {				
					Intent myIntent = new Intent(ShotCocktailLauncher.this, SplashActivity.class);
					startActivity(myIntent);
					finish();
				} 
	}
}
