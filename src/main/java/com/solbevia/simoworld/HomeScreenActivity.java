/*
 * Builds the app's home screen: a spotlight image flipper with dot indicators, a whats-hot banner,
 * two video lists, four recently-added tiles and category buttons. onCreate finds the views, wires
 * listeners and adapters, sizes the layout for the display, and then calls refreshList.
 * refreshList reads six lists from the launching intent's extras, stores their items through
 * StoredDataUtils, fills the adapters and flipper, and loads the tile thumbnails. The activity is
 * its own gesture listener: flings flip the spotlight and set swipeDirection, which a handler
 * runnable follows every 3 seconds between onResume and onPause. The isScrolling and
 * isScrollingEnded flags are shared by the scroll view and both lists, so a list resting at an
 * edge can hand drags back to the outer scroll view.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.solbevia.simoworld.adapter.PicsListAdapter;
import com.solbevia.simoworld.adapter.TrendListAdapter;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoShotsAndCocktail;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoType;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoUser;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoVideo;
import com.solbevia.simoworld.datamodel.SimoTypedata;
import com.solbevia.simoworld.dbdata.StoredDataUtils;
import com.solbevia.simoworld.utills.FlipperImageLoader;
import com.solbevia.simoworld.utills.ImageManager;
import com.solbevia.simoworld.utills.Utility;

import java.util.ArrayList;

/**
 * Registered as the listener of its own GestureDetector, so onDown, onFling, onSingleTapUp and the
 * other callbacks below receive whatever events onTouchEvent and the scroll view's touch listener
 * pass to the detector.
 */
public class HomeScreenActivity extends Activity implements OnGestureListener{
	
	/**
	 * Set in onCreate and cleared in onDestroy. Other classes reach this screen through it, and
	 * refreshList uses it to reach its own lists and adapters.
	 */
	public static HomeScreenActivity inst;
	Context mcontext;
	
	public final String KEY_TYPE_DETAILS="type_details";
	/**
	 * Category ids used as keys for SimoTypedata lookups, sent as the "type_id" extra, and
	 * compared by showVideoDetail against the TV-shows id. They are static but not final, so a
	 * write from anywhere changes them for every user of the class.
	 */
	public static int KEY_MOVIE_TYPE_ID=1;
	public static int KEY_TVSHOWS_TYPE_ID=2;
	public static int KEY_TRAILERS_TYPE_ID=3;
	public static int KEY_SHOTS_TYPE_ID=4;
	public static int KEY_SEARCH_TYPE_ID=5;
	/**
	 * Sent as the "type_name" extra by the movies, TV-shows and trailers tiles, which, unlike the
	 * category buttons, send no "url" extra.
	 */
	public static String KEY_MENU_TYPE="recently_added";
	
	public String TAG="SIMO VIDE APP ";
	ScrollView scrollView;
	RelativeLayout whatsHotBannerLayout;
	LinearLayout scrollable_layout,pics_and_trend_layout;
	/**
	 * Shared by the scroll view's touch listener, both lists' scroll listeners and both lists'
	 * touch listeners. isScrollingEnded true with isScrolling false means a list has come to rest
	 * at its top or bottom; the list touch listeners read the pair only on ACTION_DOWN.
	 */
	boolean isScrollingEnded=false;
	boolean isScrolling=false;
	
	EditText username,password,reg_username,reg_emailid,reg_password;
	private ListView trendList, simoPicsList;
	public TrendListAdapter trendListAdp;
	public PicsListAdapter picsListAdp;
	/**
	 * Filled by refreshList from the intent. Positions in spotlightData match flipper children,
	 * and the last whatsHotData item is the one the banner shows and opens.
	 */
	public ArrayList<SimoVideo> spotlightData;
	public ArrayList<SimoVideo> trendData;
	public ArrayList<SimoVideo> picsData;
	public ArrayList<SimoVideo> whatsHotData;
	public ArrayList<SimoType> typeData;
	public  ArrayList<SimoShotsAndCocktail> recentshot_typeData;
	
	SimoTypedata simotypeData;
	SimoUser simouser;
	private GestureDetector detect;
	ImageView movies_img, tvshows_img, trailers_img, shotsandcocktail_img, whatshot_img, indication_img;
	ProgressBar recent_added_progress, spotlightprogress, whatshot_progressbar;
	ViewFlipper viewflipper;
	LinearLayout indicationLayout;
	/**
	 * 0 after a leftward fling (next page), 1 after a rightward fling (previous page); the
	 * auto-advance runnable keeps moving in the same direction. It starts at 0, so before any
	 * fling the spotlight moves forward.
	 */
	int swipeDirection=0;
	String tvshow;
	
	/**
	 * Both loaders are created anew in each refreshList before any image is requested;
	 * loadRecentlyAdded and addImageView rely on refreshList having set them first.
	 */
	private ImageManager imageManager;
	private FlipperImageLoader flipimageManager;
	
	/**
	 * Keys of the intent extras that refreshList reads, one per list it fills. apiThread holds the
	 * same six keys; refreshList only prints its length.
	 */
	public String TYPE_API = "typeapi";
	public String TREND_API="trendapi";
	public String PICS_API="picsapi";
	public String WHATSHOT_API="whatshotapi";
	public String SPOTLIGHT_API="spotlightapi";
	public String RECENTLYADDED_API="recentlyaddedapi";
	
	public String[] apiThread=new String[]{TYPE_API,TREND_API,PICS_API,WHATSHOT_API,SPOTLIGHT_API,RECENTLYADDED_API} ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; the framework throws if it is
		// called once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.homescreen);
		mcontext=this;
		// inst is set before the adapters are built and before refreshList runs, because
		// TrendListAdapter receives it and refreshList reaches lists and adapters through it.
		inst=this;
		// The activity itself is the listener. The detector is fed both by onTouchEvent and by the
		// scroll view's touch listener.
		detect=new GestureDetector(this);
		// The lists start empty so that handlers indexing them before refreshList see size zero
		// rather than null.
		trendData = new ArrayList<SimoVideo>();
		picsData = new ArrayList<SimoVideo>();
		whatsHotData = new ArrayList<SimoVideo>();
		spotlightData = new ArrayList<SimoVideo>();
		typeData = new ArrayList<SimoType>();
		recentshot_typeData = new ArrayList<SimoShotsAndCocktail>();
		
		ImageButton home_btn = (ImageButton) findViewById(R.id.home_logo_btn);
		
		ImageButton movies_btn = (ImageButton) findViewById(R.id.movies_btn);
		ImageButton tvShows_btn=(ImageButton) findViewById(R.id.tvshows_btn);
		ImageButton trailers_btn=(ImageButton) findViewById(R.id.trailer_btn);
		
		ImageButton shotsandcocktail_btn=(ImageButton) findViewById(R.id.shotscocktail_btn);
		
		ImageButton menuexplore_btn=(ImageButton) findViewById(R.id.menuexplore_btn);
		
		ImageButton spotlight_play = (ImageButton) findViewById(R.id.spotlight_play);
		// spotlightclick is a field, set when the activity object is constructed, so it already
		// exists at this point.
		spotlight_play.setOnClickListener(spotlightclick);
		
		scrollView=(ScrollView) findViewById(R.id.scrollView1);
		whatsHotBannerLayout=(RelativeLayout) findViewById(R.id.whatshot_banner_layout);
		pics_and_trend_layout=(LinearLayout) findViewById(R.id.trend_and_simopack_mainLayout);
		
		whatshot_img =(ImageView) findViewById(R.id.wahtshot_imagebanner);
		whatshot_progressbar=(ProgressBar) findViewById(R.id.whatshot_progress_bar);
		
		viewflipper=(ViewFlipper) findViewById(R.id.spotlight_viewflipper);
		spotlightprogress =(ProgressBar)findViewById(R.id.spotlight_progress_bar);
		movies_img=(ImageView) findViewById(R.id.movies_gallery_bg);
		tvshows_img=(ImageView) findViewById(R.id.tvshows_gallery_bg);
		trailers_img=(ImageView) findViewById(R.id.trailers_gallery_bg);
		shotsandcocktail_img=(ImageView) findViewById(R.id.shotsandcoktail_gallery_bg);
		recent_added_progress =(ProgressBar)findViewById(R.id.progress_bar);
		indicationLayout=(LinearLayout) findViewById(R.id.vf_indication_layout);
		// Depends on whatshot_img, the four tile images and pics_and_trend_layout being found
		// above. Its return value is not used here.
		getScreenOrientation();
		
		home_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// refreshList reassigns all six lists from the launching intent's extras, so
					// the screen is rebuilt from the same data onCreate used.
					trendData = new ArrayList<SimoVideo>();
					picsData = new ArrayList<SimoVideo>();
					whatsHotData = new ArrayList<SimoVideo>();
					spotlightData = new ArrayList<SimoVideo>();
					typeData = new ArrayList<SimoType>();
					recentshot_typeData = new ArrayList<SimoShotsAndCocktail>();
					
					refreshList(true);
				} catch (NullPointerException e) {
					
				} catch (Exception e) {
				}
			}
		});
		
		ImageButton search_btn=(ImageButton) findViewById(R.id.search_btn);
		search_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Passes the static inst rather than this; while this screen is alive, both
					// refer to the same object.
					Utility.showSearchDialog(HomeScreenActivity.inst,R.layout.search_dialog);
				} catch (NullPointerException e) {
					
				} catch (Exception e) {
				}
				
			}
		});
		
		whatshot_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					
					// Opens the whats-hot item the banner shows, the last one. An empty list
					// throws inside the try, and nothing happens.
					SimoVideo whatsHotItem = whatsHotData.get(whatsHotData.size() - 1);
					showVideoDetail(whatsHotItem.movie_type_id, whatsHotItem.movie_id);
					
				} catch (NullPointerException e) {
					
				} catch (Exception e) {
				}
				
			}
		});
		
		
		movies_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// The category's name and URL come from SimoTypedata's static lookups
						// keyed by type id. Any exception from the lookups or the launch is
						// swallowed, and no screen opens.
						String type_name=SimoTypedata.getTypeName(KEY_MOVIE_TYPE_ID);
						String type_url=SimoTypedata.getTypeUrl(KEY_MOVIE_TYPE_ID);
						Intent in=new Intent(HomeScreenActivity.this,VideoGalleryActivity.class);
						in.putExtra("type_name", type_name);
						in.putExtra("url", type_url);
						in.putExtra("type_id",KEY_MOVIE_TYPE_ID);
						// Every child screen here is started with HOME_REQUEST_CODE;
						// onActivityResult closes this screen when a child returns
						// EXIST_RESULT_CODE.
						startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
					} catch (NullPointerException e) {
						
					} catch (Exception e) {
					}
					
				}
		});
		
		tvShows_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String type_name=SimoTypedata.getTypeName(KEY_TVSHOWS_TYPE_ID);
					String type_url=SimoTypedata.getTypeUrl(KEY_TVSHOWS_TYPE_ID);
					Intent in=new Intent(HomeScreenActivity.this,VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",KEY_TVSHOWS_TYPE_ID);
					startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
				} catch (NullPointerException e) {
				} catch (Exception e) {
				}
				
			}
		});
		
		trailers_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String type_name=SimoTypedata.getTypeName(KEY_TRAILERS_TYPE_ID);
					String type_url=SimoTypedata.getTypeUrl(KEY_TRAILERS_TYPE_ID);
					Intent in=new Intent(HomeScreenActivity.this,VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",KEY_TRAILERS_TYPE_ID);
					startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
				} catch (NullPointerException e) {
				} catch (Exception e) {
				}
				
			}
		});
	
		
		shotsandcocktail_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String type_name=SimoTypedata.getTypeName(KEY_SHOTS_TYPE_ID);
					String type_url=SimoTypedata.getTypeUrl(KEY_SHOTS_TYPE_ID);
					
					Intent in=new Intent(HomeScreenActivity.this,VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",KEY_SHOTS_TYPE_ID);
					startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
				} catch (NullPointerException e) {
				} catch (Exception e) {
				}
				
			}
		});
		
		menuexplore_btn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try 
				{
					// The quick-view menu takes the context, inst, the pressed button as its
					// anchor view, and an item list that is also built from inst.
					Utility.ShowMenuQuickView(mcontext,inst,v,Utility.getMenuExploreList(inst));
				} 
				catch (NullPointerException e) 
				{
				} 
				catch (Exception e) 
				{
				}
			}
		});
		
		movies_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Unlike the category buttons, this tile sends the recently-added marker as
					// type_name and no url, so the gallery gets only the marker and the type id.
					Intent in=new Intent(HomeScreenActivity.this,VideoGalleryActivity.class);
					in.putExtra("type_name", KEY_MENU_TYPE);
					in.putExtra("type_id",KEY_MOVIE_TYPE_ID);
					startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
				} catch (NullPointerException e) {
				} catch (Exception e) {
				}
				
			}
		});
		tvshows_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent in=new Intent(HomeScreenActivity.this,VideoGalleryActivity.class);
					in.putExtra("type_name", KEY_MENU_TYPE);
					in.putExtra("type_id",KEY_TVSHOWS_TYPE_ID);
					startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
				} catch (NullPointerException e) {
				} catch (Exception e) {
				}
				
			}
		});
		
		
		trailers_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
				Intent in=new Intent(HomeScreenActivity.this,VideoGalleryActivity.class);
				in.putExtra("type_name",KEY_MENU_TYPE);
				in.putExtra("type_id",KEY_TRAILERS_TYPE_ID);
				startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
				
			} catch (NullPointerException e) {
			} catch (Exception e) {
			}
				
			}
		});
	
		shotsandcocktail_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The shots tile, unlike the other three tiles, opens the full category with
					// name and URL, exactly as shotsandcocktail_btn does.
					String type_name=SimoTypedata.getTypeName(KEY_SHOTS_TYPE_ID);
					String type_url=SimoTypedata.getTypeUrl(KEY_SHOTS_TYPE_ID);
					Intent in=new Intent(HomeScreenActivity.this,VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",KEY_SHOTS_TYPE_ID);
					startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
				} catch (NullPointerException e) {
				} catch (Exception e) {
				}
				
			}
		});
		
		System.out.println("RefreshView Called");
		
		
		// The adapters start empty, and refreshList at the end of onCreate fills them.
		// trendclickListener and picksClickListener index trendData and picsData by row position,
		// so rows must be added in the same order as their data lists.
		trendListAdp = new TrendListAdapter(this,inst);
		trendList= (ListView) findViewById(R.id.trend_listview);
		trendList.setAdapter(trendListAdp);
		trendList.setCacheColorHint(Color.TRANSPARENT);
		trendList.setFastScrollEnabled(true);
		trendList.setTextFilterEnabled(true);
		trendList.setOnItemClickListener(trendclickListener);
		
		picsListAdp= new PicsListAdapter(this);
		simoPicsList	= (ListView) findViewById(R.id.simopack_listview);
		simoPicsList.setAdapter(picsListAdp);
		simoPicsList.setCacheColorHint(Color.TRANSPARENT);
		simoPicsList.setFastScrollEnabled(true);
		simoPicsList.setTextFilterEnabled(true);
		simoPicsList.setOnItemClickListener(picksClickListener);
		
		//the listview makes it a touch list, which intercepts the event.  But if it at the top or bottom, allow the event to go through on the direction needed.  If it is going to scroll, then dont intercept it.
		scrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every event this listener sees marks scrolling as in progress and clears the
				// resting state before going to the gesture detector. When the detector returns
				// true, as it does for a single tap, the scroll view's own touch handling is
				// skipped for that event.
				isScrollingEnded=false;
				isScrolling=true;
				return detect.onTouchEvent(event);
			}
		});
		
		trendList.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//is the very last item in the list?  then see if we need to release the event or not.
				try {
					// Detects the bottom edge: the last adapter item is visible and its bottom
					// fits inside the list. The flags are set only in SCROLL_STATE_IDLE, so they
					// change only once scrolling has stopped. getChildAt can return null on an
					// empty list; the catch below absorbs that.
					if (trendList.getLastVisiblePosition() == trendList.getAdapter().getCount() - 1 && trendList.getChildAt(trendList.getChildCount() - 1).getBottom() <= trendList.getHeight()) {
						 // ended
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
							isScrollingEnded=true;
							isScrolling=false;
						}
					}
					
					// Top edge: the first item is visible and its top is not above the list's top.
					// getChildAt(0) is null on an empty list, and the catch below absorbs that.
					if (trendList.getFirstVisiblePosition() == 0 && trendList.getChildAt(0).getTop() >= 0) {
						// at the top
						if(scrollState == OnScrollListener.SCROLL_STATE_IDLE){
							isScrollingEnded=true;
							isScrolling=false;
						}
					}
					
				} catch (NullPointerException e) {
					
				} catch (IndexOutOfBoundsException e) {
				} catch (Exception e) {
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			//is scrolling.
				isScrolling=true;
				isScrollingEnded=false;
			}
			
		});
		
		simoPicsList.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//is the very last item in the list?  then see if we need to release the event or not.
				try {
					// Same bottom-edge and top-edge checks as the trend list, writing the same
					// shared flags, so either list coming to rest changes what both touch
					// listeners see.
					if (simoPicsList.getLastVisiblePosition() == simoPicsList.getAdapter().getCount() - 1 && simoPicsList.getChildAt(simoPicsList.getChildCount() - 1).getBottom() <= simoPicsList.getHeight()) {
						 // ended
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
							isScrollingEnded=true;
							isScrolling=false;
						}
					}
	
					if (simoPicsList.getFirstVisiblePosition() == 0 && simoPicsList.getChildAt(0).getTop() >= 0) {
						// at the top
						if(scrollState == OnScrollListener.SCROLL_STATE_IDLE){
							isScrollingEnded=true;
							isScrolling=false;
						}
					}
				} catch (NullPointerException e) {
					
				} catch (IndexOutOfBoundsException e) {
				} catch (Exception e) {
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			//is scrolling.
				isScrolling=true;
				isScrollingEnded=false;
			}
	
		});
		
		trendList.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN changes parent interception. A list at rest at an edge lets the
				// scroll view intercept the moves that follow, while a list that is still moving
				// forbids it.
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// reset on down.
					if (isScrollingEnded && !isScrolling) {
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
	
					if (isScrolling) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}
					break;
				}
				// The event is handed to the list's own onTouchEvent, and true is returned either
				// way. That way the list scrolls and keeps receiving the rest of the gesture,
				// whatever it did with this event.
				v.onTouchEvent(event);
				return true;
			}
		});
	
		
		simoPicsList.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
	
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// reset on down.
					if (isScrollingEnded && !isScrolling) {
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
	
					if (isScrolling) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}
					break;
				}
				// Same edge handling as the trend list's touch listener, based on the same shared
				// flags.
				v.onTouchEvent(event);
				return true;
			}
		});
		
		
	// Brings the whats-hot banner into view inside the scroll view. refreshList comes last so that
	// every view, adapter and listener it touches already exists.
	scrollView.requestChildFocus(whatsHotBannerLayout, whatsHotBannerLayout);
	refreshList(true);
		
}

	/**
	 * Repeats the sizing done by getScreenOrientation, but picks the orientation branch from
	 * newConfig.orientation instead of comparing width and height. The width bands still come from
	 * the display.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		
		super.onConfigurationChanged(newConfig);
		try {
			
		// Moves focus upward and onto the banner so the scroll view brings the banner back into
		// view after the change.
		scrollView.requestFocus(View.FOCUS_UP);
		scrollView.requestChildFocus(whatsHotBannerLayout, whatsHotBannerLayout);
		Display display = getWindowManager().getDefaultDisplay();
		RelativeLayout.LayoutParams laypar=null;
		System.out.println("WIDTH OC"+display.getWidth());
		System.out.println("HEIGHT OC"+display.getHeight());
		// Each term is divided separately, so truncation happens twice. A 480-pixel-wide display
		// gives 60 + 60 = 120, an 800-pixel one gives 100 + 100 = 200, and a 500-pixel one gives
		// 62 + 62 = 124 rather than 125.
		int width=(display.getWidth()*60/480)+(display.getWidth()*60/480);
		System.out.println("WIDTH "+width);
		laypar= new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
		whatshot_img.setLayoutParams(laypar);
		whatshot_img.setScaleType(ScaleType.FIT_XY);

		// Landscape bands by display width: up to 800 only logs; 801 to 1024 sets the lists'
		// layout to 400 pixels high and gives the tiles 7 pixels of vertical padding; wider
		// displays get the padding alone.
		if (newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
			// landscape
			if(display.getWidth()<=800){
				System.out.println("LANSCAPE ON CONFIG CHANGE WIDTH <=800");
			}else if(display.getWidth()<=1024){
				ViewGroup.LayoutParams params=pics_and_trend_layout.getLayoutParams();
				params.height = 400;
				pics_and_trend_layout.setLayoutParams(params);
				System.out.println("LANSCAPE ON CONFIG CHANGE WIDTH <=1024");
				movies_img.setPadding(0,7, 0, 7);
				tvshows_img.setPadding(0,7, 0, 7);
				trailers_img.setPadding(0,7, 0, 7);
				shotsandcocktail_img.setPadding(0,7, 0, 7);
			}else{
				System.out.println("LANSCAPE ON CONFIG CHANGE WIDTH");
				movies_img.setPadding(0,7, 0, 7);
				tvshows_img.setPadding(0,7, 0, 7);
				trailers_img.setPadding(0,7, 0, 7);
				shotsandcocktail_img.setPadding(0,7, 0, 7);
			}
		}
		else if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
			// portrait
			if(display.getWidth()<=480){
				System.out.println("PORTRAIT ON CONFIG CHANGE WIDTH <=480");
				movies_img.setPadding(5,0, 5, 0);
				tvshows_img.setPadding(5,0, 5, 0);
				trailers_img.setPadding(5,0, 5, 0);
				shotsandcocktail_img.setPadding(5,0, 5, 0);
			}
			else if(display.getWidth()<=600){
				System.out.println("PORTRAIT ON CONFIG CHANGE WIDTH <=600");
				movies_img.setPadding(7,0, 7, 0);
				tvshows_img.setPadding(7,0, 7, 0);
				trailers_img.setPadding(7,0, 7, 0);
				shotsandcocktail_img.setPadding(7,0, 7, 0);
			}
			else if(display.getWidth()<=800){
				System.out.println("PORTRAIT ON CONFIG CHANGE WIDTH <=800");
				movies_img.setPadding(7,0, 7, 0);
				tvshows_img.setPadding(7,0, 7, 0);
				trailers_img.setPadding(7,0, 7, 0);
				shotsandcocktail_img.setPadding(7,0, 7, 0);
			}
			
			int screenheight= display.getHeight();
			int screenwidth= display.getWidth();
			// The lists get the height left below a square as wide as the screen, less 10. A 480
			// by 800 display gives 800 - 480 - 10 = 310 pixels, and this runs for every portrait
			// width.
			int listheight=(screenheight-screenwidth)-10;
			System.out.println(screenheight);
			System.out.println(screenwidth);
			System.out.println("LISTVIEW HEIGHT"+listheight);
			ViewGroup.LayoutParams params=pics_and_trend_layout.getLayoutParams();
			params.height = listheight;
			pics_and_trend_layout.setLayoutParams(params);
		}
		} catch (NullPointerException e) {
		}
		catch (IndexOutOfBoundsException e) {
			
		}
		 catch (Exception e) {
		}

	}

	
	/**
	 * Called once from onCreate to size the banner, the tile padding and the lists' height for the
	 * current display, using the same width bands and formulas as onConfigurationChanged. Returns
	 * a Configuration orientation constant.
	 */
	public int getScreenOrientation()
	{
		Display display = getWindowManager().getDefaultDisplay();
		System.out.println("WIDTH GS"+display.getWidth());
		System.out.println("HEIGHT GS "+display.getHeight());
		RelativeLayout.LayoutParams laypar=null;
		
		// Same banner width formula as in onConfigurationChanged. These lines sit outside the try
		// block, so an exception here reaches onCreate.
		int width=(display.getWidth()*60/480)+(display.getWidth()*60/480);
		System.out.println("WIDTH "+width);
		laypar= new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
		whatshot_img.setLayoutParams(laypar);
		whatshot_img.setScaleType(ScaleType.FIT_XY);
		
		int screenheight = 0;
		int screenwidth = 0;
		int listheight = 0;
		int orientation = 0;
		try {
			 
		// Orientation is decided by comparing width and height, not by the Configuration. The
		// returned value is a Configuration constant. It stays 0 if an exception is thrown before
		// orientation is set.
		if (display.getWidth() > display.getHeight()) {
				orientation = Configuration.ORIENTATION_LANDSCAPE;
				if(display.getWidth()<=800){
					orientation = Configuration.ORIENTATION_LANDSCAPE;
				}else if(display.getWidth()<=1024){
					System.out.println("LANSCAPE ON CONFIG CHANGE WIDTH <=1024");
					ViewGroup.LayoutParams params=pics_and_trend_layout.getLayoutParams();
					params.height = 400;
					orientation = Configuration.ORIENTATION_LANDSCAPE;
					movies_img.setPadding(0,7, 0, 7);
					tvshows_img.setPadding(0,7, 0, 7);
					trailers_img.setPadding(0,7, 0, 7);
					shotsandcocktail_img.setPadding(0,7, 0, 7);
				}else{
					orientation = Configuration.ORIENTATION_LANDSCAPE;
					movies_img.setPadding(0,7, 0, 7);
					tvshows_img.setPadding(0,7, 0, 7);
					trailers_img.setPadding(0,7, 0, 7);
					shotsandcocktail_img.setPadding(0,7, 0, 7);
				}
			
			} else {
				// orientation is portrait
				if(display.getWidth()<=480){
					orientation = Configuration.ORIENTATION_PORTRAIT;
					whatshot_img.setScaleType(ScaleType.FIT_XY);
					movies_img.setPadding(5,0, 5, 0);
					tvshows_img.setPadding(5,0, 5, 0);
					trailers_img.setPadding(5,0, 5, 0);
					shotsandcocktail_img.setPadding(5,0, 5, 0);
				}
				else if(display.getWidth()<=600){
					orientation = Configuration.ORIENTATION_PORTRAIT;
					movies_img.setPadding(7,0, 7, 0);
					tvshows_img.setPadding(7,0, 7, 0);
					trailers_img.setPadding(7,0, 7, 0);
					shotsandcocktail_img.setPadding(7,0, 7, 0);
				}
				else if(display.getWidth()<=800){
					orientation = Configuration.ORIENTATION_PORTRAIT;
					movies_img.setPadding(7,0, 7, 0);
					tvshows_img.setPadding(7,0, 7, 0);
					trailers_img.setPadding(7,0, 7, 0);
					shotsandcocktail_img.setPadding(7,0, 7, 0);
				}
				
				// This runs for every portrait width, including widths above 800 that skip all
				// three padding branches.
				screenheight= display.getHeight();
				screenwidth= display.getWidth();
				listheight=(screenheight-screenwidth)-10;
				System.out.println(screenheight);
				System.out.println(screenwidth);
				System.out.println("LISTVIEW HEIGHT"+listheight);
				ViewGroup.LayoutParams params=pics_and_trend_layout.getLayoutParams();
				params.height = listheight;
				pics_and_trend_layout.setLayoutParams(params);
	} 
		} catch (NullPointerException e) {
		}
		catch (IndexOutOfBoundsException e) {
			
		}
		 catch (Exception e) {
		}
		
		
		return orientation;
	}
	
	/**
	 * Row model for the trend adapter, holding name, description and thumbnail URL. compareTo
	 * orders rows by name with String's case-sensitive ordering. A null name on this item throws
	 * IllegalArgumentException, and a null name on the other item throws from String.compareTo.
	 */
	public static class TrendListItem implements Comparable<TrendListItem>
	{
		public String tMovieName= "";
		public String tDescription = "";
		public String tThumb = "";
		
		public TrendListItem(String movieName, String description, String thumb)
		{
			tMovieName = movieName;
			tDescription = description;
			tThumb = thumb;
		}
		
		@Override
		public int compareTo(TrendListItem other) {
			if(this.tMovieName != null)
				return this.tMovieName.compareTo(other.tMovieName);
			else 
				throw new IllegalArgumentException();
		}
		
	}
	
	/**
	 * Row model for the picks list, with the same fields and the same name ordering and null rules
	 * as TrendListItem.
	 */
	public static class picsListItem implements Comparable<picsListItem>
	{
		public String pMovieName= "";
		public String pDescription = "";
		public String pThumb = "";
		
		public picsListItem(String movieName, String description, String thumb)
		{
			pMovieName = movieName;
			pDescription = description;
			pThumb = thumb;
		}
		
		@Override
		public int compareTo(picsListItem other) {
			if(this.pMovieName != null)
				return this.pMovieName.compareTo(other.pMovieName);
			else 
				throw new IllegalArgumentException();
		}
		
	}
	
	
	public void reset(){
		
		username.setText("");
		password.setText("");
		reg_username.setText("");
		reg_emailid.setText("");
		reg_password.setText("");
	}
	
	/**
	 * Rebuilds the screen from the launching intent. Inside the try, the flipper, adapters and
	 * loaders are reset, then trend, pics, type, spotlight and whats-hot items are stored and
	 * shown, and finally the indicator, adapters and tiles are updated. A missing extra leaves its
	 * field null, so the first size() on it throws, and every later step is skipped: with no trend
	 * extra, nothing after deleteAllItems runs.
	 */
	public void refreshList(boolean useCache) {
		
		System.out.println("ARRY LENGTH "+apiThread.length);

		Intent intent = getIntent();
	  
		typeData = (ArrayList<SimoType>) intent.getSerializableExtra(TYPE_API);
		trendData = (ArrayList<SimoVideo>) intent.getSerializableExtra(TREND_API);
		picsData = (ArrayList<SimoVideo>) intent.getSerializableExtra(PICS_API);
		whatsHotData = (ArrayList<SimoVideo>) intent.getSerializableExtra(WHATSHOT_API);
		spotlightData = (ArrayList<SimoVideo>) intent.getSerializableExtra(SPOTLIGHT_API);
		recentshot_typeData = (ArrayList<SimoShotsAndCocktail>) intent.getSerializableExtra(RECENTLYADDED_API);
		
		try {

			// The loaders must exist before the spotlight loop, since addImageView uses
			// flipimageManager, and before loadRecentlyAdded, which uses imageManager.
			viewflipper.removeAllViews();
			imageManager = new ImageManager(getApplicationContext());
			flipimageManager = new FlipperImageLoader(getApplicationContext());
		
			// Clearing both adapters before adding keeps each row at the same position as its item
			// in trendData and picsData, which the click listeners index.
			trendListAdp.deleteAllItems();
			picsListAdp.deleteAllItems();		
			
			for (int i = 0; i < trendData.size(); i++) {
				SimoVideo trendItem=	trendData.get(i);
				
				trendListAdp.addItem(new TrendListItem(trendItem.movie_name, trendItem.movie_description, trendItem.movie_thumb));
				StoredDataUtils.AddMovieInfoTable(trendItem.movie_id,
						trendItem.movie_name, 
						trendItem.movie_type_name, 
						trendItem.movie_description, 
						trendItem.movie_type, 
						trendItem.movie_rating, 
						trendItem.movie_popularity, 
						trendItem.movie_dateadded, 
						trendItem.movie_thumb, 
						trendItem.movie_type_id, inst);
			}
			// The bound is read through inst while the items come from the field directly; both
			// refer to the same list while inst is this screen.
			for (int j = 0; j < inst.picsData.size(); j++) {
			
				SimoVideo picsItem = picsData.get(j);
				
				inst.picsListAdp.addItem(new picsListItem(picsItem.movie_name, picsItem.movie_description, picsItem.movie_thumb));
				StoredDataUtils
						.AddMovieInfoTable(picsItem.movie_id,
								picsItem.movie_name, 
								picsItem.movie_type_name,
								picsItem.movie_description,
								picsItem.movie_type, 
								picsItem.movie_rating, 
								picsItem.movie_popularity,
								picsItem.movie_dateadded,
								picsItem.movie_thumb, 
								picsItem.movie_type_id, inst);
			}
			
			for (int l = 0; l < typeData.size(); l++) {
				
				SimoType simotype=	typeData.get(l);
				// The stored type id is the item's position in typeData as text, so the first type
				// is stored as "0" and the second as "1".
				String typeID = Integer.toString(l);
				StoredDataUtils.AddTypeInfoTable(typeID,
						simotype.type_name,
						simotype.url,
						simotype.recent_mov_id, 
						simotype.recent_mov_name,
						simotype.recent_mov_desc, 
						simotype.recent_mov_thumb,
						simotype.recent_mov_url, 
						inst);
				
			}
			
			
			for (int l = 0; l < inst.spotlightData.size(); l++) {
			
				SimoVideo spotlightItem = spotlightData.get(l);
				StoredDataUtils.AddMovieInfoTable(spotlightItem.movie_id,spotlightItem.movie_name,spotlightItem.movie_type_name,spotlightItem.movie_description,spotlightItem.movie_type, spotlightItem.movie_rating, spotlightItem.movie_popularity, spotlightItem.movie_dateadded, spotlightItem.movie_thumb, spotlightItem.movie_type_id, inst);
				// Each spotlight item adds one flipper page in list order, so flipper child i
				// shows spotlightData item i, which the spotlight click handlers rely on.
				viewflipper.addView(addImageView(spotlightItem.movie_posterpath));
			}
			
			for (int k = 0; k < inst.whatsHotData.size(); k++) {
				
				SimoVideo whatsHotItem = whatsHotData.get(k);
				// Every whats-hot item overwrites the banner tag and image, so after the loop the
				// banner shows the last item, which the banner click handler opens.
				whatshot_img.setTag(whatsHotItem.movie_poster);
				
				StoredDataUtils
						.AddMovieInfoTable(whatsHotItem.movie_id,
								whatsHotItem.movie_name, 
								whatsHotItem.movie_type_name,
								whatsHotItem.movie_description,
								whatsHotItem.movie_type, 
								whatsHotItem.movie_rating, 
								whatsHotItem.movie_popularity,
								whatsHotItem.movie_dateadded,
								whatsHotItem.movie_thumb, 
								whatsHotItem.movie_type_id, inst);
				imageManager.displayImage(whatsHotItem.movie_poster,this,whatshot_img,whatshot_progressbar);
			}
			
			
			viewflipper.invalidate();
			// After removeAllViews and re-adding, the flipper shows child 0, yet the dot for the
			// last item is lit; showPrevious below wraps from 0 to the last child so the two
			// agree. With five items, dot 4 is lit and the flipper moves from child 0 to child 4;
			// with none, pos is -1 and no dots are drawn.
			showIndication(spotlightData.size()-1);

			inst.trendListAdp.notifyDataSetChanged();
			inst.picsListAdp.notifyDataSetChanged();
			
			// Runs after imageManager has been created above; if any earlier step threw, the tiles
			// are not loaded.
			loadRecentlyAdded();
			
			viewflipper.showPrevious();
			viewflipper.invalidate();
		} catch (NullPointerException e) {
			// Only null-pointer failures are logged; index, state and other exceptions end the
			// refresh silently.
			Log.e(SplashActivity.TAG,"Error:"+e.getMessage());
			e.printStackTrace();
		}
		catch (IndexOutOfBoundsException e) {
		}
		catch (IllegalStateException e) 
		{
		} catch (Exception e) {
		}
		
	}
	
	@Override
	public void onDestroy() {
		// A later Home may have set inst already; only this screen's own reference is let go.
		if (inst == this)
			inst = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// removeCallbacks drops every pending post of the runnable, which ends the auto-advance
		// chain that onResume started.
		if (handler != null)
			handler.removeCallbacks(runnable);

	}

	@Override
	public void onResume() 
	
	{
		super.onResume();
		// Each resume restores the leftward animations and schedules one auto-advance post three
		// seconds out. swipeDirection is left as it was.
		viewflipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.left_in));
		viewflipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.left_out));
		handler.postDelayed(runnable, 3000);
	}

	/**
	 * Opens the item on the page the flipper is showing; flipper children and spotlightData share
	 * positions, so child 2 opens spotlightData.get(2). An empty list throws inside the try, and
	 * nothing opens.
	 */
	OnClickListener spotlightclick=new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			try {
				int viewflipper_pos=viewflipper.getDisplayedChild();
				SimoVideo spotlightItem = spotlightData.get(viewflipper_pos);
				showVideoDetail(spotlightItem.movie_type_id, spotlightItem.movie_id);
				
			} catch (NullPointerException e) {
				
			} catch (Exception e) {}				
		}
	};
	
	/**
	 * The type id arrives as text and is parsed. "2", the TV-shows id, opens TVShowsActivity, and
	 * any other number opens VideoDetailActivity; both get the movie id and the parsed type id.
	 * Text that is not a number, or null, throws NumberFormatException, which is caught below, and
	 * nothing opens.
	 */
	public void showVideoDetail(String typeid,String movieid){
		
		try {
			int type_ID=Integer.parseInt(typeid);
			if(type_ID == KEY_TVSHOWS_TYPE_ID){
				Intent intent = new Intent(HomeScreenActivity.this,TVShowsActivity.class);
				intent.putExtra("key_movie_id", movieid);
				intent.putExtra("type_id", type_ID);
				startActivityForResult(intent,SplashActivity.HOME_REQUEST_CODE);
			}else{
				Intent intent = new Intent(HomeScreenActivity.this,VideoDetailActivity.class);
				intent.putExtra("key_movie_id", movieid);
				intent.putExtra("type_id", type_ID);
				startActivityForResult(intent,SplashActivity.HOME_REQUEST_CODE);
			}
			
		} catch (NullPointerException e) {
			
		} catch (Exception e) {}				
	}
	
	
	/**
	 * The row position indexes trendData directly, so it is correct only while rows were added in
	 * list order, as refreshList does.
	 */
	OnItemClickListener trendclickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				SimoVideo trendItem = trendData.get(position);
				showVideoDetail(trendItem.movie_type_id, trendItem.movie_id);
			} 
			catch (NullPointerException e) {
				
			} 
			catch (Exception e) {}
		}
	};
	
	
	/**
	 * Same position lookup as the trend list, against picsData.
	 */
	OnItemClickListener picksClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				SimoVideo picsItem = picsData.get(position);
				showVideoDetail(picsItem.movie_type_id, picsItem.movie_id);
			} 
			catch (NullPointerException e) {
				
			} 
			catch (Exception e) {}
		}
	};
	
	/**
	 * Created as a field while the activity is being constructed, so it is bound to the main
	 * thread's looper and is never null when onResume and onPause use it.
	 */
	private Handler handler = new Handler();

	// advances the spotlight flipper every 3 seconds in the last swipe direction
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {

			// Each run moves one page and lights its dot, then posts itself again, so pages change
			// every 3 seconds until onPause removes it. A swipeDirection other than 0 or 1 moves
			// nothing but keeps the chain going.
			if (swipeDirection == 0) {
				viewflipper.showNext();
				int toleft = viewflipper.getDisplayedChild();
				showIndication(toleft);
			} else if (swipeDirection == 1) {
				viewflipper.showPrevious();
				int toRight = viewflipper.getDisplayedChild();
				showIndication(toRight);
			}

			handler.postDelayed(this, 3000);
		}
	};

	/**
	 * Same lookup as spotlightclick: the position of the displayed child selects the spotlightData
	 * item.
	 */
	OnClickListener viewflip_spotlightclick=new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				int viewflipper_pos=viewflipper.getDisplayedChild();
				SimoVideo spotlightItem = spotlightData.get(viewflipper_pos);
				showVideoDetail(spotlightItem.movie_type_id, spotlightItem.movie_id);
			} catch (NullPointerException e) {
				
			} 
			catch (Exception e) {}	
			
		}
	};
	

	/**
	 * Fills the four recently-added tiles. Movies, TV shows and trailers take their thumbnails
	 * from a new SimoTypedata by type id, while the shots tile takes the first recently-added
	 * shots entry. All four URLs are read before any image is set, so an empty shots list throws
	 * at get(0) and leaves every tile unloaded. The four loads share one progress bar.
	 */
	public void loadRecentlyAdded() 
	{
		try {
			simotypeData = new SimoTypedata(this);
			String mov_imgUrl = simotypeData.getRec_movThumb(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
			String tvshows_imgUrl = simotypeData.getRec_movThumb(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
			String trailers_imgUrl = simotypeData.getRec_movThumb(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
			String shots_imgUrl=recentshot_typeData.get(0).thumb;
	
		movies_img.setTag(mov_imgUrl);
		imageManager.displayImage(mov_imgUrl, this, movies_img, recent_added_progress);
	
	
		tvshows_img.setTag(tvshows_imgUrl);
		imageManager.displayImage(tvshows_imgUrl,this, tvshows_img, recent_added_progress);
		
	
		trailers_img.setTag(trailers_imgUrl);
		imageManager.displayImage(trailers_imgUrl, this,trailers_img, recent_added_progress);
	
		shotsandcocktail_img.setTag(shots_imgUrl);
		imageManager.displayImage(shots_imgUrl, this,shotsandcocktail_img, recent_added_progress);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		} 
		catch (Exception e) {}
	}

	
	
	/**
	 * Builds one full-size flipper page for the poster URL, with the URL as its tag, and starts
	 * loading it through flipimageManager using the spotlight progress bar. The view is returned
	 * even if setup throws, so each spotlight item still gets a page and positions stay aligned.
	 */
	private View addImageView(String imgurl){
		
		ImageView imageview=new ImageView(this);
		try {

			imageview.setTag(imgurl);
			LinearLayout.LayoutParams laypar=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			imageview.setLayoutParams(laypar);
			imageview.setAdjustViewBounds(true);
			imageview.setScaleType(ScaleType.FIT_XY);
			flipimageManager.displayImage(imgurl,this,imageview,spotlightprogress);
		}
		catch (NullPointerException e) 
		{
		}
		catch (IndexOutOfBoundsException e) {
		}
		catch (Exception e) {
		}
	    return imageview;
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		System.out.println("SHOw onDown**********"+e);
		// Returning false means a press on its own is not reported as handled by the detector.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		System.out.println("SHOw onTouchEvent**********"+event);
		// Touch events that no view consumed reach the detector, so flings on bare parts of the
		// screen also flip the spotlight.
		return detect.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		try {
			// A horizontal travel of more than 120 pixels counts as a swipe, and speed and
			// vertical travel are ignored. Starting at x = 400 and ending at 250 gives 150, a left
			// swipe to the next page; starting at 250 and ending at 400 gives -150, a right swipe
			// to the previous page; a travel of 100 either way returns false.
			if (e1.getX() - e2.getX() > 120) {
			
				// The animations are set before the page changes, so this flip and the automatic
				// ones that follow slide in the direction of the swipe.
				viewflipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.left_in));
				viewflipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.left_out));
				this.swipeDirection=0;
				viewflipper.showNext();
				int toleft=viewflipper.getDisplayedChild();
				showIndication(toleft);
				
				return true;
	        
			} else if (e1.getX() - e2.getX() < -120) {
		
				viewflipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.right_in));
				viewflipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.right_out));
				this.swipeDirection=1;
				viewflipper.showPrevious();
				int toRight = viewflipper.getDisplayedChild();
				showIndication(toRight);
			
				return true;
			}
			System.out.println("SHOw onTouchEvent**********"+e1+"/n"+e2);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		catch (IndexOutOfBoundsException e) {
			
		} 
		catch (Exception e) {
			}
			return false;
		
	}
	
	@Override
	public void onLongPress(MotionEvent e)
	{
		System.out.println("SHOw onLongPress**********");
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
		System.out.println("SHOw Press**********"+e.getAction());
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) 
	{
		// Any single tap that reaches the detector opens the spotlight page currently shown. true
		// is returned even when no item could be opened.
		try {
			int viewflipper_pos=viewflipper.getDisplayedChild();
			SimoVideo spotlightItem = spotlightData.get(viewflipper_pos);
			showVideoDetail(spotlightItem.movie_type_id, spotlightItem.movie_id);
		}  
		catch (NullPointerException e1) {
			
		} 
		catch (Exception e1) {}
		return true;
	}
	
	
	/**
	 * Redraws the dot row from scratch, with one dot per spotlight item whose id equals its index.
	 * The dot whose index equals pos is pink and the rest are white; a pos outside 0 to size minus
	 * one leaves every dot white.
	 */
	public void showIndication(int pos){
		
	try {
		indicationLayout.removeAllViews();
		android.widget.LinearLayout.LayoutParams laypar=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		laypar.setMargins(5, 0,5,0);
		for (int i = 0; i <inst.spotlightData.size();i++) {
			indication_img=new ImageView(this);
			indication_img.setId(i);
			indication_img.setPadding(4, 0, 5, 0);
			indication_img.setBackgroundResource(R.drawable.whitedot_icon);
			if (indication_img.getId() == pos) {
				indication_img.setBackgroundResource(R.drawable.pinkdot_icon);
			}
			else {
				indication_img.setBackgroundResource(R.drawable.whitedot_icon);
			}
			
			indicationLayout.addView(indication_img, laypar);
			
		}
		
	} 
	catch (NullPointerException e) {
	} catch (IndexOutOfBoundsException e) {
		
	} catch (Exception e) {}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
		// A child returning EXIST_RESULT_CODE closes this screen too, whatever the request code;
		// every other result is ignored.
		if(resultCode==SplashActivity.EXIST_RESULT_CODE){
			finish();
		}
	}
	
	/** Called when Hard Key Pressed **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean handled = false;
		// Only the first back event finishes the screen; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
		       && event.getRepeatCount() == 0) {
			finish();
			handled = true;
		}
		else {
			handled = super.onKeyDown(keyCode, event);
		}
	    
	    return handled;
	}	

}
