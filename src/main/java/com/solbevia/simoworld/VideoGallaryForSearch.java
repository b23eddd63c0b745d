/*
 * Shows a grid of videos fetched from the server for one content type or for a search, and for the
 * shots type shows a list of the user's shots or cocktails instead. onCreate reads the type from
 * the launching Intent, wires the navigation and views, and then calls loadview to pick which
 * fetch to run. Each refresh method shows a progress dialog, fetches on a new thread into a shared
 * list field, and posts a "what" code to mHandler, which rebuilds the adapters on the main thread.
 * Paged video loads chain themselves: each non-empty page handled by message 0 requests the next
 * page from the offset in videoDatastartValue. Popup menus offer delete and share, and home and
 * exit results from child screens are passed upward.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * Screen state is kept in public fields so the handler, the worker threads and the helpers that
 * receive inst can all read and replace it. Worker threads assign new lists to these fields before
 * posting, and the handler reads them only after the message arrives.
 */
public class VideoGallaryForSearch extends Activity {

	public GridView gridView;
	Context mContext;
	public GalleryViewAdapter galleryAdapter;
	/**
	 * Set to this in onCreate; the handler, the worker threads and the adapters all go through it,
	 * so nothing that uses inst may run before onCreate assigns it.
	 */
	public VideoGallaryForSearch inst;
	private ProgressDialog dialog;
	/**
	 * Keys for the launching Intent's extras. The navigation buttons below put the same literal
	 * strings, so renaming a key here means changing those calls too.
	 */
	public final String KEY_TYPE_NAME = "type_name";
	public final String KEY_TYPE_URL = "url";
	public final String KEY_TYPE_ID = "type_id";
	public String type_name = "";
	public String type_URL = "";
	public int type_ID = 0;
	/**
	 * Filter choices built by message 9. Each name list lines up by index with its ID list, and
	 * index 0 always holds the "all" entry with id "0".
	 */
	public ArrayList<String> languageList;
	public ArrayList<String> languageIDList;
	public ArrayList<String> genreList;
	public ArrayList<String> genreIDList;
	public ArrayList<String> sortList;
	public ArrayList<String> sortIdList;
	/**
	 * Parallel lists of id, name and thumb for the batch last handled by messages 0 to 4. Each of
	 * those messages replaces all three, so for paged loads they hold only the latest page, not
	 * every page collected.
	 */
	public ArrayList<String> movieidList;
	public ArrayList<String> movienameList;
	public ArrayList<String> moviethumbList;

	/**
	 * Language and genre filter ids sent with each paged fetch; loadview resets both to empty
	 * strings, which are passed to the server unchanged.
	 */
	public String lang_ID = "";
	public String genre_ID = "";
	/**
	 * Paging offset passed to the server. -1 marks a load that has not begun: refreshList then
	 * snapshots the filters, shows the dialog and sets it to 0. After each page, message 0 sets it
	 * to the number of items collected so far in tempmItems.
	 */
	public  int videoDatastartValue=-1;
	public  List<SimoVideo> videoData = new ArrayList<SimoVideo>();
	public  List<SimoLanguage> simolang = new ArrayList<SimoLanguage>();
	public  List<SimoGenre> simogenre = new ArrayList<SimoGenre>();
	public  List<SimoChannels> simochannel = new ArrayList<SimoChannels>();
	/**
	 * Results of the three sort fetches; message 1 shows the A-Z list, message 2 the date list and
	 * message 4 the popular list.
	 */
	public  List<SimoSort> atozSortedVideo = new ArrayList<SimoSort>();
	public  List<SimoSort> dateSortedVideo = new ArrayList<SimoSort>();
	public  List<SimoSort> popularSortedVideo = new ArrayList<SimoSort>();
	PullToRefreshView mPullToRefreshView;
	RelativeLayout language_layout,shotscocktail_menulayout;
	public ListView shotscoktailList;
	CocktailsAdapter cocktailsAdp;
	/**
	 * Shots, cocktails or recent shots, depending on which fetch ran last. Each fetch replaces the
	 * list, and every click and delete handler indexes it by list position.
	 */
	public  List<SimoShotsAndCocktail> shotscocktailsData = new ArrayList<SimoShotsAndCocktail>();
	ShotsListAdapter shotsAdp;
	/**
	 * Action ids for the delete and share popup items; the popups' click listeners branch on these
	 * values.
	 */
	private final int ID_DELETE = 1;
	private final int ID_SHARE = 2;
	private final int ID_CANCEL = 3;
	/**
	 * Set true when a language or genre row is tapped and back to false each time ShowQuickView
	 * opens a popup. While true, refreshList posts no message 0 for non-search types, so the page
	 * chain ends after the page refreshLGSList fetched.
	 */
	public boolean isLGSItemSelected=false;
	/**
	 * Holds the thread last built by refreshList or refreshLGSList; the other refresh methods use
	 * local threads instead.
	 */
	Thread thread;
	private Handler mHandler;
	SharedPreferences app_preferences;
	Button shakeitup_btn;
	/**
	 * True when the screen was opened as "recently added"; set in onCreate, checked by loadview
	 * and the movies button, and passed to ShotsListAdapter.
	 */
	boolean isRecentlyAdded;
	
	/**
	 * Filled from the checked shots when shake it up is tapped and sent to DragNDropListActivity.
	 * The four lists are appended together, so index i in each refers to the same shot.
	 */
	ArrayList<String> shotidlist;
	ArrayList<String> titlelist;
	ArrayList<String> datelist;
	ArrayList<String> thumblist;

	/**
	 * Every video collected across the pages of the current paged load; it is cleared whenever a
	 * new load or filter starts. The grid click handler looks items up here by position to get
	 * their id and type.
	 */
	public  List<tempVideoGalleryItem> tempmItems=new ArrayList<tempVideoGalleryItem>();
	/**
	 * Size of the page last fetched, written by the worker thread before it posts. Message 0 asks
	 * for another page only when this is above zero.
	 */
	public  int videoDataSize=0;

	public VideoGallaryForSearch(){
		// The Handler is built in the constructor, which runs on the main thread, so handleMessage
		// runs there. Worker threads only fetch data and post a "what" code; all view and adapter
		// changes happen here. Codes: 0 paged videos, 1 A-Z, 2 date, 3 plain videos, 4 popular, 5
		// cocktails, 6 shots, 7 and 8 deletions done, 9 filter lists, 10 empty result, -1 failure.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				System.out.println("**********handler comes for "+msg.what);
				try{
					// Paged load. The new page's items are appended to tempmItems, then the grid
					// is cleared and rebuilt from all of tempmItems, so it shows every page so
					// far. Example: pages of 20 and then 15 items leave 35 grid items and a next
					// offset of 35.
					if (msg.what == 0) {
						System.out.println("**********handler comes");
						VideoGallaryForSearch.this.movieidList=new ArrayList<String>();
						VideoGallaryForSearch.this.movienameList=new ArrayList<String>();
						VideoGallaryForSearch.this.moviethumbList=new ArrayList<String>();
						inst.galleryAdapter.deleteAllItems();
						for(int j=0;j<inst.videoData.size();j++){
							final 	SimoVideo videoItem=videoData.get(j);
							movieidList.add(videoItem.movie_id);
							movienameList.add(videoItem.movie_name);
							moviethumbList.add(videoItem.movie_thumb);
							tempmItems.add(new tempVideoGalleryItem(videoItem.movie_name,videoItem.movie_thumb,videoItem.movie_id,videoItem.movie_type_id));

							// Each fetched video is also stored through StoredDataUtils with its
							// full details, while the grid item keeps only the name and thumb.
							StoredDataUtils.AddMovieInfoTable(videoItem.movie_id,videoItem.movie_name,videoItem.movie_type_name,videoItem.movie_description,videoItem.movie_type,videoItem.movie_rating,videoItem.movie_popularity,videoItem.movie_dateadded,videoItem.movie_thumb,videoItem.movie_type_id,inst);
						}
						for(int l=0;l<tempmItems.size();l++){
							inst.galleryAdapter.addItem(new VideoGalleryItem(tempmItems.get(l).vMovieName,tempmItems.get(l).vThumb));
						}

						// The dialog is closed after each page. Later pages requested from here
						// are fetched with no dialog, because refreshList only shows one when the
						// offset is -1.
						if(inst.dialog!=null){inst.dialog.dismiss();}
						inst.galleryAdapter.notifyDataSetChanged();

						// The chain stops when a fetch returns no items, which posts message 10
						// instead of 0, or when a fetch posts nothing.
						if(videoDataSize>0){
							// Next page offset: the count of items shown so far.
							videoDatastartValue=tempmItems.size();
							// Follow-up pages skip the cache. refreshList starts the fetch only if
							// lang_ID and genre_ID still equal the snapshot taken when the load
							// began, so a filter change in between ends this chain.
							refreshList(false);
						}
					}

					// The A-Z results replace the grid as one batch; tempmItems and the paging
					// offset are left as they were.
					if(msg.what==1){
						VideoGallaryForSearch.this.movieidList=new ArrayList<String>();
						VideoGallaryForSearch.this.movienameList=new ArrayList<String>();
						VideoGallaryForSearch.this.moviethumbList=new ArrayList<String>();

						inst.galleryAdapter.deleteAllItems();
						for(int j=0;j<inst.atozSortedVideo.size();j++){
							final 	SimoSort sortvideoItem=atozSortedVideo.get(j);
							movieidList.add(sortvideoItem.movie_id);
							movienameList.add(sortvideoItem.movie_name);
							moviethumbList.add(sortvideoItem.movie_thumb);
							inst.galleryAdapter.addItem(new VideoGalleryItem(sortvideoItem.movie_name,sortvideoItem.movie_thumb));
						}
						if(inst.dialog!=null){inst.dialog.dismiss();}
						inst.galleryAdapter.notifyDataSetChanged();
					}
					// Same as message 1 for the date-sorted list, except the adapter is notified
					// before the dialog is closed.
					if (msg.what == 2) {
						VideoGallaryForSearch.this.movieidList=new ArrayList<String>();
						VideoGallaryForSearch.this.movienameList=new ArrayList<String>();
						VideoGallaryForSearch.this.moviethumbList=new ArrayList<String>();
						inst.galleryAdapter.deleteAllItems();
						for(int j=0;j<inst.dateSortedVideo.size();j++){
							final 	SimoSort datesortvideoItem=dateSortedVideo.get(j);
							movieidList.add(datesortvideoItem.movie_id);
							movienameList.add(datesortvideoItem.movie_name);
							moviethumbList.add(datesortvideoItem.movie_thumb);
							inst.galleryAdapter.addItem(new VideoGalleryItem(datesortvideoItem.movie_name,datesortvideoItem.movie_thumb));
						}
						inst.galleryAdapter.notifyDataSetChanged();
						if(inst.dialog!=null){inst.dialog.dismiss();}
					}
					// Shows videoData as one batch, replacing the grid, without touching
					// tempmItems, the stored data or the paging offset.
					if (msg.what == 3) {
						VideoGallaryForSearch.this.movieidList=new ArrayList<String>();
						VideoGallaryForSearch.this.movienameList=new ArrayList<String>();
						VideoGallaryForSearch.this.moviethumbList=new ArrayList<String>();
						inst.galleryAdapter.deleteAllItems();
						for(int j=0;j<inst.videoData.size();j++){
							final 	SimoVideo videoItem=videoData.get(j);
							movieidList.add(videoItem.movie_id);
							movienameList.add(videoItem.movie_name);
							moviethumbList.add(videoItem.movie_thumb);
							inst.galleryAdapter.addItem(new VideoGalleryItem(videoItem.movie_name,videoItem.movie_thumb));
						}

						if(inst.dialog!=null){inst.dialog.dismiss();}
						inst.galleryAdapter.notifyDataSetChanged();
					}
					// Same as message 1 for the popular-sorted list.
					if (msg.what == 4) {
						VideoGallaryForSearch.this.movieidList=new ArrayList<String>();
						VideoGallaryForSearch.this.movienameList=new ArrayList<String>();
						VideoGallaryForSearch.this.moviethumbList=new ArrayList<String>();
						inst.galleryAdapter.deleteAllItems();
						for(int j=0;j<inst.popularSortedVideo.size();j++){
							final 	SimoSort popularsortvideoItem=popularSortedVideo.get(j);
							movieidList.add(popularsortvideoItem.movie_id);
							movienameList.add(popularsortvideoItem.movie_name);
							moviethumbList.add(popularsortvideoItem.movie_thumb);
							inst.galleryAdapter.addItem(new VideoGalleryItem(popularsortvideoItem.movie_name,popularsortvideoItem.movie_thumb));
						}
						if(inst.dialog!=null){inst.dialog.dismiss();}
						inst.galleryAdapter.notifyDataSetChanged();
					}

					// Cocktail list. A new CocktailsAdapter over the fetched list becomes the
					// list's adapter. A tap sends the cocktail's id, tag name and tag type, plus
					// the start, end, path and tag name lists that SimoShotsAndCocktail returns
					// for that position, to the player.
					if (msg.what == 5) {
						/***************************************
						 * 						ShotsCcoktail List Item's
						 * ************************************
						 */

						cocktailsAdp = new CocktailsAdapter(inst,shotscocktailsData);
						shotscoktailList.setAdapter(cocktailsAdp);
						shotscoktailList.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,final View view, int position,
									long id) {
								Bundle b1=new Bundle();
								b1.putString("movieID", inst.shotscocktailsData.get(position).movieID);
								b1.putString("tagname", inst.shotscocktailsData.get(position).tagName);
								b1.putString("tagType", inst.shotscocktailsData.get(position).tagType);
								b1.putStringArrayList("starttimelist", SimoShotsAndCocktail.getStartTimeList(position));
								b1.putStringArrayList("endtimelist", SimoShotsAndCocktail.getEndTimeList(position));
								b1.putStringArrayList("moviepathlist", SimoShotsAndCocktail.getMovieURLList(position));
								b1.putStringArrayList("tagnamelist", SimoShotsAndCocktail.getTagNameList(position));
								Intent in=new Intent(mContext,ShotsCocktailVideoPlayer.class);
								in.putExtras(b1);
								startActivityForResult(in,SplashActivity.HOME_RETURN_REQUEST_CODE);
							}
						});

						// The grid's items are also cleared, without notifying its adapter; when
						// type_ID is the shots type, loadgalleryview has already hidden the grid.
						if(inst.dialog!=null){inst.dialog.dismiss();}
						inst.galleryAdapter.deleteAllItems();
					}

					// Shots list. ShotsListAdapter also receives isRecentlyAdded. Unlike a
					// cocktail, a tapped shot plays one clip, so its own start time, end time and
					// path are sent as single strings.
					if (msg.what == 6) {
						/***************************************
						 * 						ShotsCcoktail List Item's
						 * ************************************
						 */

						shotsAdp = new ShotsListAdapter(inst,shotscocktailsData,isRecentlyAdded);


						shotscoktailList.setAdapter(shotsAdp);

						shotscoktailList.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,final View view, int position,
									long id) {
								Bundle b1=new Bundle();
								b1.putString("movieID", inst.shotscocktailsData.get(position).movieID);
								b1.putString("tagname", inst.shotscocktailsData.get(position).tagName);
								b1.putString("tagType", inst.shotscocktailsData.get(position).tagType);
								b1.putString("startTime", inst.shotscocktailsData.get(position).startTime);
								b1.putString("endTime", inst.shotscocktailsData.get(position).endTime);
								b1.putString("path", inst.shotscocktailsData.get(position).moviePath);
								Intent in=new Intent(mContext,ShotsCocktailVideoPlayer.class);
								in.putExtras(b1);
								startActivityForResult(in,SplashActivity.HOME_RETURN_REQUEST_CODE);
							}
						});
						// The shake it up listener is set again on each message 6 and reads
						// shotsAdp when clicked, so it always works on the adapter from the latest
						// shots load.
						shakeitup_btn.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								titlelist=new ArrayList<String>();
								datelist=new ArrayList<String>();
								thumblist=new ArrayList<String>();
								shotidlist=new ArrayList<String>();
								// With nothing checked, the user gets the selectshot toast and no
								// screen starts.
								if(shotsAdp.getCheckedItems().size()>0){

									// The values of the checked-items map are used as positions
									// into shotscocktailsData, and each position adds one entry to
									// all four lists in the map's value order.
									ArrayList<Integer> arr = new ArrayList<Integer>(shotsAdp.getCheckedItems().values());
									System.out.println("ARR SIZE "+arr.size());
									for(int i = 0; i < arr.size(); i++){
										System.out.println("VALUES :"+String.valueOf(arr.get(i)));
									}
									for(int i = 0; i < arr.size(); i++){
										System.out.println("VALUE "+String.valueOf(arr.get(i)));
										titlelist.add(inst.shotscocktailsData.get(arr.get(i)).tagName);
										datelist.add(inst.shotscocktailsData.get(arr.get(i)).dateAdded);
										thumblist.add(inst.shotscocktailsData.get(arr.get(i)).thumb);
										shotidlist.add(inst.shotscocktailsData.get(arr.get(i)).shotId);
									}
									Intent in=new Intent(VideoGallaryForSearch.this,DragNDropListActivity.class);
									in.putStringArrayListExtra("titlelist", titlelist);
									in.putStringArrayListExtra("datelist", datelist);
									in.putStringArrayListExtra("thumblist", thumblist);
									in.putStringArrayListExtra("shotidlist", shotidlist);
									startActivity(in);
								}else Message(R.string.selectshot);
							}
						});
						if(inst.dialog!=null){inst.dialog.dismiss();}
						inst.galleryAdapter.deleteAllItems();
					}

					// A shot deletion finished. msg.arg1 carries the position that the delete
					// thread put in obtainMessage, and the adapter drops that row.
					if(msg.what==7){
						Toast.makeText(mContext, mContext.getString(R.string.shot_deleted), Toast.LENGTH_SHORT).show();
						shotsAdp.removeitem(msg.arg1);
						shotsAdp.notifyDataSetChanged();
						if(dialog!=null){dialog.dismiss();}
					}
					// Same as message 7 for a deleted cocktail, using cocktailsAdp.
					if(msg.what==8){
						Toast.makeText(mContext, mContext.getString(R.string.cocktail_deleted), Toast.LENGTH_SHORT).show();
						cocktailsAdp.removeitem(msg.arg1);
						cocktailsAdp.notifyDataSetChanged();
						if(dialog!=null){dialog.dismiss();}
					}
					// Filter lists. All six lists are rebuilt, each with the "all" entry and id
					// "0" at index 0. Sort ids are the 1-based position in Utility.getSortList.
					// Example: three sort names give ids "0", "1", "2", "3".
					if(msg.what==9){
						languageList=new ArrayList<String>();
						genreList=new ArrayList<String>();
						languageIDList=new ArrayList<String>();
						genreIDList=new ArrayList<String>();
						sortList=new ArrayList<String>();
						sortIdList=new ArrayList<String>();

						languageList.add(0, getString(R.string.all));
						languageIDList.add(0, "0");
						for (int j = 0; j<inst.simolang.size(); j++){
							final 	SimoLanguage simolanguage = simolang.get(j);
							languageList.add(simolanguage.language_name);
							languageIDList.add(simolanguage.language_id);
						}

						genreList.add(0, getString(R.string.all));
						genreIDList.add(0, "0");
						for (int j = 0; j<inst.simogenre.size(); j++){
							final 	SimoGenre genre = simogenre.get(j);
							genreList.add(genre.genre_name);
							genreIDList.add(genre.genre_id);
						}

						sortList.add(0, getString(R.string.all));
						sortIdList.add(0, "0");
						for (int j = 0; j<Utility.getSortList().size(); j++){
							sortList.add(Utility.getSortList().get(j));
							sortIdList.add(""+(j+1));
						}
					}
					// Empty result: only the dialog is closed and the grid keeps its items; for a
					// paged load this ends the chain of page requests.
					if(msg.what==10){if(dialog!=null){dialog.dismiss();}}
					// Posted from any worker's catch block; closes the dialog and shows the
					// tryagain toast.
					if(msg.what==-1){if(dialog!=null){dialog.dismiss();}Message(R.string.tryagain);}
				}catch (NullPointerException e) {
					Log.e(SplashActivity.TAG, "Error:"+e.getMessage());
				}catch (IndexOutOfBoundsException e) {
				} catch (Exception e) {
				}
			}
		};
	}

	/**
	 * inst and mContext are set before any listener, adapter or helper can use them, and loadview
	 * runs last to start the first fetch.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videogallery);
		inst=this;
		mContext=this;
		isRecentlyAdded=false;

		// type_name and type_URL come straight from the extras; type_ID falls back to 0 when its
		// extra is absent.
		type_name = getIntent().getStringExtra(KEY_TYPE_NAME);
		type_URL = getIntent().getStringExtra(KEY_TYPE_URL);
		type_ID = getIntent().getIntExtra(KEY_TYPE_ID, 0);

		app_preferences = PreferenceManager.getDefaultSharedPreferences( this );
		System.out.println("type_URL : "+type_URL);

		ImageButton movies_btn=(ImageButton) findViewById(R.id.movies_btn);
		ImageButton tvShows_btn=(ImageButton) findViewById(R.id.tvshows_btn);
		ImageButton trailers_btn=(ImageButton) findViewById(R.id.trailer_btn);
		ImageButton shotsandcocktail_btn=(ImageButton) findViewById(R.id.shotscocktail_btn);
		ImageButton home_btn=(ImageButton) findViewById(R.id.home_logo_btn);
		ImageButton menuexplore_btn=(ImageButton) findViewById(R.id.menuexplore_btn);

		language_layout=(RelativeLayout) findViewById(R.id.lang_text_layout);
		shotscocktail_menulayout=(RelativeLayout) findViewById(R.id.shotcocktail_menulayout);
		shotscoktailList=(ListView) findViewById(R.id.shotsccoktaillist);

		shakeitup_btn=(Button) findViewById(R.id.shakeitup_button);
		shakeitup_btn.setVisibility(View.INVISIBLE);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);


		ImageButton search_btn=(ImageButton) findViewById(R.id.search_btn);
		search_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					Utility.showSearchDialog(inst,R.layout.search_dialog);
				}
				catch (NullPointerException e) {}
				catch (Exception e) {}

			}
		});

		home_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					VideoGallaryForSearch.this.setResult(SplashActivity.HOME_RESULT_CODE);
					VideoGallaryForSearch.this.finish();
				}catch (NullPointerException e) {}
				catch (Exception e) {}
			}
		});

		Button language_text=(Button) findViewById(R.id.language_text);
		Button genre_text=(Button) findViewById(R.id.genre_text);
		Button sort_text=(Button) findViewById(R.id.sort_text);

		// The header row depends on how the screen was opened. Recently added hides both the
		// filter row and the shots menu, the shots type shows only the shots menu, and a search
		// result hides both. Any other type shows the language row and leaves the shots menu as
		// the layout sets it.
		if(type_name.equals("recently_added")){
			isRecentlyAdded=true;
			language_layout.setVisibility(View.INVISIBLE);
			shotscocktail_menulayout.setVisibility(View.INVISIBLE);
		}else if(type_ID==HomeScreenActivity.KEY_SHOTS_TYPE_ID){
			language_layout.setVisibility(View.INVISIBLE);
			shotscocktail_menulayout.setVisibility(View.VISIBLE);
		}else if(type_name.equals(getString(R.string.searchresult))){
			language_layout.setVisibility(View.INVISIBLE);
			shotscocktail_menulayout.setVisibility(View.INVISIBLE);
		}else{
			language_layout.setVisibility(View.VISIBLE);
		}

		movies_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					// The movies button navigates only when this screen is not already the movies
					// type, or when it shows recently added. The other type buttons always
					// navigate. Each one starts VideoGalleryActivity for its type and finishes
					// this screen.
					if(type_ID!= HomeScreenActivity.KEY_MOVIE_TYPE_ID || isRecentlyAdded){
						String type_name = SimoTypedata.getTypeName(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
						String type_url = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
						Intent in=new Intent(VideoGallaryForSearch.this,VideoGalleryActivity.class);
						in.putExtra("type_name",type_name);
						in.putExtra("url",type_url);
						in.putExtra("type_id", HomeScreenActivity.KEY_MOVIE_TYPE_ID);
						startActivityForResult(in, SplashActivity.HOME_REQUEST_CODE);
						finish();
					}
				}catch (NullPointerException e) {}
				catch (Exception e) {}
			}
		});
		tvShows_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					String type_name = SimoTypedata.getTypeName(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
					String type_url = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
					Intent in=new Intent(VideoGallaryForSearch.this,VideoGalleryActivity.class);
					in.putExtra("type_name",type_name);
					in.putExtra("url",type_url);
					in.putExtra("type_id", HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
					startActivityForResult(in, SplashActivity.HOME_REQUEST_CODE);
					finish();
				}
				catch (NullPointerException e) {}
				catch (Exception e) {}
			}
		});

		trailers_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String type_name = SimoTypedata.getTypeName(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					String type_url = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					Intent in=new Intent(VideoGallaryForSearch.this,VideoGalleryActivity.class);
					in.putExtra("type_name",type_name);
					in.putExtra("url",type_url);
					in.putExtra("type_id", HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
					startActivityForResult(in, SplashActivity.HOME_REQUEST_CODE);
					finish();
				}catch (NullPointerException e) {}
				catch (Exception e) {}
			}
		});

		shotsandcocktail_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					String type_name = SimoTypedata.getTypeName(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
					String type_url = SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
					Intent in=new Intent(VideoGallaryForSearch.this,VideoGalleryActivity.class);
					in.putExtra("type_name",type_name);
					in.putExtra("url",type_url);
					in.putExtra("type_id", HomeScreenActivity.KEY_SHOTS_TYPE_ID);
					startActivityForResult(in, SplashActivity.HOME_REQUEST_CODE);
					finish();
				}
				catch (NullPointerException e) {}
				catch (Exception e) {}
			}
		});

		// The language, genre and sort buttons stay hidden here, whatever the branch above did
		// with their layout.
		language_text.setVisibility(View.GONE);
		genre_text.setVisibility(View.GONE);
		sort_text.setVisibility(View.GONE);

		menuexplore_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Utility.ShowMenuQuickView(mContext,inst,v,Utility.getMenuExploreList(inst));

				}
				catch (NullPointerException e) {}
				catch (Exception e) {}
			}
		});

		gridView = (GridView) findViewById(R.id.grid_layout);
		// The adapter keeps only the name and thumb of each item; the ids and types needed by the
		// click handler come from tempmItems.
		galleryAdapter = new GalleryViewAdapter(inst);
		gridView.setAdapter(galleryAdapter);

		gridView.setOnItemClickListener(new GridView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try{
					// TV shows (by the item's own type, as search mixes types) open their own
					// screen. Everything else except hashtag shots opens the detail screen, with the
					// item looked up in tempmItems by grid position.
					if(Integer.parseInt(tempmItems.get(position).vMovieTypeId)==HomeScreenActivity.KEY_TVSHOWS_TYPE_ID){
						tempVideoGalleryItem videoItem=tempmItems.get(position);
						System.out.println("TV SHOW ID :"+ videoItem.vMovieId);
						Intent intent=new Intent(VideoGallaryForSearch.this,TVShowsActivity.class);
						intent.putExtra("key_movie_id", videoItem.vMovieId);
						intent.putExtra("type_id", Integer.parseInt(videoItem.vMovieTypeId));
						startActivityForResult(intent, SplashActivity.HOME_REQUEST_CODE);
					}else if(type_ID==HomeScreenActivity.KEY_SHOTS_TYPE_ID && type_name.equals("HashTag")){
						if(shotscocktailsData.get(position).tagType.equals("shot")){
							Bundle b1=new Bundle();
							b1.putString("movieID", shotscocktailsData.get(position).movieID);
							b1.putString("tagname", shotscocktailsData.get(position).tagName);
							b1.putString("tagType", shotscocktailsData.get(position).tagType);
							b1.putString("startTime", shotscocktailsData.get(position).startTime);
							b1.putString("endTime", shotscocktailsData.get(position).endTime);
							b1.putString("poster", shotscocktailsData.get(position).thumb);
							b1.putString("path", shotscocktailsData.get(position).moviePath);
							b1.putInt("typeID", type_ID);
							Intent in=new Intent(mContext,ShotsCocktailVideoPlayer.class);
							in.putExtras(b1);
							startActivityForResult(in,SplashActivity.HOME_RETURN_REQUEST_CODE);
						}else if(shotscocktailsData.get(position).tagType.equals("cocktail")){
							Bundle b1=new Bundle();
							b1.putString("movieID", shotscocktailsData.get(position).movieID);
							b1.putString("name", shotscocktailsData.get(position).movieName);
							b1.putString("tagType", shotscocktailsData.get(position).tagType);
							b1.putString("poster", shotscocktailsData.get(position).thumb);
							b1.putInt("typeID", type_ID);
							b1.putStringArrayList("starttimelist", SimoShotsAndCocktail.getStartTimeList(position));
							b1.putStringArrayList("tagnamelist", SimoShotsAndCocktail.getTagNameList(position));
							b1.putStringArrayList("endtimelist", SimoShotsAndCocktail.getEndTimeList(position));
							b1.putStringArrayList("moviepathlist", SimoShotsAndCocktail.getMovieURLList(position));
							Intent in=new Intent(mContext,ShotsCocktailVideoPlayer.class);
							in.putExtras(b1);
							startActivityForResult(in,SplashActivity.HOME_RETURN_REQUEST_CODE);
						}
					}else{
						tempVideoGalleryItem videoItem=tempmItems.get(position);
						Intent intent= new Intent(VideoGallaryForSearch.this, VideoDetailActivity.class);
						intent.putExtra("key_movie_id", videoItem.vMovieId);
						intent.putExtra("type_id", Integer.parseInt(videoItem.vMovieTypeId));
						startActivityForResult(intent, SplashActivity.HOME_REQUEST_CODE);

					}
				}
				catch (NullPointerException e) {e.printStackTrace();}
				catch (IndexOutOfBoundsException e) {e.printStackTrace();} 
				catch (Exception e) {e.printStackTrace();}
			}			
		});
		// loadgalleryview needs gridView and the other views found above, so it runs after they are
		// set up and before any data loads.
		loadgalleryview(type_ID);
		// loadview receives type_URL, and its default branch writes the value back into type_URL.
		System.out.println("Load view called "+type_URL);
		loadview(type_URL);		
	}

	/**
	 * Starts the first load for the current mode: recently added shots or videos, the signed-in
	 * user's shots or cocktails, or a paged and filtered video list. After sign-in it can call
	 * itself again.
	 */
	public void loadview(final String type_url){
		System.out.println("isRecentlyAdded : "+isRecentlyAdded);
		System.out.println("type_ID : "+type_ID);
		try{
			if(isRecentlyAdded){
				// Recently added shots are handled by message 6, like the user's shots. Other
				// recently added types reset the paging state and are handled by message 0.
				if(type_ID==HomeScreenActivity.KEY_SHOTS_TYPE_ID){
					recentshot_refreshList(true);
				}else{
					// Resetting the offset to -1 makes recent_refreshList show its progress
					// dialog.
					videoDatastartValue=-1;
					tempmItems.clear();
					recent_refreshList(true,"","");
				}
				shakeitup_btn.setVisibility(View.INVISIBLE);
			}else if(type_ID==HomeScreenActivity.KEY_SHOTS_TYPE_ID){
				// Shots need a user name. Without one, the sign-in dialog opens, and loadview runs
				// again only if a name exists once the dialog closes; otherwise nothing loads.
				if(Utility.getUserName(mContext)==null){
					final CustomSignInDialog signIn=new CustomSignInDialog(mContext,inst);
					signIn.show();
					signIn.setOnDismissListener(new OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
							if(Utility.getUserName(mContext)!=null)
								loadview(type_url);
						}
					});
				}else{
					final ToggleButton toggle = (ToggleButton)findViewById(R.id.shotcocktail_toggle_btn);

					// Checked means cocktails and unchecked means shots. Shake it up is shown only
					// for shots, because it works on the checked shots.
					toggle.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							try{
								if (toggle.isChecked()) {
									toggle.setBackgroundResource(R.drawable.cocktail_toggle);
									refreshCocktailList(true, getString(R.string.cocktails));
									shakeitup_btn.setVisibility(View.INVISIBLE);
								} else {
									toggle.setBackgroundResource(R.drawable.shots_toggle);
									refreshShotsList(true, getString(R.string.shots));
									shakeitup_btn.setVisibility(View.VISIBLE);
								}
							}catch (IllegalStateException | NullPointerException e) {}
							catch (Exception e) {}
						}
					});

					// Applies the toggle's current state once right away, so the first list loads
					// without a tap; this repeats the listener's body.
					try{
						if (toggle.isChecked()) {
							toggle.setBackgroundResource(R.drawable.cocktail_toggle);
							refreshCocktailList(true, getString(R.string.cocktails));
							shakeitup_btn.setVisibility(View.INVISIBLE);
						} else {
							toggle.setBackgroundResource(R.drawable.shots_toggle);
							refreshShotsList(true, getString(R.string.shots));
							shakeitup_btn.setVisibility(View.VISIBLE);
						}
					}catch (IllegalStateException e) {}
					catch (NullPointerException e) {}
					catch (Exception e) {}
				}
			}else{
				// Default case: clears the filters and paging state so that refreshList sees a
				// fresh load at offset -1, then fetches the first page and, on a separate thread,
				// the filter lists.
				language_layout.setVisibility(View.VISIBLE);
				lang_ID="";
				genre_ID="";
				videoDatastartValue=-1;
				videoDataSize=0;
				tempmItems.clear();
				type_URL = type_url;
				System.out.println("***1*****type_URL : "+type_URL);
				refreshList(true);
				refreshLanguageList();
				shakeitup_btn.setVisibility(View.INVISIBLE);
			}
		}catch (NullPointerException | IndexOutOfBoundsException e) {} 
		catch (Exception e) {}
	}
	/**
	 * Sets the header text, colour and icon for the field type_ID, and switches between the grid
	 * with pull-to-refresh and the shots list. A type that matches none of the five branches
	 * leaves the views as the layout defines them.
	 */
	public void loadgalleryview(int typeID){
		try{
			TextView type_txt=(TextView) findViewById(R.id.type_text);
			ImageView typeImage = (ImageView)findViewById(R.id.type_image);
			if(type_ID==HomeScreenActivity.KEY_MOVIE_TYPE_ID){
				type_txt.setText(getString(R.string.movies));
				type_txt.setTextColor(Color.parseColor(getString(R.color.violet)));
				typeImage.setImageResource(R.drawable.movies_icon);
				gridView.setVisibility(View.VISIBLE);
				mPullToRefreshView.setVisibility(View.VISIBLE);
				shotscoktailList.setVisibility(View.GONE);
			}else if(type_ID==HomeScreenActivity.KEY_TVSHOWS_TYPE_ID){
				type_txt.setText(getString(R.string.tvshows));
				type_txt.setTextColor(Color.parseColor(getString(R.color.orange)));
				typeImage.setImageResource(R.drawable.tvshows_icon);
				gridView.setVisibility(View.VISIBLE);
				mPullToRefreshView.setVisibility(View.VISIBLE);
				shotscoktailList.setVisibility(View.GONE);
			}else if(type_ID==HomeScreenActivity.KEY_TRAILERS_TYPE_ID){
				type_txt.setText(getString(R.string.traiers)); 
				type_txt.setTextColor(Color.parseColor(getString(R.color.lightgreen)));
				typeImage.setImageResource(R.drawable.trailers_icon);
				gridView.setVisibility(View.VISIBLE);
				mPullToRefreshView.setVisibility(View.VISIBLE);
				shotscoktailList.setVisibility(View.GONE);
			}else if(type_ID==HomeScreenActivity.KEY_SHOTS_TYPE_ID){
				type_txt.setText(getString(R.string.shotsandccocktails));
				type_txt.setTextColor(Color.parseColor(getString(R.color.darkblue)));
				typeImage.setImageResource(R.drawable.shots_icon);
				gridView.setVisibility(View.GONE);
				mPullToRefreshView.setVisibility(View.GONE);
				shotscoktailList.setVisibility(View.VISIBLE);
			}else if(type_ID==HomeScreenActivity.KEY_SEARCH_TYPE_ID){
				type_txt.setText(getString(R.string.searchresult));
				type_txt.setTextColor(Color.parseColor(getString(R.color.darkblue)));
				typeImage.setImageResource(R.drawable.searchicon);
				gridView.setVisibility(View.VISIBLE);
				mPullToRefreshView.setVisibility(View.VISIBLE);
				shotscoktailList.setVisibility(View.GONE);
			}
		}catch (NullPointerException | IndexOutOfBoundsException e) {} 
		catch (Exception e) {}
	}
	/**
	 * Languages and genres are fetched only while simolang is empty, so later calls reuse them,
	 * and genres are fetched only together with languages. Message 9 is posted every time so the
	 * display lists are rebuilt.
	 */
	public void refreshLanguageList(){
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					if(inst.simolang.size()<=0){
						inst.simolang = SimoServerInterface.getSimoLanguage(true);
						inst.simogenre = SimoServerInterface.getSimoGenre(true);
					}
					inst.mHandler.sendEmptyMessage(9);
				}catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1); 
				}catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1); 
				} 
				catch (Exception e) {
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		thread.start();
	}
	String langID=null;
	String genreID=null;

	/**
	 * Fetches one page of type_URL with the current filters, starting at videoDatastartValue. At
	 * offset -1 it begins a fresh load; otherwise it continues a chain only while the filters
	 * match the snapshot.
	 */
	public synchronized void refreshList(final boolean useCache) {
		thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					System.out.println("lang_ID : "+lang_ID);
					System.out.println("genre_ID : "+genre_ID);
					System.out.println("langID : "+langID);
					System.out.println("genreID : "+genreID);

					// The runnable reads the fields when it runs, not when it is built, so
					// lang_ID, genre_ID and the offset have their values at fetch time.
					inst.videoData = SimoServerInterface.getSimoVideoByType(useCache,type_URL, lang_ID, genre_ID,type_ID,videoDatastartValue);
					videoDataSize=videoData.size();
					System.out.println("VIDEO DATA SIZE :"+ videoData.size());
					if(videoDataSize>0){
						// The first item's type decides what happens. A match with no filter pick
						// posts message 0, and a search posts 0 whatever the type, since its
						// results mix types. A non-numeric type id throws NumberFormatException,
						// which posts -1.
						int movietypeid=Integer.parseInt(videoData.get(0).movie_type_id);
						System.out.println("movietypeid :"+movietypeid);
						System.out.println("type_ID :"+type_ID);
						if(movietypeid==type_ID && isLGSItemSelected==false){
							inst.mHandler.sendEmptyMessage(0);
						}else{
							if(type_ID==HomeScreenActivity.KEY_SEARCH_TYPE_ID)inst.mHandler.sendEmptyMessage(0);
						}
					}else{
						inst.mHandler.sendEmptyMessage(10);
					}
				}catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				}catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				} 
				catch (Exception e) {
					e.printStackTrace();
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		// langID and genreID are null until this branch first runs, and the else-if below is only
		// reached after this branch has moved the offset off -1.
		if(videoDatastartValue==-1 ){
			langID=lang_ID;
			genreID=genre_ID;
			videoDatastartValue=0;
			// The dialog is indeterminate and cancelable, but setCanceledOnTouchOutside(false)
			// means only the back key can cancel it.
			inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true,true);
			inst.dialog.setCanceledOnTouchOutside(false);
			inst.galleryAdapter.deleteAllItems();
			inst.galleryAdapter.notifyDataSetChanged();
			thread.start();
			System.out.println("***2*****type_URL : "+type_URL);
		}else if(langID.equalsIgnoreCase(lang_ID) && genreID.equalsIgnoreCase(genre_ID)){
			thread.start();
		}
	}

	/**
	 * Like refreshList, but for a given URL and filters, always using the cache, without the
	 * snapshot check or the search-type exception. The dialog appears only on a fresh load, and
	 * the grid is not cleared first.
	 */
	public void refreshAllList(final String url,final String lang_id,final String genre_id) {
		if(videoDatastartValue==-1){
			inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true,true);
			inst.dialog.setCanceledOnTouchOutside(false);
			videoDatastartValue=0;
		}
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					System.out.println("refreshing all");
					inst.videoData = SimoServerInterface.getSimoVideoByType(true, url, lang_id, genre_id,type_ID,videoDatastartValue);
					videoDataSize=videoData.size();
					if(videoDataSize>0){
						int movietypeid=Integer.parseInt(videoData.get(0).movie_type_id);
						if(movietypeid==type_ID){
							inst.mHandler.sendEmptyMessage(0);
						}
					}else{
						inst.mHandler.sendEmptyMessage(10);
					}
				}catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1); 
				}catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
				} 
				catch (Exception e) {
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		thread.start();
	}

	/**
	 * Recently added items are fetched with the cache, keyed by type_ID alone. When the first item
	 * has another type, nothing is posted.
	 */
	public void recent_refreshList(final boolean useCache,final String lang_id,final String genre_id) {
		if(videoDatastartValue==-1){
			inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true,true);
			inst.dialog.setCanceledOnTouchOutside(false);
		}
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					inst.videoData = SimoServerInterface.getSimoRecentlyAdded(true, type_ID);
					videoDataSize=videoData.size();
					System.out.println("VIDEO DATA SIZE :"+ videoData.size());
					if(videoDataSize>0){
						int movietypeid=Integer.parseInt(videoData.get(0).movie_type_id);
						if(movietypeid==type_ID){
							inst.mHandler.sendEmptyMessage(0);
						}
						
					}else{
						inst.mHandler.sendEmptyMessage(10);
					}
				}catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1); 
				}catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
				} 
				catch (Exception e) {
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		thread.start();
	}
	/**
	 * Same paging and snapshot rules as refreshList, but a type match posts message 0 without
	 * checking isLGSItemSelected, so the first page after a language or genre pick is shown.
	 */
	public synchronized void refreshLGSList(final boolean useCache) {
		thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					System.out.println("lang_ID : "+lang_ID);
					System.out.println("genre_ID : "+genre_ID);
					System.out.println("langID : "+langID);
					System.out.println("genreID : "+genreID);

					inst.videoData = SimoServerInterface.getSimoVideoByType(useCache,type_URL, lang_ID, genre_ID,type_ID,videoDatastartValue);
					videoDataSize=videoData.size();
					System.out.println("VIDEO DATA SIZE :"+ videoData.size());
					if(videoDataSize>0){
						int movietypeid=Integer.parseInt(videoData.get(0).movie_type_id);
						System.out.println("movietypeid :"+movietypeid);
						System.out.println("type_ID :"+type_ID);
						if(movietypeid==type_ID){
							inst.mHandler.sendEmptyMessage(0);
						}else{
							if(type_ID==HomeScreenActivity.KEY_SEARCH_TYPE_ID)inst.mHandler.sendEmptyMessage(0);
						}
					}else{
						inst.mHandler.sendEmptyMessage(10);
					}
				}catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				}catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				} 
				catch (Exception e) {
					e.printStackTrace();
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		if(videoDatastartValue==-1 ){
			langID=lang_ID;
			genreID=genre_ID;
			videoDatastartValue=0;
			inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true,true);
			inst.dialog.setCanceledOnTouchOutside(false);
			inst.galleryAdapter.deleteAllItems();
			inst.galleryAdapter.notifyDataSetChanged();
			thread.start();
			System.out.println("***2*****type_URL : "+type_URL);
		}else if(langID.equalsIgnoreCase(lang_ID) && genreID.equalsIgnoreCase(genre_ID)){
			thread.start();
		}
	}
	/**
	 * Always shows the dialog; the recent shots replace shotscocktailsData and are shown by
	 * message 6.
	 */
	public void recentshot_refreshList(final boolean useCache) {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true,true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					inst.shotscocktailsData = SimoServerInterface.getRecentShots(true);
					inst.mHandler.sendEmptyMessage(6);
				}
				catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1); 
				}catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
				} 
				catch (Exception e) {
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		thread.start();
	}

	/**
	 * Each sort fetch shows the dialog, replaces its own list and posts its own message; the type
	 * id is sent as a decimal string, and the language and genre filters are not sent.
	 */
	public void atoz_refreshList() {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true,true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					inst.atozSortedVideo = SimoServerInterface.getSimoVideoByAtoZsort(true,inst,Integer.toString(type_ID));
					inst.mHandler.sendEmptyMessage(1);
				}
				catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1); 
				}catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
				} 
				catch (Exception e) {
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		thread.start();
	}
	public void datesort_refreshList() {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true,true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					inst.dateSortedVideo = SimoServerInterface.getSimoVideoByDatesort(true,inst,Integer.toString(type_ID));
					inst.mHandler.sendEmptyMessage(2);
				}
				catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1); 
				}catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
				} 
				catch (Exception e) {
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		thread.start();
	}
	public void popularsort_refreshList() {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true,true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					inst.popularSortedVideo = SimoServerInterface.getSimoVideoByPopularsort(true,inst,Integer.toString(type_ID));
					inst.mHandler.sendEmptyMessage(4);
				}
				catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1); 
				}catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
				} 
				catch (Exception e) {
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		thread.start();
	}

	/**
	 * The type string chooses shots or cocktails, and the user name is read on the worker thread.
	 * Shots post 6 and refreshCocktailList posts 5, so the matching adapter and click handling are
	 * installed.
	 */
	public void refreshShotsList(final boolean useCache,final String type) {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true,true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					inst.shotscocktailsData.clear();   
					inst.shotscocktailsData = SimoServerInterface.getUserShotsOrCocktail(true, type,Utility.getUserName(mContext));
					System.out.println("Shot list size "+inst.shotscocktailsData.size());
					inst.mHandler.sendEmptyMessage(6);
				}
				catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1); 
				}
				catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
				} 
				catch (Exception e) {
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		thread.start();
	}
	
	public void refreshCocktailList(final boolean useCache,final String type) {
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true,true);
		inst.dialog.setCanceledOnTouchOutside(false);
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					inst.shotscocktailsData.clear();
					inst.shotscocktailsData = SimoServerInterface.getUserShotsOrCocktail(true, type,Utility.getUserName(mContext));
					System.out.println("COcktail list size "+inst.shotscocktailsData.size());
					inst.mHandler.sendEmptyMessage(5);
				}
				catch (NullPointerException e) {
					inst.mHandler.sendEmptyMessage(-1); 
				}
				catch (IndexOutOfBoundsException e) {
					inst.mHandler.sendEmptyMessage(-1);
				} 
				catch (Exception e) {
					inst.mHandler.sendEmptyMessage(-1);
				}
			}
		});
		thread.start();
	}

	/**
	 * Builds a Delete and Share popup for one shot. position indexes list for both actions and is
	 * carried in message 7, so the same row is removed from shotsAdp.
	 */
	public void showShotQuickView(View view,final int position,final List<SimoShotsAndCocktail> list){

		ActionItem deleteItem= new ActionItem(ID_DELETE, "Delete", getResources().getDrawable(R.drawable.delete_icon)); 
		ActionItem shareItem= new ActionItem(ID_SHARE, "Share", getResources().getDrawable(R.drawable.share)); 

		final QuickAction mQuickAction = new QuickAction(this); 

		mQuickAction.addActionItem( deleteItem ); 
		mQuickAction.addActionItem( shareItem ); 

		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() { 
			@Override
			public void onItemClick(QuickAction quickAction, int pos, int actionId) {
				if ( actionId == ID_DELETE ) { 
					android.app.AlertDialog.Builder builder = new AlertDialog.Builder(VideoGallaryForSearch.this);
					builder.setMessage("Do you really want to delete this shot?");
					// Not cancelable, so the back key does not close the question; only Yes or No
					// does.
					builder.setCancelable(false);  
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogbuilder, int id) {
							// The deletion's progress dialog replaces the dialog field, so message
							// 7 or -1 closes it.
							dialog = ProgressDialog.show(mContext, "Loading...", "Please wait...", true,true);
							dialog.setCanceledOnTouchOutside(false);
							Thread thread=new Thread(new Runnable() {
								@Override
								public void run() {
									try{
										// The same deleteCocktails call serves shots and
										// cocktails, keyed by the item's shotId.
										SimoServerInterface.deleteCocktails(Utility.getUserName(mContext), list.get(position).shotId);
										// Message 7 removes the item from the adapter and
										// refreshes the list view on the main thread.
										mHandler.obtainMessage(7, position, 0).sendToTarget();
									}catch (NullPointerException e) {
										inst.mHandler.sendEmptyMessage(-1); 
									}
									catch (IndexOutOfBoundsException e) {
										inst.mHandler.sendEmptyMessage(-1);
									} 
									catch (Exception e) {
										inst.mHandler.sendEmptyMessage(-1);
									}
								}
							});
							thread.start();
						}
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogbuilder, int which) {
							dialogbuilder.cancel();
						}
					});

					AlertDialog alert = builder.create();
					alert.show();

				} else if ( actionId == ID_SHARE ) { 
					try{
						// The link is a fixed base plus shotId. Html.fromHtml returns styled text,
						// and concatenating it into a String keeps only its text, so the shared
						// message holds the plain link without the anchor markup.
						String link_val="http://clips.example/"+list.get(position).shotId;
						String body = "<a href=\""+link_val+"\">"+link_val+"</a>";
						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi watch this shot video." +Html.fromHtml(body));
						sendIntent.setType("text/plain");
						startActivity(sendIntent);

					}
					catch (NullPointerException | IndexOutOfBoundsException | ActivityNotFoundException e){}
					catch (Exception e) {}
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

	/**
	 * Same as showShotQuickView for a cocktail: the deletion posts message 8 so cocktailsAdp drops
	 * the row, and the share link also ends in shotId.
	 */
	public void showCocktailQuickView(View view,final int position,final List<SimoShotsAndCocktail> list){

		ActionItem deleteItem= new ActionItem(ID_DELETE, "Delete", getResources().getDrawable(R.drawable.delete_icon)); 
		ActionItem shareItem= new ActionItem(ID_SHARE, "Share", getResources().getDrawable(R.drawable.share)); 

		final QuickAction mQuickAction = new QuickAction(this); 

		mQuickAction.addActionItem( deleteItem ); 
		mQuickAction.addActionItem( shareItem ); 

		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() { 
			@Override
			public void onItemClick(QuickAction quickAction, int pos, int actionId) {
				if ( actionId == ID_DELETE ) { 
					android.app.AlertDialog.Builder builder = new AlertDialog.Builder(VideoGallaryForSearch.this);
					builder.setMessage("Do you really want to delete this cocktail?");
					builder.setCancelable(false);  
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogbuilder, int id) {
							dialog = ProgressDialog.show(mContext, "Loading...", "Please wait...", true,true);
							dialog.setCanceledOnTouchOutside(false);
							Thread thread=new Thread(new Runnable() {
								@Override
								public void run() {
									try{
										SimoServerInterface.deleteCocktails(Utility.getUserName(mContext), list.get(position).shotId);
										// As with shots, message 8 removes the item and does the
										// refresh on the main thread.
										mHandler.obtainMessage(8, position, 0).sendToTarget();
									}
									catch (NullPointerException e) {
										inst.mHandler.sendEmptyMessage(-1); 
									}
									catch (IndexOutOfBoundsException e) {
										inst.mHandler.sendEmptyMessage(-1);
									} 
									catch (Exception e) {
										inst.mHandler.sendEmptyMessage(-1);
									}
								}
							});
							thread.start();
						}
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogbuilder, int which) {
							dialogbuilder.cancel();
						}
					});

					AlertDialog alert = builder.create();
					alert.show();

				} else if ( actionId == ID_SHARE ) { 
					try{
						String link_val="http://mixes.example/"+list.get(position).shotId;
						String body = "<a href=\""+link_val+"\">"+link_val+"</a>";
						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi watch this cocktail video. " +Html.fromHtml(body));
						sendIntent.setType("text/plain");
						startActivity(sendIntent);

					}
					catch (NullPointerException | IndexOutOfBoundsException | ActivityNotFoundException e){}
					catch (Exception e) {}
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

	/**
	 * Shows a one-column popup of actionitem for the filter kind named by type: "lang", "genre" or
	 * "sort". which is the tapped row index, and for language and genre it indexes IDlist.
	 */
	public void ShowQuickView(View v,ArrayList<String> actionitem,final ArrayList<String> IDlist,final String type){
		final QuickActionView qa=QuickActionView.Builder(v,type);
		QuickActionAdapter quickadapter = new QuickActionAdapter( this,actionitem);
		qa.setAdapter(quickadapter);
		qa.setNumColumns(1);
		qa.setOnClickListener(new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				try{
					dialog.dismiss();
					isLGSItemSelected=true;

					// The grid is cleared at once so the old results do not show while the new
					// fetch runs.
					inst.galleryAdapter.deleteAllItems();
					inst.galleryAdapter.notifyDataSetChanged();

					// A language or genre pick resets paging and tempmItems and fetches the first
					// filtered page. The other filter keeps its current id, so both apply
					// together.
					if(type.equals("lang")){
						videoDatastartValue=-1;
						videoDataSize=0;
						tempmItems.clear();
						lang_ID= IDlist.get(which);
						System.out.println("*****URL*********"+ type_URL);
						refreshLGSList(true);
					}else if(type.equals("genre")){
						videoDataSize=0;
						videoDatastartValue=-1;
						tempmItems.clear();
						genre_ID= IDlist.get(which);
						refreshLGSList(true);

					}else if(type.equals("sort")){
						// Sort rows: 1 is popular, 3 is date and 4 is A-Z; rows 0, 2 and any
						// others start nothing.
						if(which==1){
							popularsort_refreshList();
						}
						else if(which==2){
							// DO Nothing.
						}
						else if(which==3){
							datesort_refreshList();
						}
						else if(which==4){
							atoz_refreshList();
						}
					}
				}
				catch (NullPointerException e) {
				} catch (Exception e) {
				}
			}});


		qa.setOnDismissListener(new PopupWindow.OnDismissListener() { 

			@Override 
			public void onDismiss() { 

			} 
		});
		// Runs when the popup opens, so a previous pick stops blocking refreshList's message 0 as
		// soon as any filter popup is shown again.
		isLGSItemSelected=false;

		qa.show();
	}


	/**
	 * Home and exit results from child screens are passed on with the same code, and this screen
	 * finishes, so a stack of screens closes one after another. Other results are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==SplashActivity.HOME_RESULT_CODE){
			VideoGallaryForSearch.this.setResult(SplashActivity.HOME_RESULT_CODE);
			finish();
		}
		if(resultCode==SplashActivity.EXIST_RESULT_CODE){
			VideoGallaryForSearch.this.setResult(SplashActivity.EXIST_RESULT_CODE);
			finish();
		}

	}
	/**
	 * Grid item holding only the name and thumb. compareTo orders by name and throws
	 * IllegalArgumentException when this item's name is null; a null name on the other item makes
	 * String.compareTo throw NullPointerException.
	 */
	public class VideoGalleryItem implements Comparable<VideoGalleryItem> {
		public String vMovieName = "";
		public String vDescription="";
		public String vThumb = "";


		public VideoGalleryItem(String name,String thumb) {
			vMovieName= name;
			vThumb = thumb;
		}

		// compares by movie name
		public int compareTo(VideoGalleryItem another){
			if(vMovieName != null)
				return vMovieName.compareTo(another.vMovieName); 
			else 
				throw new IllegalArgumentException();
		}
	}
	/**
	 * Adds the id and type id, both kept as strings. The grid click parses the type id with
	 * Integer.parseInt, so a non-numeric value throws there and is caught. compareTo compares
	 * against a VideoGalleryItem by name.
	 */
	public class tempVideoGalleryItem implements Comparable<VideoGalleryItem> {
		public String vMovieName = "";
		public String vMovieId = "";
		public String vMovieTypeId = "";
		public String vDescription="";
		public String vThumb = "";

		public tempVideoGalleryItem(String name,String thumb,String movieid,String movietypeid) {
			vMovieName= name;
			vThumb = thumb;
			vMovieId=movieid;
			vMovieTypeId=movietypeid;
		}

		// compares by movie name
		public int compareTo(VideoGalleryItem another){
			if(vMovieName != null)
				return vMovieName.compareTo(another.vMovieName); 
			else 
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Backs the grid with mItems. Callers fill it with addItem or empty it with deleteAllItems and
	 * must call notifyDataSetChanged themselves; getItemId returns the position.
	 */
	public class GalleryViewAdapter extends BaseAdapter {
		private Context mContext;
		public ImageManager imageManager;
		private List<VideoGalleryItem> mItems = new ArrayList<VideoGalleryItem>();
		public int gridcount;

		private LayoutInflater layoutInflater;

		public GalleryViewAdapter(Context context) {
			mContext = context;
			layoutInflater = LayoutInflater.from(mContext);
			// ImageManager is built on the application context rather than the activity.
			imageManager = new ImageManager(getApplicationContext());
		}

		public void addItem(VideoGalleryItem it) { 
			mItems.add(it); 
		}

		public void deleteAllItems() {
			mItems.clear();
		}


		public int getCount() {
			return mItems.size();
		}

		public Object getItem(int position) {
			return mItems.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when one is given and inflates a new row only otherwise. The image,
		 * progress bar and title of every row are set below, so a reused row does not keep content
		 * from its earlier item.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {		

			View grid;
			if (convertView == null) { 
				grid = layoutInflater.inflate(R.layout.videogallery_txtimg, null);
			} else {
				grid = convertView;
			}
			try{
				ImageView imageView = (ImageView)grid.findViewById(R.id.movies_gallery_bg);
				ProgressBar progress=(ProgressBar) grid.findViewById(R.id.gallary_progress_bar);
				imageView.setPadding(6, 10, 6, 10);

				if(mItems.get(position).vThumb != null && mItems.get(position).vThumb.length() > 0){
					// The view is tagged with the thumb URL it should show before the image load
					// starts. Items without a thumb clear the image and any load pending for it.
					imageView.setTag(mItems.get(position).vThumb);
					imageManager.displayImage(mItems.get(position).vThumb, VideoGallaryForSearch.this, imageView, progress);
				}else{
					imageView.setImageDrawable(null);
					imageManager.displayImage(null, VideoGallaryForSearch.this, imageView, progress);
				}
				TextView video_title_txt=(TextView) grid.findViewById(R.id.video_title_text);
				video_title_txt.setText(mItems.get(position).vMovieName);
			}	catch (NullPointerException | IndexOutOfBoundsException e) {} 
			catch (Exception e) {}
			return grid;
		}
	}

	/**
	 * The first back press finishes without setting a result; repeat events from holding the key
	 * go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Shows a short toast of a string resource; used for the selectshot prompt and the tryagain
	 * error.
	 */
	public void Message(int resid){
		Toast.makeText(mContext, mContext.getString(resid), Toast.LENGTH_SHORT).show();
	}
}
