/*
 * Shows a list of previously viewed items loaded through SimoHistoryData, opens a detail screen
 * for a tapped item, and offers a bar of buttons that open a gallery category, the search dialog
 * or the explore menu. The history object built in onCreate is shared by the adapter and the item
 * click listener. The listener reads the type id list and the movie id list at the same position,
 * so the two lists must stay in step. Category buttons start VideoGalleryActivity and then finish
 * this screen. onActivityResult passes the home and exit result codes back to the caller by
 * setting the same code and finishing.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;

import com.solbevia.simoworld.adapter.HistoryAdapter;
import com.solbevia.simoworld.datamodel.SimoHistoryData;
import com.solbevia.simoworld.datamodel.SimoTypedata;
import com.solbevia.simoworld.utills.Utility;

/********************************************************************************
* Class Name - HistoryActivity 
* Category - Activity
********************************************************************************/

public class HistoryActivity extends Activity {
	
	/**
	 * The activity itself, set in onCreate and handed to the adapter, the search dialog and the
	 * menu helper from inside anonymous listeners.
	 */
	HistoryActivity inst;
	/**
	 * The same activity viewed as a Context, set in onCreate.
	 */
	Context mcontext;
	/**
	 * History loaded once in onCreate; the adapter and the item click listener both read from this
	 * one object.
	 */
	SimoHistoryData historydata;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// For hiding window title bar from top
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above has to run before this call, because the platform rejects
        // window feature requests once content has been set.
        setContentView(R.layout.history);
        inst=this;
        mcontext=this;
        
        ListView historyList = (ListView) findViewById(R.id.historylist);
        // Built with this activity; the click listener below relies on its type id and movie id
        // lists.
        historydata=new SimoHistoryData(inst);
        
        // Check whether the historylist contains items or not
		if(historydata.getMovieidList().size()>0)
		{
			// The adapter is attached only when at least one movie id exists, so with zero items
			// the list keeps no adapter and shows nothing.
			HistoryAdapter historyadapter=new HistoryAdapter(mcontext,inst,historydata);
			historyList.setAdapter(historyadapter);
		}
		
		// Show video details of the selected item
		historyList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				try
				{
					// The row position indexes both lists in parallel. For example, tapping row 2
					// passes typeIdList[2] and movieIdList[2]. A position outside either list
					// throws, the exception is swallowed, and the tap does nothing.
					showVideoDetail(historydata.getTypeIdList().get(position),historydata.getMovieidList().get(position));
				}
				catch(NullPointerException e)
				{
					
				}
				catch (Exception e) 
				{
				
				}
			}
		});
		
		/**************** Declaring ImageButton controls and Initilizing **************************/
		
    	ImageButton movies_btn = (ImageButton) findViewById(R.id.movies_btn);
    	ImageButton tvShows_btn = (ImageButton) findViewById(R.id.tvshows_btn);
    	ImageButton trailers_btn = (ImageButton) findViewById(R.id.trailer_btn);
    	ImageButton shotsandcocktail_btn = (ImageButton) findViewById(R.id.shotscocktail_btn);
    	ImageButton menuexplore_btn = (ImageButton) findViewById(R.id.menuexplore_btn);
    	ImageButton search_btn = (ImageButton) findViewById(R.id.search_btn);
    	ImageButton home_btn = (ImageButton) findViewById(R.id.home_logo_btn);
    	
    	/******************************** Home Image Button Action Starts Here *******************/
    	
    	home_btn.setOnClickListener(new OnClickListener() 
    	{
    		@Override
    		public void onClick(View v) 
    		{
    			// Reports HOME_RESULT_CODE to the screen that started this one and closes. The
    			// onActivityResult methods in this code pass that code on in the same way.
    			setResult(SplashActivity.HOME_RESULT_CODE);
				finish();
    		}
		});
    	
    	/******************************** Home Image Button Action Ends Here *******************/
    	
    	/******************************** Search Image Button Action Starts Here *******************/
    	
    	search_btn.setOnClickListener(new OnClickListener() 
    	{
    		@Override
    		public void onClick(View v) 
    		{    
    			try
    			{
    				// The dialog is shown with this activity as its host.
    				Utility.showSearchDialog(inst, R.layout.search_dialog);
    			}
    			catch(NullPointerException e)
    			{
    				
    			}
    			catch (Exception e) 
    			{
    			
    			}
    		}
		});
    	
    	/******************************** Search Image Button Action Ends Here *******************/
    	

    	/******************************** Movies Image Button Action Starts Here *******************/
    	
    	movies_btn.setOnClickListener(new OnClickListener() 
    	{
        	@Override
        	public void onClick(View v) 
        	{
        		try
        		{
        			// The name and URL for the movie type id are looked up here. Together with the
        			// id, they are the three extras the gallery screen is started with.
        			String type_name=SimoTypedata.getTypeName(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
        			String type_url=SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
        			Intent in = new Intent(HistoryActivity.this, VideoGalleryActivity.class);
        			in.putExtra("type_name",type_name);
        			in.putExtra("url",type_url);
        			in.putExtra("type_id", HomeScreenActivity.KEY_MOVIE_TYPE_ID);
        			// Once the gallery is started, finish on the next line removes this screen, so
        			// the gallery takes its place in the back stack.
        			startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
        			finish();
        		}	
        		catch(NullPointerException e)
        		{
        		
        		}
        		catch (Exception e) 
        		{
        		
        		}
        	}
        });
    	
    	/******************************** Movies Image Button Action Ends Here *******************/
    	
    	
    	/******************************** TVShows Image Button Action Starts Here *******************/
    	
    	tvShows_btn.setOnClickListener(new OnClickListener() 
    	{
        	@Override
        	public void onClick(View v) 
        	{
        		try
        		{
        			// Same flow as the movies button, using the TV shows type id.
        			String type_name=SimoTypedata.getTypeName(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
        			String type_url=SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
        			Intent in = new Intent(HistoryActivity.this, VideoGalleryActivity.class);
        			in.putExtra("type_name",type_name);
        			in.putExtra("url",type_url);
        			in.putExtra("type_id", HomeScreenActivity.KEY_TVSHOWS_TYPE_ID);
        			startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
    				finish();
        		}	
        		catch(NullPointerException e)
        		{
        		
        		}
        		catch (Exception e) 
        		{
        		
        		}
        	}
        });
    	
    	/******************************** TVShows Image Button Action Ends Here *******************/
    	
    	
    	/******************************** Trailers Image Button Action Starts Here *******************/
    	
    	trailers_btn.setOnClickListener(new OnClickListener() 
    	{
           	@Override
           	public void onClick(View v) 
           	{
           		try
        		{
           			// Same flow as the movies button, using the trailers type id.
           			String type_name=SimoTypedata.getTypeName(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
           			String type_url=SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
        			Intent in = new Intent(HistoryActivity.this, VideoGalleryActivity.class);
        			in.putExtra("type_name",type_name);
        			in.putExtra("url",type_url);
        			in.putExtra("type_id", HomeScreenActivity.KEY_TRAILERS_TYPE_ID);
        			startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
        			finish();
        		}	
        		catch(NullPointerException e)
        		{
        		
        		}
        		catch (Exception e) 
        		{
        		
        		}
           	}
        });
    	
    	/******************************** Trailers Image Button Action Ends Here *******************/
    	
    
    	/******************************** Shots and Cocktails Image Button Action Starts Here *******************/
    	
    	shotsandcocktail_btn.setOnClickListener(new OnClickListener() 
    	{
            	@Override
            	public void onClick(View v) 
            	{
            		try
            		{
            			// Same flow as the movies button, using the shots and cocktails type id.
            			String type_name=SimoTypedata.getTypeName(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
            			String type_url=SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
            			Intent in = new Intent(HistoryActivity.this, VideoGalleryActivity.class);
            			in.putExtra("type_name",type_name);
            			in.putExtra("url",type_url);
            			in.putExtra("type_id", HomeScreenActivity.KEY_SHOTS_TYPE_ID);
            			startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
            			finish();
            		}	
            		catch(NullPointerException e)
            		{
            		
            		}
            		catch (Exception e) 
            		{
            		
            		}
            	}
            });
        	
    	/******************************** Shots and Cocktails Image Button Action Ends Here *******************/	

    	/******************************** Explore Image Button Action Starts Here *******************/
    	
    	menuexplore_btn.setOnClickListener(new OnClickListener() 
        {
            
            @Override
            public void onClick(View v) 
            {
            	try
            	{
            		// The explore menu is anchored to the tapped button and filled from the list
            		// that Utility builds for this activity.
            		Utility.ShowMenuQuickView(mcontext,inst,v,Utility.getMenuExploreList(inst));
            	}
            	catch(NullPointerException e)
            	{
            		
            	}
            	catch (Exception e) 
            	{
            	
            	}
            }
    	});
    	 /******************************** Explore Image Button Action Ends Here *******************/
		
	}
	
	/**
	 * Only resultCode is checked; requestCode and data are ignored. HOME_RESULT_CODE or
	 * EXIST_RESULT_CODE from a child is re-sent as this screen's own result before it closes. Any
	 * other code leaves this screen open.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
		if(resultCode==SplashActivity.HOME_RESULT_CODE)
			{
			setResult(SplashActivity.HOME_RESULT_CODE);
			finish();
			}
		if(resultCode==SplashActivity.EXIST_RESULT_CODE)
			{
			setResult(SplashActivity.EXIST_RESULT_CODE);
			finish();
			}
    }

	
	/**This method helps in showing the Video details of the selected item by passing the type id and movie id as parameter**/
	public void showVideoDetail(String typeid,String movieid)
	{
		try
		{
			// The stored type id is a string. A non-numeric value throws NumberFormatException,
			// which the catch below absorbs, so nothing opens.
			int type_ID=Integer.parseInt(typeid);
			// TV show entries open TVShowsActivity, and every other type id opens
			// VideoDetailActivity. Both screens get the same two extras.
			if(type_ID==HomeScreenActivity.KEY_TVSHOWS_TYPE_ID)
			{
				Intent intent = new Intent(this,TVShowsActivity.class);
				intent.putExtra("key_movie_id",movieid);
				intent.putExtra("type_id",type_ID);
				// This screen is not finished here, so the child's result code returns to
				// onActivityResult.
				startActivityForResult(intent,SplashActivity.HOME_REQUEST_CODE);
			}
			else
			{
				Intent intent = new Intent(this,VideoDetailActivity.class);
				intent.putExtra("key_movie_id",movieid);
				intent.putExtra("type_id",type_ID);
				startActivityForResult(intent,SplashActivity.HOME_REQUEST_CODE);
			}
		}
		catch(NullPointerException e)
		{
			
		}
    	catch (Exception e) 
    	{
    	
    	}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back with a repeat count of zero closes the screen without setting a result.
            // Held-key repeats and all other keys go to the default handling.
            boolean result = false;
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            result = true;
            }
            else
            {
              result = super.onKeyDown(keyCode,    event);
            }
            return result;
    }


}
