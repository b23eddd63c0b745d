/*
 * Plays a movie URL in a full-screen VideoView with a control panel that hides after a set idle
 * time, a progress SeekBar, and a shot mode where a RangeSeekBar picks in and out times that are
 * sent to a server with a caption. onCreate reads the intent extras and starts playback through
 * launchApp and usingNativeApp; the prepared listener then sets the duration, builds the range bar
 * and wires the SeekBar, on one path for .m3u8 streams and another for other URLs. The
 * onEverySecond runnable is reposted on the VideoView while not paused. Each tick it updates the
 * labels and SeekBar, stops a shot preview at its out time, hides the idle panel and reports a
 * lost network to msgHandler. Completion, close, the back key, network loss and the error dialog
 * write the position and current-movie keys to default SharedPreferences, and then the activity
 * finishes.
 */
package com.solbevia.simoworld;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.dbdata.StoredDataUtils;
import com.solbevia.simoworld.utills.Utility;

import java.util.Formatter;
import java.util.Locale;

public class VideoFullViewActivity extends Activity implements
		View.OnTouchListener, View.OnClickListener {
	
	
	
	private String videoLocation;
	private int videoPosition;
	private TextView txtTotalTime, txtCurrentTime;
	
	
	private TextView txtCurProgress;
	ProgressBar progressbar;
	private TextView filmheading ;	
	private Button btnPlay, btnVideoClose;
	/**
	 * SystemClock.elapsedRealtime of the last touch or play-button press; 0 means no touch yet, so
	 * onEverySecond never hides the panel before one.
	 */
	private long lastActionTime = 0;
	SharedPreferences app_preferences;	
	/**
	 * When true, onEverySecond neither updates the time label nor reposts itself, so the
	 * one-second loop stops.
	 */
	private boolean isPaused = false;
	
    
	public String movie_url;
	SeekBar sbVideoProgress;
	VideoView vdoView;
	Thread thread = null;
	RelativeLayout layoutPanel;
	/**
	 * videoduration is in milliseconds; progress and secondaryProgress are copied from the SeekBar
	 * each tick and retained across configuration changes.
	 */
	int secondaryProgress,progress,pos1,videoduration;
	private TextView intime_text,outtime_text;
	RelativeLayout createshot_layout;
	Button take_shot_btn;
	boolean isPlayshotClicked = false;
	boolean isShotvideoPlaying = false;
	/**
	 * Set once the HLS size callback has run; the HLS SeekBar only follows playback while it is
	 * true, and it is cleared by a user seek or playShot.
	 */
	boolean isVideosizechanged = false;
	/**
	 * Same object as this; the serveShot background thread and onEverySecond reach the handlers
	 * through it.
	 */
	public VideoFullViewActivity inst;
	boolean isConfig = false;
	boolean isDragging = false;
	/**
	 * Taken from the "resume" extra; when true, the prepared path seeks to the position saved
	 * under name+"pos".
	 */
	boolean isResume = false;
	int lastleftposition;
	private int pos;
	boolean isfromuser;
	boolean isTrailer = false;
	public String name="",movie_id = "";
	/**
	 * Shared buffer for formatDuration; every call clears and refills it, so each returned String
	 * must be taken before the next call.
	 */
	StringBuilder stringBuilder;
	Formatter formatter;
	EditText videocaption;
	/**
	 * Shot in and out times as decimal strings of milliseconds; they stay empty until the user
	 * moves the range bar.
	 */
	String intime = "";
	String outtime = "";
	String caption = "";
	/**
	 * Range bar bounds; min_val stays 0 and max_val becomes the duration, and pauseVideo opens the
	 * shot panel only once max_val is above 0.
	 */
	int max_val = 0, min_val = 0;
	ConnectivityManager connectivityManager;
	NetworkInfo netInfo;
	
	
	Context mcontext;
	LayoutInflater inflater;
	
	/**
	 * Intent extra keys read by ActionsActivity, filled by show.
	 */
	private final String EXTRA_WIDTH = "width";
	private final String EXTRA_HEIGHT = "height";
	private final String EXTRA_TOP = "top";
	private final String EXTRA_LEFT = "left";
	AudioManager audioManager;
	AudioManager audio;
	boolean isMute;
	/**
	 * True while the shot panel is open; it blocks repeated pauseVideo calls and keeps
	 * onEverySecond from hiding the panel.
	 */
	boolean takeshotclicked = false;
	
	
	@SuppressLint("NewApi") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.videofullview);
		
		System.out.println("BUILD VERSION   "+Build.VERSION.SDK_INT);
		
		// The navigation bar is hidden only on API level HONEYCOMB or later; onEverySecond repeats
		// the same check each time it hides the idle panel.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		mcontext = this;
		inst = this;
		// Hardware volume keys in this screen then act on the music stream that the video plays
		// on.
		inst.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		stringBuilder = new StringBuilder();
		// The Formatter appends into stringBuilder, which is why formatDuration resets its length
		// before each format.
		formatter = new Formatter(stringBuilder, Locale.getDefault());		
		
		txtTotalTime = (TextView) findViewById(R.id.txtTotalTime);		
		txtCurrentTime = (TextView) findViewById(R.id.txtCurrentTime);
		intime_text = (TextView)findViewById(R.id.intime_edt);
		outtime_text = (TextView)findViewById(R.id.outtime_edt);
		filmheading = (TextView) findViewById(R.id.filmheading_txt);
		videocaption = (EditText)findViewById(R.id.shot_caption_edt);
		
		
		//Close button and SeekBar
		btnVideoClose = (Button) findViewById(R.id.btnDone);
		btnVideoClose.setOnClickListener(this);
		sbVideoProgress = (SeekBar) findViewById(R.id.sbVideoProgress);
		
		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		isMute = true;
		progressbar = (ProgressBar)findViewById(R.id.progressVideo);
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);		
		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);

		//VideoView
		vdoView = (VideoView) findViewById(R.id.vdoView);
		layoutPanel = (RelativeLayout) findViewById(R.id.videoPanel);

		//Play
		btnPlay = (Button) findViewById(R.id.btnPlay);
		// Playback starts right away, so the button first shows the pause icon.
		btnPlay.setBackgroundResource(R.drawable.pause);
		btnPlay.setOnClickListener(this);
		
		//for showing current progress
		txtCurProgress = (TextView) findViewById(R.id.video_prog_time);
		
		//create shot layout
		createshot_layout = (RelativeLayout)findViewById(R.id.createshot_layout);
		createshot_layout.setVisibility(View.INVISIBLE);
		
		//take shot button
		take_shot_btn = (Button)findViewById(R.id.takeshotbtn) ;
		take_shot_btn.setVisibility(View.INVISIBLE);
		take_shot_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// pauseVideo pauses playback and, once the duration is known, opens the shot panel
				// with the range bar.
				pauseVideo();
				
			}
		});
		
		
		//Serve itup button click listener
		Button serveitup_btn = (Button)findViewById(R.id.serveitup_btn);
		serveitup_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try
				{
				 caption = videocaption.getText().toString().trim();
				 // An empty or whitespace-only caption sends nothing and only shows the caption
				 // toast.
				 if(!caption.equals(""))
				 {
					 isPlayshotClicked = false;
					 // For HLS the ticker stays stopped with the spinner shown until the size
					 // callback restarts it; for MP4 removeCallbacks comes first, so only one tick
					 // is pending after the repost.
					 if(movie_url.endsWith(".m3u8"))
						{
					       isPaused = true;
					       progressbar.setVisibility(View.VISIBLE);
						}
					else if(movie_url.endsWith(".mp4"))
					{
					   isPaused = false;
					   vdoView.removeCallbacks(onEverySecond);
					   vdoView.postDelayed(onEverySecond, 1000);
					}
				    // serveShot works on its own thread and reports later through mHandler;
				    // playback here resumes at once from lastseekpos, which pauseVideo stored.
				    serveShot(true);
				    createshot_layout.setVisibility(View.INVISIBLE);
					rangeseekBar.setVisibility(View.INVISIBLE);
					take_shot_btn.setVisibility(View.INVISIBLE);
					takeshotclicked = false;
					videocaption.setText("");
					int curPos = app_preferences.getInt("lastseekpos", 0);				
					vdoView.seekTo(curPos);
					vdoView.start();
				 }
				 else
				 {
					 Message(R.string.captiontext) ;
				 }
				}
				catch (NullPointerException e) {
					
				}
				catch (Exception e) {
					
				}
			}
		});
		
		
		//Cancel button click Listener
		Button cancel_btn = (Button)findViewById(R.id.cancel_btn);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resumeVideo();
				
			}
		});
		
		//play shot button
		Button playshot_btn = (Button)findViewById(R.id.playshot_btn);
		playshot_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playShot();
			}
		});
		
		//getting data
		try
		{
			Bundle extras = getIntent().getExtras();
			if(extras != null)
			{
				// If an extra is missing, getString returns null and toString throws a
				// NullPointerException, which ends in the no-data dialog below.
				movie_url = extras.getString("movieUrl").toString().trim();
				Log.d("MOVIE URL :",movie_url);
				name = extras.getString("name").toString().trim();
				filmheading.setText(name);
				movie_id = extras.getString("movieID").toString().trim();
				isTrailer = getIntent().getBooleanExtra("isTrailer", false);
				isResume = extras.getBoolean("resume");
				// Playback starts only when both the URL and the name are non-empty; otherwise the
				// screen stays without a video.
				if(movie_url.length()>0&& name.length()>0)
				{
					System.out.println("MOVIE URL :"+movie_url);
					launchApp(movie_url);
				}
			}
		}
		catch (NullPointerException e) {
			e.printStackTrace();
			// Id 0 is the only dialog onCreateDialog builds: the no-data alert whose OK button
			// saves state and finishes.
			showDialog(0);
		}
		catch (Exception e) {
			e.printStackTrace();
			showDialog(0);
		}

		//Video view prepare listener
		vdoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			

			public void onPrepared(MediaPlayer mp) {
				try
				{
					// For streams the duration is read in the size-changed callback rather than
					// here, and the spinner stays until that callback runs.
					if(movie_url.contains(".m3u8"))
					{
						progressbar.setVisibility(View.VISIBLE);
						mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
							
							@Override
							public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
								videoduration = mp.getDuration();
								txtTotalTime.setText(formatDuration(videoduration));				
								sbVideoProgress.setMax(videoduration);
								// The saved resume position is applied only on the first size
								// change after preparing or after a user seek, only when the last
								// SeekBar change did not come from the user, and only once,
								// because isResume is cleared right after.
								if(!isVideosizechanged)
								{
									if(!isfromuser)
									{
										if(isResume)
										{
											vdoView.seekTo(app_preferences.getInt(name+"pos", 0));
											txtCurProgress.setText(formatDuration(app_preferences.getInt(name+"pos", 0)));
											isDragging = false;
											isResume = false;	
										}
									}
								}
								progressbar.setVisibility(View.GONE);
								isPaused = false;
								// Unpausing and posting the tick restarts the loop that a pause, a
								// served shot or a user seek left stopped.
								vdoView.postDelayed(onEverySecond, 1000);
								max_val = videoduration;
								// Rebuilds the range bar over the whole video, 0..duration.
								// buildRangeSeekbar skips this while a shot preview is playing.
								buildRangeSeekbar(min_val ,max_val);
								isVideosizechanged = true;
							}
						});
						//Video seekbar change listener
						sbVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

							public void onStopTrackingTouch(SeekBar seekBar) {
									// Clearing the flag halts HLS SeekBar updates until the next
									// size callback, so the thumb does not jump back to the old
									// position while the stream reloads.
									isVideosizechanged = false;
									progressbar.setVisibility(View.VISIBLE);		
									vdoView.seekTo(seekBar.getProgress());
									isDragging = false;					
						
							}
		
							public void onStartTrackingTouch(SeekBar seekBar) {
									isDragging = true;							
							}
		
							public void onProgressChanged(SeekBar seekBar, int progress,
									boolean fromUser) {
								isfromuser = fromUser;
							}
						});
					}
					else
					{
				      	// For non-HLS URLs the duration is already available when onPrepared runs,
				      	// so everything is set up here.
				      	videoduration = vdoView.getDuration();
						txtTotalTime.setText(formatDuration(videoduration));				
						sbVideoProgress.setMax(videoduration);
						progressbar.setVisibility(View.GONE);
						max_val = videoduration;
						buildRangeSeekbar(min_val ,max_val);
						progressbar.setVisibility(View.GONE);
						if(isResume)
						{
							vdoView.seekTo(app_preferences.getInt(name+"pos", 0));
							txtCurProgress.setText(formatDuration(app_preferences.getInt(name+"pos", 0)));
						}
						sbVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

							public void onStopTrackingTouch(SeekBar seekBar) {
								vdoView.seekTo(seekBar.getProgress());
								isDragging = false;					
						
							}
		
							public void onStartTrackingTouch(SeekBar seekBar) {
								isDragging = true;	
							}
		
							public void onProgressChanged(SeekBar seekBar, int progress,
									boolean fromUser) {
								System.out.println("PROGRESS :"+progress);
								System.out.println("VIDEO VIEW :"+vdoView);
							}
						});
					}
				}
				catch (NullPointerException e) {
				}
				catch (Exception e) {
				}
			}




		});
		//Hide Video Buttons		
		
		layoutPanel.setVisibility(View.GONE);
		btnVideoClose.setVisibility(View.GONE);
		btnPlay.setVisibility(View.GONE);
		
		// First tick, one second after creation; every later tick is scheduled by the runnable
		// itself or by the resume, shot and prepare paths.
		vdoView.postDelayed(onEverySecond, 1000);

		//Video OnTouch Listener
		vdoView.setOnTouchListener(new View.OnTouchListener() {
			
			
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch restarts the idle timer and shows the controls; returning false
				// leaves the touch unconsumed.
				lastActionTime = SystemClock.elapsedRealtime();
				layoutPanel.setVisibility(View.VISIBLE);
				btnPlay.setVisibility(View.VISIBLE);
				take_shot_btn.setVisibility(View.VISIBLE);
				return false;
			}
		});
		
		
		
		vdoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
			public void onCompletion(MediaPlayer mp) {

				Log.i(SplashActivity.TAG, "PLAYER STOPPED");

		    	     SharedPreferences.Editor edit = app_preferences.edit();
					 // Position is stored under the movie name plus "pos"; for a name "Abc" the
					 // key is "Abcpos", the key the resume path reads.
					 edit.putInt(name+"pos", sbVideoProgress.getProgress());	
					 edit.putBoolean("RestartMovie", false);
					 edit.putString("CurrentMovie", "");
					 edit.putString("CurrentMovieName","");
					 edit.putString("CurrentMovieId", movie_id);
					 edit.putInt("CurrentStopPos", sbVideoProgress.getProgress());
					 edit.commit();	
	
			    	vdoView.stopPlayback();
			    	
			    	if(!isTrailer)
			    	{
			    		// Trailers finish without a result code, while other movies return
			    		// PLAYERINFO_RESULT_CODE.
			    		setResult(SplashActivity.PLAYERINFO_RESULT_CODE);
			    	}
			    	
			    	finish();
			}
		});
	}
	
	
	//build the range seek bar
	public void buildRangeSeekbar(int minval,int maxval){
		try
		{
			// Skipped while a shot preview plays, so the range the user chose is not replaced by a
			// full-length bar.
			if(!isShotvideoPlaying)
			{
			// Create a new range seek bar whose values range between the given bounds
			rangeseekBar = new RangeSeekBar<Integer>(minval,maxval, this);
			intime_text.setText(formatDuration(minval));
			outtime_text.setText(formatDuration(maxval));
			// Get a reference to the RangeSeekBar widget in our application layout.
			ViewGroup layout = (ViewGroup) findViewById(R.id.selectseeklayout);	
			// Clearing the container first keeps only the newly built bar in it.
			layout.removeAllViews();
			// The new bar is visible only when the shot panel is already open.
			if(createshot_layout.getVisibility() == View.VISIBLE)
			{
			rangeseekBar.setVisibility(View.VISIBLE);
			}
			else
			{
				rangeseekBar.setVisibility(View.INVISIBLE);
			}
			rangeseekBar.setFocusableInTouchMode(true);
			rangeseekBar.setOnTouchListener(new View.OnTouchListener() {	
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false lets the bar handle the touch itself.
						return false;
					}
				  });
					// Add a listener for when the range is change by the user
			rangeseekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {					
						
				@Override
				public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar,Integer minValue, Integer maxValue) {
							// Remember the newly selected shot in and out times
							intime = Integer.toString(minValue);
							outtime = Integer.toString(maxValue);
						}



						@Override
						public void onRangeSeekBarProgressValues(RangeSeekBar<?> rangeSeekBar,
								Integer selectedMinValue, Integer selectedMaxValue) {
							intime_text.setText(formatDuration(selectedMinValue));
							outtime_text.setText(formatDuration(selectedMaxValue));
					
						}
					});
			// Add the RangeSeekBar to the layout. 
			layout.addView(rangeseekBar);
			}
		}
		catch (NullPointerException e) {
		}
		catch (Exception e) {
		}
	}
	/**
	 * Replaced on every buildRangeSeekbar call; pauseVideo and resumeVideo use whichever instance
	 * is current.
	 */
	RangeSeekBar<Integer> rangeseekBar ;
	
	public void pauseVideo()
	{
		try
		{
			// While the shot panel is open, further calls do nothing, so a second tap or an
			// onPause keeps the first saved position.
			if(!takeshotclicked)
			{
			isPaused = true;
			// Before the duration is known this only pauses, without opening the shot panel.
			if(max_val>0)
			{
				// The paused position goes to preferences as lastseekpos; resumeVideo and the
				// serve button seek back to it.
				lastleftposition = vdoView.getCurrentPosition();
				SharedPreferences.Editor apeditor = app_preferences.edit();
				apeditor.putInt("lastseekpos", lastleftposition);
				apeditor.commit();	
				createshot_layout.setVisibility(View.VISIBLE);
				// The selection is reset to the full video, 0 to duration, each time the panel
				// opens.
				rangeseekBar.setSelectedMaxValue(max_val);
				rangeseekBar.setSelectedMinValue(min_val);
				rangeseekBar.setVisibility(View.VISIBLE);
				takeshotclicked = true;
			}
			vdoView.pause();
			}
		}
		catch (NullPointerException e) {
		}
		catch (Exception e) {
		}
	}
	public void  resumeVideo()
	{
		try
		{
			// Same stream split as the serve button: HLS waits with the spinner for the size
			// callback, and MP4 restarts the one-second loop directly.
			if(movie_url.endsWith(".m3u8"))
			{
				  isPaused = true;
			      progressbar.setVisibility(View.VISIBLE);
			}
			else if(movie_url.endsWith(".mp4"))
			{
			      isPaused = false;
			      vdoView.removeCallbacks(onEverySecond);
			      vdoView.postDelayed(onEverySecond, 1000);
			}
			createshot_layout.setVisibility(View.INVISIBLE);
			rangeseekBar.setVisibility(View.INVISIBLE);
			take_shot_btn.setVisibility(View.INVISIBLE);
			takeshotclicked = false;
			isPlayshotClicked = false;
			// Defaults to 0 when pauseVideo has never stored a position.
			int curPos = app_preferences.getInt("lastseekpos", 0);	
			System.out.println("CURRENT POS IN ONRESUME:"+curPos);
			vdoView.seekTo(curPos);
			vdoView.start();
		}
		catch (NullPointerException e) {
		}
		catch (Exception e) {
		}
	}
	public void playShot()
	{
		try
		{
			isPlayshotClicked = true;
			// Without a chosen range intime is empty and nothing plays; only isPlayshotClicked is
			// set.
			if(!intime.equals(""))
			{
				if(movie_url.endsWith(".m3u8"))
				{
					  isPaused = true;
				      progressbar.setVisibility(View.VISIBLE);
				}
				else if(movie_url.endsWith(".mp4"))
				{
				      isPaused = false;
				      progressbar.setVisibility(View.GONE);
				}
				// Example: intime "12000" and outtime "15000" play from 12 s; the first tick at or
				// past 15000 ms pauses, so playback can overrun by up to about one second.
				vdoView.seekTo(Integer.parseInt(intime));
				vdoView.postDelayed(onEverySecond, 1000);
				// For HLS this holds SeekBar updates until the size callback fires after the seek.
				isVideosizechanged = false;
				vdoView.start();
				isShotvideoPlaying = true;	
			}	
		}
		catch (NullPointerException e) {
		}
		catch (Exception e) {
		}
	}
	
	//Starts playback in the VideoView, restoring retained state if present
	protected void usingNativeApp() {
		try
		{
			// Holds the Bundle returned by onRetainNonConfigurationInstance when the activity was
			// recreated after a configuration change; null on a normal start.
			Bundle returnData = (Bundle) getLastNonConfigurationInstance();
			if (returnData == null) {
				videoLocation = movie_url;
				vdoView.setVideoURI(Uri.parse(movie_url));
				sbVideoProgress.setProgress(0);
				// Maximum of 100 is a placeholder until the prepared listener sets it to the
				// duration in milliseconds.
				sbVideoProgress.setMax(100);
			    vdoView.start();
			    // Each start, fresh or restored, adds the movie id to the stored history.
			    StoredDataUtils.AddToHistoryInfoTable(movie_id, VideoFullViewActivity.this);
			} else {
				videoLocation = returnData.getString("LOCATION");
				videoPosition = returnData.getInt("POSITION");
				progress = returnData.getInt("PROGRESS");
				secondaryProgress = returnData.getInt("PROGRESS1",secondaryProgress);
				videoLocation = movie_url;
				vdoView.setVideoURI(Uri.parse(videoLocation));
				// Both seeks are issued before the video is prepared; the SeekBar is restored from
				// the saved PROGRESS value.
				vdoView.seekTo(videoPosition);
				sbVideoProgress.setProgress(progress);
				vdoView.seekTo(progress);
			    vdoView.start();
			    StoredDataUtils.AddToHistoryInfoTable(movie_id, VideoFullViewActivity.this);
			}	
		}
		catch (NullPointerException e) {
			showDialog(0);
		}
		catch (Exception e) {
			showDialog(0);
		}
		
	}
	
	/**
	 * Sends the shot to the server on a background thread. mHandler then gets 0 on success, 1 when
	 * in and out times are equal, and -1 on any exception or when the server gives no answer.
	 */
	public void serveShot(final boolean useCache) {
		
	 Thread thread = new Thread(
					new Runnable() {
					public void run() {
			
					try
					{
						// Equal times give message 1 without contacting the server; an untouched
						// range leaves both strings empty and therefore also gives 1.
						if(!intime.equals(outtime))
						{
							// Any non-null reply counts as success and yields message 0.
							if(SimoServerInterface.createShots(caption,movie_id,intime,outtime,
							Utility.getUserName(inst)) != null)
								inst.mHandler.sendEmptyMessage(0);
							else
								inst.mHandler.sendEmptyMessage(-1);
						}
						else
						{
							inst.mHandler.sendEmptyMessage(1);
						}
					}
					catch (NullPointerException e) {
						   inst.mHandler.sendEmptyMessage(-1);
				    }
					catch (Exception e) {
					    inst.mHandler.sendEmptyMessage(-1);
				     }
				}
					}

				);
		thread.start();
		}
	
	protected void launchApp(String url) {
        	    // usingNativeApp touches the VideoView and SeekBar, so it runs on the main thread.
        	    runOnUiThread(
		       		 new Runnable() {
					 public void run() {
		   		      usingNativeApp();
					 }
		   			}
		   		);
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		videoPosition = vdoView.getCurrentPosition();
		videoPosition = pos;
		// Keys match those usingNativeApp reads back after recreation.
		Bundle data = new Bundle();
		data.putString("LOCATION", videoLocation);
		data.putInt("POSITION", videoPosition);
		data.putInt("PROGRESS", progress);
		data.putInt("PROGRESS1", secondaryProgress);
		return data;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Both calls raise the volume, and returning true keeps the system's own volume
			// handling from running as well.
			audio.adjustVolume(AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_PLAY_SOUND);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustVolume(AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_PLAY_SOUND);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_HOME:
			stopPlaying();
			return true;
		// Back leaves through stopPlaying, so the position is saved before the screen closes.
		case KeyEvent.KEYCODE_BACK:
			stopPlaying();
			return true;
		
		default:

			return super.onKeyDown(keyCode, event);

		}
	}
	
	//Get duration format
	private String formatDuration(long duration) {
		
		// Example: 3725000 ms gives 1 h, 2 min, 5 s, shown as "1:02:05"; 65000 ms has no hours and
		// is shown as "01:05".
		long seconds =   (duration / 1000) % 60;
		long minutes = ((duration / (1000 *60)) % 60);
		long hours   = (duration / (1000 *60 * 60));
		// The Formatter appends to this builder, so without clearing it each result would include
		// the earlier ones.
		stringBuilder.setLength(0);
		  return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
			        : formatter.format("%02d:%02d", minutes, seconds).toString();
	}
	
	  //Handle runnable
	 private Runnable onEverySecond = new Runnable(){			
		 @SuppressLint("NewApi") @Override
		public void run() {
			try
			{
				// No active network, or one that is not connected, sends 0 to msgHandler, which
				// saves the position and finishes the screen.
				netInfo = connectivityManager.getActiveNetworkInfo();
				if(netInfo != null)
				{
					if(netInfo.isConnected())
					{		
		          		if(vdoView!=null)
			            {
		        	       if(vdoView!=null && !isPaused)
		        	       {
		        	    	   // The label is only updated while the position is below the
		        	    	   // duration.
		        	    	   if(vdoView.getCurrentPosition()<videoduration)
		        	    	   txtCurProgress.setText(formatDuration(vdoView.getCurrentPosition()));
			                }
		        	       // Ends a shot preview: once playback reaches outtime the video pauses
		        	       // and the preview flag clears.
		        	       if(isShotvideoPlaying && !outtime.equals("") && vdoView.getCurrentPosition() >= Integer.parseInt(outtime))
		        	       {
		        	    	    vdoView.pause();
		        	    	   isShotvideoPlaying = false;
		        	       }
			            }
			            //Get how long the panel stays visible
		        	    long lifetime = app_preferences.getLong("visibletime", 10000);
        		        //Hide video view panel once that time has passed
    		            if ((lastActionTime > 0) && (SystemClock
    				        .elapsedRealtime() - lastActionTime > lifetime) && !takeshotclicked) {
    			                layoutPanel.setVisibility(View.GONE);
    			                btnVideoClose.setVisibility(View.GONE);
    			                btnPlay.setVisibility(View.GONE);
    			                take_shot_btn.setVisibility(View.GONE);
    			                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    			                {
    			                	getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);	
    			                }
    		             }
			            // The runnable reschedules itself only while playing. Pausing stops the
			            // loop until something posts it again; playShot does, so do resuming and
			            // serving a shot of an MP4, and so does the HLS size callback.
			            if(!isPaused)
			            {
                          vdoView.postDelayed(onEverySecond, 1000);
			            }
		                if(movie_url.endsWith(".m3u8"))
		                {
		                    if (!isDragging && isVideosizechanged) {
			                   sbVideoProgress.setProgress(vdoView.getCurrentPosition());
			                   progress = sbVideoProgress.getProgress();
			                   secondaryProgress = sbVideoProgress.getSecondaryProgress();
		                    }
		                }
		                else if(movie_url.endsWith(".mp4"))
		                {
		                	 if (!isDragging) {
				                    sbVideoProgress.setProgress(vdoView.getCurrentPosition());
				                    // Buffer percent scaled to milliseconds: 40 percent of a
				                    // 600000 ms video gives 240000.
				                    sbVideoProgress.setSecondaryProgress(((vdoView.getBufferPercentage()) * (videoduration))/100);
				                    progress = sbVideoProgress.getProgress();
				                    secondaryProgress = sbVideoProgress.getSecondaryProgress();
			                }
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
				// An exception thrown before the repost ends the loop; msgHandler has no case for
				// -1.
				inst.msgHandler.sendEmptyMessage(-1);
			}
			catch (Exception e) {
				inst.msgHandler.sendEmptyMessage(-1);
			}
		}
	};
	
	 
	public void onClick(View v) {
		
		//Set handle button click event
		if (v == btnPlay) {
			
		   // Any press restarts the idle timer, so the panel stays visible.
		   lastActionTime = SystemClock.elapsedRealtime();	
		   if (vdoView != null) {
				if (vdoView.isPlaying()) {
					vdoView.pause();
					btnPlay.setBackgroundResource(R.drawable.play);				
					
				} else {
					// RestartMovie is set true when playback is resumed from the button, and every
					// exit path sets it back to false.
					app_preferences.edit().putBoolean("RestartMovie", true).commit();
					vdoView.start();
					btnPlay.setBackgroundResource(R.drawable.pause);
				}
		   }
		}
		if(v == btnVideoClose)
		{
			stopPlaying();
		}
	}
	public void stopPlaying()
	{
		Log.i(SplashActivity.TAG, "PLAYER STOPPED");

        SharedPreferences.Editor edit = app_preferences.edit();
		 // Same preference keys as the completion listener, so the next launch finds the position
		 // under name+"pos".
		 edit.putInt(name+"pos", sbVideoProgress.getProgress());	
		 edit.putBoolean("RestartMovie", false);
		 edit.putString("CurrentMovie", "");
		 edit.putString("CurrentMovieName","");
		 edit.putString("CurrentMovieId", movie_id);
		 edit.putInt("CurrentStopPos", sbVideoProgress.getProgress());
		 edit.commit();	
		 // Setting isPaused stops any pending tick from scheduling another after playback stops.
		 isPaused = true;
    	vdoView.stopPlayback();
    	
    	if(!isTrailer)
    	{
    		setResult(SplashActivity.PLAYERINFO_RESULT_CODE);
    	}
    	
    	finish();
	}


	
	//Handle Message
	private Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			// Only message 0 acts here; unlike the other exits it returns EXIST_RESULT_CODE even
			// for trailers.
			case 0:		if(msg.what == 0)
						{
						  SharedPreferences.Editor edit = app_preferences.edit();
			      		
						  edit.putInt(name+"pos", sbVideoProgress.getProgress());	
						  edit.putBoolean("RestartMovie", false);
						  edit.putString("CurrentMovie", "");
						  edit.putString("CurrentMovieName","");
						  edit.putString("CurrentMovieId", movie_id);
						  edit.putInt("CurrentStopPos", sbVideoProgress.getProgress());
						  edit.commit();	
				
						  isPaused = true;
						  vdoView.stopPlayback();
						  
						  setResult(SplashActivity.EXIST_RESULT_CODE);
						  
						  VideoFullViewActivity.this.finish();	
						}
					    break;				
			}
			super.handleMessage(msg);
		}
	};
	
	//Handler
	private Handler mHandler = new Handler() {
		// Created on the main thread, so toasts requested from the serveShot thread are shown on
		// the UI thread; 0 reports success, while 1 and -1 share one alert.
		public void handleMessage(Message msg) {
			try
			{

				if (msg.what == 0) {
					Toast.makeText(mcontext,mcontext.getString(R.string.shotssuccess), Toast.LENGTH_SHORT).show();
				}
				if (msg.what == 1 || msg.what == -1) {
					Toast.makeText(mcontext,mcontext.getString(R.string.shotalert), Toast.LENGTH_SHORT).show();
			    }
			}
			catch (Exception e) {
				Log.e(SplashActivity.TAG, "Error:" + e.getMessage());
				e.printStackTrace();
			}
		}
	};
	
	//show the dialog
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog alert = null;
		switch(id) {
		// The OK button repeats stopPlaying's save, stop and result steps, but leaves isPaused
		// unchanged.
		case 0:
			alert = new AlertDialog.Builder(this).create();

			alert.setTitle(R.string.alert);
			alert.setMessage(getString(R.string.nodatafound));
			alert.setButton(Dialog.BUTTON_POSITIVE,"Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					  Log.i(SplashActivity.TAG, "PLAYER STOPPED");

				        SharedPreferences.Editor edit = app_preferences.edit();
						 edit.putInt(name+"pos", sbVideoProgress.getProgress());	
						 edit.putBoolean("RestartMovie", false);
						 edit.putString("CurrentMovie", "");
						 edit.putString("CurrentMovieName","");
						 edit.putString("CurrentMovieId", movie_id);
						 edit.putInt("CurrentStopPos", sbVideoProgress.getProgress());
						 edit.commit();	
				
				    	 vdoView.stopPlayback();
				    	
				    	 if(!isTrailer)
				    	 {
				    		setResult(SplashActivity.PLAYERINFO_RESULT_CODE);
				    	 }
				    	 finish();
			       
					}
			});
			dialog = alert;
			break;

		default:
			dialog = null;
			break;
		}
		return dialog;
	}
	
	public void Message(int resid){
		// Shows the given string resource as a short toast.
		Toast.makeText(mcontext,mcontext.getString(resid), Toast.LENGTH_SHORT).show();
	}
	

	  
	 
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	public boolean onTouch(View v, MotionEvent event) {

		if (v == btnVideoClose) {
			thread = new Thread();
			thread.start();
		}
		// Returning false leaves the touch unconsumed.
		return false;

	}
	
	//Override onPause
	@Override
	protected void onPause() {
		// pauseVideo stores lastseekpos here, and onResume's resumeVideo seeks back to it.
		pauseVideo();
		super.onPause();
	}
	
	//Override onResume
	@Override
	protected void onResume() {
		//Set to Video view
		vdoView=(VideoView)findViewById(R.id.vdoView);
		// onResume also follows onCreate, so the first resumeVideo seeks to whatever lastseekpos
		// holds in preferences, 0 if never stored.
		resumeVideo();
		super.onResume();	
		System.out.println("ONRESUME :Not in call: Play music");	
		System.out.println("VIDDEO VIEW"+vdoView);
	}
	
	
	/**
	 * Opens ActionsActivity positioned over the given anchor view.
	 */
	public void show(View anchor) {
	    Context context = anchor.getContext();
	    Intent intent = new Intent(context, ActionsActivity.class);
	    int[] loc = new int[2];
	    // loc[0] is the anchor's left x and loc[1] its top y in screen coordinates; with the
	    // anchor's size they let ActionsActivity place itself over the anchor.
	    anchor.getLocationOnScreen(loc);
	    intent.putExtra(EXTRA_WIDTH, anchor.getWidth());
	    intent.putExtra(EXTRA_HEIGHT, anchor.getHeight());
	    intent.putExtra(EXTRA_TOP, loc[1]);
	    intent.putExtra(EXTRA_LEFT, loc[0]);
	    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    context.startActivity(intent);
	   
	}
	
}
