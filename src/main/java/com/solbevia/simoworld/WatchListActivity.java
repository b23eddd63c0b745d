/*
 * Shows the saved watch list and serves as a navigation hub. onCreate reads SimoWatchListData,
 * whose movie id and type id lists are used position by position: the adapter renders them, and a
 * row tap passes the pair at that position to showVideoDetail, which opens the TV-show or detail
 * screen. The header buttons open a category gallery, the search dialog or the explore menu, and
 * the home button returns HOME_RESULT_CODE. onActivityResult forwards the home and exit codes to
 * this screen's caller so they unwind the chain of screens.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.solbevia.simoworld.adapter.WatchListAdapter;
import com.solbevia.simoworld.datamodel.SimoTypedata;
import com.solbevia.simoworld.datamodel.SimoWatchListData;
import com.solbevia.simoworld.utills.Utility;

public class WatchListActivity extends Activity {
	WatchListActivity inst;
	Context mcontext;
	SimoWatchListData watchlistdata;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.watchlist);

		inst = this;
		mcontext = this;

		ListView watchList = (ListView) findViewById(R.id.watchlist_list);

		watchlistdata = new SimoWatchListData(inst);

	 // The adapter is attached only when there is at least one saved movie; an empty watch list
	 // leaves the ListView without an adapter, so no rows appear.
	 if ( watchlistdata.getMovieidList().size() > 0)	{
		WatchListAdapter watchlistadapter = new WatchListAdapter(mcontext,
				inst, watchlistdata);
		watchList.setAdapter(watchlistadapter);
	 }

		watchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// Type and movie ids are taken at the same index, so the two lists must stay
					// parallel; any exception, such as an index past the end, is swallowed and the
					// tap does nothing.
					showVideoDetail(
							watchlistdata.getTypeIdList().get(position),
							watchlistdata.getMovieidList().get(position));

				} catch (NullPointerException npe) {

				} catch (Exception ex) {
				}

			}
		});

		ImageButton movies_btn = (ImageButton) findViewById(R.id.movies_btn);
		ImageButton tvShows_btn = (ImageButton) findViewById(R.id.tvshows_btn);
		ImageButton trailers_btn = (ImageButton) findViewById(R.id.trailer_btn);
		ImageButton shotsandcocktail_btn = (ImageButton) findViewById(R.id.shotscocktail_btn);

		ImageButton menuexplore_btn = (ImageButton) findViewById(R.id.menuexplore_btn);
		ImageButton search_btn = (ImageButton) findViewById(R.id.search_btn);
		ImageButton home_btn = (ImageButton) findViewById(R.id.home_logo_btn);

		home_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returning HOME_RESULT_CODE lets the caller's onActivityResult tell a home press
				// apart from a plain Back, which sets no result here.
				setResult(SplashActivity.HOME_RESULT_CODE);
				finish();
			}
		});


		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Any failure while opening the search dialog is swallowed, so the button then
					// does nothing.
					Utility.showSearchDialog(inst, R.layout.search_dialog);
				} catch (NullPointerException npe) {

				} catch (Exception ex) {
				}
			}
		});

		movies_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The category name and URL come from SimoTypedata keyed by the type id and
					// reach the gallery as the type_name, url and type_id extras; the other three
					// category buttons repeat this with their own id.
					String type_name = SimoTypedata
							.getTypeName(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
					String type_url = SimoTypedata
							.getTypeUrl(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
					Intent in = new Intent(WatchListActivity.this,
							VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",
							HomeScreenActivity.KEY_MOVIE_TYPE_ID);

					startActivityForResult(in,
							SplashActivity.HOME_REQUEST_CODE);
					// Finishing right after the start takes this screen off the back stack, so
					// leaving the gallery does not return to the watch list.
					finish();
				} catch (NullPointerException npe) {

				} catch (Exception ex) {
				}
			}
		});
		tvShows_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String type_name = SimoTypedata
							.getTypeName(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
					String type_url = SimoTypedata
							.getTypeUrl(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
					Intent in = new Intent(WatchListActivity.this,
							VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",
							HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
					startActivityForResult(in,
							SplashActivity.HOME_REQUEST_CODE);
					finish();
				} catch (NullPointerException npe) {

				} catch (Exception ex) {
				}
			}
		});
		trailers_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String type_name = SimoTypedata
							.getTypeName(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					String type_url = SimoTypedata
							.getTypeUrl(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					Intent in = new Intent(WatchListActivity.this,
							VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",
							HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					startActivityForResult(in,
							SplashActivity.HOME_REQUEST_CODE);
					finish();
				} catch (NullPointerException npe) {

				} catch (Exception ex) {
				}
			}
		});
		shotsandcocktail_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String type_name = SimoTypedata
							.getTypeName(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
					String type_url = SimoTypedata
							.getTypeUrl(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
					Intent in = new Intent(WatchListActivity.this,
							VideoGalleryActivity.class);
					in.putExtra("type_name", type_name);
					in.putExtra("url", type_url);
					in.putExtra("type_id",
							HomeScreenActivity.KEY_SHOTS_TYPE_ID);

					startActivityForResult(in,
							SplashActivity.HOME_REQUEST_CODE);
					finish();
				} catch (NullPointerException npe) {

				} catch (Exception ex) {
				}
			}
		});



		menuexplore_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The menu is anchored on the tapped button v and lists the entries from
					// getMenuExploreList.
					Utility.ShowMenuQuickView(mcontext, inst, v,
							Utility.getMenuExploreList(inst));
				} catch (NullPointerException npe) {

				} catch (Exception ex) {
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both checks pass the child's code upward and finish; any other result, such as Back from
		// a detail screen, leaves this screen open.
		if (resultCode == SplashActivity.HOME_RESULT_CODE) {
			setResult(SplashActivity.HOME_RESULT_CODE);
			finish();
		}
		if (resultCode == SplashActivity.EXIST_RESULT_CODE) {
			setResult(SplashActivity.EXIST_RESULT_CODE);
			finish();
		}
	}

	public void showVideoDetail(String typeid, String movieid) {
		try {
			// A non-numeric type id throws NumberFormatException, which the catch below swallows,
			// so the tap opens nothing.
			int type_ID = Integer.parseInt(typeid);
			// Only the TV-shows type id opens TVShowsActivity; every other id, unknown ones
			// included, goes to VideoDetailActivity with the same key_movie_id and int type_id
			// extras.
			if (type_ID == HomeScreenActivity.KEY_TVSHOWS_TYPE_ID) {
				Intent intent = new Intent(WatchListActivity.this,
						TVShowsActivity.class);
				intent.putExtra("key_movie_id", movieid);
				intent.putExtra("type_id", type_ID);
				startActivityForResult(intent,
						SplashActivity.HOME_REQUEST_CODE);
			} else {
				Intent intent = new Intent(WatchListActivity.this,
						VideoDetailActivity.class);
				intent.putExtra("key_movie_id", movieid);
				intent.putExtra("type_id", type_ID);
				startActivityForResult(intent,
						SplashActivity.HOME_REQUEST_CODE);
			}

		} catch (NullPointerException npe) {

		} catch (Exception ex) {
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first Back press is handled, closing the screen and consuming the event;
		// auto-repeats while the key is held, and all other keys, go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
