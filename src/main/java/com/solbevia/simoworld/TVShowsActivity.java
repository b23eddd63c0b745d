package com.solbevia.simoworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.miroria.InappActivity;
import com.solbevia.simoworld.adapter.QuickActionAdapter;
import com.solbevia.simoworld.adapter.TVShowsAdapter;
import com.solbevia.simoworld.datamodel.HttpRequest;
import com.solbevia.simoworld.datamodel.Installation;
import com.solbevia.simoworld.datamodel.Parse;
import com.solbevia.simoworld.datamodel.RegGetSet;
import com.solbevia.simoworld.datamodel.SimoMovieDetails;
import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.datamodel.SimoTypedata;
import com.solbevia.simoworld.datamodel.SubscriptionInfo;
import com.solbevia.simoworld.dbdata.DBAdapter;
import com.solbevia.simoworld.dbdata.StoredDataUtils;
import com.solbevia.simoworld.quickaction.MenuQuickActionView;
import com.solbevia.simoworld.utills.FlipperImageLoader;
import com.solbevia.simoworld.utills.Urls;
import com.solbevia.simoworld.utills.Utility;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the gesture listener callbacks at the end of the class; each of them returns false or
 * does nothing, so none of them consumes an event.
 */
public class TVShowsActivity extends Activity implements GestureDetector.OnGestureListener{
	/**
	 * Static, so other classes can read it without an instance; playOrAskResume sets it to the
	 * name at index 0 of items each time playback is requested.
	 */
	public static String shareMovieName = "";
	CustomScrollView childscroll;
	ScrollView main_scroll;
	ListView episodelist;
	String url;
	/**
	 * Points to this activity, so worker threads, dialogs and helper calls can reach its handlers
	 * and fields.
	 */
	public TVShowsActivity inst;
	TextView type_txt,desc_text;
	TextView cast_text,director_text,music_director_text,rating_text,producer_text,title_txt,language_text;
	TextView genre_text,releasedate_text;
	Context mcontext;
	RelativeLayout posterimage_layout;
	private FlipperImageLoader flipimageManager;
	 private GestureDetector detect;
	 AlertDialog alertbox;
	 /**
	  * Read again from Utility on each play or poster tap; a null userid is treated as signed out
	  * and leads to the sign-in dialog.
	  */
	 String userid,pass;
	 String deviceid;
	 TextView tv_Rent;
	    /**
	     * The device id used as the key in local database counts, in subscription checks and in
	     * the device_id parameter of player-info reports.
	     */
	    String d;
	    HttpRequest http;
	    SharedPreferences app_preferences;
	    /**
	     * Intent extra key that onCreate uses to read the title id.
	     */
	    public final String KEY_MOVIE_ID = "key_movie_id";
		public final String KEY_SELECTED_POSITION ="key_selected_pos";
		public final String KEY_EPISODE_NAME = "key_episode_name";
		public final String KEY_EPISODE_URL = "key_episode_url";
	    /**
	     * Starts as the intent's title id, but case 5 of mCustomHandler overwrites it with the id
	     * stored in preferences.
	     */
	    public String movie_ID = "";
		public String movie_URL = "";
		/**
		 * The three episode lists are parallel: the same index gives the name, URL and id of one
		 * episode, and episode_pos picks the entry.
		 */
		public ArrayList<String> episode_NameList = new ArrayList<String>();
		public ArrayList<String> episode_UrlList = new ArrayList<String>();
		public ArrayList<String> episode_IDList = new ArrayList<String>();
		/**
		 * Chooses the type label, color and icon in loadMovieDetails, and is passed on to every
		 * player screen; it is 0 when the intent has no type_id.
		 */
		public int type_ID = 0;
		
		SimoMovieDetails moviedata;
		public List<SimoServerInterface.SimoVideo> tvshowsData = new ArrayList<SimoServerInterface.SimoVideo>();
		/**
		 * Written by the worker thread in moviedetail_refreshList; mHandler reads only its first
		 * element.
		 */
		public List<SimoServerInterface.SimoVideo> movie_detailsList = new ArrayList<SimoServerInterface.SimoVideo>();
		 /**
		  * Holds the synopsis view from its most recent touch; the scroll-ended listener uses it,
		  * so it is null until the synopsis has been touched.
		  */
		 View touchedSynopsisView;
		 Parse p;
		 String movieName;
		 /**
		  * Playback positions read from preferences in case 5 and sent as start_time and end_time.
		  */
		 int start_position,stop_position;
		 
		 public final String KEY_MOVIE_URL = "key_movie_url";
		 public final String KEY_MOVIE_NAME = "key_movie_name";
		 
		 /**
		  * Set on the main thread when an episode is tapped; the worker thread it starts and later
		  * the case 5 report read it to index the episode lists.
		  */
		 public int episode_pos;
		 String myTransactionID;
		  ArrayList<RegGetSet> response;
		  /**
		   * When true, a press on the episode list no longer stops the outer scroll view from
		   * taking the gesture, so the page scrolls once the list has reached an end.
		   */
		  boolean isScrollEnded = false;
		  /**
		   * Six entries in a fixed order: name, poster, the literal "Poster Info", movie URL, rent
		   * price and title id; later code reads them by index.
		   */
		  List<String> items;
		  /**
		   * Replaced on each checkSubscription call; the status and report cases read its first
		   * element.
		   */
		  ArrayList<SubscriptionInfo> subscriptionList;
		  boolean flag,isNewTitle;
		  /**
		   * Opened and closed around each single query or insert in checkData and insertRecord.
		   */
		  DBAdapter dba;
		  /**
		   * One dialog reused for the sign-in form; showRegister sets its content, and its cancel
		   * button and case 4 dismiss it.
		   */
		  Dialog alertdialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws an
		// exception.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tvshows);
		mcontext = this;
		inst = this;
		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The sign-in dialog is created here once; its title feature is turned off before any
		// content is set on it.
		alertdialog = new Dialog(mcontext,android.R.style.Theme_Dialog);
	    alertdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		p = new Parse();
		http =new HttpRequest();
		dba = new DBAdapter(mcontext);
		items = new ArrayList<String>();
		subscriptionList = new ArrayList<SubscriptionInfo>();
	     // If the stored installation id is missing, a random UUID is made instead, and it is made
	     // again each time the activity is created.
	     deviceid = Installation.id(mcontext);
	      
   	    if (deviceid != "" && deviceid != null) {
   	    	d = deviceid;
   	       
   	    } else {
   	    	d = UUID.randomUUID().toString();
   	       
   	    }
   	    // The values returned here are not kept; both helpers run again whenever a report URL is
   	    // built.
   	    getDateTime();
		 getLocalIpAddress();
		inst = this;
		// The title id can be null if the intent has no such extra; the type id then defaults to
		// 0.
		movie_ID = this.getIntent().getStringExtra(KEY_MOVIE_ID);
		type_ID = this.getIntent().getIntExtra("type_id", 0);
		final ImageButton home_btn = (ImageButton)findViewById(R.id.home_logo_btn);
		// Sets HOME_RESULT_CODE before finishing, so screens that handle this code the way
		// onActivityResult below does also close, step by step back to home.
		home_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(SplashActivity.HOME_RESULT_CODE);
				finish();	
			}
		});
		ImageButton movies_btn = (ImageButton)findViewById(R.id.movies_btn);
		ImageButton tvShows_btn = (ImageButton)findViewById(R.id.tvshows_btn);
		ImageButton trailers_btn = (ImageButton)findViewById(R.id.trailer_btn);
		ImageButton shotsandcocktail_btn = (ImageButton)findViewById(R.id.shotscocktail_btn);
		ImageButton menuexplore_btn = (ImageButton)findViewById(R.id.menuexplore_btn);
		ImageButton share_btn = (ImageButton)findViewById(R.id.share_btn);
		
		type_txt = (TextView)findViewById(R.id.type_text);
		desc_text = (TextView)findViewById(R.id.synopsis_text);
		cast_text = (TextView)findViewById(R.id.cast_text);
		director_text=(TextView)findViewById(R.id.director_text);
		music_director_text = (TextView)findViewById(R.id.music_director_text);
		rating_text = (TextView)findViewById(R.id.rating_text);
		producer_text = (TextView)findViewById(R.id.movie_producer_text);
		title_txt=(TextView)findViewById(R.id.title_text);
		language_text=(TextView)findViewById(R.id.language_text);
		genre_text = (TextView)findViewById(R.id.genre_text);
		releasedate_text = (TextView)findViewById(R.id.releasedate_text);

		detect = new GestureDetector(this);
		main_scroll = (ScrollView)findViewById(R.id.mainscroll);
		childscroll = (CustomScrollView)findViewById(R.id.synopsis_scrollview);
		posterimage_layout = (RelativeLayout)findViewById(R.id.poster_image_layout);
		episodelist = (ListView)findViewById(R.id.tvshows_list);

		// The episode list sits inside the outer scroll view. On a press it keeps the parent from
		// taking the gesture unless the list has reached an end, and on release it hands control
		// back. It passes the event to the list itself and returns true, so no other listener sees
		// it.
		episodelist.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					if(!isScrollEnded)
					{
					// Disallow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					}
					break;

				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle ListView touch events.
				v.onTouchEvent(event);
				return true;
			} 
		});
		
		// When scrolling stops with the list fully at its bottom or top, isScrollEnded is set, so
		// the next press lets the outer scroll view take over.
		episodelist.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// With 10 rows, this holds when position 9 is the last one visible, its bottom
				// edge lies within the list's height, and the scroll state is idle.
				if (episodelist.getLastVisiblePosition() == episodelist.getAdapter().getCount() -1 &&
		                episodelist.getChildAt(episodelist.getChildCount() - 1).getBottom() <= episodelist.getHeight() && scrollState==SCROLL_STATE_IDLE) {
					isScrollEnded = true;
					System.out.println("SCROLL DOWN");
					findViewById(R.id.tvshows_list).getParent().requestDisallowInterceptTouchEvent(true);
				}
				
				// The top case: row 0 is the first one visible and its top edge is not above the
				// list.
				if(episodelist.getFirstVisiblePosition() == 0 && episodelist.getChildAt(0).getTop() >= 0 && scrollState==SCROLL_STATE_IDLE){
					
					isScrollEnded = true;
					System.out.println("SCROLL UP");
					findViewById(R.id.tvshows_list).getParent().requestDisallowInterceptTouchEvent(true);
		       }
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		// Any touch on the outer scroll view resets isScrollEnded and allows interception again;
		// it returns false so the scroll view still handles the touch itself.
		main_scroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			 public boolean onTouch(View v, MotionEvent event) {
				
				isScrollEnded = false;
				findViewById(R.id.synopsis_scrollview).getParent().requestDisallowInterceptTouchEvent(false);
	            return false;
	        } 
		});
		childscroll.setOnScrollStoppedListener(new CustomScrollView.OnScrollStoppedListener(){
		   @Override
		   public void onScrollStopped() {
		     System.out.println("SCROLL BOTTOM");
		   }
		});
		
		childscroll.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
		    @Override
		    public void onScrollChanged(CustomScrollView v, int l, int t, int oldl, int oldt) {
		    }
		});
		// When the synopsis scroller reports it has reached its end, the parent of the last
		// touched synopsis view may take over the gesture again.
		childscroll.setOnScrollEndedListener(new CustomScrollView.OnScrollBottomListener(){
			 @Override
			public void onScrollEnded() {
				System.out.println("SCROLL ENDED ");
				touchedSynopsisView.getParent().requestDisallowInterceptTouchEvent(false);
			}
			
		});
		
		// Each touch on the synopsis keeps the parent from intercepting, so the inner text can
		// scroll. On release it starts the scroller task that later fires the stopped and ended
		// callbacks, and it returns false so the view still scrolls itself.
		childscroll.setOnTouchListener(new View.OnTouchListener() {

	       @Override
	       public boolean onTouch(View v, MotionEvent event) {
	    	   touchedSynopsisView = v;
	           if(event.getAction() == MotionEvent.ACTION_UP) {
	               childscroll.startScrollerTask();

	           }
	           v.getParent().requestDisallowInterceptTouchEvent(true);
	           return false;
	       }
	   });
		// Sets the text sizes for the starting orientation; onConfigurationChanged handles later
		// changes.
		getScreenOrientation();
		
		// This button adds the current title to the watchlist table and confirms with a dialog.
		// Tapped before the details load, moviedata is null, the exception is swallowed and
		// nothing happens.
		share_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					StoredDataUtils.AddToWatchlistInfoTable(moviedata.getMovieid(), mcontext);
					AlertDialog alertDialog = new AlertDialog.Builder(TVShowsActivity.this).create();
					alertDialog.setTitle(getString(R.string.watchlist));
					alertDialog.setMessage(getString(R.string.watchlisttoast));
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						} }); alertDialog.show();
				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}
				
			}
		});
		
		ImageButton search_btn = (ImageButton)findViewById(R.id.search_btn);
		search_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					Utility.showSearchDialog(inst,R.layout.search_dialog);
				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}
				
			}
		});
		
		// Each section button opens the gallery for its type, passing the name, URL and id from
		// SimoTypedata, and closes this screen.
		movies_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					String type_name = SimoTypedata.getTypeName(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
					String type_url = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
					Intent in = new Intent(TVShowsActivity.this,VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id", HomeScreenActivity.KEY_MOVIE_TYPE_ID);
					startActivityForResult(in,SplashActivity.HOME_RETURN_REQUEST_CODE);
					finish();
				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}
				
			}
		});
		tvShows_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					// When this screen already shows a TV show, it only finishes and goes back to
					// the screen that opened it, without opening a new gallery.
					if(type_ID != HomeScreenActivity.KEY_TVSHOWS_TYPE_ID)
					{
						String type_name = SimoTypedata.getTypeName(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
						String type_url = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
						Intent in = new Intent(TVShowsActivity.this,VideoGalleryActivity.class);
						in.putExtra("type_name", type_name);
						in.putExtra("url", type_url);
						in.putExtra("type_id", HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
						startActivityForResult(in,SplashActivity.HOME_RETURN_REQUEST_CODE);
						finish();
					}
					else
					{
						finish();
					}
				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}
				
			}
		});
		trailers_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					String type_name = SimoTypedata.getTypeName(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					String type_url = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					Intent in = new Intent(TVShowsActivity.this,VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id", HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					startActivityForResult(in,SplashActivity.HOME_RETURN_REQUEST_CODE);
					finish();
				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}
				
			}
		});
		shotsandcocktail_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					String type_name = SimoTypedata.getTypeName(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
					String type_url = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
					Intent in = new Intent(TVShowsActivity.this,VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id", HomeScreenActivity.KEY_SHOTS_TYPE_ID);
					startActivityForResult(in,SplashActivity.HOME_RETURN_REQUEST_CODE);
					finish();
				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}
				
			}
		});

		
		// Opens the quick menu anchored to the tapped button, with items from
		// Utility.getMenuExploreList.
		menuexplore_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					Utility.ShowMenuQuickView(mcontext, inst, v,Utility.getMenuExploreList(mcontext));
					
				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}
				
			}
		});
		ImageButton play_btn = (ImageButton)findViewById(R.id.play_button);

		// Plays the whole title. A signed-out user gets the sign-in dialog; otherwise the six-item
		// list is built in the index order that playVideo, resumeVideo and insertRecord read it
		// in.
		play_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					userid = Utility.getUserName(mcontext);
					pass = Utility.getUserPwd(mcontext);
					if(userid == null) {
						
						CustomSignInDialog signIn = new CustomSignInDialog(mcontext,inst);
						signIn.show();

					}
					else
					{
						ArrayList<String> listElements = new ArrayList<String>();
						listElements.add(moviedata.getMovieName());//0
						listElements.add(moviedata.getMoviePoster());//1
						listElements.add("Poster Info");//2
						listElements.add(moviedata.getMovieUrl());//3
						listElements.add(moviedata.getMovieRent());//4
						listElements.add(moviedata.getMovieid());//5
						
						Bundle b = new Bundle();
						b.putString("movieUrl",moviedata.getMovieUrl());
						b.putString("strUrl", "Poster Info");
						b.putString("movieID", moviedata.getMovieid());
						b.putString("description", moviedata.getMovieDescription());
						b.putInt("typeID", type_ID);
						String[] elements = new String[listElements.size()];
						b.putStringArray("listElement", listElements.toArray(elements));
						b.putString("username", userid);
						b.putString("password", pass);
						// A title without a movie URL shows the no-data alert, whose OK button
						// closes this screen.
						if(moviedata.getMovieUrl()!= null)
							playOrAskResume("Poster Info", moviedata.getMovieUrl(),moviedata.getMovieid(),Arrays.asList(listElements.toArray(elements)),userid,pass);
						else
							showNoDataAlert();
					}
				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}

			}
		});

		// Starts loading the details in the background; the views stay empty until mHandler
		// receives code 0.
		moviedetail_refreshList(true, movie_ID, type_ID);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    main_scroll.requestChildFocus(posterimage_layout, posterimage_layout);

	    if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
	    	type_txt.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);
			desc_text.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);
			title_txt.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);
	    }
	    else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
	    	type_txt.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);
			desc_text.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);
			title_txt.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);
	    }
	}
	 /**
	  * Compares the display's width and height in pixels; 1280x720 counts as landscape, and a
	  * square display counts as portrait. Besides returning the orientation, it sets the three
	  * header text sizes.
	  */
	 public  int getScreenOrientation()
	    {
	       int orientation;
	       Display display = getWindowManager().getDefaultDisplay();
	       // wider than tall counts as landscape
	       if(display.getWidth()>display.getHeight())
	              {
	               orientation = Configuration.ORIENTATION_LANDSCAPE;
	               type_txt.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);
	       		   desc_text.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);
	       		   title_txt.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);
	              }
	       else
	              {
	                orientation = Configuration.ORIENTATION_PORTRAIT;
	                type_txt.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);
		       		desc_text.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);
		       		title_txt.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);
	              }
	       return orientation;
	    }

	/**
	 * Fetches the title on a new thread and reports to mHandler with 0 when data came back, 1 when
	 * the result is null or empty, and -1 when it threw. The useCache argument is not used; true
	 * is passed instead.
	 */
	public void moviedetail_refreshList(final boolean useCache,final String movieid,final int typeid) {

		final Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try{
					// The list is assigned on the worker thread and read by mHandler only after
					// the message posted below arrives.
					inst.movie_detailsList = SimoServerInterface.getSimoVideoByMovieId(true, movieid, typeid);

					if(inst.movie_detailsList != null && !inst.movie_detailsList.isEmpty())
						inst.mHandler.sendEmptyMessage(0);
					else
						inst.mHandler.sendEmptyMessage(1);
				}catch(NullPointerException ex){
					inst.mHandler.sendEmptyMessage(-1);
				}
				catch(Exception ex){
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		thread.start();
	}
	/**
	 * Created while the activity is constructed, so it handles messages on the main thread, where
	 * views may be changed. Code 0 saves the first result to the local movie table, builds
	 * moviedata and the episode lists, then draws them; codes 1 and -1 show the no-data alert.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if(msg.what == 0) {

					SimoServerInterface.SimoVideo videoItem = movie_detailsList.get(0);
					StoredDataUtils.AddMovieInfoTable(videoItem.movie_id,videoItem.movie_name,videoItem.movie_type_name,videoItem.movie_description,videoItem.movie_type,videoItem.movie_rating,videoItem.movie_popularity,videoItem.movie_dateadded,videoItem.movie_thumb,videoItem.movie_type_id,inst);
					moviedata = new SimoMovieDetails(videoItem.movie_id,videoItem.movie_name,videoItem.movie_url,videoItem.trailer_url,videoItem.movie_poster,videoItem.movie_description,
							videoItem.movie_tags,videoItem.movie_publisher,videoItem.movie_type,videoItem.movie_language,
							videoItem.movie_rent,videoItem.movie_rating,videoItem.movie_genre,videoItem.movie_cast,
							videoItem.movie_director,videoItem.music_director,videoItem.movie_producer,videoItem.movie_genre,videoItem.movie_releasedate,inst);
					// The episode lists come from static accessors of SimoVideo with index 0, not
					// from videoItem, and they replace the field lists.
					episode_UrlList = SimoServerInterface.SimoVideo.getEpisodeUrlList(0);
					episode_NameList = SimoServerInterface.SimoVideo.getEpisodeNameList(0);
					episode_IDList = SimoServerInterface.SimoVideo.getEpisodeIdList(0);
					loadMovieDetails();
				}
				if(msg.what == 1 || msg.what == -1) {

					showAlert(getString(R.string.nomoviedata));
				} 
			} catch (NullPointerException ex) {
			} catch (Exception ex) {
			}
		}
	};
	/**
	 * Fills the views from moviedata: the poster loads asynchronously with its progress bar, text
	 * fields are set directly, and the type row follows type_ID. An exception inside the try stops
	 * only the view filling, because the episode adapter step comes after the catch.
	 */
	public void loadMovieDetails(){

		try{
			
			ProgressBar poster_progress = (ProgressBar)findViewById(R.id.poster_progress_bar);
			type_txt = (TextView)findViewById(R.id.type_text);
			desc_text = (TextView)findViewById(R.id.synopsis_text);
			cast_text = (TextView)findViewById(R.id.cast_text);
			director_text=(TextView)findViewById(R.id.director_text);
			music_director_text = (TextView)findViewById(R.id.music_director_text);
			rating_text = (TextView)findViewById(R.id.rating_text);
			producer_text = (TextView)findViewById(R.id.movie_producer_text);

			ImageView typeImage = (ImageView)findViewById(R.id.type_image);

			ImageView poster_image = (ImageView)findViewById(R.id.poster_image);
			poster_image.setOnClickListener(posterClickListener);
			// The poster URL is also stored as the view's tag, next to the image request.
			flipimageManager = new FlipperImageLoader(this);
			flipimageManager.displayImage(moviedata.getMoviePoster(), this, poster_image,poster_progress);
			poster_image.setTag(moviedata.getMoviePoster());

			cast_text.setText(moviedata.getMovieCast());
			director_text.setText(moviedata.getMovieDirector());
			music_director_text.setText(moviedata.getMusicDirector());
			rating_text.setText(moviedata.getMovieRating());
			producer_text.setText(moviedata.getMovieProducer());
			language_text.setText(moviedata.getMovieLanguage());
			genre_text.setText(moviedata.getMovieGenre());
			releasedate_text.setText(moviedata.getReleasedate());
			System.out.println("&&&&&&&&&&&&&&&moviedata&&&&&&&&&&&&&&&&&&&&&&& "+moviedata.getReleasedate());
			String text = moviedata.getMovieDescription().toString().trim();
			System.out.println("DESC"+text);
			// Html.fromHtml turns markup into plain text, so "<b>Pilot</b> &amp; more" becomes
			// "Pilot & more".
			String htmlTextStr = Html.fromHtml(text).toString().trim();

			desc_text.setText(htmlTextStr);
			// Upper-cased with the default locale.
			title_txt.setText(moviedata.getMovieName().toUpperCase());
			// A type id that matches none of the four branches leaves the label text, color and
			// icon as they are in the layout.
			if(type_ID == HomeScreenActivity.KEY_MOVIE_TYPE_ID){
				type_txt.setText(getString(R.string.movies));
				// The color resource is read as a string such as "#RRGGBB" and then parsed into a
				// color int.
				type_txt.setTextColor(Color.parseColor(getString(R.color.violet)));
				typeImage.setImageResource(R.drawable.movies_icon);
			}
			else if(type_ID == HomeScreenActivity.KEY_TVSHOWS_TYPE_ID){
				type_txt.setText(getString(R.string.tvshows));
				type_txt.setTextColor(Color.parseColor(getString(R.color.orange)));
				typeImage.setImageResource(R.drawable.tvshows_icon);
			}
			else if(type_ID == HomeScreenActivity.KEY_TRAILERS_TYPE_ID){
				type_txt.setText(getString(R.string.traiers));
				type_txt.setTextColor(Color.parseColor(getString(R.color.lightgreen)));
				typeImage.setImageResource(R.drawable.trailers_icon);
			}
			else if(type_ID == HomeScreenActivity.KEY_SHOTS_TYPE_ID){
				type_txt.setText(getString(R.string.shotsandccocktails));
				type_txt.setTextColor(Color.parseColor(getString(R.color.darkblue)));
				typeImage.setImageResource(R.drawable.shots_icon);
			}
		}
		catch(NullPointerException ex){
		}
		catch(Exception ex){

		}
		System.out.println("size"+episode_NameList.size());
		// The adapter and the click listener are attached only when there is at least one episode;
		// with none, the list keeps no adapter.
		if(episode_NameList.size()>0)
		{
			TVShowsAdapter episodeadapter = new TVShowsAdapter(this, episode_NameList);
			episodelist.setAdapter(episodeadapter);
			episodelist.setOnItemClickListener(episodeclicklistener);

		}
	}
	/**
	 * Stores the tapped position, then runs the subscription check on a worker thread. A valid
	 * subscription opens the full-screen player for that episode, an invalid one does nothing
	 * further, and a signed-out user gets the sign-in dialog through case 6. The check also
	 * refreshes subscriptionList, which the later case 5 report reads.
	 */
	AdapterView.OnItemClickListener episodeclicklistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		  
			episode_pos = position;
      	 Thread thread = new Thread(new Runnable() {
	        	@Override
	        	public void run() {
	        		
	        		userid = Utility.getUserName(TVShowsActivity.this);
					 String passsword = Utility.getUserPwd(TVShowsActivity.this);
					 if(userid != null)
					 {
							boolean isValid = checkSubscription(userid, passsword, d);
							 if (isValid) 
							 {
								 
									try {
								Intent intent = new Intent(TVShowsActivity.this, VideoFullViewActivity.class);
				              	// The URL and name go in both as named extras and inside the
				              	// bundle, and all of them are indexed by episode_pos.
				              	intent.putExtra(KEY_MOVIE_URL,episode_UrlList.get(episode_pos));
				        		intent.putExtra(KEY_MOVIE_NAME,episode_NameList.get(episode_pos));
				        		Bundle b = new Bundle();
								b.putString("movieUrl", episode_UrlList.get(episode_pos));
								b.putString("name", episode_NameList.get(episode_pos));
								b.putString("movieID",movie_ID);
								b.putInt("typeID", type_ID);
								intent.putExtras(b);
								startActivityForResult(intent, SplashActivity.HOME_RETURN_REQUEST_CODE);
									}
									catch(NullPointerException ex){
									}
									catch(Exception ex){
									}

							 }
					 }
					 else
					 {
						 mCustomHandler.sendEmptyMessage(6);
					 }
	        	}
      	 });
      	 thread.start();
		}
	};
	
	/**
	 * The three result codes are checked one after another. HOME and EXIST codes are passed up to
	 * the caller and close this screen, and PLAYERINFO sends the stop report through case 5.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if(resultCode == SplashActivity.HOME_RESULT_CODE){
			setResult(SplashActivity.HOME_RESULT_CODE);
			finish();
		}
		if(resultCode== SplashActivity.PLAYERINFO_RESULT_CODE)
		{
			callPlayerInfo(5);
		}
		if(resultCode == SplashActivity.EXIST_RESULT_CODE){
			setResult(SplashActivity.EXIST_RESULT_CODE);
			finish();
		}
		
	}
	  /**
	   * Does the same as the play button, and also adds the poster URL to the bundle.
	   */
	  View.OnClickListener posterClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			try{
				userid = Utility.getUserName(mcontext);

				pass = Utility.getUserPwd(mcontext);
				if(userid == null) {
					
					CustomSignInDialog signIn = new CustomSignInDialog(mcontext,inst);
					signIn.show();

				}
				else
				{
					ArrayList<String> listElements = new ArrayList<String>();
					listElements.add(moviedata.getMovieName());//0
					listElements.add(moviedata.getMoviePoster());//1
					listElements.add("Poster Info");//2
					listElements.add(moviedata.getMovieUrl());//3
					listElements.add(moviedata.getMovieRent());//4
					listElements.add(moviedata.getMovieid());//5
					
					Bundle b = new Bundle();
					b.putString("movieUrl", moviedata.getMovieUrl());
					b.putString("strUrl", "Poster Info");
					b.putString("movieID", moviedata.getMovieid());
					b.putInt("typeID", type_ID);
					String[] elements = new String[listElements.size()];
					b.putStringArray("listElement", listElements.toArray(elements));
					b.putString("username", userid);
					b.putString("password", pass);
					b.putString("poster", moviedata.getMoviePoster());
					if(moviedata.getMovieUrl()!= null)
						playOrAskResume("Poster Info", moviedata.getMovieUrl(),moviedata.getMovieid(),Arrays.asList(listElements.toArray(elements)),userid,pass);
					else
						showNoDataAlert();
				}
			}
			catch(NullPointerException ex){
				
			}
			catch(Exception ex){
				
			}
		}
	};
	/**
	 * Runs the follow-up steps on the main thread, by code: 0, 1 and 3 report to the player-info
	 * URL and open the preview player; 2 shows the subscription status; 4 confirms a login; 5
	 * sends a stop report; 6 opens sign-in.
	 */
	public Handler mCustomHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				// Sends the report on its own thread, while the preview opens right away below.
				// Any failure, such as an empty subscriptionList, is swallowed, so the preview
				// still opens without a report.
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						try{
							// The subscriber type, movie id, device address and time are
							// URL-encoded, while user_id, transaction_id and device_id go in as
							// they are. A time like "10:05:09 PM" is sent as "10%3A05%3A09+PM".
							String pURL = Urls.playerInfoUrl+"member_type="+URLEncoder.encode(subscriptionList.get(0).getSubscriberType().trim())+"&"+"user_id="+userid+"&"+
									"transaction_id="+subscriptionList.get(0).getTransactionId().trim()+"&"+"movie_id="+URLEncoder.encode(movie_ID)+"&"+"device_type="+Urls.DEVICE_TYPE+"&"+
									"display_width="+SplashActivity.screenwidth+"&"+"display_height="+SplashActivity.screenheight+"&"+"device_id="+d+"&"+"device_address="+URLEncoder.encode(getLocalIpAddress()).toString()+
									"&"+"device_os=Android"+"&"+"browser_type=chrome"+"&"+"date_time="+URLEncoder.encode(getDateTime()).toString();

							http.sendGet(pURL);
						}
						catch(NullPointerException ex){
						}
						catch(Exception ex){
						}
					}
				});
				thread.start();
				try{
					Bundle b = new Bundle();
					// The message data must carry movieUrl and movieID; if either is missing,
					// toString throws, the catch swallows it, and no preview opens.
					b.putString("movieUrl", msg.getData().get("movieUrl").toString());
					b.putString("movieID", msg.getData().get("movieID").toString());
					// Code 0 names the video after the movieName field, which resumeVideo sets,
					// and marks it fav with resume off.
					b.putString("name", movieName);
					b.putBoolean("fav", true);
					b.putBoolean("resume", false);
					b.putInt("typeID",type_ID);
					b.putString("poster", moviedata.getMoviePoster());
					b.putString("description", moviedata.getMovieDescription());
					Intent i = new Intent(mcontext,VideoPreviewActivity.class);
					i.putExtras(b);
					startActivityForResult(i,SplashActivity.HOME_RETURN_REQUEST_CODE);
				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}
			
				break;
			case 1:
				Thread thread1 = new Thread(new Runnable() {
					@Override
					public void run() {
						try{
							String pURL = Urls.playerInfoUrl+"member_type="+URLEncoder.encode(subscriptionList.get(0).getSubscriberType().trim())+"&"+"user_id="+userid+"&"+
									"transaction_id="+subscriptionList.get(0).getTransactionId().trim()+"&"+"movie_id="+URLEncoder.encode(movie_ID)+"&"+"device_type="+Urls.DEVICE_TYPE+"&"+
									"display_width="+SplashActivity.screenwidth+"&"+"display_height="+SplashActivity.screenheight+"&"+"device_id="+d+"&"+"device_address="+URLEncoder.encode(getLocalIpAddress()).toString()+
									"&"+"device_os=Android"+"&"+"browser_type=chrome"+"&"+"date_time="+URLEncoder.encode(getDateTime()).toString();

							http.sendGet(pURL);
						}
						catch(NullPointerException ex){
						}
						catch(Exception ex){
						}
					}
				});
				thread1.start();
				try{
					Intent i = new Intent(mcontext,VideoPreviewActivity.class);
					Bundle b = new Bundle();
					b.putString("movieUrl", msg.getData().get("movieUrl").toString());
					b.putString("movieID", msg.getData().get("movieID").toString());
					// Code 1 is the one playVideo posts: it takes the name from items and sends
					// fav set to false.
					b.putString("name", items.get(0).toString());
					b.putBoolean("fav", false);
					b.putBoolean("resume", false);
					b.putInt("typeID",type_ID);
					b.putString("poster", moviedata.getMoviePoster());
					b.putString("description", moviedata.getMovieDescription());
					i.putExtras(b);
					startActivityForResult(i,SplashActivity.HOME_RETURN_REQUEST_CODE);

				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}

				break;
			case 2:
				try{
				
				// Shows the server's status text for the first subscription entry in an alert
				// whose OK button opens the in-app purchase screen; with no entries it shows a
				// try-again toast.
				if(subscriptionList.size() > 0)
					callAlert1(subscriptionList.get(0).getStatus().toString().trim());
				else
					Toast.makeText(mcontext, mcontext.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
					
				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}
				
				break;
			case 3:
				Thread thread2 = new Thread(new Runnable() {
					@Override
					public void run() {
						try{
							String pURL = Urls.playerInfoUrl+"member_type="+URLEncoder.encode(subscriptionList.get(0).getSubscriberType().trim())+"&"+"user_id="+userid+"&"+
									"transaction_id="+subscriptionList.get(0).getTransactionId().trim()+"&"+"movie_id="+URLEncoder.encode(movie_ID)+"&"+"device_type="+Urls.DEVICE_TYPE+"&"+
									"display_width="+SplashActivity.screenwidth+"&"+"display_height="+SplashActivity.screenheight+"&"+"device_id="+d+"&"+"device_address="+URLEncoder.encode(getLocalIpAddress()).toString()+
									"&"+"device_os=Android"+"&"+"browser_type=chrome"+"&"+"date_time="+URLEncoder.encode(getDateTime()).toString();

							http.sendGet(pURL);
						}
						catch(NullPointerException ex){
						}
						catch(Exception ex){
						}
					}
				});
				thread2.start();
				try{
				
					Bundle b = new Bundle();
					b.putString("movieUrl", msg.getData().get("movieUrl").toString());
					b.putString("movieID", msg.getData().get("movieID").toString());
					b.putString("name", movieName);
					b.putBoolean("fav", true);
					// Code 3 comes from resumeVideo and is the only player case that sets resume
					// to true.
					b.putBoolean("resume", true);
					b.putInt("typeID",type_ID);
					b.putString("poster", moviedata.getMoviePoster());
					b.putString("description", moviedata.getMovieDescription());
					Intent i = new Intent(mcontext,VideoPreviewActivity.class);
					i.putExtras(b);
					startActivityForResult(i,SplashActivity.HOME_RETURN_REQUEST_CODE);
				}
				catch(NullPointerException ex){
					
				}
				catch(Exception ex){
					
				}
				
				break;
			case 4:
				// Login succeeded: shows a toast and closes the sign-in dialog, and also the
				// alertbox field when one has been set.
				Message(R.string.success);
				alertdialog.dismiss();
				if(alertbox!=null){
					alertbox.dismiss();
				}
				break;
			case 5:
				// Reads the last played title id and positions from preferences, with "0" and 0 as
				// defaults when nothing is stored, and keeps that id in movie_ID for later calls.
				movie_ID = app_preferences.getString("CurrentMovieId", "0");
				start_position = app_preferences.getInt("CurrentStartPos", 0);
				stop_position = app_preferences.getInt("CurrentStopPos", 0);
				Thread thread3 = new Thread(new Runnable() {
					@Override
					public void run() {
						try{
							String pURL = Urls.playerInfoUrl+"member_type="+URLEncoder.encode(subscriptionList.get(0).getSubscriberType().trim())+"&"+"user_id="+userid+"&"+
									"transaction_id="+subscriptionList.get(0).getTransactionId().trim()+"&"+"movie_id="+URLEncoder.encode(movie_ID)+"&"+"device_type="+Urls.DEVICE_TYPE+"&"+
									"display_width="+SplashActivity.screenwidth+"&"+"display_height="+SplashActivity.screenheight+"&"+"device_id="+d+"&"+"device_address="+URLEncoder.encode(getLocalIpAddress()).toString()+
									"&"+"device_os=Android"+"&"+"browser_type=chrome"+"&"+"date_time="+URLEncoder.encode(getDateTime()).toString()+
									"&"+"player_status="+getString(R.string.playerstop)+"&"+"start_time="+URLEncoder.encode(Integer.toString(start_position))+"&"+"end_time="+URLEncoder.encode(Integer.toString(stop_position))+
									"&episode_id="+URLEncoder.encode(episode_IDList.get(episode_pos));

							http.sendGet(pURL);
						}
						catch(NullPointerException ex){
						}
						catch(Exception ex){
						}
					}
				});
				thread3.start();

				break;
			case 6:
				CustomSignInDialog signIn = new CustomSignInDialog(TVShowsActivity.this,inst);
				signIn.show();
				

				break;
			}
		}
	};

	/**
	 * Lets code that holds inst trigger a handler case by its number; onActivityResult uses it to
	 * send 5.
	 */
	public void callPlayerInfo(int what){
		mCustomHandler.sendEmptyMessage(what);
	}
	
	/**
	 * Shows a one-column quick-action list of the given strings; tapping an item only closes it.
	 */
	public void ShowQuickView(View v, ArrayList<String> actionitemList){
		MenuQuickActionView qa = MenuQuickActionView.Builder(v);

		QuickActionAdapter  quickadapter = new QuickActionAdapter(this,actionitemList);
		qa.setAdapter(quickadapter);
		qa.setNumColumns(1);

		qa.setOnClickListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		qa.show();
	}
	
	/**
	 * Stores the URL and item list for playVideo and resumeVideo, and re-reads the login. The
	 * resume position is read from the preference key made of the name plus "pos", so "Pilot"
	 * reads "Pilotpos". A positive value offers play or resume through playerAlert; 0 or a missing
	 * key plays from the start.
	 */
	public void playOrAskResume(final String strUrl, final String movieUrl,final String movieid,final List<String> listelement,final String username,final String password){
		try{
			movie_URL = movieUrl;
			items = listelement;

			userid = Utility.getUserName(mcontext);

			pass = Utility.getUserPwd(mcontext);
			shareMovieName = items.get(0).toString();
			
			int resumeValue = app_preferences.getInt(items.get(0).toString()+"pos", 0);
			if(userid == null) {
				CustomSignInDialog signIn = new CustomSignInDialog(mcontext,inst);
				signIn.show();
			}
			else if(resumeValue<=0)
				playVideo();
			else
				playerAlert();
			if(!strUrl.contains("https")){
				strUrl.replace("http", "https");
			}
		}
		catch(NullPointerException ex){
			
		}
		catch(Exception ex){
			
		}
		
	}
	 /**
	  * The rent price at index 4 is rounded: "0.49" gives 0 and plays free, "0.5" gives 1 and
	  * "2.99" gives 3, both needing a subscription. A price that is not a number throws
	  * NumberFormatException, which is swallowed, so nothing plays.
	  */
	 public void playVideo(){
		 try{
			 float price = Float.valueOf(items.get(4));
			int rent = Math.round(price);
			
			boolean bTest = false; // set true to skip the subscription check
			if (bTest)
			{
				Intent i = new Intent(mcontext,VideoPreviewActivity.class);
				Bundle b = new Bundle();
				b.putString("movieUrl", movie_URL);
				b.putString("name", items.get(0).toString());
				b.putString("movieID", movie_ID);
				b.putString("description", moviedata.getMovieDescription());
				b.putInt("typeID",type_ID);
				b.putString("poster", moviedata.getMoviePoster());
				i.putExtras(b);
				startActivityForResult(i,SplashActivity.HOME_RETURN_REQUEST_CODE);
			}
			else
			{
				// Records the title in the local table the first time it is played on this device,
				// whatever its price.
				isNewTitle = checkData(items.get(0).toString(),userid);
				if(isNewTitle){
					insertRecord(items);
				}

				if(rent < 1)
				{
					Intent i = new Intent(mcontext,VideoPreviewActivity.class);
					Bundle b = new Bundle();
					b.putString("movieUrl", movie_URL);
					b.putString("name", items.get(0).toString());
					b.putString("movieID", movie_ID);
					b.putString("description", moviedata.getMovieDescription());
					b.putInt("typeID",type_ID);
					b.putString("poster", moviedata.getMoviePoster());
					i.putExtras(b);
					startActivityForResult(i,SplashActivity.HOME_RETURN_REQUEST_CODE);
				}
				else
				{

					userid = Utility.getUserName(mcontext);
					final String password = Utility.getUserPwd(mcontext);
					final String movie = items.get(0).toString();
					// Paid titles are checked on a worker thread: a valid subscription posts code
					// 1 with the playback bundle, otherwise code 2 shows the status.
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							try{
								boolean flag = checkSubscription(userid, password, d);
								if (flag) {
									Message msg = new Message();
									msg.what = 1;
									Bundle b = new Bundle();
									b.putString("movieUrl", movie_URL);
									b.putString("name", items.get(0).toString());
									b.putString("movieID", movie_ID);
									b.putString("description", moviedata.getMovieDescription());
									b.putInt("typeID",type_ID);
									b.putString("poster", moviedata.getMoviePoster());
									msg.setData(b);
									mCustomHandler.sendMessage(msg);
								} 
								else {
									mCustomHandler.sendEmptyMessage(2);
								}
							}
							catch(NullPointerException ex){
							}
							catch(Exception ex){
							}
						}
					});
					thread.start();

				}
			}
		 }
		 catch(NullPointerException ex){
			 
		 }
		 catch(Exception ex){
			 
		 }
	 }
	 /**
	  * Works like playVideo, but sets movieName for the handler, marks free titles to resume, and
	  * posts code 3 for paid ones. It checks with the pass field as last read, not a fresh read.
	  */
	 public void resumeVideo(){
		 try{
			 	float price = Float.valueOf(items.get(4));
				int rent = Math.round(price);
				isNewTitle = checkData(items.get(0).toString(),userid);
				if(isNewTitle){
					insertRecord(items);
				}

				movieName = items.get(0).toString();
				if(rent < 1)
				{
					Intent i = new Intent(mcontext,VideoPreviewActivity.class);
					Bundle b = new Bundle();
					b.putString("movieUrl", movie_URL);
					b.putBoolean("resume", true);
					b.putString("name", items.get(0).toString());
					b.putString("movieID", movie_ID);
					b.putString("description", moviedata.getMovieDescription());
					b.putInt("typeID",type_ID);
					b.putString("poster", moviedata.getMoviePoster());
					i.putExtras(b);
					startActivityForResult(i,SplashActivity.HOME_RETURN_REQUEST_CODE);
				}
				else
				{
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							try{
								boolean flag = checkSubscription(userid, pass, d);
								if (flag) {
									Message msg = new Message();
									msg.what = 3;
									Bundle b = new Bundle();
									b.putString("movieUrl", movie_URL);
									b.putString("name", items.get(0).toString());
									b.putString("movieID", movie_ID);
									b.putInt("typeID",type_ID);
									b.putString("description", moviedata.getMovieDescription());
									b.putString("poster", moviedata.getMoviePoster());
									msg.setData(b);
									mCustomHandler.sendMessage(msg);
								} 
								else {
									mCustomHandler.sendEmptyMessage(2);
								}
							}
							catch(NullPointerException ex){
							}
							catch(Exception ex){
							}
						}
					});
					thread.start();
				}
		 }
		 catch(NullPointerException ex){
			 
		 }
		 catch(Exception ex){
			 
		 }
	 }
	/**
	 * "hh" is the 12-hour clock and "a" adds the AM/PM marker, so 3:07:09 in the afternoon is
	 * written as "03:07:09 PM" after the date.
	 */
	public String getDateTime()
	{
		// get date time in custom format
		return (String) DateFormat.format("yyyy-MM-dd hh:mm:ss a", new Date());
	}
	/**
	 * Returns the first non-loopback address found, going through interfaces and their addresses
	 * in the order the system lists them; it may be IPv4 or IPv6. It returns an empty string if
	 * none is found or the lookup throws SocketException.
	 */
	public  String getLocalIpAddress() {
		String val ="";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();

				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						
						val = inetAddress.getHostAddress().toString();
						return val;
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return val; 
	}

	/**
	 * Appends the URL-encoded credentials to the subscription URL, replaces subscriptionList with
	 * the parsed reply, and returns true only when the first entry's status is "OK". Any
	 * exception, for example from a null username, leaves the result false.
	 */
	public boolean checkSubscription(String username, String pass, String deviceId) {
		boolean status = false;
		try {
			
			String url = Urls.getSubscriptionInfonew+ "&username=" + URLEncoder.encode(username) + "&password=" +
					URLEncoder.encode(pass);

			subscriptionList = p.getUserSubscription(url);
			if(subscriptionList.size() > 0)
			{
				status = checkStatus(subscriptionList.get(0).getStatus().toString().trim());
			}	
		}
		catch(NullPointerException ex){
			ex.printStackTrace();
		}
		catch(Exception ex){
			
		}
		return status;
	}
	/**
	 * Compares without regard to case, so "ok" and "OK" both count as valid; a null status throws.
	 */
	public boolean checkStatus(String status) {
		return status.equalsIgnoreCase("OK") ? true : false;
	}
	
	public Matcher checkUserId(String userId) {
		Pattern pattern = Pattern.compile("[a-zA-Z0-9_.-]+@[a-zA-Z0-9_.-]+.[a-zA-Z]");
		return pattern.matcher(userId);
	}
	public  void Message(int resid){
		Toast.makeText(mcontext,mcontext.getString(resid), Toast.LENGTH_SHORT).show();
	}
	public  void MessageResponse(String msg){
		Toast.makeText(mcontext, msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Counts rows by title name and the device id d, so a title is new per device; it returns true
	 * only when the count is 0.
	 */
	public boolean checkData(String name, String userid) {
		int count;
		dba.open();

		count = dba.getCount(name, d);
		dba.close();
		return count>0? false : true;
	}
	/**
	 * items needs at least six entries in the order the play handlers build them; the rent price
	 * is rounded the same way playVideo rounds it.
	 */
	public void insertRecord(List<String> items) {
		dba.open();

		dba.insertRecord(items.get(0).toString(), items.get(1).toString(), items.get(2).toString(),
				items.get(3).toString(), 0, d, Math.round(Float.valueOf(items.get(4))), items.get(5).toString());

		dba.close();
	}
	public void checkUserLogin(){
		showRegister(R.layout.cust_signindialog);
	}
	/**
	 * Only the sign-in layout is handled; any other layout id is inflated and never shown. The
	 * register fields stay disabled, so only the login fields are used.
	 */
	public void showRegister(int resid) {
		LayoutInflater inflator =(LayoutInflater)mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View adlayout = inflator.inflate(resid,null);

		switch (resid)
		{
		case R.layout.cust_signindialog:

			final EditText etUserId = (EditText)adlayout.findViewById(R.id.username_edt);

			final EditText etPass = (EditText)adlayout.findViewById(R.id.password_edt);

			final EditText reg_username = (EditText)adlayout.findViewById(R.id.reg_usernamer_edt);
			final EditText reg_password = (EditText)adlayout.findViewById(R.id.reg_password_edt);

			Button submit_btn = (Button)adlayout.findViewById(R.id.submit_btn);
			Button cancel_btn = (Button)adlayout.findViewById(R.id.cancel_btn);
			reg_username.setEnabled(false);
			reg_password.setEnabled(false);
			submit_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Matcher matcher = checkUserId(etUserId.getText().toString());
					// Empty fields are rejected before the email pattern is tested, so an empty
					// username gets the fill-in message and not the invalid-email one.
					if(etUserId.getText().toString().equals("")||etPass.getText().toString().equals("")){
						Message(R.string.properfield);
					}
					else if (!matcher.matches()) {
						Message(R.string.invalidEmail);
					} else {						
						
						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
								try{
									try{
										// The credentials are checked on a worker thread. A valid
										// result saves the login and posts 4 to close the dialog;
										// an invalid one posts 2 to show the status.
										boolean isValid = checkSubscription(etUserId.getText().toString(), etPass.getText().toString(), d);
										if (isValid) {
											
											try {
												Utility.updateLoginDeatils(inst, etUserId.getText().toString(), etPass.getText().toString());
												
												mCustomHandler.sendEmptyMessage(4);
											} catch (Exception e) {
												e.printStackTrace();
												
											}
										} else {
											mCustomHandler.sendEmptyMessage(2);
										}
									}
									catch(NullPointerException ex){
									}
								}
								catch(Exception ex){
								}
							}
						});
						thread.start();

					}
					
				}
			});
			cancel_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					alertdialog.dismiss();
				}
			});
			// The same dialog object is reused; setContentView swaps in the newly inflated form
			// each time this is called.
			alertdialog.setCancelable(true);
			alertdialog.setContentView(adlayout);
			alertdialog.show();
			break;
		}
	}
	
	public void callAlert1(String msg){
		// This local builder has the same name as the field but is a separate variable, so the
		// field is not set here.
		AlertDialog.Builder alertbox = new AlertDialog.Builder(mcontext);
		alertbox.setTitle(R.string.statustitle);
		alertbox.setMessage(msg);
		alertbox.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens the in-app purchase screen with a copy of the current item list.
				Intent in = new Intent(mcontext, InappActivity.class);
				in.putStringArrayListExtra("rentedMovieInfo", new ArrayList<String>(items));
				startActivity(in);
			}
		});
		alertbox.show();
	}
	/**
	 * Pressing OK closes this whole screen, because there is nothing to play.
	 */
	public void showNoDataAlert() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(mcontext);
		alertbox.setTitle(R.string.statustitle);
		alertbox.setMessage(R.string.nodatafound);
		alertbox.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertbox.show();


	}
	public void showAlert(String msg) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(mcontext);
		alertbox.setTitle(R.string.statustitle);
		alertbox.setMessage(msg);
		alertbox.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertbox.show();


	}
	/**
	 * The positive button starts from the beginning through playVideo, the negative one continues
	 * through resumeVideo.
	 */
	public void playerAlert() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(mcontext);
		alertbox.setTitle(R.string.app_name);
		alertbox.setMessage(R.string.playermesssage);
		alertbox.setPositiveButton(R.string.playvideo, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				playVideo();
			}
		});

		alertbox.setNegativeButton(R.string.resumevideo, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				resumeVideo();
			}
		});
		alertbox.show();


	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {


		// A first back press closes the screen without setting a result; repeated key events from
		// holding the key go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	 /**
	  * This and the other gesture callbacks below return false or do nothing, so touches go on to
	  * normal view handling.
	  */
	 @Override
	    public boolean onDown(MotionEvent e) {
	        return false;
	    }
	 @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2,
	            float velocityX, float velocityY) {
	        return false;
	    }
	 @Override
	    public void onLongPress(MotionEvent e) {
	          
	    }
	 @Override
	    public boolean onScroll(MotionEvent e1, MotionEvent e2,
	            float distanceX, float distanceY) {
	        return false;
	    }
	 @Override
	    public void onShowPress(MotionEvent e) {
	          
	    }

	 @Override
	    public boolean onSingleTapUp(MotionEvent e) {
	        return false;
	    }
}
