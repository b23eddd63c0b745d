/*
 * Shows a preview screen for one video: poster, shortened description, a coloured heading for its
 * type and a Facebook comment thread, with buttons to play it, add it to the watchlist, open other
 * galleries and share a typed comment to Facebook, Twitter and Google+. onCreate copies the
 * launching intent's extras into public fields, wires every listener and, when a Facebook post id
 * is stored for the movie, starts loading that post's comments. Network calls run on plain
 * threads, which hand results back to the UI thread through socialNetworkHandler (codes 0 to 3)
 * and commentHandler. Twitter sign-in is a chain: askOAuth gets a request token, showLoginDialog
 * opens the authorization page, and processToken trades the verifier for an access token kept in
 * shared preferences, which isConnected and postToTwitter read later. Three selection flags decide
 * which networks the post button sends to.
 */
package com.solbevia.simoworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ShareCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.GooglePlusUtil;
import com.solbevia.simoworld.adapter.CommentListAdapter;
import com.solbevia.simoworld.datamodel.SimoTypedata;
import com.solbevia.simoworld.dbdata.StoredDataUtils;
import com.solbevia.simoworld.facebooksahre.FacebookConnector;
import com.solbevia.simoworld.facebooksahre.SessionEvents;
import com.solbevia.simoworld.facebooksahre.SessionEvents.AuthListener;
import com.solbevia.simoworld.share.GooglePlusErrorDialogFragment;
import com.solbevia.simoworld.twittershare.Const;
import com.solbevia.simoworld.twittershare.TwitterDialog;
import com.solbevia.simoworld.utills.FlipperImageLoader;
import com.solbevia.simoworld.utills.Utility;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Extends FragmentActivity because the Google+ error dialog is a support DialogFragment shown
 * through getSupportFragmentManager.
 */
public class VideoPreviewActivity extends FragmentActivity {

	/**
	 * Read from the "typeID" extra, 0 when absent; compared with the HomeScreenActivity type ids
	 * to pick the heading and the player that the play and poster clicks open.
	 */
	public int type_id;

	Context mContext;

	FlipperImageLoader flipimageManager;

	Dialog dialog;

	/**
	 * Set to true by the comment list's scroll listener and reset to false by every touch on the
	 * outer scroll view; while false, a press on the list keeps the scroll view from intercepting.
	 */
	boolean isScrollEnded;

	/**
	 * Static handle to the most recently created instance, passed to Utility for the search dialog
	 * and the explore menu.
	 */
	public static VideoPreviewActivity inst;

	/**
	 * Limit on the description text after HTML is stripped; see the cut in onCreate.
	 */
	private static final short MAX_DESC_LENGTH = 120;

	private boolean running = false;

	/**
	 * Built while the activity is constructed on the main thread, so runnables posted from the
	 * Facebook worker thread run on the UI thread.
	 */
	private final Handler mFacebookHandler = new Handler();

	ScrollView mainscroll;

	ImageButton facebook_imgbtn;

	ImageButton twitter_imgbtn;

	ImageButton googleplus_imgbtn;
	Configuration conf;
	Resources res;
	/**
	 * Toggled only by the Google+ button; whether the app is installed is checked only when
	 * posting.
	 */
	boolean isGooglePlusSelected;

	private static final String FACEBOOK_PERMISSION = "publish_stream";

	private static final String FACEBOOK_EMAIL = "email";

	/**
	 * Becomes true only when the Facebook session is valid at click time or after a successful
	 * login.
	 */
	boolean isFacebookSelected;

	// Shows the post success toast on the UI thread
	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {
			socialNetworkHandler.sendEmptyMessage(0);
		}
	};

	/**
	 * These fields start empty and keep that value when the matching extra is missing, because the
	 * read throws before the assignment.
	 */
	public String movie_url = "";
	public String name = "";
	public String movie_id = "";
	public String description = "";
	public String posterimageurl = "";

	// Comment fields
	public String commentText = "";

	/**
	 * The complete extras, kept only for the shots type and forwarded unchanged to
	 * ShotsCocktailVideoPlayer.
	 */
	Bundle bundle;

	ListView comment_list;
	CommentListAdapter commentAdapter;
	EditText commentBox;

	SharedPreferences preferences;

	/**
	 * From the "resume" extra (false when absent); passed on by the play button only.
	 */
	boolean isResume = false;
	// Facebook Settings
	private static String FACEBOOK_APPID = "";
	private FacebookConnector facebookConnector;

	/**
	 * Passed with the error code to GooglePlusErrorDialogFragment when the Google+ app check
	 * fails.
	 */
	private static final int REQUEST_CODE_RESOLVE_GOOGLE_PLUS_ERROR = 1;

	private static final String TAG_ERROR_DIALOG_FRAGMENT = "errorDialog";
	String loadingTxt;
	String pleaseTxt;
	String networkTxt = "";
	String failTwitterConnectionTxt;
	String successTwitterTxt;

	boolean isTwitterSelected = false;
	public static String TAG = "SIMO SOCIAL SHARE";

	/**
	 * Static store for the Twitter token and secret under "oauth_token" and "oauth_token_secret";
	 * assigned in onCreate, and every Twitter helper reads it afterwards.
	 */
	private static SharedPreferences mSharedPreferences;

	/**
	 * Static Twitter client shared by askOAuth, postToTwitter and disconnectTwitter; it stays null
	 * until one of the first two runs.
	 */
	private static Twitter twitter;

	/**
	 * Set by askOAuth before it sends message 1, then read by the handler to open the login page
	 * and by processToken for the exchange.
	 */
	private static RequestToken requestToken;

	public static String prefname = "accesstokenvalue";

	Typeface typeface;

	public SharedPreferences mPrefs;

	public static final String KEY_MOVIE_URL = "key_movie_url";
	public static final String PREFERENCES_NAME = "HOME_PREFS";
	/**
	 * Wraps the same Facebook object as facebookConnector, so getProfileInformation runs with the
	 * session that fbLogin opened.
	 */
	private AsyncFacebookRunner mAsyncRunner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videopreview);
		// Must run before the connector is built at the next step, because the static id is still
		// empty until this point.
		FACEBOOK_APPID = getString(R.string.facebook_id);
		mSharedPreferences = getSharedPreferences(Const.PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		mContext = this;

		inst = this;
		res = getResources();
		conf = res.getConfiguration();
		// Login asks for both the publish and the email permission; the email is later read by
		// getProfileInformation.
		facebookConnector = new FacebookConnector(FACEBOOK_APPID, this,
				getApplicationContext(), new String[] { FACEBOOK_PERMISSION,
						FACEBOOK_EMAIL });
		mAsyncRunner = new AsyncFacebookRunner(facebookConnector.getFacebook());
		failTwitterConnectionTxt = getResources().getString(
				R.string.failTwitterConnection);
		successTwitterTxt = getResources().getString(R.string.successTwitter);
		mPrefs = mContext.getSharedPreferences(prefname, MODE_PRIVATE);

		loadingTxt = getResources().getString(R.string.Loading);

		pleaseTxt = getResources().getString(R.string.Please);

		networkTxt = getResources().getString(R.string.network);

		failTwitterConnectionTxt = getResources().getString(
				R.string.failTwitterConnection);
		successTwitterTxt = getResources().getString(R.string.successTwitter);

		ImageView posterimage = (ImageView) findViewById(R.id.preview_poster);
		ProgressBar progress = (ProgressBar) findViewById(R.id.poster_progress_bar);

		facebook_imgbtn = (ImageButton) findViewById(R.id.facebook_btn);
		twitter_imgbtn = (ImageButton) findViewById(R.id.twitter_btn);
		googleplus_imgbtn = (ImageButton) findViewById(R.id.google_btn);

		ImageButton watchlist_btn = (ImageButton) findViewById(R.id.add_btn);
		mainscroll = (ScrollView) findViewById(R.id.mainscroll);

		// The shots type keeps the whole extras bundle for ShotsCocktailVideoPlayer and reads no
		// movieUrl. Every other type reads movieUrl and resume. A missing string extra throws NPE
		// and shows dialog 0, and the fields keep their empty defaults.
		try {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				type_id = extras.getInt("typeID", 0);
				if (type_id == HomeScreenActivity.KEY_SHOTS_TYPE_ID) {
					name = extras.getString("name").toString().trim();
					movie_id = extras.getString("movieID").toString().trim();
					posterimageurl = extras.getString("poster").toString()
							.trim();
					Log.v("", "name : " + name);
					Log.v("", "movie_id : " + movie_id);
					Log.v("", "posterimageurl : " + posterimageurl);
					// The whole extras are kept so the shots player gets the same keys this screen
					// received.
					bundle = extras;
					flipimageManager = new FlipperImageLoader(this);
					posterimage.setTag(posterimageurl);
					flipimageManager.displayImage(posterimageurl, this,
							posterimage, progress);
					String synopsis = extras.getString("description")
							.toString().trim();
					// Html.fromHtml strips markup and entities, so the length check below counts
					// visible characters.
					Spanned desc = Html.fromHtml(synopsis + "");
					String descript = desc.toString();
					System.out.println("synopsis ::" + descript);

					// A 200-character synopsis becomes its first 119 characters plus "...", 122
					// characters in all; a synopsis of exactly 120 characters is kept whole.
					if (descript.length() > MAX_DESC_LENGTH) {
						descript = descript.substring(0,
								MAX_DESC_LENGTH - 1)
								+ "...";
					}
					description = descript;
					System.out.println("description ::" + description);
				} else {
					movie_url = extras.getString("movieUrl").toString().trim();

					System.out.println(" MOVIE URL " + movie_url);
					name = extras.getString("name").toString().trim();
					movie_id = extras.getString("movieID").toString().trim();
					// getBoolean returns false when "resume" is absent, so a missing flag starts
					// playback from the beginning.
					isResume = extras.getBoolean("resume");
					posterimageurl = extras.getString("poster").toString()
							.trim();

					flipimageManager = new FlipperImageLoader(this);
					posterimage.setTag(posterimageurl);
					flipimageManager.displayImage(posterimageurl, this,
							posterimage, progress);
					String synopsis = extras.getString("description")
							.toString().trim();
					Log.v("", "name : " + name);
					Log.v("", "movie_id : " + movie_id);
					Log.v("", "posterimageurl : " + posterimageurl);
					Spanned desc = Html.fromHtml(synopsis + "");

					String descript = desc.toString();
					System.out.println("synopsis ::" + descript);

					if (descript.length() > MAX_DESC_LENGTH) {
						descript = descript.substring(0,
								MAX_DESC_LENGTH - 1)
								+ "...";
					}

					description = descript;
					System.out.println("description ::" + description);
				}
			}
		} catch (NullPointerException e1) {
			e1.printStackTrace();

			showDialog(0);
		} catch (IndexOutOfBoundsException e1) {
			e1.printStackTrace();

			showDialog(0);
		} catch (Exception e1) {

		}
		// Stores movie_id in the watchlist table and then confirms in an alert; if the insert
		// throws, the alert is skipped and nothing is shown.
		watchlist_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					StoredDataUtils.AddToWatchlistInfoTable(movie_id, mContext);

					AlertDialog alertDialog = new AlertDialog.Builder(
							VideoPreviewActivity.this).create();
					alertDialog.setTitle(getString(R.string.watchlist));
					alertDialog
							.setMessage(getString(R.string.watchlisttoast));
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();
								}
							});

					alertDialog.show();

				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}
		});

		Button comment_post_btn = (Button) findViewById(R.id.post_btn);
		Button fb_like_btn = (Button) findViewById(R.id.like_btn);

		/*
		 * Footer button listeners
		 */
		ImageButton movies_btn = (ImageButton) findViewById(R.id.movies_btn);
		ImageButton tvShows_btn = (ImageButton) findViewById(R.id.tvshows_btn);
		ImageButton trailers_btn = (ImageButton) findViewById(R.id.trailer_btn);
		ImageButton home_btn = (ImageButton) findViewById(R.id.home_logo_btn);
		ImageButton menuexplore_btn = (ImageButton) findViewById(R.id.menuexplore_btn);
		ImageButton shotsandcocktail_btn = (ImageButton) findViewById(R.id.shotscocktail_btn);
		ImageButton search_btn = (ImageButton) findViewById(R.id.search_btn);
		comment_list = (ListView) findViewById(R.id.list_comments);

		search_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					Utility.showSearchDialog(inst, R.layout.search_dialog);
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}
		});

		// Touching the page again lets the scroll view intercept, and returning false leaves the
		// event to the scroll view's own handling.
		mainscroll.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				isScrollEnded = false;
				findViewById(R.id.list_comments).getParent()
						.requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		// Every event is passed straight to the list and then consumed by returning true; on
		// ACTION_DOWN, while the list has not hit an end, the parent is told not to intercept, so
		// the drag scrolls the comments instead of the page.
		comment_list.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:

					// Disallow ScrollView to intercept touch events.
					if (!isScrollEnded)
						v.getParent().requestDisallowInterceptTouchEvent(true);
					break;
				}

				// Handle ListView touch events.
				v.onTouchEvent(event);
				return true;
			}
		});
		// isScrollEnded becomes true when scrolling stops (SCROLL_STATE_IDLE) with the last row's bottom
		// inside the list or the first row's top at 0. The next touch then leaves interception to
		// the parent. An empty list makes getChildAt return null; that NPE is caught and the flag
		// is left unchanged.
		comment_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				try {

					// Example: with 10 comments the last visible position 9 equals count minus 1;
					// the bottom check then makes sure that last row is fully on screen.
					if ((comment_list.getLastVisiblePosition() == comment_list
							.getAdapter().getCount() - 1)
							&& (comment_list.getChildAt(comment_list
									.getChildCount() - 1).getBottom() <= comment_list
									.getHeight())
							&& scrollState == SCROLL_STATE_IDLE) {
						// The last item is visible, and the end of the
						// ListView

						isScrollEnded = true;
						System.out.println("SCROLL DOWN");
						findViewById(R.id.list_comments).getParent()
								.requestDisallowInterceptTouchEvent(true);

					}
					if ((comment_list.getFirstVisiblePosition() == 0)
							&& (comment_list.getChildAt(0).getTop() >= 0)
							&& scrollState == SCROLL_STATE_IDLE) {

						isScrollEnded = true;
						System.out.println("SCROLL UP");
						findViewById(R.id.list_comments).getParent()
								.requestDisallowInterceptTouchEvent(true);
					}
				} catch (IndexOutOfBoundsException ioobe) {
				} catch (NullPointerException npe) {

				} catch (Exception e) {

				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		commentBox = (EditText) findViewById(R.id.command_edt);
		// commentText is replaced from the whole CharSequence on each change, so it always matches
		// the box; it is the message sent to every network.
		commentBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				commentText = s.toString();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Returns HOME_RESULT_CODE and finishes; a parent that forwards this code the way
		// onActivityResult does here closes in turn.
		home_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(SplashActivity.HOME_RESULT_CODE);

				finish();

			}
		});
		// Opens the movie gallery with that type's name and URL from SimoTypedata, then finishes,
		// so this preview is removed from the back stack.
		movies_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					String type_name = SimoTypedata
							.getTypeName(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
					String type_url = SimoTypedata
							.getTypeUrl(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
					Intent in = new Intent(VideoPreviewActivity.this,
							VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",
							HomeScreenActivity.KEY_MOVIE_TYPE_ID);

					startActivityForResult(in,
							SplashActivity.HOME_RETURN_REQUEST_CODE);
					finish();
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}
		});
		// Same pattern as the movies button, for the TV shows type.
		tvShows_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					String type_name = SimoTypedata
							.getTypeName(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
					String type_url = SimoTypedata
							.getTypeUrl(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
					Intent in = new Intent(VideoPreviewActivity.this,
							VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",
							HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);

					startActivityForResult(in,
							SplashActivity.HOME_RETURN_REQUEST_CODE);
					finish();
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}
		});
		// Same pattern as the movies button, for the trailers type.
		trailers_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String type_name = SimoTypedata
							.getTypeName(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					String type_url = SimoTypedata
							.getTypeUrl(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					Intent in = new Intent(VideoPreviewActivity.this,
							VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",
							HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					startActivityForResult(in,
							SplashActivity.HOME_RETURN_REQUEST_CODE);
					finish();
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}
		});
		// Same pattern as the movies button, for the shots and cocktails type.
		shotsandcocktail_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String type_name = SimoTypedata
							.getTypeName(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
					String type_url = SimoTypedata
							.getTypeUrl(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
					Intent in = new Intent(VideoPreviewActivity.this,
							VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",
							HomeScreenActivity.KEY_SHOTS_TYPE_ID);
					startActivityForResult(in,
							SplashActivity.HOME_RETURN_REQUEST_CODE);
					finish();
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}
		});
		// Opens the explore menu anchored to the pressed button, using the list built by
		// Utility.getMenuExploreList.
		menuexplore_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Utility.ShowMenuQuickView(mContext, inst, v,
							Utility.getMenuExploreList(mContext));
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}
		});
		/*
		 * Facebook,Twitter and googlePlus button click listeners
		 */
		facebook_imgbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					System.out.println("FACEBOOK IS SESSION VALID"
							+ facebookConnector.getFacebook().isSessionValid());
					if (!isFacebookSelected) {
						if (!facebookConnector.getFacebook().isSessionValid()) {
							fbLogin();
						} else {
							facebook_imgbtn
									.setBackgroundResource(R.drawable.fbicon_tick);
							isFacebookSelected = true;
						}

					} else {
						facebook_imgbtn
								.setBackgroundResource(R.drawable.fbicon);
						isFacebookSelected = false;
					}
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}
		});
		// Same three states as Facebook, where connected means a token is stored; without one
		// askOAuth starts, and the dialog listener in showLoginDialog selects the button when it
		// completes.
		twitter_imgbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					System.out.println("TWITTER IS CONNECTED" + isConnected());
					if (!isTwitterSelected) {
						if (!isConnected()) {
							askOAuth();

						} else {

							twitter_imgbtn
									.setBackgroundResource(R.drawable.twitter_btn_tick);
							isTwitterSelected = true;
						}

					} else {
						twitter_imgbtn
								.setBackgroundResource(R.drawable.twitter_btn);
						isTwitterSelected = false;
					}
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}
		});
		// A plain toggle with no login step; postToGooglePlus checks whether the Google+ app is
		// available when the comment is sent.
		googleplus_imgbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!isGooglePlusSelected) {
					googleplus_imgbtn
							.setBackgroundResource(R.drawable.google_btn_tick);
					isGooglePlusSelected = true;
				} else {
					googleplus_imgbtn
							.setBackgroundResource(R.drawable.google_btn);
					isGooglePlusSelected = false;
				}

			}
		});

		// A blank message such as "   " fails the trim check and shows the empty-message alert.
		// Each selected network then posts on its own path and reports on its own, and the box is
		// not cleared afterwards.
		comment_post_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (!commentText.equals("")
							&& commentText.trim().length() > 0) {
						if (isFacebookSelected)
							postFBMessageInThread();
						if (isTwitterSelected)
							postToTwitter();
						if (isGooglePlusSelected)
							postToGooglePlus();

						// Shown only when no network is selected, so a non-empty message is never
						// dropped without a notice.
						if (!isFacebookSelected && !isTwitterSelected
								&& !isGooglePlusSelected) {

							Toast.makeText(
									mContext,
									getString(R.string.SocialNetworkLoginAlert),
									Toast.LENGTH_SHORT).show();

						}
					} else {
						Toast.makeText(mContext,
								getString(R.string.ShareMsgEmptyAlert),
								Toast.LENGTH_SHORT).show();

					}
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}
		});
		// Setting the box to "" also fires onTextChanged, which sets commentText to "" a second
		// time.
		Button clear_btn = (Button) findViewById(R.id.clear_btn);
		clear_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commentText = "";
				commentBox.setText("");

			}
		});

		// Likes apply only after a Facebook post exists for this movie, meaning a post id was
		// stored by postFBMessageInThread.
		fb_like_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String postID = StoredDataUtils.getMoviePostId(movie_id,
							mContext);
					if (postID != null) {
						likes(postID);
					}
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}

		});
		// The shots type forwards the original extras to ShotsCocktailVideoPlayer; other types
		// rebuild a bundle with URL, id, name and resume flag for VideoFullViewActivity, and the
		// player's result comes back through onActivityResult.
		ImageButton playBtn = (ImageButton) findViewById(R.id.play_large_btn);
		playBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (type_id == HomeScreenActivity.KEY_SHOTS_TYPE_ID) {
						Intent in = new Intent(mContext,
								ShotsCocktailVideoPlayer.class);
						in.putExtras(bundle);
						startActivityForResult(in,
								SplashActivity.HOME_RETURN_REQUEST_CODE);
					} else {
						Bundle movieArgs = new Bundle();
						movieArgs.putString("movieUrl", movie_url);
						movieArgs.putString("movieID", movie_id);
						movieArgs.putString("name", name);
						movieArgs.putBoolean("resume", isResume);
						Intent in = new Intent(mContext,
								VideoFullViewActivity.class);
						in.putExtras(movieArgs);
						startActivityForResult(in,
								SplashActivity.HOME_RETURN_REQUEST_CODE);

					}
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});
		// Same routing as the play button, but the rebuilt bundle for other types has no "resume"
		// entry.
		posterimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (type_id == HomeScreenActivity.KEY_SHOTS_TYPE_ID) {
						Intent in = new Intent(mContext,
								ShotsCocktailVideoPlayer.class);
						in.putExtras(bundle);
						startActivityForResult(in,
								SplashActivity.HOME_RETURN_REQUEST_CODE);
					} else {
						Bundle movieArgs = new Bundle();
						movieArgs.putString("movieUrl", movie_url);
						movieArgs.putString("movieID", movie_id);
						movieArgs.putString("name", name);
						Intent in = new Intent(mContext,
								VideoFullViewActivity.class);
						in.putExtras(movieArgs);
						startActivityForResult(in,
								SplashActivity.HOME_RETURN_REQUEST_CODE);

					}
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});
		// Runs after the extras block, so the heading is set from type_id even if reading the
		// extras failed partway.
		loadheading(type_id);
		// Comments are requested only when a post id is stored for this movie; viewComments also
		// needs a valid Facebook session before it fetches anything.
		String postID = StoredDataUtils.getMoviePostId(movie_id, mContext);
		if (postID != null)
			viewComments(postID);

	}

	/**
	 * Load the heading text, colour and icon for the video type
	 */
	public void loadheading(int typeID) {
		TextView type_txt = (TextView) findViewById(R.id.type_text);
		ImageView typeImage = (ImageView) findViewById(R.id.type_image);

		if (typeID == HomeScreenActivity.KEY_MOVIE_TYPE_ID) {
			type_txt.setText(getString(R.string.movies));
			type_txt.setTextColor(Color.parseColor(getString(R.color.violet)));
			typeImage.setImageResource(R.drawable.movies_icon);

		} else if (typeID == HomeScreenActivity.KEY_TVSHOWS_TYPE_ID) {
			type_txt.setText(getString(R.string.tvshows));
			type_txt.setTextColor(Color.parseColor(getString(R.color.orange)));
			typeImage.setImageResource(R.drawable.tvshows_icon);
		} else if (typeID == HomeScreenActivity.KEY_TRAILERS_TYPE_ID) {
			type_txt.setText(getString(R.string.traiers));
			type_txt.setTextColor(Color
					.parseColor(getString(R.color.lightgreen)));
			typeImage.setImageResource(R.drawable.trailers_icon);
		} else if (typeID == HomeScreenActivity.KEY_SHOTS_TYPE_ID) {
			type_txt.setText(getString(R.string.shotsandccocktails));
			type_txt.setTextColor(Color.parseColor(getString(R.color.darkblue)));
			typeImage.setImageResource(R.drawable.shots_icon);
		}

	}

	/*
	 * Show google plus sharing page for mobile
	 */
	private void postToGooglePlus() {
		try {
			int available = GooglePlusUtil
					.checkGooglePlusApp(VideoPreviewActivity.this);
			System.out.println("GOOGLE PLUS " + available);
			if (available == ConnectionResult.SUCCESS) {

				Intent shareIntent = ShareCompat.IntentBuilder.from(this)
						.setText(
								getPostMsg() + ". Watch " + name
										+ " on SIMOWorld. "
										+ getString(R.string.simoweburl))
						.setStream(Uri.parse(getString(R.string.simoweburl)))
						.setType("text/plain")
						.getIntent()
						.setPackage("com.google.android.apps.plus");
				startActivity(shareIntent);
			} else {

				DialogFragment errorFragment = new GooglePlusErrorDialogFragment();
				Bundle args = new Bundle();
				args.putInt("errorCode", available);
				args.putInt("requestCode",
						REQUEST_CODE_RESOLVE_GOOGLE_PLUS_ERROR);
				errorFragment.setArguments(args);
				errorFragment.show(getSupportFragmentManager(),
						TAG_ERROR_DIALOG_FRAGMENT);

			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on a worker thread because updateStatus is a network call; success sends message 2 for
	 * the toast, while any failure is only printed, so the user gets no error toast.
	 */
	private void postToTwitter() {

		Thread t = new Thread() {

			public void run() {

				try {
					System.out.println("IS TTWT CONECT" + isConnected());

					// The stored token signs the client in; if askOAuth never ran in this process,
					// as after a restart, the client is built here.
					AccessToken accessToken = new AccessToken(
							twitterAccessToken(), twitterTokenSecret());
					// With a live client left over from askOAuth, only the access token is
					// replaced here.
					if (twitter == null)
						twitter = new TwitterFactory(new ConfigurationBuilder()
								.setOAuthConsumerKey(Const.CONSUMER_KEY)
								.setOAuthConsumerSecret(Const.CONSUMER_SECRET)
								.build()).getInstance();
					twitter.setOAuthAccessToken(accessToken);
					twitter.updateStatus(getPostMsg() + ". Watch " + name
							+ " on SIMOWorld. "
							+ getString(R.string.simoweburl));

					socialNetworkHandler.sendEmptyMessage(2);

				} catch (TwitterException e) {
					e.printStackTrace();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		t.start();
	}

	/**
	 * The shared message text for all networks is the current comment box content.
	 */
	private String getPostMsg() {
		return commentText;
	}

	/**
	 * Registers a one-shot auth listener and starts the connector's login; the result arrives
	 * through onAuthSucceed or onAuthFail.
	 */
	public void fbLogin() {
		try {
			AuthListener listener = new AuthListener() {

				@Override
				public void onAuthSucceed() {
					Toast.makeText(mContext,
							getString(R.string.facebookloginsuccess),
							Toast.LENGTH_SHORT).show();
					facebook_imgbtn
							.setBackgroundResource(R.drawable.fbicon_tick);
					System.out.println("FACEBOOK SESSION AFTER LOGIN"
							+ facebookConnector.getFacebook().isSessionValid());
					isFacebookSelected = true;
					getProfileInformation();

				}

				@Override
				public void onAuthFail(String error) {

					Toast.makeText(mContext, error, 3).show();
					facebook_imgbtn.setBackgroundResource(R.drawable.fbicon);
					isFacebookSelected = false;
				}
			};

			// The listener hears this login attempt's result only, then is dropped.
			SessionEvents.addAuthListener(listener);
			facebookConnector.login();

		} catch (NullPointerException e1) {

		} catch (Exception e1) {

		}

	}

	/**
	 * The first post for a movie creates a wall post with link, poster, name and description and
	 * stores the returned "id" with UpdatePostId; later posts become comments on that stored post.
	 * An invalid session sends message 3 for the not-logged-in toast.
	 */
	private void postFBMessageInThread() {
		Thread t = new Thread() {
			public void run() {

				try {
					if (facebookConnector.getFacebook().isSessionValid()) {
						// Comment on the existing post, or create a new wall post
						String postID = StoredDataUtils.getMoviePostId(
								movie_id, mContext);
						if (postID != null) {
							postComments(getPostMsg(), postID);
						} else {
							String postresponse = facebookConnector
									.postMessageOnWall(
											getPostMsg(),
											getString(R.string.simoweburl),
											posterimageurl, name, description);
							try {
								JSONObject mainObj = new JSONObject(
										postresponse);
								String postid = mainObj.getString("id");
								System.out.println("POST ID :" + postid);
								if (postid != null) {
									StoredDataUtils.UpdatePostId(movie_id,
											postid, mContext);
									// Posting the runnable to the main-thread handler sends
									// message 0, which shows the success toast; the comment path
									// through postComments shows no such toast.
									mFacebookHandler
											.post(mUpdateFacebookNotification);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					} else {

						socialNetworkHandler.sendEmptyMessage(3);

					}
				} catch (NullPointerException ex) {
					Log.e(TAG, "Error sending msg", ex);
				}
			}
		};

		t.start();

	}

	/**
	 * Counts Twitter as connected whenever a token string is stored; the token is not checked
	 * against the service.
	 */
	private boolean isConnected() {

		return mSharedPreferences.getString("oauth_token", null) != null;

	}

	private String twitterAccessToken() {

		return mSharedPreferences.getString("oauth_token", null);
	}

	private String twitterTokenSecret() {
		return mSharedPreferences.getString("oauth_token_secret", null);
	}

	/**
	 * Callback used by TwitterDialog; onComplete receives the callback URL that holds the
	 * verifier.
	 */
	public interface TwDialogListener {
		public void onComplete(String value);

		public void onError(String value);
	}

	/**
	 * Set only through setListener; the onError branch in showLoginDialog calls it.
	 */
	private TwDialogListener mListener;

	/**
	 * Builds a client from the consumer key and secret, gets a request token on a worker thread,
	 * then sends message 1 so the UI thread opens the login dialog at that token's authentication
	 * URL.
	 */
	private void askOAuth() {

		Thread t = new Thread() {

			public void run() {
				try {
					ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();

					configurationBuilder
							.setOAuthConsumerKey(Const.CONSUMER_KEY);

					configurationBuilder
							.setOAuthConsumerSecret(Const.CONSUMER_SECRET);

					twitter4j.conf.Configuration configuration = configurationBuilder.build();

					// Assigns the static client that postToTwitter and processToken later use.
					// Until this or postToTwitter runs in the process, twitter is null.
					twitter = new TwitterFactory(configuration).getInstance();

					requestToken = twitter.getOAuthRequestToken();

					socialNetworkHandler.sendEmptyMessage(1);
				} catch (TwitterException e) {
					e.printStackTrace();

				} catch (NullPointerException e) {

				} catch (Exception e) {
				}

			}
		};
		t.start();

	}

	/**
	 * Created on the UI thread, so handleMessage runs there even though the senders are worker
	 * threads. Codes 0 and 2 show the post-success toast, 1 opens the Twitter login page, and 3
	 * shows the Facebook not-logged-in toast.
	 */
	private Handler socialNetworkHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				Toast.makeText(getBaseContext(),
						getString(R.string.messagePostSuccess),
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// requestToken is assigned before askOAuth sends this code, so it is set when this
				// case runs.
				showLoginDialog(requestToken.getAuthenticationURL());
				break;
			case 2:
				Toast.makeText(getBaseContext(),
						getString(R.string.messagePostSuccess),
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(getBaseContext(),
						getString(R.string.fbnotlogin), Toast.LENGTH_SHORT)
						.show();
				break;

			default:

				break;

			}
		}
	};

	public void setListener(TwDialogListener listener) {
		mListener = listener;
	}

	/**
	 * Opens the Twitter authorization page; the listener connects the dialog's result to the token
	 * exchange and the button state.
	 */
	private void showLoginDialog(String url) {

		final TwDialogListener listener = new TwDialogListener() {
			@Override
			public void onComplete(String value) {
				processToken(value);
				// The button is marked selected right away, while processToken is still doing the
				// exchange on its own thread.
				twitter_imgbtn.setBackgroundResource(R.drawable.twitter_btn_tick);
				isTwitterSelected = true;
			}

			@Override
			public void onError(String value) {
				try {
					mListener.onError("Failed opening authorization page");
					twitter_imgbtn.setBackgroundResource(R.drawable.twitter_btn);
					isTwitterSelected = false;
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}

			}
		};

		new TwitterDialog(mContext, url, listener).show();
	}

	/**
	 * Only callback URLs that begin with the expected prefix are processed, and others are ignored
	 * silently. The verifier from the query string and the request token from askOAuth are traded
	 * for an access token, which is saved; then the account named by the twitterid resource is
	 * followed.
	 */
	public void processToken(final String callbackUrl) {
		Thread t = new Thread() {
			public void run() {
				Uri uri = Uri.parse(callbackUrl);
				if (uri != null
						&& uri.toString().startsWith(
								"http://oauth-callback.example")) {

					String verifier = uri
							.getQueryParameter("oauth_verifier");

					try {
						AccessToken accessToken = twitter.getOAuthAccessToken(
								requestToken, verifier);
						Editor editor = mSharedPreferences.edit();

						editor.putString("oauth_token", accessToken
								.getToken());

						editor.putString("oauth_token_secret", accessToken
								.getTokenSecret());
						// commit writes synchronously, which is acceptable here because this runs
						// on the worker thread.
						editor.commit();

						ConfigurationBuilder builder = new ConfigurationBuilder();

						twitter4j.conf.Configuration conf = builder

						.setOAuthAccessToken(accessToken.getToken())

						.setOAuthAccessTokenSecret(accessToken.getTokenSecret())

						.setOAuthConsumerKey(Const.CONSUMER_KEY)

						.setOAuthConsumerSecret(Const.CONSUMER_SECRET)

						.setDebugEnabled(true).build();

						// This local client shadows the static field; a later postToTwitter
						// applies the stored token to the static twitter itself.
						Twitter twitter = new TwitterFactory(conf).getInstance();

						try {

							twitter.createFriendship(getString(R.string.twitterid));
						} catch (final TwitterException e2) {
							// This is a worker thread with no Looper, so the toast is shown on
							// the UI thread.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(),
											e2.getMessage(), Toast.LENGTH_LONG).show();
								}
							});
							e2.printStackTrace();
						}

					} catch (NullPointerException e) {
						Log.e(TAG, e.getMessage());

					} catch (Exception e) {

					}
				}
			}
		};
		t.start();

	}

	/**
	 * Clears the token on the static client, shuts it down and removes both stored keys, so
	 * isConnected returns false afterwards; it expects twitter to be non-null.
	 */
	private void disconnectTwitter() {
		twitter.setOAuthAccessToken(null);

		twitter.shutdown();

		Editor editor = mSharedPreferences.edit();

		editor.remove("oauth_token");

		editor.remove("oauth_token_secret");

		editor.commit();

	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * The three result codes are each passed up by setting the same result and finishing, so a
	 * chain of activities closes together. The Facebook authorize callback still runs for every
	 * result, so a login flow started from here can finish.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == SplashActivity.HOME_RESULT_CODE) {
			setResult(SplashActivity.HOME_RESULT_CODE);

			finish();
		}
		if (resultCode == SplashActivity.EXIST_RESULT_CODE) {
			setResult(SplashActivity.EXIST_RESULT_CODE);

			finish();
		}
		if (resultCode == SplashActivity.PLAYERINFO_RESULT_CODE) {
			setResult(SplashActivity.PLAYERINFO_RESULT_CODE);

			finish();
		}
		try {
			facebookConnector.getFacebook().authorizeCallback(requestCode,
					resultCode, data);

		} catch (NullPointerException e) {

		} catch (Exception e) {

		}
	}

	/**
	 * Logs the Facebook and Twitter connection states and changes nothing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		System.out
				.println("OnResume FACEBOOK session validity :"
						+ facebookConnector.getFacebook().isSessionValid());
		System.out
				.println("OnResume TWITTER session validity :"
						+ isConnected());

	}

	/**
	 * A back press with no repeat finishes without setting a result; repeated key events and all
	 * other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/**
	 * Posts the comment and then reloads the list on the same thread, so the reload always comes
	 * after the POST has returned.
	 */
	public void postComments(final String message, final String postid) {
		Thread t = new Thread() {
			public void run() {

				System.out.println("COMMENT MESSAGE " + message);
				try {
					// For a post id such as "123_456" the graph path is "123_456/comments"; the
					// POST response is not checked before the reload.
					String graphPath = postid + "/comments";

					Bundle parameters = new Bundle();
					parameters.putString("app_id", facebookConnector
							.getFacebook().getAppId());
					parameters.putString("access_token",
							facebookConnector.getFacebook().getAccessToken());
					parameters.putString("message", message);
					facebookConnector.getFacebook().request(graphPath,
							parameters, "POST");
					viewComments(postid);

				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}

	/**
	 * The fetch and parse run on a worker thread, and the three parallel lists travel in a Message
	 * bundle to commentHandler. When the fetch fails the map has no keys, so the lists sent are
	 * null and the handler's adapter construction is left to its catch.
	 */
	public void viewComments(final String postid) {
		Thread t = new Thread() {
			public void run() {
				try {
					if (facebookConnector.getFacebook().isSessionValid()) {
						HashMap<String, ArrayList<String>> commentlist = new HashMap<String, ArrayList<String>>();
						ArrayList<String> nameList = new ArrayList<String>();
						ArrayList<String> messageList = new ArrayList<String>();
						ArrayList<String> createdtimelist = new ArrayList<String>();
						commentlist = viewCommentsFromFb(postid);
						nameList = commentlist.get("name");
						messageList = commentlist.get("message");
						createdtimelist = commentlist.get("createddate");
						Message comment_msg = new Message();
						Bundle comment_data = new Bundle();
						comment_data.putStringArrayList("nameList", nameList);
						comment_data
								.putStringArrayList("msgList", messageList);
						comment_data.putStringArrayList("timeList",
								createdtimelist);
						comment_msg.setData(comment_data);
						commentHandler.sendMessage(comment_msg);
					}

				} catch (NullPointerException e) {

					e.printStackTrace();

				} catch (Exception e) {

					e.printStackTrace();

				}
			}
		};
		t.start();
	}

	/**
	 * Each message builds a new adapter that replaces the whole list; if building it throws, the
	 * previous adapter stays.
	 */
	private Handler commentHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			try {
				System.out.println("REFRESH COMMENT");

				commentAdapter = new CommentListAdapter(msg.getData()
						.getStringArrayList("nameList"), msg.getData()
						.getStringArrayList("msgList"), msg.getData()
						.getStringArrayList("timeList"), VideoPreviewActivity.this);
				comment_list.setAdapter(commentAdapter);
			} catch (NullPointerException e) {

			} catch (Exception e) {

			}

		}
	};

	/**
	 * Makes a blocking GET of "<postid>/comments" and must be called off the UI thread. Each item
	 * in "data" adds from.name, message and created_time at the same index, so the three lists
	 * stay aligned. The keys are put only after the loop, so a JSON error on any item, or a
	 * network error, returns an empty map.
	 */
	public HashMap<String, ArrayList<String>> viewCommentsFromFb(
			final String postid) {
		System.out.println("VIEW COMMENTS POST ID" + postid);
		HashMap<String, ArrayList<String>> commentMap = new HashMap<String, ArrayList<String>>();
		ArrayList<String> nameList = new ArrayList<String>();
		ArrayList<String> messageList = new ArrayList<String>();
		ArrayList<String> createdtimeList = new ArrayList<String>();
		try {
			String graphpath = postid + "/comments";
			String response = facebookConnector.getFacebook().request(
					graphpath);
			System.out.println("PRINT VIEW COMMENT RESPONSE :" + response);
			try {
				JSONObject mainObj = new JSONObject(response);
				JSONArray dataArray = mainObj.getJSONArray("data");
				System.out.println("dataArray size" + dataArray.length());
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject jobj = dataArray.getJSONObject(i);
					String name = jobj.getJSONObject("from").getString("name");
					String message = jobj.getString("message");
					String createdtime = jobj.getString("created_time");
					System.out.println("NAME " + name);
					System.out.println("messgae " + message);
					System.out.println("CREATED TIIME" + createdtime);
					nameList.add(name);
					messageList.add(message);
					createdtimeList.add(createdtime);
				}
				commentMap.put("name", nameList);
				commentMap.put("message", messageList);
				commentMap.put("createddate", createdtimeList);
				return commentMap;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return commentMap;
	}

	/*
	 * Like the Facebook post
	 */

	public void likes(final String postid) {
		Thread t = new Thread() {
			public void run() {

				try {

					String graphPath = postid + "/likes";

					Bundle parameters = new Bundle();
					parameters.putString("app_id", facebookConnector
							.getFacebook().getAppId());
					parameters.putString("access_token",
							facebookConnector.getFacebook().getAccessToken());
					String response = facebookConnector.getFacebook().request(
							graphPath, parameters, "POST");
					System.out.println("PRINT LIKE RESPONSE :" + response);

				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}

	/**
	 * Requests "me" asynchronously; onComplete runs on the runner's thread, so the toast is posted
	 * with runOnUiThread. If "email" is missing, getString throws JSONException and no toast
	 * appears; the error callbacks do nothing.
	 */
	public void getProfileInformation() {
		mAsyncRunner.request("me", new RequestListener() {
			@Override
			public void onComplete(String response, Object state) {
				Log.d("Profile", response);
				try {
					JSONObject profile = new JSONObject(response);
					// getting name of the user
					final String name = profile.getString("name");
					// getting email of the user
					final String email = profile.getString("email");
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(
									getApplicationContext(),
									"Name: " + name + "\nEmail: " + email,
									Toast.LENGTH_LONG).show();
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onIOException(IOException e, Object state) {
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException e,
					Object state) {
			}

			@Override
			public void onMalformedURLException(MalformedURLException e,
					Object state) {
			}

			@Override
			public void onFacebookError(FacebookError e, Object state) {
			}
		});
	}

}
