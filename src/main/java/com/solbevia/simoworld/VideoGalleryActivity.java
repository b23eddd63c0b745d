/*
 * Shows a content type's videos in a grid, or a user's shots and cocktails in a list, using data
 * fetched through SimoServerInterface. The type comes from the intent extras, and tab buttons
 * switch it in place. Fetch methods run on background threads, store their results in fields
 * reached through the static inst, and post an integer code to mHandler. mHandler runs on the
 * thread that built the activity, which is where it rebuilds tempmItems and the adapters. A fresh
 * load starts when videoDatastartValue is -1, and each non-empty page triggers a request for the
 * next one at offset tempmItems.size(). onCreate must set inst, gridView and galleryAdapter before
 * the first load, because the fetch paths touch them.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.solbevia.simoworld.adapter.CocktailsAdapter;
import com.solbevia.simoworld.adapter.QuickActionAdapter;
import com.solbevia.simoworld.adapter.ShotsListAdapter;
import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoChannels;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoGenre;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoLanguage;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoShotsAndCocktail;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoSort;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoVideo;
import com.solbevia.simoworld.datamodel.SimoTypedata;
import com.solbevia.simoworld.dbdata.StoredDataUtils;
import com.solbevia.simoworld.listquickaction.ActionItem;
import com.solbevia.simoworld.listquickaction.QuickAction;
import com.solbevia.simoworld.quickaction.QuickActionView;
import com.solbevia.simoworld.utills.ImageManager;
import com.solbevia.simoworld.utills.Utility;

import java.util.ArrayList;
import java.util.List;

public class VideoGalleryActivity extends Activity {

	/**
	 * Set to the running activity in onCreate; fetch threads, listeners and the handler reach the
	 * shared fields through it, so it must be assigned before any fetch starts.
	 */
	public static VideoGalleryActivity inst;
	public GridView gridView;
	/**
	 * type_name is compared against "recently_added", the search-result string, "HashTag" and
	 * "notrecent" to pick header layout and click behaviour.
	 */
	public String type_name = "", type_URL = "";
	/**
	 * Selects the branch taken by loadview, loadgalleryview, the grid click handler and the server
	 * queries; 0 when the intent carries no type id.
	 */
	public int type_ID = 0;
	public GalleryViewAdapter galleryAdapter;
	/**
	 * Replaced wholesale by each fetched page, so it holds only the latest page; handler codes 0,
	 * 3, 11 and 12 read it.
	 */
	public List<SimoVideo> videoData = new ArrayList<SimoVideo>();
	public List<SimoLanguage> simolang = new ArrayList<SimoLanguage>();
	public List<SimoGenre> simogenre = new ArrayList<SimoGenre>();
	public List<SimoChannels> simochannel = new ArrayList<SimoChannels>();
	/**
	 * Receives the results of the A–Z, rating and "all" sorts, all three of which report with
	 * handler code 1.
	 */
	public List<SimoSort> atozSortedVideo = new ArrayList<SimoSort>();
	public List<SimoSort> dateSortedVideo = new ArrayList<SimoSort>();
	public List<SimoSort> popularSortedVideo = new ArrayList<SimoSort>();
	/**
	 * Reassigned by the shots, cocktail and recent-shot fetch threads; the list click handlers and
	 * the shake button index into it by row position.
	 */
	public List<SimoShotsAndCocktail> shotscocktailsData = new ArrayList<SimoServerInterface.SimoShotsAndCocktail>();
	/**
	 * One progress dialog shared by every fetch; each fetch that shows a dialog overwrites this
	 * reference, and the handler dismisses whatever it currently holds.
	 */
	private ProgressDialog dialog;
	private final int ID_DELETE = 1;
	private final int ID_SHARE = 2;
	private final int ID_CANCEL = 3;

	private Handler mHandler;

	/**
	 * Parallel lists built by handler code 9: languageList.get(i) is the label shown for the id in
	 * languageIDList.get(i), and index 0 is the "all" entry with id "0".
	 */
	public ArrayList<String> languageList, genreList, sortList, languageIDList, genreIDList, sortIdList;
	/**
	 * Filled by the shake button from the checked shots, in the same order across all four lists,
	 * and handed to DragNDropListActivity.
	 */
	ArrayList<String> datelist, thumblist, shotidlist, titlelist;

	SharedPreferences app_preferences;
	/**
	 * Recreated on each page the handler renders, so they hold only the values of the most recent
	 * page or sort result.
	 */
	public ArrayList<String> movieidList, movienameList, moviethumbList;
	CocktailsAdapter cocktailsAdp;
	ShotsListAdapter shotsAdp;
	/**
	 * Current filter ids passed to the type query; a tab switch or loadview resets both to "", and
	 * a quick-view pick sets the other dimension to "0".
	 */
	public String lang_ID = "", genre_ID = "";
	/**
	 * True only while the screen shows a recently-added listing; any tab press clears it and
	 * forces a reload even when the type is unchanged.
	 */
	boolean isRecentlyAdded;
	Button shakeitup_btn;
	RelativeLayout shotscocktail_menulayout, language_layout;
	public ListView shotscoktailList;
	/**
	 * While true, refreshList posts nothing for non-search types, so a page from the unfiltered
	 * chain cannot render after a filter pick.
	 */
	public boolean isLGSItemSelected = false;
	Context mContext;
	/**
	 * Accumulates every page of the current load in display order; grid position n maps to
	 * tempmItems.get(n) when a cell is clicked, so it must stay aligned with the adapter.
	 */
	public List<tempVideoGalleryItem> tempmItems = new ArrayList<tempVideoGalleryItem>();
	/**
	 * videoDatastartValue is -1 for "start a fresh load" and otherwise the offset of the next
	 * page; videoDataSize is the item count of the last page fetched.
	 */
	public int videoDatastartValue = -1, videoDataSize = 0;
	/**
	 * The thread last built by refreshList, refreshLGSList or refreshLGSList2; it is replaced on
	 * every call.
	 */
	Thread thread = null;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				gridView.setNumColumns(4);
				gridView.notifyAll();
			} else {
				gridView.setNumColumns(3);
				gridView.notifyAll();
			}
		} catch (Exception e) {
		}
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * Applies the same 4/3 column rule as onConfigurationChanged once, when the grid is first
	 * created.
	 */
	private void sensingOrientation() {
		try {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				gridView.setNumColumns(4);
			} else {
				gridView.setNumColumns(3);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Intent extra keys a caller uses to tell this screen which content type, URL and type id to
	 * load.
	 */
	public static final String KEY_TYPE_NAME = "type_name";
	public static final String KEY_TYPE_URL = "url";
	public static final String KEY_TYPE_ID = "type_id";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature has to be requested before setContentView installs the layout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videogallery);
		inst = this;
		mContext = this;
		isRecentlyAdded = false;
		// type_name is later compared with equals without a null check, so callers are expected to
		// supply this extra.
		type_name = getIntent().getStringExtra(VideoGalleryActivity.KEY_TYPE_NAME);
		type_URL = getIntent().getStringExtra(VideoGalleryActivity.KEY_TYPE_URL);
		type_ID = getIntent().getIntExtra(VideoGalleryActivity.KEY_TYPE_ID, 0);
		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		System.out.println("type_URL : " + type_URL);
		ImageButton movies_btn = (ImageButton) findViewById(R.id.movies_btn);
		ImageButton tvShows_btn = (ImageButton) findViewById(R.id.tvshows_btn);
		ImageButton trailers_btn = (ImageButton) findViewById(R.id.trailer_btn);
		ImageButton shotsandcocktail_btn = (ImageButton) findViewById(R.id.shotscocktail_btn);
		ImageButton home_btn = (ImageButton) findViewById(R.id.home_logo_btn);
		ImageButton menuexplore_btn = (ImageButton) findViewById(R.id.menuexplore_btn);
		language_layout = (RelativeLayout) findViewById(R.id.lang_text_layout);
		shotscocktail_menulayout = (RelativeLayout) findViewById(R.id.shotcocktail_menulayout);
		shotscoktailList = (ListView) findViewById(R.id.shotsccoktaillist);
		shakeitup_btn = (Button) findViewById(R.id.shakeitup_button);
		// The shake button stays hidden until a user shots list is loaded; loadview shows it only
		// in that case.
		shakeitup_btn.setVisibility(View.INVISIBLE);

		ImageButton search_btn = (ImageButton) findViewById(R.id.search_btn);
		search_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Utility.showSearchDialog(VideoGalleryActivity.inst, R.layout.search_dialog);
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});
		home_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Returning HOME_RESULT_CODE lets the calling activity see that the user asked
					// for home, the same code onActivityResult passes back up.
					VideoGalleryActivity.this.setResult(SplashActivity.HOME_RESULT_CODE);
					finish();

				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});
		Button language_text = (Button) findViewById(R.id.language_text);
		Button genre_text = (Button) findViewById(R.id.genre_text);
		Button sort_text = (Button) findViewById(R.id.sort_text);
		// Recently added hides both filter bars; the shots type shows only the shots/cocktails
		// toggle bar; search results hide both; every other type shows the language, genre and
		// sort bar.
		if (type_name.equals("recently_added")) {
			isRecentlyAdded = true;
			language_layout.setVisibility(View.INVISIBLE);
			shotscocktail_menulayout.setVisibility(View.INVISIBLE);
		} else if (type_ID == HomeScreenActivity.KEY_SHOTS_TYPE_ID) {
			language_layout.setVisibility(View.INVISIBLE);
			shotscocktail_menulayout.setVisibility(View.VISIBLE);
		} else if (type_name.equals(getString(R.string.searchresult))) {
			language_layout.setVisibility(View.INVISIBLE);
			shotscocktail_menulayout.setVisibility(View.INVISIBLE);
		} else {
			language_layout.setVisibility(View.VISIBLE);
		}
		movies_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Skips reloading when the movies tab is already active, unless a
					// recently-added listing is showing.
					if (type_ID != HomeScreenActivity.KEY_MOVIE_TYPE_ID || isRecentlyAdded) {
						inst.galleryAdapter.deleteAllItems();
						inst.galleryAdapter.notifyDataSetChanged();
						lang_ID = "";
						genre_ID = "";
						isRecentlyAdded = false;
						isLGSItemSelected = false;
						// type_ID is set before loadview and loadgalleryview run, because both
						// branch on the field and not on their arguments.
						type_URL = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
						language_layout.setVisibility(View.VISIBLE);
						shotscocktail_menulayout.setVisibility(View.INVISIBLE);
						type_ID = HomeScreenActivity.KEY_MOVIE_TYPE_ID;
						lang_ID = "";
						genre_ID = "";
						loadview(type_URL);
						loadgalleryview(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
					}
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});
		tvShows_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Same reset-and-reload sequence as the movies tab, for TV shows.
					if (type_ID != HomeScreenActivity.KEY_TVSHOWS_TYPE_ID || isRecentlyAdded) {
						inst.galleryAdapter.deleteAllItems();
						inst.galleryAdapter.notifyDataSetChanged();
						lang_ID = "";
						genre_ID = "";
						isRecentlyAdded = false;
						isLGSItemSelected = false;
						type_URL = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
						language_layout.setVisibility(View.VISIBLE);
						shotscocktail_menulayout.setVisibility(View.INVISIBLE);
						type_ID = HomeScreenActivity.KEY_TVSHOWS_TYPE_ID;
						loadview(type_URL);

						loadgalleryview(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
					}
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});

		trailers_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Same reset-and-reload sequence as the movies tab, for trailers.
					if (type_ID != HomeScreenActivity.KEY_TRAILERS_TYPE_ID || isRecentlyAdded) {
						inst.galleryAdapter.deleteAllItems();
						inst.galleryAdapter.notifyDataSetChanged();
						lang_ID = "";
						genre_ID = "";
						isRecentlyAdded = false;
						isLGSItemSelected = false;
						type_URL = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
						language_layout.setVisibility(View.VISIBLE);
						shotscocktail_menulayout.setVisibility(View.INVISIBLE);
						type_ID = HomeScreenActivity.KEY_TRAILERS_TYPE_ID;
						loadview(type_URL);
						loadgalleryview(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					}

				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});
		// Shots and cocktails menu click
		shotsandcocktail_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Unlike the video tabs, this one hides the language bar and shows the
					// shots/cocktails toggle, and loadview then asks for sign-in if no user is
					// stored.
					if (type_ID != HomeScreenActivity.KEY_SHOTS_TYPE_ID || isRecentlyAdded) {
						inst.galleryAdapter.deleteAllItems();
						inst.galleryAdapter.notifyDataSetChanged();
						lang_ID = "";
						genre_ID = "";
						isRecentlyAdded = false;
						isLGSItemSelected = false;
						// Replacing type_name takes the grid click handler out of its "HashTag"
						// branch for the rest of this screen's life.
						type_name = "notrecent";
						type_URL = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
						language_layout.setVisibility(View.INVISIBLE);
						shotscocktail_menulayout.setVisibility(View.VISIBLE);
						type_ID = HomeScreenActivity.KEY_SHOTS_TYPE_ID;
						loadgalleryview(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
						loadview(type_URL);
					}

				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});
		language_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The label and id lists come from handler code 9, so they are null until
					// refreshLanguageList has completed once; the surrounding catch absorbs
					// failures before then.
					VideoGalleryActivity.this.ShowQuickView(v, languageList, languageIDList, "lang");
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});
		genre_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					VideoGalleryActivity.this.ShowQuickView(v, genreList, genreIDList, "genre");
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});
		sort_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					VideoGalleryActivity.this.ShowQuickView(v, sortList, sortIdList, "sort");
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}

		});
		menuexplore_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Opens the shared explore menu from Utility anchored at the pressed button.
					Utility.ShowMenuQuickView(mContext, VideoGalleryActivity.inst, v, Utility.getMenuExploreList(inst));

				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});
		// The grid and its adapter are created before the first load below, because refreshList
		// clears inst.galleryAdapter on a fresh start.
		gridView = (GridView) findViewById(R.id.grid_layout);
		galleryAdapter = new GalleryViewAdapter(inst);
		gridView.setAdapter(galleryAdapter);
		sensingOrientation();
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// TV show cells open TVShowsActivity; in "HashTag" shots mode a cell maps to
					// shotscocktailsData; every other cell opens VideoDetailActivity.
					if (type_ID == HomeScreenActivity.KEY_TVSHOWS_TYPE_ID) {
						// Grid position n corresponds to tempmItems entry n because the handler
						// builds the adapter from tempmItems in the same order.
						tempVideoGalleryItem videoItem = tempmItems.get(position);

						System.out.println("TV SHOW ID :" + videoItem.vMovieId);
						Intent intent = new Intent(VideoGalleryActivity.this, TVShowsActivity.class);
						intent.putExtra("key_movie_id", videoItem.vMovieId);
						// The type id is stored as a string; a non-numeric value throws
						// NumberFormatException, which the generic catch below prints and
						// otherwise ignores.
						intent.putExtra("type_id", Integer.parseInt(videoItem.vMovieTypeId));
						VideoGalleryActivity.this.startActivityForResult(intent, SplashActivity.HOME_REQUEST_CODE);

					} else if (type_ID == HomeScreenActivity.KEY_SHOTS_TYPE_ID && type_name.equals("HashTag")) {
						// A shot passes one clip's start, end and path, while a cocktail passes
						// parallel lists of start times, end times, tag names and paths taken from
						// SimoShotsAndCocktail by position.
						if (shotscocktailsData.get(position).tagType.equals("shot")) {
							Bundle b1 = new Bundle();
							b1.putString("movieID", shotscocktailsData.get(position).movieID);
							b1.putString("tagname", shotscocktailsData.get(position).tagName);
							b1.putString("tagType", shotscocktailsData.get(position).tagType);
							b1.putString("startTime", shotscocktailsData.get(position).startTime);
							b1.putString("endTime", shotscocktailsData.get(position).endTime);
							b1.putString("poster", shotscocktailsData.get(position).thumb);
							b1.putString("path", shotscocktailsData.get(position).moviePath);
							b1.putInt("typeID", type_ID);
							Intent in = new Intent(mContext, ShotsCocktailVideoPlayer.class);
							in.putExtras(b1);
							startActivityForResult(in, SplashActivity.HOME_RETURN_REQUEST_CODE);
						} else if (shotscocktailsData.get(position).tagType.equals("cocktail")) {
							Bundle b1 = new Bundle();
							b1.putString("movieID", shotscocktailsData.get(position).movieID);
							b1.putString("name", shotscocktailsData.get(position).movieName);
							b1.putString("tagType", shotscocktailsData.get(position).tagType);
							b1.putString("poster", shotscocktailsData.get(position).thumb);
							b1.putInt("typeID", type_ID);
							b1.putStringArrayList("starttimelist", SimoShotsAndCocktail.getStartTimeList(position));
							b1.putStringArrayList("tagnamelist", SimoShotsAndCocktail.getTagNameList(position));
							b1.putStringArrayList("endtimelist", SimoShotsAndCocktail.getEndTimeList(position));
							b1.putStringArrayList("moviepathlist", SimoShotsAndCocktail.getMovieURLList(position));
							Intent in = new Intent(mContext, ShotsCocktailVideoPlayer.class);
							in.putExtras(b1);
							startActivityForResult(in, SplashActivity.HOME_RETURN_REQUEST_CODE);
						}
					} else {
						tempVideoGalleryItem videoItem = tempmItems.get(position);
						Intent intent = new Intent(VideoGalleryActivity.this, VideoDetailActivity.class);
						intent.putExtra("key_movie_id", videoItem.vMovieId);
						intent.putExtra("type_id", Integer.parseInt(videoItem.vMovieTypeId));
						VideoGalleryActivity.this.startActivityForResult(intent, SplashActivity.HOME_REQUEST_CODE);
					}

				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Initial load: sets the header for the intent's type, then starts fetching from the
		// intent's URL.
		loadgalleryview(type_ID);
		System.out.println("Load view called " + type_URL);
		loadview(type_URL);
	}

	/**
	 * Starts the fetch for the current type_ID and mode. Recently added uses the recent-shots or
	 * recent-videos fetch. The shots type needs a signed-in user and loads shots or cocktails from
	 * the toggle. Every other type resets filters and paging and starts the paged type query.
	 */
	public void loadview(String type_url) {
		try {
			if (isRecentlyAdded) {
				// type 4 is shots; the other types are movies, TV shows and trailers
				if (type_ID == HomeScreenActivity.KEY_SHOTS_TYPE_ID) {
					// Recent shots replace shotscocktailsData in one fetch with no paging, so no
					// paging state is reset here.
					recentshot_refreshList(true);
				} else {
					// Resetting the offset to -1 makes recent_refreshList show the progress
					// dialog, and clearing tempmItems starts the grid empty.
					videoDatastartValue = -1;
					tempmItems.clear();
					recent_refreshList(true, "", "");
				}
				shakeitup_btn.setVisibility(View.INVISIBLE);
			} else {
				if (type_ID == HomeScreenActivity.KEY_SHOTS_TYPE_ID) {
					// Without a stored user name, the sign-in dialog is shown. Dismissing it
					// re-runs loadview if sign-in succeeded, which can prompt again, and otherwise
					// closes the screen.
					if (Utility.getUserName(mContext) == null) {
						CustomSignInDialog signIn = new CustomSignInDialog(mContext,
								inst);
						signIn.show();
						// Registering the listener just after show still catches the dismissal,
						// because that only happens later on a user action.
						signIn.setOnDismissListener(new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
								if (Utility.getUserName(mContext) != null) {
									loadview(type_url);
								} else {
									finish();
								}
							}
						});
					} else {
						// Unchecked loads the user's shots and shows the shake button; checked
						// loads cocktails and hides it. The listener handles later taps.
						final ToggleButton toggle = (ToggleButton) findViewById(R.id.shotcocktail_toggle_btn);
						toggle.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									if (toggle.isChecked()) {
										toggle.setBackgroundResource(R.drawable.cocktail_toggle);
										refreshCocktailList(true, getString(R.string.cocktails));
										shakeitup_btn.setVisibility(View.INVISIBLE);
									} else {
										toggle.setBackgroundResource(R.drawable.shots_toggle);
										refreshShotsList(true, getString(R.string.shots));
										shakeitup_btn.setVisibility(View.VISIBLE);
									}
								} catch (IllegalStateException e) {
								} catch (NullPointerException e) {
								} catch (Exception e) {
								}
							}
						});
						try {
							try {
								// Applies the toggle's current state once now, so the list matches
								// the toggle without waiting for a tap.
								if (toggle.isChecked()) {
									toggle.setBackgroundResource(R.drawable.cocktail_toggle);
									refreshCocktailList(true, getString(R.string.cocktails));
									shakeitup_btn.setVisibility(View.INVISIBLE);
								} else {
									toggle.setBackgroundResource(R.drawable.shots_toggle);
									refreshShotsList(true, getString(R.string.shots));
									shakeitup_btn.setVisibility(View.VISIBLE);
								}
							} catch (IllegalStateException e) {
							}
						} catch (NullPointerException e) {
						} catch (Exception e) {
						}
					}
				} else {
					// Clears filters and paging so refreshList takes its fresh-start path: it
					// records the filter snapshot, shows the dialog and empties the grid. The
					// language and genre lists load alongside.
					language_layout.setVisibility(View.VISIBLE);
					lang_ID = "";
					genre_ID = "";
					videoDatastartValue = -1;
					videoDataSize = 0;
					tempmItems.clear();
					type_URL = type_url;
					System.out.println("***1*****type_URL : " + type_URL);
					refreshList(true);
					refreshLanguageList();
					shakeitup_btn.setVisibility(View.INVISIBLE);
				}
			}
		} catch (NullPointerException e) {
		} catch (IndexOutOfBoundsException e) {
		} catch (Exception e) {
		}

	}

	/**
	 * Sets the header text, colour and icon from the type_ID field, so callers assign type_ID
	 * first. It also shows the list view for shots and the grid for the other handled types. An
	 * unmatched type leaves the header unchanged.
	 */
	public void loadgalleryview(int typeID) {
		try {
			TextView type_txt = (TextView) findViewById(R.id.type_text);
			ImageView typeImage = (ImageView) findViewById(R.id.type_image);

			if (type_ID == HomeScreenActivity.KEY_MOVIE_TYPE_ID) {
				type_txt.setText(getString(R.string.movies));
				// The colour resource is read back as a string and parsed by Color.parseColor.
				type_txt.setTextColor(Color.parseColor(getString(R.color.violet)));
				typeImage.setImageResource(R.drawable.movies_icon);
				gridView.setVisibility(View.VISIBLE);
				shotscoktailList.setVisibility(View.GONE);
			} else if (type_ID == HomeScreenActivity.KEY_TVSHOWS_TYPE_ID) {
				type_txt.setText(getString(R.string.tvshows));
				type_txt.setTextColor(Color.parseColor(getString(R.color.orange)));
				typeImage.setImageResource(R.drawable.tvshows_icon);
				gridView.setVisibility(View.VISIBLE);
				shotscoktailList.setVisibility(View.GONE);
			} else if (type_ID == HomeScreenActivity.KEY_TRAILERS_TYPE_ID) {
				type_txt.setText(getString(R.string.traiers));
				type_txt.setTextColor(Color.parseColor(getString(R.color.lightgreen)));
				typeImage.setImageResource(R.drawable.trailers_icon);
				gridView.setVisibility(View.VISIBLE);
				shotscoktailList.setVisibility(View.GONE);
			} else if (type_ID == HomeScreenActivity.KEY_SHOTS_TYPE_ID) {
				type_txt.setText(getString(R.string.shotsandccocktails));
				type_txt.setTextColor(Color.parseColor(getString(R.color.darkblue)));
				typeImage.setImageResource(R.drawable.shots_icon);
				// Shots and cocktails are shown in shotscoktailList, so the grid is hidden for
				// this type only.
				gridView.setVisibility(View.GONE);
				shotscoktailList.setVisibility(View.VISIBLE);
			} else if (type_ID == HomeScreenActivity.KEY_SEARCH_TYPE_ID) { // For Searching video
				type_txt.setText(getString(R.string.searchresult));
				type_txt.setTextColor(Color.parseColor(getString(R.color.darkblue)));
				typeImage.setImageResource(R.drawable.searchicon);
				gridView.setVisibility(View.VISIBLE);
				shotscoktailList.setVisibility(View.GONE);
			}
		} catch (NullPointerException e) {
		} catch (IndexOutOfBoundsException e) {
		} catch (Exception e) {
		}

	}

	/**
	 * Fetches languages and genres only while simolang is empty, then posts code 9 in either case,
	 * so the picker lists are rebuilt from whatever data is held.
	 */
	public void refreshLanguageList() {
		Thread thread = null;

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (inst.simolang.size() <= 0) {
						inst.simolang = SimoServerInterface.getSimoLanguage(true);
						inst.simogenre = SimoServerInterface.getSimoGenre(true);
					}
					// Posting to the handler moves list building onto the handler's thread; any
					// exception in the fetch posts -1 instead, which shows the retry toast.
					inst.mHandler.sendEmptyMessage(9);
				} catch (NullPointerException e) {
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

	public boolean languageChangeCheck = false;
	String langID, genreID;

	/**
	 * Fetches one page of the type query at videoDatastartValue. With the offset at -1 it starts a
	 * fresh load: it snapshots the filters, sets the offset to 0, shows the dialog, empties the
	 * grid and starts the thread. Otherwise it starts the thread only if lang_ID and genre_ID
	 * still match the snapshot, ignoring case.
	 */
	public synchronized void refreshList(final boolean useCache) {
		thread = null;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					System.out.println("lang_ID : " + lang_ID);
					System.out.println("genre_ID : " + genre_ID);
					System.out.println("langID : " + langID);
					System.out.println("genreID : " + genreID);
					// The query takes cache flag, URL, language, genre, type and start offset; the
					// result replaces videoData, so the handler sees only this page.
					inst.videoData = SimoServerInterface.getSimoVideoByType(useCache, type_URL, lang_ID, genre_ID, type_ID,
							videoDatastartValue);
					videoDataSize = inst.videoData.size();
					System.out.println("VIDEO DATA SIZE :" + inst.videoData.size());
					if (videoDataSize > 0) {
						// The first item's type decides whether the page belongs to the current
						// tab; a page of another type posts nothing, which ends the page chain.
						int movietypeid = Integer.parseInt(inst.videoData.get(0).movie_type_id);
						System.out.println("movietypeid :" + movietypeid);
						System.out.println("type_ID :" + type_ID);
						// Code 0 renders the page and requests the next. isLGSItemSelected blocks
						// this for a page fetched after a filter pick, and search results are
						// accepted whatever their type.
						if (movietypeid == type_ID && !isLGSItemSelected) {
							inst.mHandler.sendEmptyMessage(0);
						} else if (type_ID == HomeScreenActivity.KEY_SEARCH_TYPE_ID) // For searching video
							inst.mHandler.sendEmptyMessage(0);
					} else {
						// An empty page posts code 10, which only dismisses the dialog and ends
						// the page chain.
						inst.mHandler.sendEmptyMessage(10);
					}
				} catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				} catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});

		if (videoDatastartValue == -1) {
			langID = lang_ID;
			genreID = genre_ID;
			videoDatastartValue = 0;
			inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
			inst.dialog.setCanceledOnTouchOutside(false);
			inst.galleryAdapter.deleteAllItems();
			inst.galleryAdapter.notifyDataSetChanged();
			thread.start();
			System.out.println("***2*****type_URL : " + type_URL);
		} else {
			// Example: snapshot langID "" and a later continuation with lang_ID "2" starts no
			// thread, so pages from the old filters stop.
			if (langID.equalsIgnoreCase(lang_ID) && genreID.equalsIgnoreCase(genre_ID)) {
				thread.start();
			}
		}
	}

	/**
	 * Filtered paging variant that reports with code 12, and only while languageChangeCheck is
	 * false. ShowQuickView alternates between this and refreshLGSList on successive picks. An
	 * in-flight page from the previous pick then sees the flipped flag and posts nothing, ending
	 * the old chain.
	 */
	public synchronized void refreshLGSList2(final boolean useCache) {
		thread = null;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					inst.videoData = SimoServerInterface.getSimoVideoByType(useCache, type_URL, lang_ID, genre_ID, type_ID,
							videoDatastartValue);
					videoDataSize = inst.videoData.size();
					System.out.println("VIDEO DATA SIZE :" + inst.videoData.size());
					if (videoDataSize > 0) {
						int movietypeid = Integer.parseInt(inst.videoData.get(0).movie_type_id);
						System.out.println("movietypeid :" + movietypeid);
						System.out.println("type_ID :" + type_ID);
						// Example: a first pick sets languageChangeCheck true and runs
						// refreshLGSList; a second pick sets it false and runs this method, so
						// refreshLGSList threads still running now fail their check.
						if (movietypeid == type_ID && !languageChangeCheck) {
							inst.mHandler.sendEmptyMessage(12);
						} else if (type_ID == HomeScreenActivity.KEY_SEARCH_TYPE_ID) // For searching video
							inst.mHandler.sendEmptyMessage(12);
					} else {
						inst.mHandler.sendEmptyMessage(10);
					}
				} catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				} catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		if (videoDatastartValue == -1) {
			langID = lang_ID;
			genreID = genre_ID;
			videoDatastartValue = 0;
			inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
			inst.dialog.setCanceledOnTouchOutside(false);
			inst.galleryAdapter.deleteAllItems();
			inst.galleryAdapter.notifyDataSetChanged();
			thread.start();
			System.out.println("***2*****type_URL : " + type_URL);
		} else {
			if (langID.equalsIgnoreCase(lang_ID) && genreID.equalsIgnoreCase(genre_ID)) {
				thread.start();
			}
		}
	}

	/**
	 * Filtered paging variant that reports with code 11, and only while languageChangeCheck is
	 * true. Its start-up and snapshot rules match refreshList.
	 */
	public synchronized void refreshLGSList(final boolean useCache) {
		thread = null;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					inst.videoData = SimoServerInterface.getSimoVideoByType(useCache, type_URL, lang_ID, genre_ID, type_ID,
							videoDatastartValue);
					videoDataSize = inst.videoData.size();
					System.out.println("VIDEO DATA SIZE :" + inst.videoData.size());
					if (videoDataSize > 0) {
						int movietypeid = Integer.parseInt(inst.videoData.get(0).movie_type_id);
						System.out.println("movietypeid :" + movietypeid);
						System.out.println("type_ID :" + type_ID);
						// The flag must still be true when the page arrives; a newer pick that
						// cleared it makes this page post nothing unless the type is search.
						if (movietypeid == type_ID && languageChangeCheck) {
							inst.mHandler.sendEmptyMessage(11);
						} else if (type_ID == HomeScreenActivity.KEY_SEARCH_TYPE_ID) // For searching video
							inst.mHandler.sendEmptyMessage(11);
					} else {
						inst.mHandler.sendEmptyMessage(10);
					}
				} catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				} catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});

		if (videoDatastartValue == -1) {
			langID = lang_ID;
			genreID = genre_ID;
			videoDatastartValue = 0;
			inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
			inst.dialog.setCanceledOnTouchOutside(false);
			inst.galleryAdapter.deleteAllItems();
			inst.galleryAdapter.notifyDataSetChanged();
			thread.start();
			System.out.println("***2*****type_URL : " + type_URL);
		} else {
			if (langID.equalsIgnoreCase(lang_ID) && genreID.equalsIgnoreCase(genre_ID)) {
				thread.start();
			}
		}
	}

	/**
	 * Pages through the type query with an explicit URL and filters and the cache flag fixed at
	 * true. The dialog appears only on a fresh start (offset -1, then set to 0). A matching page
	 * posts code 0, which continues through refreshList.
	 */
	public void refreshAllList(final String url, final String lang_id, final String genre_id) {
		if (videoDatastartValue == -1) {
			inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
			inst.dialog.setCanceledOnTouchOutside(false);
			videoDatastartValue = 0;
		}
		Thread thread = null;

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					System.out.println("refreshing all");
					inst.videoData = SimoServerInterface.getSimoVideoByType(true, url, lang_id, genre_id, type_ID, videoDatastartValue);
					videoDataSize = inst.videoData.size();
					if (videoDataSize > 0) {
						int movietypeid = Integer.parseInt(inst.videoData.get(0).movie_type_id);
						if (movietypeid == type_ID)
							inst.mHandler.sendEmptyMessage(0);
					} else {
						inst.mHandler.sendEmptyMessage(10);
					}
				} catch (NullPointerException e) {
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
	 * Loads the recently added videos of the current type in one request. The dialog shows only
	 * when the offset is -1, as loadview sets it. A matching page posts code 0, whose handler then
	 * calls refreshList(false) at offset tempmItems.size().
	 */
	public void recent_refreshList(final boolean useCache, String lang_id, String genre_id) {
		if (videoDatastartValue == -1) {
			inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
			inst.dialog.setCanceledOnTouchOutside(false);
		}

		Thread thread = null;

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					inst.videoData = SimoServerInterface.getSimoRecentlyAdded(true, type_ID);
					videoDataSize = inst.videoData.size();
					System.out.println("VIDEO DATA SIZE :" + inst.videoData.size());
					if (videoDataSize > 0) {
						int movietypeid = Integer.parseInt(inst.videoData.get(0).movie_type_id);
						if (movietypeid == type_ID)
							inst.mHandler.sendEmptyMessage(0);
					} else {
						inst.mHandler.sendEmptyMessage(10);
					}
				} catch (NullPointerException e) {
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
	 * Always shows the dialog, fetches the recent shots into shotscocktailsData and posts code 6
	 * to build the shots list.
	 */
	public void recentshot_refreshList(final boolean useCache) {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread = null;

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					inst.shotscocktailsData = SimoServerInterface.getRecentShots(true);
					inst.mHandler.sendEmptyMessage(6);
				} catch (NullPointerException e) {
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
	 * A–Z sort for the current type; the type id is sent as a string, and code 1 replaces the grid
	 * and tempmItems with the sorted result.
	 */
	public void atoz_refreshList() {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread = null;

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					inst.atozSortedVideo = SimoServerInterface.getSimoVideoByAtoZsort(true, inst, Integer.toString(type_ID));
					inst.mHandler.sendEmptyMessage(1);

				} catch (NullPointerException e) {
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
	 * Rating sort; shares atozSortedVideo and handler code 1 with the A–Z and "all" sorts.
	 */
	public void rated_refreshList() {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread = null;

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					inst.atozSortedVideo = SimoServerInterface.getSimoVideoByRatingssort(true, inst, Integer.toString(type_ID));
					inst.mHandler.sendEmptyMessage(1);
				} catch (NullPointerException e) {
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
	 * "All" sort; shares atozSortedVideo and handler code 1 with the A–Z and rating sorts.
	 */
	public void All_refreshList() {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread = null;

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					inst.atozSortedVideo = SimoServerInterface.getSimoVideoByAllsort(true, inst, Integer.toString(type_ID));
					inst.mHandler.sendEmptyMessage(1);
				} catch (NullPointerException e) {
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
	 * Date sort; the result goes to dateSortedVideo and is rendered by handler code 2.
	 */
	public void datesort_refreshList() {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread = null;

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					inst.dateSortedVideo = SimoServerInterface.getSimoVideoByDatesort(true, inst, Integer.toString(type_ID));
					inst.mHandler.sendEmptyMessage(2);
				} catch (NullPointerException e) {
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
	 * Popularity sort; the result goes to popularSortedVideo and is rendered by handler code 4.
	 */
	public void popularsort_refreshList() {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread = null;

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					inst.popularSortedVideo = SimoServerInterface.getSimoVideoByPopularsort(true, inst, Integer.toString(type_ID));
					inst.mHandler.sendEmptyMessage(4);
				} catch (NullPointerException e) {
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
	 * Fetches the signed-in user's items of the given kind into shotscocktailsData and posts code
	 * 6, which installs ShotsListAdapter. The kind is the localized shots string passed by
	 * loadview.
	 */
	public void refreshShotsList(final boolean useCache, final String type) {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread = null;

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					inst.shotscocktailsData.clear();
					inst.shotscocktailsData = SimoServerInterface.getUserShotsOrCocktail(true, type,
							Utility.getUserName(mContext));

					System.out.println("Shot list size " + inst.shotscocktailsData.size());
					inst.mHandler.sendEmptyMessage(6);
				} catch (NullPointerException e) {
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
	 * Like refreshShotsList, but loadview passes the cocktails string and code 5 installs
	 * CocktailsAdapter instead.
	 */
	public void refreshCocktailList(boolean useCache, final String type) {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true, true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread = null;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					inst.shotscocktailsData.clear();
					inst.shotscocktailsData = SimoServerInterface.getUserShotsOrCocktail(true, type,
							Utility.getUserName(mContext));

					System.out.println("COcktail list size " + inst.shotscocktailsData.size());
					inst.mHandler.sendEmptyMessage(5);
				} catch (NullPointerException e) {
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

	// Delete or share a shot
	public void showShotQuickView(View view, final int position, final List<SimoShotsAndCocktail> list) {
		// Shows a delete/share popup for one shot. Delete asks for confirmation, then calls
		// deleteCocktails with the item's shotId on a worker thread. It then posts code 7 with the
		// row position in arg1, so the row is removed on the handler's thread.
		ActionItem deleteItem = new ActionItem(ID_DELETE, "Delete", getResources().getDrawable(R.drawable.delete_icon));
		ActionItem shareItem = new ActionItem(ID_SHARE, "Share", getResources().getDrawable(R.drawable.share));

		final QuickAction mQuickAction = new QuickAction(this);

		mQuickAction.addActionItem(deleteItem);
		mQuickAction.addActionItem(shareItem);

		// setup the action item click listener
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction quickAction, int pos, int actionId) {
				if (actionId == ID_DELETE) // delete item selected
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(VideoGalleryActivity.this);
					builder.setMessage("Do you really want to delete this shot?");
					builder.setCancelable(false);
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogbuilder, int id) {

							dialog = ProgressDialog.show(mContext, "Loading...", "Please wait...", true, true);
							dialog.setCanceledOnTouchOutside(false);
							Thread thread = new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										// The server delete runs first, so the row is removed from
										// the adapter only if this call returns without throwing;
										// a failure posts -1.
										SimoServerInterface.deleteCocktails(Utility.getUserName(mContext), list.get(position).shotId);
										// Message 7 removes the row and refreshes the list on the
										// main thread.
										mHandler.obtainMessage(7, position, 0).sendToTarget();
									} catch (NullPointerException e) {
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
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogbuilder, int which) {
							dialogbuilder.cancel();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				} else if (actionId == ID_SHARE) // share item selected
				{
					try {
						// Html.fromHtml turns the anchor into a Spanned, and concatenating it with
						// a String keeps only its visible text, so the shared text carries the
						// link as plain text.
						String link_val = "http://shot.example/" + list.get(position).shotId;
						String body = "<a href=\"" + link_val + "\">" + link_val + "</a>";
						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi watch this shot video." + Html.fromHtml(body));
						sendIntent.setType("text/plain");
						// ActivityNotFoundException, raised when no app can take ACTION_SEND text,
						// is caught and ignored below.
						startActivity(sendIntent);

					} catch (NullPointerException e) {
					} catch (IndexOutOfBoundsException e) {
					} catch (ActivityNotFoundException e) {
					} catch (Exception e) {
					}
				}
			}
		});

		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}

		});
		mQuickAction.show(view);
	}

	// this is for cocktail
	public void showCocktailQuickView(View view, final int position, final List<SimoShotsAndCocktail> list) {
		// Cocktail counterpart of showShotQuickView: it deletes with the same server call and
		// shares a cocktail link. It posts code 8 so the handler removes the row from
		// cocktailsAdp.
		ActionItem deleteItem = new ActionItem(ID_DELETE, "Delete", getResources().getDrawable(R.drawable.delete_icon));
		ActionItem shareItem = new ActionItem(ID_SHARE, "Share", getResources().getDrawable(R.drawable.share));

		final QuickAction mQuickAction = new QuickAction(this);

		mQuickAction.addActionItem(deleteItem);
		mQuickAction.addActionItem(shareItem);

		// setup the action item click listener
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction quickAction, int pos, int actionId) {
				if (actionId == ID_DELETE) // delete item selected
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(VideoGalleryActivity.this);
					builder.setMessage("Do you really want to delete this cocktail?");
					builder.setCancelable(false);
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogbuilder, int id) {

							dialog = ProgressDialog.show(mContext, "Loading...", "Please wait...", true, true);
							dialog.setCanceledOnTouchOutside(false);
							Thread thread = new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										// Code 8 carries the removed row's position in arg1,
										// mirroring code 7 for shots.
										SimoServerInterface.deleteCocktails(Utility.getUserName(mContext), list.get(position).shotId);
										mHandler.obtainMessage(8, position, 0).sendToTarget();
									} catch (NullPointerException e) {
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
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogbuilder, int which) {
							dialogbuilder.cancel();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				} else if (actionId == ID_SHARE) // share item selected
				{
					try {
						String link_val = "http://cocktail.example/" + list.get(position).shotId;
						String body = "<a href=\"" + link_val + "\">" + link_val + "</a>";
						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi watch this cocktail video. " + Html.fromHtml(body));
						sendIntent.setType("text/plain");
						startActivity(sendIntent);

					} catch (NullPointerException e) {
					} catch (IndexOutOfBoundsException e) {
					} catch (ActivityNotFoundException e) {
					} catch (Exception e) {
					}
				}
			}
		});

		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}

		});
		mQuickAction.show(view);
	}

	/*
	 * Data source for the gallery grid. Views are created via this data source.
	 */
	public class GalleryViewAdapter extends BaseAdapter {
		/**
		 * Backs the grid with its own mItems list; the handler refills mItems from tempmItems or a
		 * sort result, and callers notify the grid themselves.
		 */
		private LayoutInflater layoutInflater;
		/**
		 * Only names and thumbnail URLs are kept here; ids and types for clicks live in the
		 * parallel tempmItems.
		 */
		private List<VideoGalleryItem> mItems = new ArrayList<VideoGalleryItem>();
		private Context mContext;
		public int gridcount;
		public ImageManager imageManager;

		public GalleryViewAdapter(Context context) {
			mContext = context;
			layoutInflater = LayoutInflater.from(mContext);
			// Uses the application context so the image loader does not hold this adapter's
			// context.
			imageManager = new ImageManager(getApplicationContext());
		}

		public void addItem(VideoGalleryItem it) {
			mItems.add(it);
		}

		public void deleteAllItems() {
			mItems.clear();
		}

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
			// The row id is simply the position, since items carry no stable id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View grid;
			// A recycled cell is reused as is, so every field below is rewritten for the new
			// position to avoid showing the previous item's image or title.
			if (convertView == null) {
				// Inflates the grid item layout.
				grid = layoutInflater.inflate(R.layout.videogallery_txtimg, null);
			} else {
				grid = convertView;
			}

			try {
				ImageView imageView = (ImageView) grid.findViewById(R.id.movies_gallery_bg);
				final ProgressBar progress = (ProgressBar) grid.findViewById(R.id.gallary_progress_bar);

				imageView.setPadding(6, 10, 6, 10);
				// A non-empty thumb URL is loaded through ImageManager with the progress bar; a
				// null or empty one clears the image and passes null to the loader.
				if (mItems.get(position).vThumb != null && mItems.get(position).vThumb.length() > 0) {
					// Tags the image view with the URL requested for this position before the load
					// starts.
					imageView.setTag(mItems.get(position).vThumb);
					imageManager.displayImage(mItems.get(position).vThumb, VideoGalleryActivity.this, imageView, progress);
				} else {
					imageView.setImageDrawable(null);
					imageManager.displayImage(null, VideoGalleryActivity.this, imageView, progress);
				}
				TextView video_title_txt = (TextView) grid.findViewById(R.id.video_title_text);

				video_title_txt.setText(mItems.get(position).vMovieName);
			} catch (NullPointerException e) {
			} catch (IndexOutOfBoundsException e) {
			} catch (Exception e) {
			}
			return grid;
		}
	}

	/**
	 * Grid cell data: title and thumbnail only.
	 */
	public class VideoGalleryItem implements Comparable<VideoGalleryItem> {
		public String vMovieName = "", vDescription = "", vThumb = "";

		public VideoGalleryItem(String movie_name, String thumb_URL) {
			vMovieName = movie_name;
			vThumb = thumb_URL;
		}

		@Override
		public int compareTo(VideoGalleryItem another) {
			// Orders by title with String.compareTo; a null title on this side throws
			// IllegalArgumentException, and a null title on the other side throws
			// NullPointerException.
			if (vMovieName != null)
				return vMovieName.compareTo(another.vMovieName);
			else
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Full record of a grid cell, including the id and type id that the click handler sends to the
	 * detail screens; it compares itself to VideoGalleryItem by title.
	 */
	public class tempVideoGalleryItem implements Comparable<VideoGalleryItem> {
		public String vMovieName = "", vMovieId = "", vMovieTypeId = "", vDescription = "", vThumb = "";

		public tempVideoGalleryItem(String movie_name, String thumb_URL, String movie_id, String movie_typeid) {
			vMovieName = movie_name;
			vThumb = thumb_URL;
			vMovieId = movie_id;
			vMovieTypeId = movie_typeid;
		}

		@Override
		public int compareTo(VideoGalleryItem another) {
			if (vMovieName != null)
				return vMovieName.compareTo(another.vMovieName);
			else
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Shows a one-column picker of labels. A language or genre pick resets paging and starts a
	 * filtered load. A sort pick runs the sort fetch matching its index. The picked index maps to
	 * IDlist, which handler code 9 keeps aligned with the labels.
	 */
	public void ShowQuickView(View v, ArrayList<String> actionitem, final ArrayList<String> IDlist, final String type) {
		final QuickActionView qa = QuickActionView.Builder(v, type);
		QuickActionAdapter quickadapter = new QuickActionAdapter(this, actionitem);
		qa.setAdapter(quickadapter);
		qa.setNumColumns(1);
		qa.setOnClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					dialog.dismiss();
					// Set before any reload so a still-running refreshList page posts nothing and
					// cannot append unfiltered results to the new listing.
					isLGSItemSelected = true;
					inst.galleryAdapter.deleteAllItems();
					inst.galleryAdapter.notifyDataSetChanged();
					if (type.equals("lang")) {
						videoDatastartValue = -1;
						videoDataSize = 0;
						tempmItems.clear();
						// Picking a language sets the genre to "0", the id of the "all" entry, so
						// only one filter applies at a time.
						lang_ID = IDlist.get(which);
						genre_ID = "0";
						System.out.println("*****URL*********" + type_URL);
						// Flipping languageChangeCheck and alternating between refreshLGSList and
						// refreshLGSList2 lets pages from the previous pick recognise they are
						// outdated and stop.
						if (!languageChangeCheck) {
							languageChangeCheck = true;
							refreshLGSList(true);
						} else {
							languageChangeCheck = false;
							refreshLGSList2(true);
						}
					} else if (type.equals("genre")) {
						videoDataSize = 0;
						videoDatastartValue = -1;
						tempmItems.clear();
						genre_ID = IDlist.get(which);
						lang_ID = "0";
						if (!languageChangeCheck) {
							languageChangeCheck = true;
							refreshLGSList(true);
						} else {
							languageChangeCheck = false;
							refreshLGSList2(true);
						}
					} else if (type.equals("sort")) {
						// Indices follow code 9: index 0 is the prepended "all" label, and the
						// entries after it are Utility.getSortList items in their listed order.
						if (which == 0) // if all item selected
						{
							All_refreshList();
						} else if (which == 1) // if popular selected
						{
							popularsort_refreshList();
						} else if (which == 2) // if sort rating selected
						{
							rated_refreshList();
						} else if (which == 3) // if date selected
						{
							datesort_refreshList();
						} else if (which == 4) // if a to z selected
						{
							atoz_refreshList();
						}
					}
				} catch (NullPointerException e) {

				} catch (Exception e) {

				}
			}
		});
		qa.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}

		});
		// Cleared when the picker opens, before any pick.
		isLGSItemSelected = false;
		qa.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Passes the home or exit result from a child screen on to this screen's caller and
		// closes, so the whole stack unwinds.
		if (resultCode == SplashActivity.HOME_RESULT_CODE) {
			setResult(SplashActivity.HOME_RESULT_CODE);
			finish();
		}
		if (resultCode == SplashActivity.EXIST_RESULT_CODE) {
			setResult(SplashActivity.EXIST_RESULT_CODE);
			finish();
		}
	}

	/**
	 * Shows a short toast from a string resource.
	 */
	public void Message(int resid) {
		Toast.makeText(mContext, mContext.getString(resid), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Capture back button pressed event
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Only the first press of back finishes the screen; auto-repeat events and other keys go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	/**
	 * Handle UI messages
	 */

	{
		// Created in an instance initializer, so it exists before onCreate and before any fetch
		// thread posts to it. It runs each what-code on the thread that constructed the activity.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				System.out.println("**********handler comes for " + msg.what);
				try {
					// Code 0 appends a page of videoData to tempmItems and stores each movie
					// through StoredDataUtils. It then rebuilds the adapter from all of
					// tempmItems.
					if (msg.what == 0) {
						int i = 0;
						System.out.println("**********handler comes");

						movieidList = new ArrayList<String>();
						movienameList = new ArrayList<String>();
						moviethumbList = new ArrayList<String>();
						inst.galleryAdapter.deleteAllItems();
						// videoData holds only the new page, while tempmItems keeps earlier pages,
						// so the grid always shows every page loaded so far.
						for (i = 0; i < inst.videoData.size(); i++) {
							SimoVideo videoItem = videoData.get(i);

							movieidList.add(videoItem.movie_id);
							movienameList.add(videoItem.movie_name);
							moviethumbList.add(videoItem.movie_thumb);
							tempmItems.add(new tempVideoGalleryItem(videoItem.movie_name, videoItem.movie_thumb, videoItem.movie_id,
									videoItem.movie_type_id));

							System.out.println("************** videoItem.movie_rating : " + videoItem.movie_rating);
							Log.v("", "************** videoItem.movie_rating : " + videoItem.movie_rating);

							StoredDataUtils.AddMovieInfoTable(videoItem.movie_id, videoItem.movie_name, videoItem.movie_type_name,
									videoItem.movie_description, videoItem.movie_type, videoItem.movie_rating, videoItem.movie_popularity,
									videoItem.movie_dateadded, videoItem.movie_thumb, videoItem.movie_type_id, inst);
						}

						// Rebuilding from tempmItems keeps grid positions identical to tempmItems
						// indices, which the click handler depends on.
						for (i = 0; i < tempmItems.size(); i++) {
							inst.galleryAdapter.addItem(new VideoGalleryItem(tempmItems.get(i).vMovieName,
									tempmItems.get(i).vThumb));
						}

						if (inst.dialog != null) {
							inst.dialog.dismiss();
						}
						inst.galleryAdapter.notifyDataSetChanged();
						if (videoDataSize > 0) {
							// The next page starts at the number of items already shown. This
							// self-chains: each non-empty page requests the next until the server
							// returns nothing (code 10).
							videoDatastartValue = tempmItems.size();
							refreshList(false);
						}
					}

					// Code 1 replaces both tempmItems and the grid with a sort result, in the
					// order the server returned it.
					if (msg.what == 1) {
						int i = 0;
						movieidList = new ArrayList<String>();
						movienameList = new ArrayList<String>();
						moviethumbList = new ArrayList<String>();
						inst.galleryAdapter.deleteAllItems();
						// Cell clicks read tempmItems by position, so it follows the sorted order.
						tempmItems.clear();
						for (i = 0; i < inst.atozSortedVideo.size(); i++) {
							SimoSort sortvideoItem = atozSortedVideo.get(i);
							tempmItems.add(new tempVideoGalleryItem(sortvideoItem.movie_name, sortvideoItem.movie_thumb,
									sortvideoItem.movie_id, sortvideoItem.movie_type_id));
							movieidList.add(sortvideoItem.movie_id);
							movienameList.add(sortvideoItem.movie_name);
							moviethumbList.add(sortvideoItem.movie_thumb);

							inst.galleryAdapter.addItem(new VideoGalleryItem(sortvideoItem.movie_name,
									sortvideoItem.movie_thumb));
						}
						if (inst.dialog != null) {
							inst.dialog.dismiss();
						}
						inst.galleryAdapter.notifyDataSetChanged();
					}

					// Code 2 is the date-sort counterpart of code 1, reading dateSortedVideo.
					if (msg.what == 2) {
						int i = 0;
						movieidList = new ArrayList<String>();
						movienameList = new ArrayList<String>();
						moviethumbList = new ArrayList<String>();
						inst.galleryAdapter.deleteAllItems();
						tempmItems.clear();
						for (i = 0; i < inst.dateSortedVideo.size(); i++) {
							SimoSort datesortvideoItem = dateSortedVideo.get(i);
							tempmItems.add(new tempVideoGalleryItem(datesortvideoItem.movie_name, datesortvideoItem.movie_thumb,
									datesortvideoItem.movie_id, datesortvideoItem.movie_type_id));
							movieidList.add(datesortvideoItem.movie_id);
							movienameList.add(datesortvideoItem.movie_name);
							moviethumbList.add(datesortvideoItem.movie_thumb);

							inst.galleryAdapter.addItem(new VideoGalleryItem(datesortvideoItem.movie_name,
									datesortvideoItem.movie_thumb));
						}
						inst.galleryAdapter.notifyDataSetChanged();
						if (inst.dialog != null) {
							inst.dialog.dismiss();
						}
					}
					// Code 3 rebuilds the grid from videoData alone and leaves tempmItems
					// untouched, so cell clicks still resolve through tempmItems.
					if (msg.what == 3) {
						int i = 0;
						movieidList = new ArrayList<String>();
						movienameList = new ArrayList<String>();
						moviethumbList = new ArrayList<String>();
						inst.galleryAdapter.deleteAllItems();
						for (i = 0; i < inst.videoData.size(); i++) {

							SimoVideo vdata = videoData.get(i);

							movieidList.add(vdata.movie_id);
							movienameList.add(vdata.movie_name);
							moviethumbList.add(vdata.movie_thumb);

							inst.galleryAdapter.addItem(new VideoGalleryItem(vdata.movie_name,
									vdata.movie_thumb));
						}
						if (inst.dialog != null) {
							inst.dialog.dismiss();
						}
						inst.galleryAdapter.notifyDataSetChanged();
					}

					// Code 4 is the popularity-sort counterpart of code 1, reading
					// popularSortedVideo.
					if (msg.what == 4) {
						int i = 0;
						movieidList = new ArrayList<String>();
						movienameList = new ArrayList<String>();
						moviethumbList = new ArrayList<String>();
						inst.galleryAdapter.deleteAllItems();
						tempmItems.clear();
						for (i = 0; i < inst.popularSortedVideo.size(); i++) {
							SimoSort popularsortvideoItem = popularSortedVideo.get(i);
							tempmItems.add(new tempVideoGalleryItem(popularsortvideoItem.movie_name, popularsortvideoItem.movie_thumb,
									popularsortvideoItem.movie_id, popularsortvideoItem.movie_type_id));
							movieidList.add(popularsortvideoItem.movie_id);
							movienameList.add(popularsortvideoItem.movie_name);
							moviethumbList.add(popularsortvideoItem.movie_thumb);

							inst.galleryAdapter.addItem(new VideoGalleryItem(popularsortvideoItem.movie_name,
									popularsortvideoItem.movie_thumb));
						}
						if (inst.dialog != null) {
							inst.dialog.dismiss();
						}
						inst.galleryAdapter.notifyDataSetChanged();
					}
					// cock tail
					if (msg.what == 5) {
						// Code 5 shows the cocktail list; a row click sends the item's parallel
						// start, end, path and tag-name lists to the player, looked up by row
						// position.
						cocktailsAdp = new CocktailsAdapter(inst, inst.shotscocktailsData);
						shotscoktailList.setAdapter(cocktailsAdp);
						shotscoktailList.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

								Bundle b1 = new Bundle();
								b1.putString("movieID", inst.shotscocktailsData.get(position).movieID);

								b1.putString("tagname", inst.shotscocktailsData.get(position).tagName);
								b1.putString("tagType", inst.shotscocktailsData.get(position).tagType);
								b1.putStringArrayList("starttimelist", SimoShotsAndCocktail.getStartTimeList(position));
								b1.putStringArrayList("endtimelist", SimoShotsAndCocktail.getEndTimeList(position));
								b1.putStringArrayList("moviepathlist", SimoShotsAndCocktail.getMovieURLList(position));
								b1.putStringArrayList("tagnamelist", SimoShotsAndCocktail.getTagNameList(position));

								Intent in = new Intent(mContext, ShotsCocktailVideoPlayer.class);
								in.putExtras(b1);
								startActivityForResult(in, SplashActivity.HOME_RETURN_REQUEST_CODE);
							}
						});
						if (inst.dialog != null) {
							inst.dialog.dismiss();
						}
						// Clears the grid's backing list; the grid itself is hidden for this type
						// by loadgalleryview.
						inst.galleryAdapter.deleteAllItems();
					}
					// if the fetched Data is shots for user
					if (msg.what == 6) {
						// Code 6 shows the shots list; isRecentlyAdded is passed so the adapter
						// can tell the recent-shots view from the user's own list.
						shotsAdp = new ShotsListAdapter(inst, inst.shotscocktailsData, isRecentlyAdded);
						shotscoktailList.setAdapter(shotsAdp);

						shotscoktailList.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Bundle b1 = new Bundle();
								b1.putString("movieID", inst.shotscocktailsData.get(position).movieID);
								b1.putString("tagname", inst.shotscocktailsData.get(position).tagName);
								b1.putString("tagType", inst.shotscocktailsData.get(position).tagType);
								b1.putString("startTime", inst.shotscocktailsData.get(position).startTime);
								b1.putString("endTime", inst.shotscocktailsData.get(position).endTime);

								b1.putString("path", inst.shotscocktailsData.get(position).moviePath);

								Intent in = new Intent(mContext, ShotsCocktailVideoPlayer.class);
								in.putExtras(b1);
								startActivityForResult(in, SplashActivity.HOME_RETURN_REQUEST_CODE);
							}
						});

						// The shake button collects the checked rows, gathers their titles, dates,
						// thumbs and ids as four parallel lists, and opens DragNDropListActivity;
						// with nothing checked it shows the selectshot toast.
						shakeitup_btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								titlelist = new ArrayList();
								datelist = new ArrayList();
								thumblist = new ArrayList();
								shotidlist = new ArrayList();
								if (shotsAdp.getCheckedItems().size() > 0) {

									// The map's values are row positions into shotscocktailsData;
									// the lists below follow the order the map returns them in.
									ArrayList<Integer> arr = new ArrayList(shotsAdp.getCheckedItems().values());
									System.out.println("ARR SIZE " + arr.size());
									int i = 0;
									for (i = 0; i < arr.size(); i++) {
										System.out.println("VALUES :" + String.valueOf(arr.get(i)));
									}
									for (i = 0; i < arr.size(); i++) {
										System.out.println("VALUE " + String.valueOf(arr.get(i)));
										titlelist.add(inst.shotscocktailsData.get(arr.get(i).intValue()).tagName);
										datelist.add(inst.shotscocktailsData.get(arr.get(i).intValue()).dateAdded);
										thumblist.add(inst.shotscocktailsData.get(arr.get(i).intValue()).thumb);
										shotidlist.add(inst.shotscocktailsData.get(arr.get(i).intValue()).shotId);
									}
									Intent in = new Intent(VideoGalleryActivity.this, DragNDropListActivity.class);
									in.putStringArrayListExtra("titlelist", titlelist);
									in.putStringArrayListExtra("datelist", datelist);
									in.putStringArrayListExtra("thumblist", thumblist);
									in.putStringArrayListExtra("shotidlist", shotidlist);
									startActivity(in);
								} else {
									Message(R.string.selectshot);
								}
							}
						});
						if (inst.dialog != null) {
							inst.dialog.dismiss();
						}
						inst.galleryAdapter.deleteAllItems();
					}
					if (msg.what == 7) // To show message when shot deleted
					{
						// Code 7 removes the deleted shot's row, whose position arrives in arg1,
						// and closes the progress dialog.
						Toast.makeText(mContext, mContext.getString(R.string.shot_deleted), Toast.LENGTH_SHORT).show();
						shotsAdp.removeitem(msg.arg1);
						shotsAdp.notifyDataSetChanged();

						if (dialog != null) {
							dialog.dismiss();
						}
					}
					// to show the message when cocktail is deleted

					if (msg.what == 8) {
						// Code 8 is the cocktail counterpart of code 7.
						Toast.makeText(mContext, mContext.getString(R.string.cocktail_deleted), Toast.LENGTH_SHORT).show();
						cocktailsAdp.removeitem(msg.arg1);
						cocktailsAdp.notifyDataSetChanged();

						if (dialog != null) {
							dialog.dismiss();
						}
					}

					// Code 9 builds the three picker lists, each starting with "all" and id "0".
					// Sort ids are the index plus one: four getSortList entries give ids "0" to
					// "4", matching sort picks 0 to 4 in ShowQuickView.
					if (msg.what == 9) {
						languageList = new ArrayList<String>();
						genreList = new ArrayList<String>();
						languageIDList = new ArrayList<String>();
						genreIDList = new ArrayList<String>();
						sortList = new ArrayList<String>();
						sortIdList = new ArrayList<String>();

						languageList.add(0, getString(R.string.all));
						languageIDList.add(0, "0");
						for (int i = 0; i < inst.simolang.size(); i++) {
							SimoLanguage simolanguage = simolang.get(i);
							languageList.add(simolanguage.language_name);
							languageIDList.add(simolanguage.language_id);
						}
						genreList.add(0, getString(R.string.all));
						genreIDList.add(0, "0");
						for (int i = 0; i < inst.simogenre.size(); i++) {
							SimoGenre genre = simogenre.get(i);
							genreList.add(genre.genre_name);
							genreIDList.add(genre.genre_id);
						}

						sortList.add(0, getString(R.string.all));
						sortIdList.add(0, "0");
						for (int i = 0; i < Utility.getSortList().size(); i++) {
							sortList.add(Utility.getSortList().get(i));
							sortIdList.add("" + (i + 1));
						}
					}
					// Code 10 is an empty page; it only closes the dialog, which ends any page
					// chain.
					if (msg.what == 10) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
					// Code -1 is a failed fetch or delete; it closes the dialog and asks the user
					// to try again.
					if (msg.what == -1) {
						if (dialog != null) {
							dialog.dismiss();
						}
						Message(R.string.tryagain);
					}
					// Code 11 renders a filtered page like code 0 but continues through
					// refreshLGSList with the cache enabled, keeping the chain on the same
					// variant.
					if (msg.what == 11) {
						int i = 0;
						System.out.println("**********handler comes");

						movieidList = new ArrayList<String>();
						movienameList = new ArrayList<String>();
						moviethumbList = new ArrayList<String>();
						inst.galleryAdapter.deleteAllItems();
						for (i = 0; i < inst.videoData.size(); i++) {
							SimoVideo videoItem = videoData.get(i);

							movieidList.add(videoItem.movie_id);
							movienameList.add(videoItem.movie_name);
							moviethumbList.add(videoItem.movie_thumb);
							tempmItems.add(new tempVideoGalleryItem(videoItem.movie_name, videoItem.movie_thumb, videoItem.movie_id,
									videoItem.movie_type_id));

							System.out.println("************** videoItem.movie_rating : " + videoItem.movie_rating);
							Log.v("", "************** videoItem.movie_rating : " + videoItem.movie_rating);

							StoredDataUtils.AddMovieInfoTable(videoItem.movie_id, videoItem.movie_name, videoItem.movie_type_name,
									videoItem.movie_description, videoItem.movie_type, videoItem.movie_rating, videoItem.movie_popularity,
									videoItem.movie_dateadded, videoItem.movie_thumb, videoItem.movie_type_id, inst);
						}

						for (i = 0; i < tempmItems.size(); i++) {
							inst.galleryAdapter.addItem(new VideoGalleryItem(tempmItems.get(i).vMovieName,
									tempmItems.get(i).vThumb));
						}

						if (inst.dialog != null) {
							inst.dialog.dismiss();
						}
						inst.galleryAdapter.notifyDataSetChanged();
						if (videoDataSize > 0) {
							videoDatastartValue = tempmItems.size();
							refreshLGSList(true);
						}
					}
					// Code 12 renders a filtered page like code 0 but continues through
					// refreshLGSList2.
					if (msg.what == 12) {
						int i = 0;
						System.out.println("**********handler comes");

						movieidList = new ArrayList<String>();
						movienameList = new ArrayList<String>();
						moviethumbList = new ArrayList<String>();
						inst.galleryAdapter.deleteAllItems();
						for (i = 0; i < inst.videoData.size(); i++) {
							SimoVideo videoItem = videoData.get(i);

							movieidList.add(videoItem.movie_id);
							movienameList.add(videoItem.movie_name);
							moviethumbList.add(videoItem.movie_thumb);
							tempmItems.add(new tempVideoGalleryItem(videoItem.movie_name, videoItem.movie_thumb, videoItem.movie_id,
									videoItem.movie_type_id));

							System.out.println("************** videoItem.movie_rating : " + videoItem.movie_rating);
							Log.v("", "************** videoItem.movie_rating : " + videoItem.movie_rating);

							StoredDataUtils.AddMovieInfoTable(videoItem.movie_id, videoItem.movie_name, videoItem.movie_type_name,
									videoItem.movie_description, videoItem.movie_type, videoItem.movie_rating, videoItem.movie_popularity,
									videoItem.movie_dateadded, videoItem.movie_thumb, videoItem.movie_type_id, inst);
						}

						for (i = 0; i < tempmItems.size(); i++) {
							inst.galleryAdapter.addItem(new VideoGalleryItem(tempmItems.get(i).vMovieName,
									tempmItems.get(i).vThumb));
						}

						if (inst.dialog != null) {
							inst.dialog.dismiss();
						}
						inst.galleryAdapter.notifyDataSetChanged();
						if (videoDataSize > 0) {
							videoDatastartValue = tempmItems.size();
							refreshLGSList2(true);
						}
					}
				} catch (NullPointerException e) {
					// Null pointers met while rendering are logged; other exceptions stop the
					// current message silently.
					Log.e(SplashActivity.TAG, "Error:" + e.getMessage());
				} catch (IndexOutOfBoundsException e) {
				} catch (Exception e) {
				}

			}
		};
	}
}
