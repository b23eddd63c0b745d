/*
 * A full-screen player shows one clip, a "shot", or a sequence of clips, a "cocktail". Each clip
 * is a window between start and end millisecond offsets within a video. onCreate reads the windows
 * from the intent extras, and usingNativeApp loads the URI into the VideoView. The prepared
 * listener seeks to the window start and sizes the seek bar to the window length. The
 * onEverySecond runnable updates the time and seek bar relative to that start and calls
 * stopPlaying at the window end, which either moves count to the next clip or finishes. The
 * runnable also hides idle controls and closes the activity through msgHandler when the network
 * drops. The clip index and position survive configuration changes through
 * onRetainNonConfigurationInstance.
 */
package com.solbevia.simoworld;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class ShotsCocktailVideoPlayer extends Activity implements OnTouchListener,OnClickListener
{
	private static final String EXTRA_LEFT = "left";
	private static final String EXTRA_TOP = "top";
	private static final String EXTRA_WIDTH = "width";
	private static final String EXTRA_HEIGHT = "height";
	AudioManager audioManager;
	Context mcontext;
	/**
	 * Static handle to the most recently created instance, assigned in onCreate.
	 */
	public static ShotsCocktailVideoPlayer inst;
	public static final String KEY_MOVIE_URL = "key_movie_url";

	public static final String KEY_MOVIE_NAME = "key_movie_name";
	VideoView vdoView;
	public static String movie_id = "";
	public String movie_url;
	private Button btnPlay, btnVideoClose;
	/**
	 * Time of the last touch or play/pause click, on the elapsedRealtime clock. While it is 0 the
	 * poller never auto-hides the controls.
	 */
	private long lastActionTime = 0;
	/**
	 * Parallel per-clip lists for a cocktail: start and end offsets in milliseconds as strings,
	 * video paths and labels. Index count selects the current clip.
	 */
	public ArrayList<String> starttimeList,endtimeList, moviepathList,tagNameList;
	private boolean isPaused = false;
	/**
	 * Stays 0 for a single shot, which makes stopPlaying finish after the first clip.
	 */
	public int clipCount;
	boolean isConfig = false;
	boolean isDragging=false;
	ProgressBar progressbar;
	private int videoPosition;
	private String videoLocation;
	private int position;
	Formatter formatter;
	StringBuilder stringBuilder;
	RelativeLayout layoutPanel;
	LinearLayout cocktail_indication_layout;
	SeekBar sbVideoProgress;
	private TextView txtTotalTime, txtCurrentTime;
	int videoduration;
	LayoutInflater linflater;
	public String name = "", tagname = "";
	 /**
	  * For HLS, isVideosizechanged becomes true once the initial seek is issued, and it gates seek
	  * bar updates in the poller. isfromuser holds the fromUser flag of the last seek bar change.
	  */
	 boolean isVideosizechanged = false, isfromuser;
	ConnectivityManager mgr;
	NetworkInfo netInfo;
	int progress, secondaryProgress;
	SharedPreferences app_preferences;
	static String intime = "";
	static String outtime = "";
	static String caption = "";
	AudioManager am;
	/**
	 * min_val and max_val bound the current clip in milliseconds of the source video. The seek bar
	 * and time labels run from 0 to max_val - min_val.
	 */
	int max_val, min_val,pos1;
	/**
	 * Index of the clip being played in the cocktail lists; only stopPlaying advances it.
	 */
	public int count = 0;
    Thread thread;
	 boolean isMute;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shotscocktailplayer);
		
        
       System.out.println("BUILD VERSION   "+Build.VERSION.SDK_INT);
      	
              	// Hides the navigation bar on API 11 and later. The poller applies this again when
              	// it hides the controls, because user interaction clears the flag.
              	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
              	   getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
              	}  
		
		
		mcontext = this;
		inst = this;
		progressbar = (ProgressBar) findViewById(R.id.progressVideo);
		mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		vdoView = (VideoView) findViewById(R.id.vdoView);
		layoutPanel = (RelativeLayout) findViewById(R.id.videoPanel);
		btnPlay = (Button) findViewById(R.id.btnPlay);
		btnPlay.setBackgroundResource(R.drawable.pause);
		btnPlay.setOnClickListener(this);
		starttimeList = new ArrayList<String>();
		endtimeList = new ArrayList<String>();
		moviepathList = new ArrayList<String>();
		tagNameList = new ArrayList<String>();
		stringBuilder = new StringBuilder();
		formatter = new Formatter(stringBuilder, Locale.getDefault());
		txtTotalTime = (TextView) findViewById(R.id.txtTotalTime);
		txtCurrentTime = (TextView) findViewById(R.id.txtCurrentTime);
		txtCurrentTime.setText(formatDuration(0));
		btnVideoClose = (Button) findViewById(R.id.btnDone);
		cocktail_indication_layout= (LinearLayout) findViewById(R.id.cocktail_inndication_layout);
		btnVideoClose.setOnClickListener(this);
		sbVideoProgress = (SeekBar) findViewById(R.id.sbVideoProgress);
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		isMute=true;
		
		

		try
		{
			Bundle b = getIntent().getExtras();
			// Without extras nothing is loaded and no dialog appears. A missing extra (null then
			// toString) or an unparsable number below falls to the catch blocks, which show the
			// no-data dialog.
			if (b != null) {
				movie_id = b.getString("movieID").toString().trim();
               String tag_type=b.getString("tagType").toString().trim();
               // A shot carries a single window; for example, startTime "30000" and endTime
               // "90000" give a 60 s clip.
               if(tag_type.equals("shot")){
            	   min_val = Integer.parseInt(b.getString("startTime").toString().trim());
           		max_val = Integer.parseInt(b.getString("endTime").toString().trim());
           		tagname = b.getString("tagname").toString().trim();
           		movie_url = b.getString("path").toString().trim();
               }
               else if(tag_type.equals("cocktail")){
            	   starttimeList = b.getStringArrayList("starttimelist");
           		endtimeList = b.getStringArrayList("endtimelist");
           		moviepathList = b.getStringArrayList("moviepathlist");
           		tagNameList = b.getStringArrayList("tagnamelist");
           		// clipCount bounds the clip sequence that stopPlaying() walks through.
           		clipCount = starttimeList.size();
           		// count is 0 here, so the first entry of each list is loaded, unless the activity is
           		// recreated after a configuration change: then the retained clip is loaded again. The
           		// four lists must be parallel and equal in length, matching clipCount.
           		if (getLastNonConfigurationInstance() != null) {
           			count = ((Bundle) getLastNonConfigurationInstance()).getInt("COUNT");
           		}
           		min_val = Integer.parseInt(starttimeList.get(count));
           		max_val = Integer.parseInt(endtimeList.get(count));
           		movie_url = moviepathList.get(count);
           		playShotIndication(count);
               }
				System.out.println("MOVIE URL "+movie_url);
				// A null URL shows the no-data dialog, including when tagType is neither shot nor
				// cocktail. An empty URL loads nothing and shows no dialog.
				if(movie_url!=null){
					if (movie_url.length() > 0) {
						usingNativeApp();
					} 
				}
				else{
					showDialog(0);
				}
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
            showDialog(0);
		}  catch (NullPointerException e) {
			e.printStackTrace();
            showDialog(0);
		} catch (Exception e) {
			e.printStackTrace();
            showDialog(0);
		}
		vdoView.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				if(movie_url.contains(".m3u8")){
					 // These listeners are registered again on every prepare, each replacing the
					 // previous one, so each new clip gets fresh handlers.
					 mp.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
					
					@Override
					public void onVideoSizeChanged(MediaPlayer mp, int width,
							int height) {
						videoduration = mp.getDuration();
						// For example, min_val 30000 and max_val 90000 give a seek bar max of
						// 60000 and a total time of 01:00.
						txtTotalTime.setText(formatDuration(max_val-min_val));
						sbVideoProgress.setMax(max_val-min_val);
						progressbar.setVisibility(ProgressBar.GONE);
						
						// The first size change seeks to the clip start, or once to the position
						// retained across a configuration change; later size changes after a user
						// drag skip the seek so the user's position is kept.
						if(isVideosizechanged==false && isfromuser==false){
						vdoView.seekTo(Math.max(min_val, videoPosition));
						videoPosition = 0;
						}
						isVideosizechanged=true;
					}
				});
					 sbVideoProgress.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
							
							@Override
							public void onStopTrackingTouch(SeekBar seekBar) {
								// Clearing the flag lets the next size change be treated as fresh,
								// and the loading spinner stays visible until the seek completes.
								isVideosizechanged=false;	
								progressbar.setVisibility(ProgressBar.VISIBLE);
								// Progress is clip-relative, so the start offset is added back:
								// progress 15000 with min_val 30000 seeks to 45000 ms.
								vdoView.seekTo(seekBar.getProgress() + min_val);
								isDragging = false;
						
							}
							
							@Override
							public void onStartTrackingTouch(SeekBar seekBar) {
								isDragging = true;
								
							}
							
							@Override
							public void onProgressChanged(SeekBar seekBar, int progress,
									boolean fromUser) {
									// Set on every change, including the poller's own setProgress
									// calls, which store false.
									isfromuser=fromUser;
									
							}
						});
					 
					 mp.setOnSeekCompleteListener(new OnSeekCompleteListener() {
						
						@Override
						public void onSeekComplete(MediaPlayer mp) {
							
							progressbar.setVisibility(ProgressBar.GONE);
						}
					});
				}
				else{
					
					
					// Non-HLS sources get no spinner on seeks; a drag seeks only when the thumb is
					// released.
					txtTotalTime.setText(formatDuration(max_val-min_val));
					sbVideoProgress.setMax(max_val-min_val);
					// Non-HLS sources seek to the clip start as soon as they are prepared, or once to
					// the position retained across a configuration change.
					vdoView.seekTo(Math.max(min_val, videoPosition));
					videoPosition = 0;
					progressbar.setVisibility(ProgressBar.GONE);
					sbVideoProgress.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
						
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							vdoView.seekTo(seekBar.getProgress() + min_val);
							isDragging = false;
						
						
						}
						
						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
							isDragging = true;
							
						}
						
						@Override
						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
								
						}
					});
					
				}
				
			}
		});
		
		layoutPanel.setVisibility(View.GONE);
		btnVideoClose.setVisibility(View.GONE);
		btnPlay.setVisibility(View.GONE);
		// Starts the poller after 100 ms; after that it reschedules itself at one-second
		// intervals.
		vdoView.postDelayed(onEverySecond, 1000 / 10);
		// Any touch on the video reveals the panel and play button and restarts the auto-hide
		// timer. Returning false leaves the event to the VideoView.
		vdoView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lastActionTime = SystemClock.elapsedRealtime();
				layoutPanel.setVisibility(View.VISIBLE);
				btnPlay.setVisibility(View.VISIBLE);

				return false;
			}
		});
	

	}

	@Override
    protected void onResume() {
        super.onResume();
        
       
    }
	
	/**
	 * Loads movie_url into the VideoView and starts it. Preparation is asynchronous, so the seek
	 * to the clip start happens later, in the prepared listener. Any exception here is swallowed.
	 */
	protected void usingNativeApp() {
		try
		{
		// When a retained bundle exists after a configuration change, the clip's URI is set again and
		// the retained position is sought once the clip is prepared.
		Bundle returnData = (Bundle) getLastNonConfigurationInstance();
		if (returnData == null) {
			videoLocation = movie_url;
			String path = movie_url;

			System.out.println("VIDEO PATH "+path);

			vdoView.setVideoURI(Uri.parse(path));

			sbVideoProgress.setProgress(0);
			// Provisional max, replaced by the clip length once the clip is prepared.
			sbVideoProgress.setMax(100);
			
			if (!vdoView.isPlaying()) {
				vdoView.start();
			}
		} else {
			// Restores the position saved before the configuration change; the prepared listener
			// seeks to the larger of it and min_val.
			videoPosition = returnData.getInt("POSITION");
			videoLocation = movie_url;
			vdoView.setVideoURI(Uri.parse(movie_url));
			vdoView.start();
		}
		}
		catch (NullPointerException e)
        {
        }catch (Exception e)
        {
        }

	}

	@Override
	public Object onRetainNonConfigurationInstance() {

		// Captures the position before teardown. onCreate reads COUNT back and usingNativeApp
		// reads POSITION.
		videoPosition = vdoView.getCurrentPosition();

		Bundle data = new Bundle();
		data.putString("LOCATION", videoLocation);
		data.putInt("POSITION", videoPosition);
		data.putInt("PROGRESS", progress);
		data.putInt("PROGRESS1", secondaryProgress);
		data.putInt("COUNT", count);
		return data;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume, back and home keys are consumed here; any other key gets the default handling.
		boolean handled = true;
		switch (keyCode) {
		
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// adjustVolume changes the most relevant stream with a click sound, then
			// adjustStreamVolume adjusts the music stream and shows the volume UI.
			am.adjustVolume(AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_PLAY_SOUND);
			am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			am.adjustVolume(AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_PLAY_SOUND);
			am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_BACK:
			// Stopping before finish releases the media player. 500 is the same result stopPlaying
			// sets after the last clip.
			vdoView.stopPlayback();
			setResult(500);
			finish();
			break;
		case KeyEvent.KEYCODE_HOME:
			vdoView.stopPlayback();
			setResult(500);
			finish();
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;

		}
		return handled;

	}
	// Polls playback every second: updates the time and seek bar, moves on at max_val and closes when offline
	private Runnable onEverySecond = new Runnable() {
		
		@SuppressLint("NewApi")
		@Override
		public void run() {
			
			try
			{
				 // With no active network, or one that is not connected, message 0 makes
				 // msgHandler stop playback and close the activity.
				 netInfo= mgr.getActiveNetworkInfo();
				 if(netInfo!= null) 
				 { 
				     if(netInfo.isConnected()) 
				     { 
				    	 
				    		if (vdoView!= null) {
								// Example: position 45000 with min_val 30000 shows 00:15.
								// Positions before the clip start, or at the video's end, leave
								// the label unchanged.
								if (vdoView.getCurrentPosition() >=min_val && vdoView.getCurrentPosition()<vdoView.getDuration()) {
								txtCurrentTime.setText(formatDuration(vdoView.getCurrentPosition() - min_val));
								}

								if (vdoView.getCurrentPosition() >= max_val) {

									stopPlaying();

								}
							}
				    	     // Auto-hide delay in milliseconds from the visibletime preference, 10
				    	     // s when unset.
				    	     long lifetime = app_preferences.getLong("visibletime", 10000);
				    		
							// Hide the controls if the user hasn't touched them
							// in some time
							if (lastActionTime > 0 && SystemClock.elapsedRealtime() - lastActionTime > lifetime) {
								layoutPanel.setVisibility(View.GONE);
								btnVideoClose.setVisibility(View.GONE);
								btnPlay.setVisibility(View.GONE);
								System.out.println("BUILD VERSION   "+Build.VERSION.SDK_INT);
		                         	
		                                 	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
		                                 	   getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		                                 	}  
		                        
							}
							// The repost sits inside the connected branch, so a lost connection
							// ends polling along with the activity. An exception thrown before
							// this line also ends it, since the catch blocks do not repost.
							if (!isPaused) {
								vdoView.postDelayed(onEverySecond, 1000);
							}
				    	 
				    	 if(movie_url!=null){
								if(movie_url.contains(".m3u8")){	
								// For HLS, updates wait until the initial seek has been issued, so
								// the bar does not show the position before that seek.
								if(isDragging==false && isVideosizechanged==true){
									sbVideoProgress.setProgress(vdoView.getCurrentPosition()-min_val);

									progress = sbVideoProgress.getProgress();
									secondaryProgress = sbVideoProgress.getSecondaryProgress();
								}
								}
								else{
								if(isDragging==false){
								sbVideoProgress.setProgress(vdoView.getCurrentPosition()-min_val);
								// Buffer percentage is of the whole video, so the buffered position
								// is made clip-relative like the progress.
								sbVideoProgress.setSecondaryProgress(vdoView.getBufferPercentage()*vdoView.getDuration() / 100 - min_val);

								// Mirrored into fields so onRetainNonConfigurationInstance can
								// store them.
								progress = sbVideoProgress.getProgress();
								secondaryProgress = sbVideoProgress.getSecondaryProgress();
								}
							}
							}
							else{
								// A null URL also closes the activity through the same handler
								// path.
								msgHandler.sendEmptyMessage(0);
							}
				     } 
				     else 
				     { 
				         msgHandler.sendEmptyMessage(0);
				     } 
				  }
				   else
				  { 
				    msgHandler.sendEmptyMessage(0);
				  } 
			}
			catch (NullPointerException e) {
			} catch (Exception e) {
			}
		
		}
	};
	/**
	 * Bound to the main thread's looper, since it is created with the activity. Message 0 finishes
	 * with SplashActivity.EXIST_RESULT_CODE, which the caller can tell apart from the 500 used for
	 * a normal end.
	 */
	private Handler msgHandler = new Handler() {

		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:
				vdoView.stopPlayback();
				setResult(SplashActivity.EXIST_RESULT_CODE);
				finish();
				break;
			}
			super.handleMessage(message);
		}

	};
	/**
	 * Formats milliseconds as mm:ss, or as h:mm:ss from one hour up; for example, 95000 gives
	 * 01:35 and 3725000 gives 1:02:05.
	 */
	private String formatDuration(long duration) {
		long secondsTotal = duration / 1000;
		long seconds = secondsTotal % 60;
		long minutes = (secondsTotal / 60) % 60;
		long hours = (secondsTotal / 3600);

		// formatter appends into stringBuilder, so it is cleared first; otherwise each result
		// would contain all earlier ones.
		stringBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format(
				"%02d:%02d", minutes, seconds).toString();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == btnVideoClose) {
            thread = new Thread();
            thread.start();
    }
            return false;
	}
	/**
	 * Only pauses; onResume does not restart playback.
	 */
	protected void onPause() {
		super.onPause();
		boolean isPlayingVideo = false;

		if (vdoView != null) {
			isPlayingVideo = vdoView.isPlaying();
		}

		if (isPlayingVideo) {
			if (vdoView != null) {
				if (vdoView.isPlaying()) {
					vdoView.pause();// Pause Media Player when Activity is
									// paused
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		if (v == btnPlay) {
			// A click counts as activity and resets the auto-hide timer. The icon shows the action
			// the next click will take.
			lastActionTime = SystemClock.elapsedRealtime();
			if (vdoView != null) {
				if (vdoView.isPlaying()) {
					vdoView.pause();
					 btnPlay.setBackgroundResource(R.drawable.play);
				} else {
					vdoView.start();
					 btnPlay.setBackgroundResource(R.drawable.pause);
				}
			}

		}
		// The close button ends only the current clip: for a cocktail, stopPlaying moves on to the
		// next clip, and it finishes after the last one.
		if (v == btnVideoClose) {
			stopPlaying();
       }
	
	}
	
	  /**
	   * One 150 by 30 pixel params object shared by every indicator label.
	   */
	  LinearLayout.LayoutParams laypar = new LinearLayout.LayoutParams(150,30);
	    TextView shot_indication;
	    
	/**
	 * Rebuilds the indicator row with one label per tag name, highlighting the label at index pos.
	 * Each label's id is its list index, which is what the comparison matches.
	 */
	public void playShotIndication(int pos){
		
		try
		{
		cocktail_indication_layout.removeAllViews();
		for(int i=0;i<tagNameList.size();i++)
		{
		shot_indication = new TextView(mcontext);
		shot_indication.setId(i);
		shot_indication.setText(tagNameList.get(i));
		shot_indication.setTextColor(Color.BLACK);
		shot_indication.setGravity(Gravity.CENTER);
		if(shot_indication.getId()==pos){
		    shot_indication.setBackgroundResource(R.drawable.shot_indication);
		}else{
			shot_indication.setBackgroundResource(R.drawable.shot_indication_greay);	
		}
		cocktail_indication_layout.addView(shot_indication, laypar);
		}
		}
		catch (NullPointerException e)
        {
        }catch (Exception e)
        {
        }
	   }
	/**
	 * Advances to the next cocktail clip, or finishes with result 500 once count reaches
	 * clipCount; a single shot has clipCount 0, so it always finishes.
	 */
	public void stopPlaying() {
		try
		{
		Log.i(SplashActivity.TAG,"PLAYER STOPPED");
		vdoView.stopPlayback();
		// Example: with clipCount 3, the calls after the first and second clips load indices 1 and
		// 2, and the third call reaches 3 and finishes.
		count += 1;
		if (count < clipCount) {
			playShotIndication(count);
			min_val = Integer.parseInt(starttimeList.get(count));
			max_val = Integer.parseInt(endtimeList.get(count));
			movie_url = moviepathList.get(count);

			// The spinner stays up while the next clip loads; the prepared, size-change or
			// seek-complete handling hides it.
			progressbar.setVisibility(ProgressBar.VISIBLE);
			if (movie_url.length() > 0) {
				usingNativeApp();
			}
			// Cleared so the HLS size-change listener seeks to the new clip's min_val.
			isVideosizechanged = false;
		} else {
			setResult(500);
			finish();
		}
		}catch (NullPointerException e) {
			} catch (Exception e) {
			}
	}
	/**
	 * Dialog 0 reports missing or unreadable clip data. Its Ok button finishes without setResult,
	 * so the caller gets the default canceled result.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	    AlertDialog alert=null;
	    switch(id){

	       case 0 :
	       alert = new AlertDialog.Builder(this).create();
	       alert.setTitle(R.string.alert);
	       alert.setMessage(getString(R.string.nodatafound));
	       alert.setButton(AlertDialog.BUTTON_POSITIVE,"Ok", new DialogInterface.OnClickListener() {
	                             public void onClick(DialogInterface dialog, int which)
	                             {
	                            	 Log.i(SplashActivity.TAG,"PLAYER STOPPED");
	                      			vdoView.stopPlayback();
	                      			finish();
	                             }
	       });
	       break;
	    }

	    return alert;
	}
	
	/**
	 * Shows a short toast with the string resource resid.
	 */
	public void Message(int resid) {
		Toast.makeText(mcontext, mcontext.getString(resid), Toast.LENGTH_SHORT)
				.show();
	}
	
}
