/*
 * Shows the detail page for one catalogue item, starting playback, trailers, sign-in and
 * subscription checks from it. onCreate wires the views and buttons and then calls
 * moviedetail_refreshList, which fetches the item on a worker thread and posts a result code to
 * mHandler. On the UI thread, mHandler builds moviedata and the suggestion lists, and
 * loadMovieDetails renders them. Play and poster taps for trailers go straight to a preview. Other
 * types need a stored login and then pass through playOrAskResume, playVideo or resumeVideo, whose
 * network checks run on worker threads and report to mCustomHandler, which opens the player and
 * sends a player-info request. Several fields are static and shared with other screens, and inst
 * must be set before any worker posts to inst.mHandler.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.miroria.InappActivity;
import com.solbevia.simoworld.adapter.QuickActionAdapter;
import com.solbevia.simoworld.datamodel.HttpRequest;
import com.solbevia.simoworld.datamodel.Installation;
import com.solbevia.simoworld.datamodel.Parse;
import com.solbevia.simoworld.datamodel.RegGetSet;
import com.solbevia.simoworld.datamodel.SimoMovieDetails;
import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoVideo;
import com.solbevia.simoworld.datamodel.SimoTypedata;
import com.solbevia.simoworld.datamodel.SubscriptionInfo;
import com.solbevia.simoworld.dbdata.DBAdapter;
import com.solbevia.simoworld.dbdata.StoredDataUtils;
import com.solbevia.simoworld.quickaction.MenuQuickActionView;
import com.solbevia.simoworld.utills.FlipperImageLoader;
import com.solbevia.simoworld.utills.ImageManager;
import com.solbevia.simoworld.utills.Urls;
import com.solbevia.simoworld.utills.Utility;

import java.io.IOException;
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

//Gallery Details page
public class VideoDetailActivity extends Activity implements GestureDetector.OnGestureListener {
	/**
	 * The activity itself, assigned in onCreate; used as the Context for dialogs, toasts, the
	 * database adapter and Utility lookups.
	 */
	Context mcontext;

	/**
	 * Static pointer to the most recently created instance, overwritten by each onCreate. The
	 * static refresh thread posts to inst.mHandler and the sign-in dialog receives it, so it must
	 * be set before moviedetail_refreshList runs.
	 */
	public static VideoDetailActivity inst;

	/**
	 * Parallel suggestion lists filled in mHandler: entry i of each list describes the same
	 * suggested item. Each thumbnail view's id is set to i so clickSimoSuggest can index back into
	 * movie_IdList.
	 */
	public static ArrayList<String> movie_IdList, movie_NameList,
			movie_ThumbList;

	/**
	 * Result of the server lookup by movie id; only element 0 is used to fill moviedata. It is
	 * replaced with an empty list at the start of every refresh.
	 */
	public static List<SimoVideo> movie_detailsList;

	/**
	 * Poster loader, recreated on each loadMovieDetails call.
	 */
	private static FlipperImageLoader flipimageManager;

	/**
	 * Suggestion-thumbnail loader, recreated on each loadMovieDetails call.
	 */
	private static ImageManager imageManager;

	Parse parser;

	HttpRequest http;

	/**
	 * Dismissed in mCustomHandler case 4 only when it is not null.
	 */
	AlertDialog alertbox;

	/**
	 * userid and pass are re-read from Utility before each play flow; worker threads read them,
	 * and a null userid means no stored login.
	 */
	String url, userid, pass;

	/**
	 * Six strings in a fixed order: name, poster URL, the literal "Poster Info", movie URL, rent
	 * price and movie id. playVideo, resumeVideo and insertRecord read them by index, so the order
	 * must not change; index 4 is parsed as a float price.
	 */
	List<String> items;

	RelativeLayout posterimage_layout;

	TextView desc_text, type_txt, tv_Rent, title_txt, language_text,
			genre_text, releasedate_text, cast_text, director_text,
			music_director_text, rating_text, producer_text;

	/**
	 * Content type from the "type_id" extra, 0 when the extra is absent. It selects the
	 * trailer-versus-login flow, the type label and icon, and which navigation buttons open a new
	 * gallery.
	 */
	public static int type_ID = 0;

	/**
	 * Replaced by every subscription check. mCustomHandler reads element 0's status, subscriber
	 * type and transaction id, so it holds whatever the most recent check returned.
	 */
	ArrayList<SubscriptionInfo> subscriptionList;

	ArrayList<RegGetSet> response;

	/**
	 * deviceUuid is the Installation id, or a fresh random UUID when that id is null or empty. A
	 * random fallback differs on every onCreate, so database rows keyed by it are not found again
	 * later.
	 */
	String deviceid, deviceUuid;

	/**
	 * isNewTitle holds the last checkData result: true when no row exists yet for the title on
	 * this device.
	 */
	boolean flag, isNewTitle;

	String myTransactionID;

	/**
	 * Playback positions read from preferences in mCustomHandler case 5 and sent as start_time and
	 * end_time.
	 */
	int start_position, stop_position;

	ScrollView main_scroll;

	/**
	 * Inner scroll view for the synopsis; its touch listener takes touch interception away from
	 * main_scroll while the user drags it.
	 */
	CustomScrollView childscroll;

	/**
	 * Static title of the item last passed to playOrAskResume, taken from items[0].
	 */
	public static String shareMovieName = "";

	/**
	 * Last synopsis view touched, recorded by childscroll's touch listener and read when scrolling
	 * ends. It stays null until the first touch.
	 */
	View touchedSynopsisView;

	/**
	 * Opened and closed around each query or insert, so no connection stays open between calls.
	 */
	DBAdapter dba;

	/**
	 * Built in mHandler after a successful fetch. It is null until then, so taps on play, poster
	 * or watchlist before loading throw NullPointerException, which the listeners catch and
	 * ignore.
	 */
	SimoMovieDetails moviedata;

	ProgressBar progress;

	ImageButton play_Imgbtn;

	private GestureDetector detect;

	TextView rating_label, cast_label, director_label,
			descr_label, type_label;

	/**
	 * Intent extra key whose value onCreate reads as the movie id to load.
	 */
	public static final String KEY_MOVIE_ID = "key_movie_id";

	public static final String KEY_SIMO_SUGGESTION_MOVID = "key_simo_suggestion_movid";

	public static final String KEY_SIMO_SUGGESTION_NAME = "key_simo_suggestion_name";

	public static final String KEY_SIMO_SUGGESTION_THUMB = "key_simo_suggestion_thumb";

	/**
	 * Title set by resumeVideo. mCustomHandler cases 0 and 3 send it as the "name" extra, and
	 * resumeVideo's worker sends it as the asset id.
	 */
	String movieName;

	/**
	 * Static id of the shown item: taken from the intent, replaced by the loaded item's id in
	 * mHandler, and replaced from the "CurrentMovieId" preference in mCustomHandler case 5.
	 */
	public static String movie_ID = "";

	/**
	 * Static playback URL set in playOrAskResume and read by playTrailer, playVideo, resumeVideo
	 * and their worker threads.
	 */
	public static String movie_URL = "";

	/**
	 * Default shared preferences. A saved resume position is looked up under the title plus "pos";
	 * for a title "Title" the key is "Titlepos".
	 */
	SharedPreferences app_preferences;

	/**
	 * Row containers for the optional metadata fields; loadMovieDetails hides a row with GONE when
	 * its value is null.
	 */
	LinearLayout cast_text_txt, director_text_txt, music_director_text_txt,
			rating_text_txt, movie_producer_text_txt, language_text_txt,
			genre_text_txt, releasedate_text_txt;

	//onCreate method is a first method to be called after class instance created. 
	//In this method fields are initialized, 
	//database is initialized
	//field objects are assigned to respective views etc.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, otherwise Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videodetail);
		mcontext = this;

		// Set before any worker thread can run, because moviedetail_refreshList at the end of
		// onCreate posts to inst.mHandler.
		inst = this;
		// Single reusable dialog for the login form built in showRegister; its title bar is
		// removed before content is set.
		alertdialog = new Dialog(mcontext,android.R.style.Theme_Dialog);
		alertdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		http = new HttpRequest();

		parser = new Parse();

		dba = new DBAdapter(mcontext);

		items = new ArrayList<String>();

		subscriptionList = new ArrayList<SubscriptionInfo>();

		// The activity acts as its own gesture listener; every callback below returns false or
		// does nothing.
		detect = new GestureDetector(this);

		deviceid = Installation.id(mcontext);

		// Both null and an empty id fall back to a random UUID.
		if (deviceid != null && !deviceid.equals("")) {
			deviceUuid = deviceid;
		} else {
			deviceUuid = UUID.randomUUID().toString();
		}

		getDateTime();

		getLocalIpAddress();
		
		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// May be null when the extra is missing; the server lookup then receives null.
		movie_ID = getIntent().getStringExtra(KEY_MOVIE_ID);

		type_ID = getIntent().getIntExtra("type_id", 0);

		Log.v("", "**********movie_ID : " + movie_ID);

		Log.v("", "**********type_ID : " + type_ID);

		ImageButton movies_btn = (ImageButton) findViewById(R.id.movies_btn);

		ImageButton tvShows_btn = (ImageButton) findViewById(R.id.tvshows_btn);

		ImageButton trailers_btn = (ImageButton) findViewById(R.id.trailer_btn);

		ImageButton home_btn = (ImageButton) findViewById(R.id.home_logo_btn);

		ImageButton menuexplore_btn = (ImageButton) findViewById(R.id.menuexplore_btn);

		ImageButton shotsandcocktail_btn = (ImageButton) findViewById(R.id.shotscocktail_btn);

		ImageButton search_btn = (ImageButton) findViewById(R.id.search_btn);

		ImageButton share_btn = (ImageButton) findViewById(R.id.share_btn);

		type_txt = (TextView) findViewById(R.id.type_text);

		desc_text = (TextView) findViewById(R.id.synopsis_text);

		cast_text = (TextView) findViewById(R.id.cast_text);

		director_text = (TextView) findViewById(R.id.director_text);

		music_director_text = (TextView) findViewById(R.id.music_director_text);

		rating_text = (TextView) findViewById(R.id.rating_text);

		producer_text = (TextView) findViewById(R.id.movie_producer_text);

		main_scroll = (ScrollView) findViewById(R.id.mainscroll);

		childscroll = (CustomScrollView) findViewById(R.id.synopsis_scrollview);

		posterimage_layout = (RelativeLayout) findViewById(R.id.poster_image_layout);

		title_txt = (TextView) findViewById(R.id.title_text);

		language_text = (TextView) findViewById(R.id.language_text);

		genre_text = (TextView) findViewById(R.id.genre_text);

		releasedate_text = (TextView) findViewById(R.id.releasedate_text);

		cast_text_txt = (LinearLayout) findViewById(R.id.cast_text_txt);

		director_text_txt = (LinearLayout) findViewById(R.id.director_text_txt);

		music_director_text_txt = (LinearLayout) findViewById(R.id.music_director_text_txt);

		rating_text_txt = (LinearLayout) findViewById(R.id.rating_text_txt);

		movie_producer_text_txt = (LinearLayout) findViewById(R.id.movie_producer_text_txt);

		language_text_txt = (LinearLayout) findViewById(R.id.language_text_txt);

		genre_text_txt = (LinearLayout) findViewById(R.id.genre_text_txt);

		releasedate_text_txt = (LinearLayout) findViewById(R.id.releasedate_text_txt);

		/* Scroll View control for movie name and genre details */
		main_scroll.setOnTouchListener(new View.OnTouchListener() {
			// Setting on Touch Listener for handling the touch inside
			// ScrollView
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Allow the parent scroll to intercept touches again
				findViewById(R.id.synopsis_scrollview).getParent()
						.requestDisallowInterceptTouchEvent(false);
				// Returning false leaves the touch to the ScrollView itself, so the outer page
				// still scrolls after interception is re-enabled.
				return false;
			}
		});

		// No action is taken when scrolling stops.
		childscroll.setOnScrollStoppedListener(new CustomScrollView.OnScrollStoppedListener() {

			@Override
			public void onScrollStopped() {

			}
		});

		// Scroll position changes are ignored.
		childscroll.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {

			@Override
			public void onScrollChanged(CustomScrollView v, int l, int t,
					int oldl, int oldt) {

			}
		});

		// When the synopsis reaches its end, interception goes back to the outer scroll so further
		// drags move the page. This relies on touchedSynopsisView having been set by the touch
		// listener.
		childscroll.setOnScrollEndedListener(new CustomScrollView.OnScrollBottomListener() {

			@Override
			public void onScrollEnded() {
				touchedSynopsisView.getParent().requestDisallowInterceptTouchEvent(false);

			}
		});

		// Touching the synopsis claims the gesture from main_scroll so the inner text scrolls. On
		// ACTION_UP it starts childscroll's scroller task, and returning false lets the inner view
		// still process the event.
		childscroll.setOnTouchListener(new View.OnTouchListener() {
			// Setting on Touch Listener for handling the touch inside
			// ScrollView
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				touchedSynopsisView = v;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					childscroll.startScrollerTask();
				}
				// Disallow the touch request for parent scroll on touch of
				// child view
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		// Applies text sizes for the starting orientation; onConfigurationChanged only handles
		// later changes.
		getScreenOrientation();

		// Add the movie to the watchlist
		share_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stores the item id in the watchlist table and confirms with a dialog. With
				// moviedata still null the exception is swallowed and no dialog appears.
				try {
					StoredDataUtils.AddToWatchlistInfoTable(moviedata
							.getMovieid(), mcontext);

					AlertDialog alertDialog = new AlertDialog.Builder(
							VideoDetailActivity.this).create();

					// Setting Dialog Title
					alertDialog.setTitle(getString(R.string.watchlist));

					// Setting Dialog Message
					alertDialog.setMessage(getString(R.string.watchlisttoast));

					// Setting OK Button
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();

								}
							});

					// Showing Alert Message
					alertDialog.show();
				} catch (NullPointerException e) {
				} catch (Exception e) {
				}

			}
		});

		// Search Button Click
		search_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the shared search dialog, passing this instance as its host.
				try {

					Utility.showSearchDialog(inst, R.layout.search_dialog);

				} catch (NullPointerException e) {
				} catch (Exception e) {
				}

			}
		});

		
		progress = (ProgressBar) findViewById(R.id.progress_bar);

		// Reports HOME_RESULT_CODE to the starting activity and closes, so the caller can unwind
		// to home.
		home_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					setResult(SplashActivity.HOME_RESULT_CODE);

					finish();

				} catch (NullPointerException e) {
				} catch (Exception e) {
				}

			}
		});
		// Load the Called Movies page
		movies_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.v("", "type_ID ***********************: " + type_ID);
				try {

					// When another type is showing, opens the movies gallery with that type's
					// name, URL and id, then finishes this screen. When movies is already the
					// current type, finishing alone returns to the gallery underneath.
					if (type_ID != HomeScreenActivity.KEY_MOVIE_TYPE_ID) {

						String type_name = SimoTypedata
								.getTypeName(HomeScreenActivity.KEY_MOVIE_TYPE_ID);

						String type_url = SimoTypedata
								.getTypeUrl(HomeScreenActivity.KEY_MOVIE_TYPE_ID);

						Intent in = new Intent(VideoDetailActivity.this,
								VideoGalleryActivity.class);

						in.putExtra("type_name", type_name);

						in.putExtra("url", type_url);

						in.putExtra("type_id",
								HomeScreenActivity.KEY_MOVIE_TYPE_ID);

						startActivityForResult(in,
								SplashActivity.HOME_RETURN_REQUEST_CODE);

						finish();

					} else {

						finish();

					}

				} catch (NullPointerException e) {
				} catch (Exception e) {
				}

			}
		});

		// load the TvShows Page
		tvShows_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.v("", "type_ID : " + type_ID);

				try {

					// Same pattern as the movies button, for the TV shows type.
					if (type_ID != HomeScreenActivity.KEY_TVSHOWS_TYPE_ID) {

						String type_name = SimoTypedata
								.getTypeName(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);

						String type_url = SimoTypedata
								.getTypeUrl(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);

						Intent in = new Intent(VideoDetailActivity.this,
								VideoGalleryActivity.class);

						in.putExtra("type_name", type_name);

						in.putExtra("url", type_url);

						in.putExtra("type_id",
								HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);

						startActivityForResult(in,
								SplashActivity.HOME_RETURN_REQUEST_CODE);

						finish();

					} else {

						finish();

					}

				} catch (NullPointerException e) {
				} catch (Exception e) {
				}

			}
		});

		// Load the Portal Type Trailer page to the Application
		trailers_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.v("", "type_ID ***********************: " + type_ID);

				try {

					// Same pattern as the movies button, for the trailers type.
					if (type_ID != HomeScreenActivity.KEY_TRAILERS_TYPE_ID) {

						String type_name = SimoTypedata
								.getTypeName(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);

						String type_url = SimoTypedata
								.getTypeUrl(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);

						Intent in = new Intent(VideoDetailActivity.this,
								VideoGalleryActivity.class);

						in.putExtra("type_name", type_name);

						in.putExtra("url", type_url);

						in.putExtra("type_id",
								HomeScreenActivity.KEY_TRAILERS_TYPE_ID);

						startActivityForResult(in,
								SplashActivity.HOME_RETURN_REQUEST_CODE);

						finish();

					} else {

						finish();

					}

				} catch (NullPointerException e) {
				} catch (Exception e) {
				}

			}
		});

		// load the Shots and Cocktails page to the application Screen
		shotsandcocktail_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					// Same pattern as the movies button, for the shots type.
					if (type_ID != HomeScreenActivity.KEY_SHOTS_TYPE_ID) {

						String type_name = SimoTypedata
								.getTypeName(HomeScreenActivity.KEY_SHOTS_TYPE_ID);

						String type_url = SimoTypedata
								.getTypeUrl(HomeScreenActivity.KEY_SHOTS_TYPE_ID);

						Intent in = new Intent(VideoDetailActivity.this,
								VideoGalleryActivity.class);

						in.putExtra("type_name", type_name);

						in.putExtra("url", type_url);

						in.putExtra("type_id",
								HomeScreenActivity.KEY_SHOTS_TYPE_ID);

						startActivityForResult(in,
								SplashActivity.HOME_RETURN_REQUEST_CODE);

						finish();

					} else {

						finish();

					}

				} catch (NullPointerException e) {
				} catch (Exception e) {
				}

			}
		});

		// Load the Menu Explore page to the application Screen
		menuexplore_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// Shows the menu-explore quick action list anchored to the tapped button.
					Utility.ShowMenuQuickView(mcontext, inst, v,
							Utility.getMenuExploreList(mcontext));

				} catch (NullPointerException e) {
				} catch (Exception e) {
				}

			}
		});

		// Load the video preview page by clicking the play button
		ImageButton play_btn = (ImageButton) findViewById(R.id.play_button);

		// Trailers open the preview at once without login. Other types need a stored login: with
		// none, the sign-in dialog opens; with a login and a movie URL, playOrAskResume decides
		// between playing and asking to resume; a null URL shows the no-data alert.
		play_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					if (type_ID == HomeScreenActivity.KEY_TRAILERS_TYPE_ID) {

						ArrayList<String> listElements = new ArrayList<String>();

						listElements.add(moviedata.getMovieName());

						listElements.add(moviedata.getMoviePoster());

						listElements.add("Poster Info");

						listElements.add(moviedata.getMovieUrl());

						listElements.add(moviedata.getMovieRent());

						listElements.add(moviedata.getMovieid());

						// The array is sized from the list so toArray fills it in place;
						// Arrays.asList then gives a fixed-size view in the same order.
						String[] elements = new String[listElements.size()];

						items = Arrays.asList(listElements
								.toArray(elements));

						Intent i = new Intent(mcontext,
								VideoPreviewActivity.class);

						Bundle b = new Bundle();

						b.putString("movieUrl", moviedata.getMovieUrl());

						b.putString("name", items.get(0).toString());

						b.putString("movieID", moviedata.getMovieid());

						b.putString("poster",
								moviedata.getMoviePoster());

						b.putInt("typeID",
								type_ID);

						b.putString("description",
								moviedata.getMovieDescription());

						System.out.println("MOVIE DESC" + moviedata.getMovieDescription());

						i.putExtras(b);

						startActivityForResult(i,
								SplashActivity.HOME_RETURN_REQUEST_CODE);

					} else {

						userid = Utility.getUserName(mcontext);

						pass = Utility.getUserPwd(mcontext);

						System.out.println("userid : " + userid);

						// A null user name means no saved login, so sign-in is requested instead
						// of playback.
						if (userid == null) {

							CustomSignInDialog signIn = new CustomSignInDialog(
									mcontext, inst);

							signIn.show();

						} else {

							ArrayList<String> listElements = new ArrayList<String>();

							listElements.add(moviedata.getMovieName());

							listElements.add(moviedata.getMoviePoster());

							listElements.add("Poster Info");

							listElements.add(moviedata.getMovieUrl());

							listElements.add(moviedata.getMovieRent());

							listElements.add(moviedata.getMovieid());

							Bundle b = new Bundle();

							b.putString("movieUrl", moviedata.getMovieUrl());

							b.putString("strUrl", "Poster Info");

							b.putString("movieID", moviedata.getMovieid());

							b.putInt("typeID",
									type_ID);

							b.putString("description",
									moviedata.getMovieDescription());

							System.out.println("MOVIE DESC" + moviedata.getMovieDescription());

							String[] elements = new String[listElements.size()];

							b.putStringArray("listElement",
									listElements.toArray(elements));

							b.putString("username", userid);

							System.out.println("**************ShowErrorAlert1*******1******");

							// Playback needs a movie URL; a null URL shows the no-data alert
							// instead.
							if (moviedata.getMovieUrl() != null) {

								b.putString("password", pass);

								System.out.println("**************ShowErrorAlert1***2**********");

								playOrAskResume("Poster Info", moviedata.getMovieUrl(),
										moviedata.getMovieid(), Arrays
												.asList(listElements
														.toArray(elements)),
										userid, pass);

								System.out.println("**************ShowErrorAlert1*******3******");

							} else{
								System.out.println("**************ShowErrorAlert1*******4******");
								
								showNoDataAlert();
							}

						}
					}

				}

				catch (NullPointerException e) {
				} catch (IndexOutOfBoundsException e) {
				} catch (Exception e) {
				}

			}
		});

		// Play the trailer by clicking the Image Button
		play_Imgbtn = (ImageButton) findViewById(R.id.play_img_button);
		
		System.out.println("TYPE ID "+type_ID);
		
		// Trailer items have no separate trailer button; loadMovieDetails later recomputes this
		// visibility from the loaded trailer URL.
		if (type_ID == HomeScreenActivity.KEY_TRAILERS_TYPE_ID) {

			play_Imgbtn.setVisibility(View.INVISIBLE);

		}

		// Opens the full-screen player with the trailer URL and isTrailer set. The
		// HOME_REQUEST_CODE request code differs from the HOME_RETURN_REQUEST_CODE used by the
		// other launches.
		play_Imgbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					Bundle b = new Bundle();

					b.putString("movieUrl", moviedata.getTrailerUrl());

					b.putString("movieID", moviedata.getMovieid());

					b.putString("name", moviedata.getMovieName());

					b.putString("description",
							moviedata.getMovieDescription());

					b.putInt("typeID",
							type_ID);

					Intent in = new Intent(
							VideoDetailActivity.this,
							VideoFullViewActivity.class);

					in.putExtras(b);

					in.putExtra("isTrailer", true);

					startActivityForResult(in,
							SplashActivity.HOME_REQUEST_CODE);

				}

				catch (NullPointerException e) {
				} catch (Exception e) {
				}

			}
		});

		// updating the gallery page values and movie details to the user screen
		moviedetail_refreshList(true, movie_ID, type_ID);

	}

	/**
	 * Runs only when the activity handles a configuration change itself instead of being
	 * recreated; it re-applies the orientation text sizes.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Brings the poster block back into view after the layout changes size.
		main_scroll.requestChildFocus(posterimage_layout, posterimage_layout);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			type_txt.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);

			desc_text.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);

			title_txt.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

			type_txt.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);

			desc_text.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);

			title_txt.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);

		}

	}

	/**
	 * Decides orientation from the default display's width and height and sets the three text
	 * sizes to match. A square display counts as portrait, since only width greater than height
	 * gives landscape.
	 */
	public int getScreenOrientation() {

		int orientation;

		Display display = getWindowManager().getDefaultDisplay();

		if (display.getWidth() > display.getHeight()) {
			orientation = Configuration.ORIENTATION_LANDSCAPE;

			type_txt.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);

			desc_text.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);

			title_txt.setTextSize(SplashActivity.LANDSCAPE_TEXT_SIZE);

		} else {
			orientation = Configuration.ORIENTATION_PORTRAIT;

			type_txt.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);

			desc_text.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);

			title_txt.setTextSize(SplashActivity.PORTRAIT_TEXT_SIZE);

		}

		return orientation;

	}

	/**
	 * Static so other code can reload the current page. It resets the shared lists, then fetches
	 * on a worker and posts 0 for a non-null result, 1 for null and -1 for any exception. mHandler
	 * has no branch for -1, so a failed fetch leaves the screen as it was. useCache is not
	 * forwarded; the lookup is always called with true.
	 */
	public static void moviedetail_refreshList(final boolean useCache,
			final String movieid, final int typeid) {

		// Fresh empty lists mean a suggestion tapped before the new result arrives indexes an
		// empty list, and that exception is caught.
		movie_detailsList = new ArrayList<SimoVideo>();

		movie_IdList = new ArrayList<String>();

		movie_ThumbList = new ArrayList<String>();

		movie_NameList = new ArrayList<String>();

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				try {

					movie_detailsList = SimoServerInterface
							.getSimoVideoByMovieId(true, movieid, typeid);

					if (movie_detailsList != null) {

						// mHandler was created on the main thread with the instance, so handling
						// happens on the UI thread where views may be touched.
						inst.mHandler.sendEmptyMessage(0);

					} else {

						inst.mHandler.sendEmptyMessage(1);

					}

				}

				catch (NullPointerException e) {

					e.printStackTrace();

					inst.mHandler.sendEmptyMessage(-1);

				} catch (IndexOutOfBoundsException e) {

					inst.mHandler.sendEmptyMessage(-1);

				} catch (Exception e) {

					inst.mHandler.sendEmptyMessage(-1);

				}

			}
		});

		thread.start();

	}

	/**
	 * Handles fetch results on the UI thread. For 0 it caches the first item in the movie table,
	 * builds moviedata, loads the suggestion lists and movie_ID, then renders. For 1 it shows an
	 * alert whose OK closes the page. An empty result list throws IndexOutOfBoundsException at
	 * get(0), and the activity finishes.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			try {

				if (msg.what == 0) {

					SimoVideo videoItem = movie_detailsList.get(0);

					StoredDataUtils.AddMovieInfoTable(videoItem.movie_id, videoItem.movie_name, videoItem.movie_type_name,
							videoItem.movie_description, videoItem.movie_type, videoItem.movie_rating, videoItem.movie_popularity,
							videoItem.movie_dateadded, videoItem.movie_thumb, videoItem.movie_type_id, inst);

					moviedata = new SimoMovieDetails(videoItem.movie_id,
							videoItem.movie_name, videoItem.movie_url,
							videoItem.trailer_url, videoItem.movie_poster,
							videoItem.movie_description, videoItem.movie_tags,
							videoItem.movie_publisher, videoItem.movie_type,
							videoItem.movie_language, videoItem.movie_rent,
							videoItem.movie_rating, videoItem.movie_genre,
							videoItem.movie_cast, videoItem.movie_director,
							videoItem.music_director, videoItem.movie_producer,
							videoItem.movie_genre, videoItem.movie_releasedate,
							inst);

					// Suggestion lists come from SimoVideo's own state with argument 0, not from
					// movie_detailsList.
					movie_IdList = SimoVideo.getMovieIdList(0);

					movie_ThumbList = SimoVideo.getMovieThumbList(0);

					movie_NameList = SimoVideo.getMovieNameList(0);

					// Keeps movie_ID in step with the item actually shown, which matters when a
					// suggestion was loaded.
					movie_ID = videoItem.movie_id;

					loadMovieDetails();// updating the detail values

				}

				if (msg.what == 1) {

					showAlert(getString(R.string.nomoviedata)); // showing Alert
																// message if no
																// data is
																// retrieved

				}

			}

			catch (IndexOutOfBoundsException e) {

				e.printStackTrace();

				finish();

			} catch (NullPointerException e) {

				e.printStackTrace();

			} catch (Exception e) {
			}

		}
	};

	/**
	 * Renders moviedata into the views. It loads the poster, rebuilds the suggestion strip, shows
	 * or hides each metadata row, converts the description from HTML, sets the title, the type
	 * label and the trailer button. One exception anywhere stops the later steps, and the
	 * exception is then swallowed.
	 */
	public void loadMovieDetails() {

		try {

			LinearLayout simosuggest_layout = (LinearLayout) findViewById(R.id.simo_suggest_content_layout);

			// Clears the previous strip so reloading from a suggestion does not append a second
			// set of thumbnails.
			simosuggest_layout.removeAllViews();

			ProgressBar poster_progress = (ProgressBar) findViewById(R.id.poster_progress_bar);

			ImageView typeImage = (ImageView) findViewById(R.id.type_image);

			ImageView poster_image = (ImageView) findViewById(R.id.poster_image);

			/*
			 * Poster image display animation panel that configures the image
			 * from url into the image view
			 */

			poster_image.setOnClickListener(posterClickListener);

			imageManager = new ImageManager(this);

			flipimageManager = new FlipperImageLoader(this);

			// Tags the poster view with the URL it was asked to show.
			poster_image.setTag(moviedata.getMoviePoster());
			flipimageManager.displayImage(moviedata.getMoviePoster(), this,
					poster_image, poster_progress);

			if (movie_IdList.size() > 0) {

				// One fixed 140 by 100 pixel parameter object with 5-pixel margins is shared by
				// every thumbnail.
				LinearLayout.LayoutParams laypar = new LinearLayout.LayoutParams(
						140, 100);

				laypar.setMargins(5, 5, 5, 5);

				for (int i = 0; i < movie_IdList.size(); i++) {

					ImageView imgview = new ImageView(this);

					imgview.setLayoutParams(laypar);

					// The view id is the list index that clickSimoSuggest reads back; for the
					// third thumbnail i is 2, and a tap loads movie_IdList.get(2).
					imgview.setId(i);

					imgview.setBackgroundResource(R.drawable.gallery_bgsrc);

					imgview.setPadding(6, 10, 6, 10);

					imgview.setOnClickListener(clickSimoSuggest);

					// Thumbnails share the page-level progress bar, not a bar of their own.
					imageManager.displayImage(movie_ThumbList.get(i), this,
							imgview, progress);

					imgview.setTag(movie_ThumbList.get(i));

					simosuggest_layout.addView(imgview);

				}

			}

			// updating the movie details values

			Log.v("", "moviedata.getMovieCast()" + moviedata.getMovieCast());

			Log.v("", "moviedata.getMovieCast()" + moviedata.getMovieDirector());

			Log.v("", "moviedata.getMovieCast()" + moviedata.getMusicDirector());

			Log.v("", "moviedata.getMovieCast()" + moviedata.getMovieRating());

			Log.v("", "moviedata.getMovieCast()" + moviedata.getMovieProducer());

			Log.v("", "moviedata.getMovieCast()" + moviedata.getMovieLanguage());

			Log.v("", "moviedata.getMovieCast()" + moviedata.getMovieGenre());

			Log.v("", "moviedata.getMovieCast()" + moviedata.getReleasedate());

			// A null value throws NullPointerException at equalsIgnoreCase, and the catch hides
			// the row. Any non-null value, including an empty string, is shown and its row made
			// visible. Each field below uses this same pattern.
			try {
				if (!moviedata.getMovieCast().equalsIgnoreCase(null))
					cast_text.setText(moviedata.getMovieCast());
				cast_text_txt.setVisibility(View.VISIBLE);

			} catch (NullPointerException e) {
				cast_text_txt.setVisibility(View.GONE);

			}

			try {
				if (!moviedata.getMovieDirector().equalsIgnoreCase(null))
					director_text.setText(moviedata.getMovieDirector());
				director_text_txt.setVisibility(View.VISIBLE);

			} catch (NullPointerException e) {
				director_text_txt.setVisibility(View.GONE);

			}

			try {
				if (!moviedata.getMusicDirector().equalsIgnoreCase(null))
					music_director_text.setText(moviedata.getMusicDirector());
				music_director_text_txt.setVisibility(View.VISIBLE);

			} catch (NullPointerException e) {
				music_director_text_txt.setVisibility(View.GONE);

			}

			try {
				if (!moviedata.getMovieRating().equalsIgnoreCase(null))
					rating_text.setText(moviedata.getMovieRating());
				rating_text_txt.setVisibility(View.VISIBLE);

			} catch (NullPointerException e) {
				rating_text_txt.setVisibility(View.GONE);

			}

			try {
				if (!moviedata.getMovieProducer().equalsIgnoreCase(null))
					producer_text.setText(moviedata.getMovieProducer());
				movie_producer_text_txt.setVisibility(View.VISIBLE);

			} catch (NullPointerException e) {
				movie_producer_text_txt.setVisibility(View.GONE);

			}

			try {
				if (!moviedata.getMovieLanguage().equalsIgnoreCase(null))
					language_text.setText(moviedata.getMovieLanguage());
				language_text_txt.setVisibility(View.VISIBLE);

			} catch (NullPointerException e) {
				language_text_txt.setVisibility(View.GONE);

			}

			try {
				if (!moviedata.getMovieGenre().equalsIgnoreCase(null))
					genre_text.setText(moviedata.getMovieGenre());
				genre_text_txt.setVisibility(View.VISIBLE);

			} catch (NullPointerException e) {
				genre_text_txt.setVisibility(View.GONE);

			}

			try {
				if (!moviedata.getReleasedate().equalsIgnoreCase(null))
					releasedate_text.setText(moviedata.getReleasedate());
				releasedate_text_txt.setVisibility(View.VISIBLE);

			} catch (NullPointerException e) {
				releasedate_text_txt.setVisibility(View.GONE);

			}

			// Html.fromHtml drops markup, so a description "<b>Hi</b> there" is shown as "Hi
			// there"; a null description clears the text.
			if (moviedata.getMovieDescription() != null) {

				String text = moviedata.getMovieDescription().toString()
						.trim();

				Spanned htmlTextStr = Html.fromHtml(text);

				String spanstring = htmlTextStr.toString().trim();

				desc_text.setText(spanstring);

			} else
				desc_text.setText("");

			// A null name throws here and skips the type label and the trailer-button update that
			// follow.
			title_txt.setText(moviedata.getMovieName().toUpperCase());

			// Type ids with none of the four known values leave the label and icon as they were.
			if (type_ID == HomeScreenActivity.KEY_MOVIE_TYPE_ID) {

				type_txt.setText(getString(R.string.movies));

				type_txt.setTextColor(Color
						.parseColor(getString(R.color.violet)));

				typeImage.setImageResource(R.drawable.movies_icon);

			}

			else if (type_ID == HomeScreenActivity.KEY_TVSHOWS_TYPE_ID) {

				type_txt.setText(getString(R.string.tvshows));

				type_txt.setTextColor(Color
						.parseColor(getString(R.color.orange)));

				typeImage.setImageResource(R.drawable.tvshows_icon);

			}

			else if (type_ID == HomeScreenActivity.KEY_TRAILERS_TYPE_ID) {

				type_txt.setText(getString(R.string.traiers));

				type_txt.setTextColor(Color.parseColor(getString(R.color.lightgreen)));

				typeImage.setImageResource(R.drawable.trailers_icon);

			}

			else if (type_ID == HomeScreenActivity.KEY_SHOTS_TYPE_ID) {

				type_txt.setText(getString(R.string.shotsandccocktails));

				type_txt.setTextColor(Color.parseColor(getString(R.color.darkblue)));

				typeImage.setImageResource(R.drawable.shots_icon);

			}

			String trailerurl = moviedata.getTrailerUrl();

			// The trailer button shows only when a trailer URL exists and the item is not itself a
			// trailer.
			if (trailerurl != null
					&& type_ID != HomeScreenActivity.KEY_TRAILERS_TYPE_ID)
				play_Imgbtn.setVisibility(View.VISIBLE); // update the play button Visible
												// to the Screen
			else
				play_Imgbtn.setVisibility(View.INVISIBLE);

		}

		catch (NullPointerException e) {
		} catch (IndexOutOfBoundsException e) {
		} catch (Exception e) {
		}

	}

	// SIMO Suggestion Click Listener
	OnClickListener clickSimoSuggest = new OnClickListener() {

		// Reloads this same activity in place for the tapped suggestion, keeping the current
		// type_ID, and scrolls back to the top.
		@Override
		public void onClick(View v) {

			try {

				// load the another movie details
				int pos = v.getId();

				// An out-of-range id, for example while the lists are being reset, throws and is
				// caught, and then nothing loads.
				String movieid = movie_IdList.get(pos);

				Log.v("", "**********movie_ID : " + movieid);

				Log.v("", "**********type_ID : " + type_ID);

				VideoDetailActivity.moviedetail_refreshList(true, movieid,
						type_ID);

				main_scroll.fullScroll(ScrollView.FOCUS_UP);

			}

			catch (NullPointerException e) {
			} catch (IndexOutOfBoundsException e) {
			} catch (Exception e) {
			}

		}
	};

	/**
	 * Poster tap follows the same routing as the play button. The trailer preview gets movie_ID
	 * rather than the item's own id, and the login path adds the poster to its bundle.
	 */
	OnClickListener posterClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {

				if (type_ID == HomeScreenActivity.KEY_TRAILERS_TYPE_ID) {

					ArrayList<String> listElements = new ArrayList<String>();

					listElements.add(moviedata.getMovieName());

					listElements.add(moviedata.getMoviePoster());

					listElements.add("Poster Info");

					listElements.add(moviedata.getMovieUrl());

					listElements.add(moviedata.getMovieRent());

					listElements.add(moviedata.getMovieid());

					String[] elements = new String[listElements.size()];

					items = Arrays.asList(listElements
							.toArray(elements));

					Intent i = new Intent(mcontext,
							VideoPreviewActivity.class);

					Bundle b = new Bundle();

					b.putString("movieUrl", moviedata.getMovieUrl());

					b.putString("name", items.get(0).toString());

					b.putString("movieID", movie_ID);

					b.putString("poster",
							moviedata.getMoviePoster());

					b.putString("description",
							moviedata.getMovieDescription());

					b.putInt("typeID",
							type_ID);

					i.putExtras(b);

					startActivityForResult(i,
							SplashActivity.HOME_RETURN_REQUEST_CODE);

				} else {

					userid = Utility.getUserName(mcontext);

					pass = Utility.getUserPwd(mcontext);

					if (userid == null) {

						CustomSignInDialog signIn = new CustomSignInDialog(
								mcontext, inst);

						signIn.show();

					} else {

						ArrayList<String> listElements = new ArrayList<String>();

						listElements.add(moviedata.getMovieName());

						listElements.add(moviedata.getMoviePoster());

						listElements.add("Poster Info");

						listElements.add(moviedata.getMovieUrl());

						listElements.add(moviedata.getMovieRent());

						listElements.add(moviedata.getMovieid());

						Bundle b = new Bundle();

						b.putString("movieUrl", moviedata.getMovieUrl());

						b.putString("strUrl", "Poster Info");

						b.putString("movieID", moviedata.getMovieid());

						b.putString("poster",
								moviedata.getMoviePoster());

						b.putString("description",
								moviedata.getMovieDescription());

						b.putInt("typeID",
								type_ID);

						String[] elements = new String[listElements.size()];

						b.putStringArray("listElement",
								listElements.toArray(elements));

						b.putString("username", userid);

						b.putString("password", pass);

						if (moviedata.getMovieUrl() != null)
							playOrAskResume("Poster Info",
									moviedata.getMovieUrl(),
									moviedata.getMovieid(),
									Arrays.asList(listElements
											.toArray(elements)), userid, pass);

						else{
							
							showNoDataAlert();
						}

					}
				}

			}

			catch (NullPointerException e) {
			} catch (IndexOutOfBoundsException e) {
			} catch (Exception e) {
			}

		}
	};

	/**
	 * Shows the items in a one-column quick action popup anchored to v; any choice just closes it.
	 */
	public void ShowQuickView(View v, ArrayList<String> actionitemList) {

		MenuQuickActionView qa = MenuQuickActionView.Builder(v);

		QuickActionAdapter quickadapter = new QuickActionAdapter(this,
				actionitemList);

		qa.setAdapter(quickadapter);

		qa.setNumColumns(1);

		qa.setOnClickListener(new DeModalListClickHandler());

		qa.show();

	}

	/**
	 * Click handler that only dismisses the popup.
	 */
	private class DeModalListClickHandler implements
			DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			dialog.dismiss();

		}

	}

	/**
	 * True when the cursor has at least one row; moving to the first row also changes the cursor's
	 * position for the caller. A null cursor throws.
	 */
	public static boolean isRecordExist(Cursor cursor) {
		return (cursor.moveToFirst() == true);
	}

	/**
	 * Sets RestartMovie to true on every pause; commit writes synchronously before the activity
	 * goes to the background.
	 */
	@Override
	protected void onPause() {

		super.onPause();

		SharedPreferences.Editor apeditor = app_preferences.edit();

		apeditor.putBoolean("RestartMovie", true);

		apeditor.commit();

	}

	/**
	 * HOME and EXIST results are passed up to the caller and this screen closes. PLAYERINFO
	 * results trigger the stop report in mCustomHandler case 5. Other codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		if (resultCode == SplashActivity.HOME_RESULT_CODE) {

			setResult(SplashActivity.HOME_RESULT_CODE);

			finish();

		}

		if (resultCode == SplashActivity.PLAYERINFO_RESULT_CODE) {

			callPlayerInfo(5);

		}

		if (resultCode == SplashActivity.EXIST_RESULT_CODE) {

			setResult(SplashActivity.EXIST_RESULT_CODE);

			finish();

		}

	}

	/**
	 * Posts the code to mCustomHandler so its switch runs on the UI thread.
	 */
	public void callPlayerInfo(int what) {

		mCustomHandler.sendEmptyMessage(what);

	}

	@Override
	protected void onResume() {

		super.onResume();

		// Reloads the preference handle on resume; the three reads that follow do not store their
		// values.
		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);

		app_preferences.getString("CurrentMovie", "");

		app_preferences.getString("CurrentMovieName", "");

		app_preferences.getBoolean("RestartMovie", true);

	}

	/**
	 * Common entry for paid playback. It records the item list, credentials, movie_URL and
	 * shareMovieName, then reads the saved position under the name plus "pos". No login on a
	 * non-trailer item opens sign-in; a position of 0 or less plays from the start; a positive
	 * position, such as 120 stored under "Titlepos", asks whether to resume.
	 */
	public void playOrAskResume(String strUrl, String movieUrl, String movieid,
			List<String> listelement, String username, String password) {

		try {

			items = listelement;

			userid = Utility.getUserName(mcontext);

			pass = Utility.getUserPwd(mcontext);

			movie_URL = movieUrl;

			shareMovieName = items.get(0).toString();

			// The default of 0 means a title with no saved position plays from the start.
			int resumeValue = app_preferences.getInt(items.get(0).toString()
							+ "pos", 0);

			if (userid == null && type_ID != HomeScreenActivity.KEY_TRAILERS_TYPE_ID) {

				CustomSignInDialog signIn = new CustomSignInDialog(mcontext,
						inst);

				signIn.show();

			} else if (resumeValue <= 0) {
				
				System.out.println("resumeValue : "+resumeValue);

				playVideo();

			} else {

				playerAlert();

			}

			if (!strUrl.contains("https")) {

				strUrl.replace("http", "https");

			}

		}

		catch (NullPointerException e) {
		} catch (IndexOutOfBoundsException e) {
		} catch (Exception e) {
		}

	}

	// play the Trailer
	public void playTrailer() {

		// Opens the full-screen player with movie_URL, items[0] as name, and movie_ID.
		try {

			Intent i = new Intent(mcontext, VideoFullViewActivity.class);

			Bundle b = new Bundle();

			b.putString("movieUrl", movie_URL);

			b.putString("name", items.get(0).toString());

			b.putString("movieID", movie_ID);

			b.putInt("typeID", type_ID);

			i.putExtras(b);

			startActivityForResult(i, SplashActivity.HOME_RETURN_REQUEST_CODE);

		}

		catch (NullPointerException e) {
		} catch (IndexOutOfBoundsException e) {
		} catch (Exception e) {
		}

	}

	// play the Video by clicking a play button in portal
	public void playVideo() {

		// Rounds the price in items[4] to decide the path: "0.49" rounds to 0 and opens the
		// preview directly, while "0.5" rounds to 1 and requires a subscription check. A
		// non-numeric price throws NumberFormatException and nothing happens. New titles are first
		// recorded in the local table.
		try {

			float price = Float.valueOf(items.get(4));

			int rent = Math.round(price);

			boolean bTest = false;

			if (bTest) {

				Intent i = new Intent(mcontext, VideoPreviewActivity.class);

				Bundle b = new Bundle();

				b.putString("movieUrl", movie_URL);

				b.putString("name", items.get(0).toString());

				b.putString("movieID", movie_ID);

				b.putInt("typeID", type_ID);

				b.putString("description", moviedata.getMovieDescription());

				i.putExtras(b);

				startActivityForResult(i,
						SplashActivity.HOME_RETURN_REQUEST_CODE);

			} else {

				// checkData is true when no row exists for this title and device, so each title is
				// inserted at most once per device id.
				isNewTitle = checkData(items.get(0).toString(), userid);

				System.out.println("flag1 : "+isNewTitle);
				
				if (isNewTitle) {

					insertRecord(items);

				}

				System.out.println("rent : "+rent);
				
				if (rent < 1) {

					Intent i = new Intent(mcontext, VideoPreviewActivity.class);

					Bundle b = new Bundle();

					b.putString("movieUrl", movie_URL);

					b.putString("name", items.get(0).toString());

					b.putString("movieID", movie_ID);

					b.putString("poster",
							moviedata.getMoviePoster());

					b.putString("description",
							moviedata.getMovieDescription());

					b.putInt("typeID", type_ID);

					i.putExtras(b);

					startActivityForResult(i,
							SplashActivity.HOME_RETURN_REQUEST_CODE);

				} else {

					System.out.println("Else************* : ");
					
					userid = Utility.getUserName(mcontext);

					final String password = Utility.getUserPwd(mcontext);
					final String assetId = items.get(0).toString();

					// Subscription lookups are network calls, so they run on a worker. The worker
					// posts 1 with a bundle on success or 2 for the failure alert.
					Thread thread = new Thread(new Runnable() {

						@Override
						public void run() {

							try {

								// Falls back to the fb=true lookup, called twice with the username
								// and password in different argument positions, and stops at the
								// first check that returns true.
								boolean flag = checkSubscription(userid,
										password, deviceUuid, assetId);
								System.out.println("flag************* : "+flag);

								if (!flag) {
									flag = checkFacebookSubscription(userid,
											password, deviceUuid, assetId);
									
								}

								System.out.println("flag************* : "+flag);
								
								if (!flag) {
									flag = checkFacebookSubscription(password, userid, deviceUuid, assetId);
									
								}
								
								
								System.out.println("flag************* : "+flag);
								
								if (flag) {

									Message msg = new Message();

									msg.what = 1;

									Bundle b = new Bundle();

									b.putString("movieUrl", movie_URL);

									b.putString("name", items.get(0).toString());

									b.putString("movieID", movie_ID);

									b.putString("poster",
											moviedata.getMoviePoster());

									b.putString("description",
											moviedata.getMovieDescription());

									b.putInt("typeID",
											type_ID);

									msg.setData(b);

									mCustomHandler.sendMessage(msg);

								} else {

									mCustomHandler.sendEmptyMessage(2);

								}

							}

							catch (NullPointerException e) {
							} catch (Exception e) {
							}

						}
					});

					thread.start();

				}

			}

		}

		catch (NullPointerException e) {
		} catch (IndexOutOfBoundsException e) {
		} catch (Exception e) {
		}

	}

	/**
	 * Mirrors playVideo but takes one subscription check with movieName as asset id and posts 3,
	 * so the player opens with resume set. Free items open the preview directly with resume true.
	 */
	public void resumeVideo() {

		try {

			float price = Float.valueOf(items.get(4));

			int rent = Math.round(price);

			isNewTitle = checkData(items.get(0).toString(), userid);

			if (isNewTitle) {

				insertRecord(items);

			}

			// movieName must be set before the worker starts, because the worker and
			// mCustomHandler case 3 both read it.
			movieName = items.get(0).toString();

			if (rent < 1) {

				Intent i = new Intent(mcontext, VideoPreviewActivity.class);

				Bundle b = new Bundle();

				b.putString("movieUrl", movie_URL);

				b.putBoolean("resume", true);

				b.putString("name", items.get(0).toString());

				b.putString("movieID", movie_ID);

				b.putString("poster",
						moviedata.getMoviePoster());

				b.putString("description",
						moviedata.getMovieDescription());

				b.putInt("typeID", type_ID);

				i.putExtras(b);

				startActivityForResult(i,
						SplashActivity.HOME_RETURN_REQUEST_CODE);

			} else {

				Thread thread = new Thread(new Runnable() {

					@Override
					public void run() {

						try {

							boolean flag = checkSubscription(userid, pass,
									deviceUuid, movieName);

							if (flag) {

								Message msg = new Message();

								msg.what = 3;

								Bundle b = new Bundle();

								b.putString("movieUrl", movie_URL);

								b.putString("name", items.get(0).toString());

								b.putString("movieID", movie_ID);

								b.putInt("typeID",
										type_ID);

								b.putString("poster",
										moviedata.getMoviePoster());

								b.putString("description",
										moviedata.getMovieDescription());

								msg.setData(b);

								mCustomHandler.sendMessage(msg);

							} else {

								mCustomHandler.sendEmptyMessage(2);

							}

						}

						catch (NullPointerException e) {
						} catch (Exception e) {
						}

					}
				});

				thread.start();

			}

		}

		catch (NullPointerException e) {
		} catch (Exception e) {
		}

	}

	/**
	 * Current time in the device's time zone in the form year-month-day with a 12-hour clock and
	 * an AM/PM marker; it is URL-encoded into the date_time parameter.
	 */
	public String getDateTime() {
		return (String) DateFormat.format(
				"yyyy-MM-dd hh:mm:ss a", new Date());
	}

	/**
	 * Returns the first non-loopback address found across the interfaces in enumeration order,
	 * which may be IPv4 or IPv6. It returns an empty string when none exists or when
	 * SocketException is thrown.
	 */
	public String getLocalIpAddress() {
		String str_ip = "";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						str_ip = inetAddress.getHostAddress().toString();
						return str_ip;
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return str_ip;
	}

	// Check Subscriber Status based on the Username and Password field
	public boolean checkSubscription(String username, String pass,
			String deviceId, String assetId) {

		boolean status = false;

		try {

			subscriptionList = parser
					.getUserSubscription(Urls.getSubscriptionInfonew
							+ "&username=" + URLEncoder.encode(username, "UTF-8") + "&password="
							+ URLEncoder.encode(pass, "UTF-8"));

			if (subscriptionList.size() > 0)

				status = checkStatus(subscriptionList.get(0).getStatus()
						.toString().trim());

		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}

		return status;

	}

	// Check Subscriber status based on Facebook webservice
	public boolean checkFacebookSubscription(String username, String pass,
			String deviceId, String assetId) {

		boolean status = false;

		try {

			subscriptionList = parser.getUserSubscription(Urls.getSubscriptionInfonew
							+ "&username="
							 + URLEncoder.encode(username, "UTF-8") + "&fb=" + true);

			if (subscriptionList.size() > 0) {

				status = checkStatus(subscriptionList.get(0).getStatus()
						.toString().trim());

			}

		}

		catch (IOException ex) {
			ex.printStackTrace();
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}

		return status;

	}

	// Check Facebook Subscribtion based on Webservices
	public boolean checkSubFacebookscription(String username, String pass,
			String deviceId, String assetId) {

		boolean status = false;

		try {

			subscriptionList = parser
					.getUserSubscription(Urls.getSubscriptionInfonew
							+ "&username=" + URLEncoder.encode(username, "UTF-8") + "&fb="
							+ true);

			System.out.println("subscriptionList : "+subscriptionList);
			
			if (subscriptionList.size() > 0) {

				status = checkStatus(subscriptionList.get(0).getStatus()
						.toString().trim());

			}

		}

		catch (IOException ex) {
			ex.printStackTrace();
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}

		return status;

	}

	// check the status of the webservice result OK string
	public boolean checkStatus(String status) {

		if (status.equalsIgnoreCase("OK")) {

			return true;

		}

		else {

			return false;

		}

	}

	/**
	 * Shows a short toast from a string resource id.
	 */
	public void Message(int resid) {

		Toast.makeText(mcontext, mcontext.getString(resid), Toast.LENGTH_SHORT)
				.show();

	}

	/**
	 * Shows a short toast with the given text.
	 */
	public void MessageResponse(String msg) {

		Toast.makeText(mcontext, msg, Toast.LENGTH_SHORT).show();

	}

	// Returns true if the movie is not yet stored for this device
	public boolean checkData(String name, String userid) {

		int count = 0;

		// Uses deviceUuid, not the userid argument, as the second key.
		dba.open();

		count = dba.getCount(name, deviceUuid);

		dba.close();

		if (count > 0) {

			return false;

		} else {

			return true;

		}

	}

	/**
	 * Inserts the six list entries in order together with 0 and deviceUuid, plus the rounded price
	 * from items[4]; "2.6" is stored as 3. A list shorter than six throws
	 * IndexOutOfBoundsException.
	 */
	public void insertRecord(List<String> items) {

		dba.open();

		dba.insertRecord(items.get(0).toString(), items.get(1).toString(),
				items.get(2).toString(), items.get(3).toString(), 0,
				deviceUuid, Math.round(Float.valueOf(items.get(4))), items
						.get(5).toString());

		dba.close();

	}

	/**
	 * Opens the login form; failures while building it are swallowed.
	 */
	public void checkUserLogin() {

		try {

			showRegister(R.layout.inflatewebview);

		} catch (NullPointerException e) {
		} catch (Exception e) {
		}

	}

	/**
	 * Created once in onCreate and reused for every showRegister call, so its content view is
	 * replaced each time.
	 */
	Dialog alertdialog;

	// registration for login into a Portal and to play the Video
	public void showRegister(int resid) {

		View adlayout = ((LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				resid, null);

		switch (resid) {

		case R.layout.inflatewebview:

			final EditText etUserId = (EditText) adlayout.findViewById(R.id.username_edt);

			final EditText etPass = (EditText) adlayout.findViewById(R.id.password_edt);

			Button submit_btn = (Button) adlayout.findViewById(R.id.submit_btn);

			Button cancel_btn = (Button) adlayout.findViewById(R.id.cancel_btn);

			submit_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {

					Matcher matcher = Utility.checkUserId(etUserId.getText()
							.toString());

					if (etUserId.getText().toString().equals("")
							|| etPass.getText().toString().equals("")) {

						Message(R.string.properfield);

					}

					else if (!matcher.matches()) {

						Message(R.string.invalidEmail);

					}

					else {

						Thread thread = new Thread(new Runnable() {

							@Override
							public void run() {

								// Fixed default asset id used when no item list has been built
								// yet.
								String assetid = "Aahaa";

								if (items != null && !items.isEmpty()) {

									assetid = items.get(0);

								}

								boolean isValid = checkSubscription(
										etUserId.getText().toString(), etPass
												.getText().toString(),
										deviceUuid, assetid);

								// Credentials are stored only after the server reports OK.
								if (isValid) {

									try {

										Utility.updateLoginDeatils(mcontext,
												etUserId.getText().toString(),
												etPass.getText().toString());

										mCustomHandler.sendEmptyMessage(4);

									} catch (Exception e) {
										e.printStackTrace();
									}

								} else {

									mCustomHandler.sendEmptyMessage(2);

								}

							}
						});

						thread.start();

					}

				}
			});

			cancel_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					alertdialog.dismiss();

				}
			});

			alertdialog.setCancelable(true);

			alertdialog.setContentView(adlayout);

			alertdialog.show();

			break;

		}

	}

	/**
	 * UI-thread side of the worker results. Cases 0, 1 and 3 each start a worker that sends a
	 * player-info GET and open the preview: 0 and 3 pass movieName with fav true, 1 passes
	 * items[0] with fav false. Case 3 alone sets resume to true. Case 2 shows the status alert, 4
	 * closes the login dialogs, and 5 sends a stop report.
	 */
	public Handler mCustomHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 0:

				Thread thread1 = new Thread(new Runnable() {

					@Override
					public void run() {

						try {

							StringBuilder sb = new StringBuilder(
									Urls.playerInfoUrl);

							sb.append("member_type=");

							// The one-argument URLEncoder.encode uses the platform default
							// charset. An empty subscriptionList makes get(0) throw inside the
							// worker, and the report is skipped.
							sb.append(URLEncoder.encode(
									subscriptionList
											.get(0)
											.getSubscriberType().trim()));

							sb.append("&user_id=");

							sb.append(userid);

							sb.append("&transaction_id=");

							sb.append(subscriptionList.get(0)
									.getTransactionId().trim());

							sb.append("&movie_id=");

							sb.append(URLEncoder.encode(movie_ID));

							sb.append("&device_type=");

							sb.append(Urls.DEVICE_TYPE);

							sb.append("&display_width=");

							sb.append(SplashActivity.screenwidth);

							sb.append("&display_height=");

							sb.append(SplashActivity.screenheight);

							sb.append("&device_id=");

							sb.append(deviceUuid);

							sb.append("&device_address=");

							sb.append(URLEncoder.encode(getLocalIpAddress()));

							sb.append("&device_os=Android");

							sb.append("&browser_type=chrome");

							sb.append("&date_time=");

							sb.append(URLEncoder.encode(getDateTime()));

							String pURL = sb.toString();

							http.sendGet(pURL);

						}

						catch (NullPointerException e) {
						} catch (Exception e) {
						}

					}

				});

				thread1.start();

				try {

					Bundle b1 = new Bundle();

					// Expects the "movieUrl" and "movieID" extras set by the posting thread; a
					// message without data throws, and the preview is not opened.
					b1.putString("movieUrl", msg.getData().get("movieUrl")
							.toString());

					b1.putString("movieID", msg.getData().get("movieID")
							.toString());

					b1.putString("name", movieName);

					b1.putBoolean("fav", true);

					b1.putBoolean("resume", false);

					b1.putString("poster",
							moviedata.getMoviePoster());

					b1.putString("description",
							moviedata.getMovieDescription());

					b1.putInt("typeID",
							type_ID);

					Intent in = new Intent(mcontext,
							VideoPreviewActivity.class);

					in.putExtras(b1);

					startActivityForResult(in,
							SplashActivity.HOME_RETURN_REQUEST_CODE);

				}

				catch (NullPointerException e) {
				} catch (IndexOutOfBoundsException e) {
				} catch (Exception e) {
				}

				break;

			case 1:

				Thread thread = new Thread(new Runnable() {

					@Override
					public void run() {

						try {

							StringBuilder sb = new StringBuilder(
									Urls.playerInfoUrl);

							sb.append("member_type=");

							sb.append(URLEncoder.encode(
									subscriptionList
											.get(0)
											.getSubscriberType().trim()));

							sb.append("&user_id=");

							sb.append(userid);

							sb.append("&transaction_id=");

							sb.append(subscriptionList.get(0)
									.getTransactionId().trim());

							sb.append("&movie_id=");

							sb.append(URLEncoder.encode(movie_ID));

							sb.append("&device_type=");

							sb.append(Urls.DEVICE_TYPE);

							sb.append("&display_width=");

							sb.append(SplashActivity.screenwidth);

							sb.append("&display_height=");

							sb.append(SplashActivity.screenheight);

							sb.append("&device_id=");

							sb.append(deviceUuid);

							sb.append("&device_address=");

							sb.append(URLEncoder.encode(getLocalIpAddress()));

							sb.append("&device_os=Android");

							sb.append("&browser_type=chrome");

							sb.append("&date_time=");

							sb.append(URLEncoder.encode(getDateTime()));

							String pURL = sb.toString();

							http.sendGet(pURL);

						}

						catch (NullPointerException e) {
						} catch (Exception e) {
						}

					}

				});

				thread.start();

				try {

					Intent i = new Intent(mcontext, VideoPreviewActivity.class);

					Bundle b = new Bundle();

					b.putString("movieUrl", msg.getData().get("movieUrl")
							.toString());

					b.putString("movieID", msg.getData().get("movieID")
							.toString());

					b.putString("name", items.get(0).toString());

					b.putBoolean("fav", false);

					b.putBoolean("resume", false);

					b.putString("poster",
							moviedata.getMoviePoster());

					b.putString("description",
							moviedata.getMovieDescription());

					b.putInt("typeID",
							type_ID);

					i.putExtras(b);

					startActivityForResult(i,
							SplashActivity.HOME_RETURN_REQUEST_CODE);

				}

				catch (NullPointerException e) {
				} catch (IndexOutOfBoundsException e) {
				} catch (Exception e) {
				}

				break;

			case 2:

				try {

					// Shows the server's status text for the first subscription entry; when no
					// entry came back, a try-again toast appears.
					if (subscriptionList.size() > 0) {

						callAlert1(subscriptionList.get(0).getStatus()
								.toString().trim());

					} else {

						Toast.makeText(mcontext,
								mcontext.getString(R.string.tryagain),
								Toast.LENGTH_SHORT).show();

					}

				}

				catch (NullPointerException e) {
				} catch (IndexOutOfBoundsException e) {
				} catch (Exception e) {
				}

				break;
			// Same report as case 1, followed by opening the preview with fav and resume both
			// true.
			case 3:

				Thread thread2 = new Thread(new Runnable() {

					@Override
					public void run() {

						try {

							StringBuilder sb = new StringBuilder(
									Urls.playerInfoUrl);

							sb.append("member_type=");

							sb.append(URLEncoder.encode(
									subscriptionList
											.get(0)
											.getSubscriberType().trim()));

							sb.append("&user_id=");

							sb.append(userid);

							sb.append("&transaction_id=");

							sb.append(subscriptionList.get(0)
									.getTransactionId().trim());

							sb.append("&movie_id=");

							sb.append(URLEncoder.encode(movie_ID));

							sb.append("&device_type=");

							sb.append(Urls.DEVICE_TYPE);

							sb.append("&display_width=");

							sb.append(SplashActivity.screenwidth);

							sb.append("&display_height=");

							sb.append(SplashActivity.screenheight);

							sb.append("&device_id=");

							sb.append(deviceUuid);

							sb.append("&device_address=");

							sb.append(URLEncoder.encode(getLocalIpAddress()));

							sb.append("&device_os=Android");

							sb.append("&browser_type=chrome");

							sb.append("&date_time=");

							sb.append(URLEncoder.encode(getDateTime()));

							String pURL = sb.toString();

							http.sendGet(pURL);

						}

						catch (NullPointerException e) {
						} catch (Exception e) {
						}

					}

				});

				thread2.start();

				try {

					Bundle b2 = new Bundle();

					b2.putString("movieUrl", msg.getData().get("movieUrl")
							.toString());

					b2.putString("movieID", msg.getData().get("movieID")
							.toString());

					b2.putString("name", movieName);

					b2.putBoolean("fav", true);

					b2.putBoolean("resume", true);

					b2.putString("poster",
							moviedata.getMoviePoster());

					b2.putString("description",
							moviedata.getMovieDescription());

					b2.putInt("typeID",
							type_ID);

					Intent i2 = new Intent(mcontext, VideoPreviewActivity.class);

					i2.putExtras(b2);

					startActivityForResult(i2,
							SplashActivity.HOME_RETURN_REQUEST_CODE);

				}

				catch (NullPointerException e) {
				} catch (IndexOutOfBoundsException e) {
				} catch (Exception e) {
				}

				break;

			// Login succeeded: confirms with a toast and closes the login dialog and, when
			// present, alertbox.
			case 4:

				Message(R.string.success);

				alertdialog.dismiss();

				if (alertbox != null) {

					alertbox.dismiss();

				}

				break;

			// Stop report: the movie id and positions come from preferences. Unlike the other
			// reports it leaves out device_address and adds player_status with start_time and
			// end_time; a missing "CurrentMovieId" sends "0".
			case 5:

				movie_ID = app_preferences.getString("CurrentMovieId", "0");

				start_position = app_preferences.getInt("CurrentStartPos", 0);

				stop_position = app_preferences.getInt("CurrentStopPos", 0);

				// Only the report runs here; no screen is opened.
				Thread thread3 = new Thread(new Runnable() {

					@Override
					public void run() {

						try {

							StringBuilder sb = new StringBuilder(
									Urls.playerInfoUrl);

							sb.append("member_type=");

							sb.append(URLEncoder.encode(
									subscriptionList
											.get(0)
											.getSubscriberType().trim()));

							sb.append("&user_id=");

							sb.append(userid);

							sb.append("&transaction_id=");

							sb.append(subscriptionList.get(0)
									.getTransactionId().trim());

							sb.append("&movie_id=");

							sb.append(URLEncoder.encode(movie_ID));

							sb.append("&device_type=");

							sb.append(Urls.DEVICE_TYPE);

							sb.append("&display_width=");

							sb.append(SplashActivity.screenwidth);

							sb.append("&display_height=");

							sb.append(SplashActivity.screenheight);

							sb.append("&device_id=");

							sb.append(deviceUuid);

							sb.append("&device_os=Android");

							sb.append("&browser_type=chrome");

							sb.append("&date_time=");

							sb.append(URLEncoder.encode(getDateTime()));

							sb.append("&player_status=");

							sb.append(getString(R.string.playerstop));

							sb.append("&start_time=");

							sb.append(URLEncoder.encode(Integer
									.toString(start_position)));

							sb.append("&end_time=");

							sb.append(URLEncoder.encode(Integer
									.toString(stop_position)));

							String pURL = sb.toString();

							http.sendGet(pURL);

						}

						catch (NullPointerException e) {
						} catch (Exception e) {
						}

					}

				});

				thread3.start();

				break;

			}

		}

	};

	/**
	 * Shows the server status text; OK opens the in-app purchase screen with a copy of items under
	 * "rentedMovieInfo".
	 */
	public void callAlert1(String msg) {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(mcontext);

		alertbox.setTitle(R.string.statustitle);

		alertbox.setMessage(msg);

		alertbox.setNegativeButton(R.string.ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent in = new Intent(mcontext, InappActivity.class);
						in.putStringArrayListExtra("rentedMovieInfo", new ArrayList<String>(items));
						startActivity(in);
					}
				});

		alertbox.show();

	}

	/**
	 * Alert for an item with no playable URL; OK only closes the dialog.
	 */
	public void showNoDataAlert() {
		
		AlertDialog.Builder alertbox = new AlertDialog.Builder(mcontext);
		
		alertbox.setTitle(R.string.statustitle);

		alertbox.setMessage(R.string.nodatafound);

		alertbox.setNegativeButton(R.string.ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
					}
				});

		alertbox.show();

	}

	/**
	 * Alert whose OK closes the whole activity, used when the item lookup returned nothing.
	 */
	public void showAlert(String msg) {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(mcontext);

		alertbox.setTitle(R.string.statustitle);

		alertbox.setMessage(msg);

		alertbox.setNegativeButton(R.string.ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						finish();

					}
				});

		alertbox.show();

	}

	/**
	 * Asks how to continue a title with a saved position: the positive button restarts via
	 * playVideo, the negative continues via resumeVideo, which sets resume in the player bundle.
	 */
	public void playerAlert() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(mcontext);

		alertbox.setTitle(R.string.app_name);

		alertbox.setMessage(R.string.playermesssage);

		alertbox.setPositiveButton(R.string.playvideo,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						playVideo();

					}
				});

		alertbox.setNegativeButton(R.string.resumevideo,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						resumeVideo();

					}
				});

		alertbox.show();
	}

	/**
	 * Gesture callbacks return false so no gesture is consumed.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * The first back press closes the page without setting a result; repeated back events from a
	 * held key and all other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			finish();

			handled = true;

		} else {

			handled = super.onKeyDown(keyCode, event);

		}

		return handled;

	}

}
