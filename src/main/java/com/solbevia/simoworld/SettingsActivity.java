/*
 * Settings screen that shows the stored user name with a matching sign in or sign out label. It
 * lets the user pick a visible-time value, stored in milliseconds under "visibletime" in default
 * shared preferences, and displays the current city. Each onResume calls getCityLocation, which
 * does one of three things: asks the user to turn GPS on, warns that there is no network, or
 * requests a location fix through MyLocation. That fix is reverse-geocoded, and the city text
 * reaches the label through ShowCityTask. The navigation bar behaves as on other screens: category
 * buttons open VideoGalleryActivity and finish this screen, and home and exit result codes are
 * passed back to the caller.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.simoworld.datamodel.SimoTypedata;
import com.solbevia.simoworld.utills.MyLocation;
import com.solbevia.simoworld.utills.MyLocation.LocationResult;
import com.solbevia.simoworld.utills.Networking;
import com.solbevia.simoworld.utills.Utility;

import java.util.List;
import java.util.Locale;

public class SettingsActivity extends Activity{
	/**
	 * Obtained in onCreate and used only to ask whether the GPS provider is enabled.
	 */
	LocationManager locationManager;
	/**
	 * Label that ShowCityTask fills with the city text.
	 */
	TextView location_name;
	/**
	 * Uses the device's default locale for reverse lookups of the rounded coordinates.
	 */
	Geocoder geoCoder;
	/**
	 * Set from a location fix and reset to 0 whenever the check, the fix or the lookup fails.
	 */
	double longitude;
	double latitude;
	/**
	 * Written inside the location callback, which can run after getCityLocation has already
	 * returned.
	 */
	String city;
	/**
	 * The localized dialog, button and toast texts are loaded once in onCreate and reused on every
	 * resume.
	 */
	String yesTxt;
	String noTxt;
	String gpsTxt;
	String networkTxt;
	
	/**
	 * The activity itself, passed where helpers need an Activity from inside listeners.
	 */
	SettingsActivity inst;
	Context mcontext;
	/**
	 * Set in onCreate and used to check whether the device has GPS hardware at all.
	 */
	PackageManager pm = null;
	/**
	 * Last result of the GPS provider check. If the check throws, the previous value is kept.
	 */
	boolean isGPS = false;
	/**
	 * Static fields reassigned on every onCreate, so they always point at the views of the most
	 * recently created settings screen.
	 */
	public static TextView user_name=null;
	public static TextView signout_txt=null;
	/**
	 * Default shared preferences; the visible-time spinner reads and writes "visibletime" here.
	 */
	SharedPreferences app_preferences;
	
	/**
	 * Runs on first start and again on every return, including coming back from the system
	 * location settings. The GPS prompt therefore reappears on each resume while GPS stays off.
	 */
	protected void onResume() {
		getCityLocation();
		super.onResume();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // For hiding window title bar from top
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The window feature request above must come before this call, because the platform
            // rejects it once content is set.
            setContentView(R.layout.settings);
            inst=this;
            mcontext = this;
            location_name=(TextView)findViewById(R.id.location_name);
            yesTxt=getResources().getString(R.string.yes);
            noTxt=getResources().getString(R.string.no);
            gpsTxt=getResources().getString(R.string.enableGPS);
            networkTxt=getResources().getString(R.string.network);
            geoCoder = new Geocoder(this, Locale.getDefault());
            locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
            System.out.println("*************Oncreate*************");
            pm = mcontext.getPackageManager();
            user_name=(TextView)findViewById(R.id.user_name);
            signout_txt=(TextView)findViewById(R.id.signout_txt);
            // A name that is blank after trimming gets the "Sign In:" label; any other name gets
            // "Sign Out:".
            user_name.setText(Utility.getUserName(mcontext));
            if(user_name.getText().toString().trim().equals(""))
            	signout_txt.setText("Sign In:");
            else
            	signout_txt.setText("Sign Out:");
            
        	/**************** Declaring ImageButton controls and Initilizing **************************/
    		
        	ImageButton movies_btn = (ImageButton) findViewById(R.id.movies_btn);
        	ImageButton tvShows_btn = (ImageButton) findViewById(R.id.tvshows_btn);
        	ImageButton trailers_btn = (ImageButton) findViewById(R.id.trailer_btn);
        	ImageButton shotsandcocktail_btn = (ImageButton) findViewById(R.id.shotscocktail_btn);
        	ImageButton menuexplore_btn = (ImageButton) findViewById(R.id.menuexplore_btn);
        	ImageButton search_btn = (ImageButton) findViewById(R.id.search_btn);
        	ImageButton home_btn = (ImageButton) findViewById(R.id.home_logo_btn);
        	
        	// Loaded before the spinner is set up, because the spinner's initial selection and its
        	// listener both use it.
        	app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        	
        	
        	/******************************** Home Image Button Action Starts Here *******************/
        	
        	home_btn.setOnClickListener(new OnClickListener() 
        	{
        		@Override
        		public void onClick(View v) 
        		{
        			// Reports HOME_RESULT_CODE to the starting screen and closes this one.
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
        				// The search dialog is hosted by this activity.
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
            			// Looks up the name and URL for the movie type id; with the id itself,
            			// these are the gallery's three extras.
            			String type_name=SimoTypedata.getTypeName(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
            			String type_url=SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_MOVIE_TYPE_ID);
            			Intent in = new Intent(SettingsActivity.this, VideoGalleryActivity.class);
            			in.putExtra("type_name",type_name);
            			in.putExtra("url",type_url);
            			in.putExtra("type_id", HomeScreenActivity.KEY_MOVIE_TYPE_ID);
            			// The next line finishes this screen, so the gallery replaces settings in
            			// the back stack.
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
            			Intent in = new Intent(SettingsActivity.this, VideoGalleryActivity.class);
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
            			Intent in = new Intent(SettingsActivity.this, VideoGalleryActivity.class);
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
                			// Same flow as the movies button, using the shots and cocktails type
                			// id.
                			String type_name=SimoTypedata.getTypeName(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
                			String type_url=SimoTypedata.getTypeUrl(HomeScreenActivity.KEY_SHOTS_TYPE_ID);
                			Intent in = new Intent(SettingsActivity.this, VideoGalleryActivity.class);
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
	            		// Opens the explore menu anchored to the tapped button.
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
    		
    		Spinner spinner = (Spinner) findViewById(R.id.visible_time_spinner);
    		// The spinner's labels come from the timesetting_array resource.
    		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
    			     this, R.array.timesetting_array, android.R.layout.simple_spinner_item);
    			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    			// The saved value becomes a label by dividing it by 1000 and appending " seconds".
    			// For example, 15000 gives "15 seconds". A position is found only when the array
    			// holds exactly that text.
    			spinner.setAdapter(adapter);
    			// Shows the saved time; selected before the listener is set, so opening saves nothing.
    			spinner.setSelection(adapter.getPosition(app_preferences.getLong("visibletime", 5000) / 1000 + " seconds"), false);
    			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

    			    public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
    			    	// The label is mapped to milliseconds. For example, "60 seconds" gives
    			    	// 60000. Any label other than the four listed keeps the default of 5000.
    			    	String label=(String) parent.getItemAtPosition(position);
    			    	long visibletime=5000;
    			    	if(label.equals("5 seconds")){
    			    		visibletime=5000;
    			    	}
    			    	else if(label.equals("15 seconds")){
    			    		visibletime=15000;
    			    	}
    			    	else if(label.equals("60 seconds")){
    			    		visibletime=60000;
    			    	}
    			    	else if(label.equals("300 seconds")){
    			    		visibletime=300000;
    			    	}
    			    	// commit writes the value synchronously, so other screens reading
    			    	// "visibletime" see it right away.
    			    	SharedPreferences.Editor edit = app_preferences.edit();
    			    	edit.putLong("visibletime", visibletime);
    			    	edit.commit();
						
    			        }

    			    // Leaves the stored value unchanged.
    			    public void onNothingSelected(AdapterView<?> parent) {
    			      // Do nothing.
    			    }
                });
			
    }
    
    /**
     * Only resultCode is examined. This includes the return from the location settings screen
     * started with request code 0. Home and exit codes are re-sent as this screen's result before
     * it closes.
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
    
    /********************************Method 'onKeyDown' handles hardware back button click event*******************************************/
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back with a repeat count of zero closes the screen without a result. Repeats and
            // other keys get the default handling.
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
	/********************************Method 'onKeyDown' handles hardware back button click event*******************************************/
	
    public void customGPSEnableDialog(Context con,Activity act,String message,String yesTxt,String noTxt){
    	// Builds a title-less yes/no dialog from custom_yes_no_dialog, with the message as its
    	// title text and the button labels taken from the arguments.
    	final Dialog dialog = new Dialog(con,R.style.FullHeightDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_yes_no_dialog);
			TextView text = (TextView)dialog.findViewById(R.id.titleText);
			text.setText(message);
			Button dialogYesButton = (Button) dialog.findViewById(R.id.dialogYesBut);
			dialogYesButton.setText(yesTxt);
			dialogYesButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the system location settings are opened.
					dialog.dismiss();
					// The location is checked again through onResume when the user comes back.
					startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
				}
			});
			Button dialogNoButton = (Button) dialog.findViewById(R.id.dialogNoBut);
			dialogNoButton.setText(noTxt);
			dialogNoButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// No only closes the dialog. The prompt returns on the next onResume if GPS is
					// still off.
					dialog.dismiss();
				}
			});
			dialog.show();
    }
	
	/**
	 * Shows a long toast using the custom_toast layout with the given message.
	 */
	public static void customToast(Context con,String message,Activity act) {
		// Inflates the custom_toast layout, puts the message in its text view, and shows that view
		// as a long toast.
		LayoutInflater li = act.getLayoutInflater();
		View layout = li.inflate(R.layout.custom_toast,(ViewGroup) act.findViewById(R.id.customToastText));
		TextView text = (TextView) layout.findViewById(R.id.customToastText);
		text.setText(message);
		Toast toast = new Toast(act);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
	    toast.show();
	 }
	
// Get Current City Start	
	public String getCityLocation(){
		try{
			// If this check throws, isGPS keeps its previous value and the coordinates are reset
			// to 0.
			isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}catch(Exception e){
			latitude = 0;longitude = 0;
		}
		// Records whether the device has GPS hardware, so the enable prompt is only offered where
		// GPS exists.
		boolean hasGps = pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
		// The GPS prompt appears only when GPS hardware exists and the provider is off. Otherwise
		// a missing network gives a toast, and in every remaining case a fix is requested. For
		// example, a device without GPS hardware but with network skips the prompt and goes
		// straight to locating.
		if (isGPS == false && hasGps)
		{
			customGPSEnableDialog(mcontext,inst,gpsTxt,yesTxt,noTxt);
		} 
		else if(!Networking.isNetworkAvailable(mcontext))
			customToast(mcontext,networkTxt,inst);
		else{
			    System.out.println("Else");
			    // Called by MyLocation with the fix. A null location throws inside the try and
			    // resets the coordinates to 0.
			    LocationResult locationResult = new LocationResult(){
		        @Override
		        public void gotLocation(Location location){
		            try{
		    		latitude=location.getLatitude();
		  			longitude=location.getLongitude();
		            // Rounded with a fixed locale so the text can be parsed back as a double
		            String lati=String.format(Locale.US, "%.2f", latitude);
					
						// Same two-decimal rounding as the latitude, e.g. 12.3456 becomes "12.35".
						String longi=String.format(Locale.US, "%.2f", longitude);
						
						System.out.println("Latitude" + lati);
						System.out.println("Longitude" + longi);
						
						// At most one address is requested for the rounded point. An empty result
						// makes get(0) throw, which the generic catch absorbs, leaving the label
						// unchanged.
						List<Address> addresses = geoCoder.getFromLocation(Double.parseDouble(lati),Double.parseDouble(longi), 1);
							
							String address = addresses.get(0).getAddressLine(0);
							
							// The city is taken from the second address line and the country from
							// the third. What those lines actually contain depends on the
							// geocoder's address format.
							city = addresses.get(0).getAddressLine(1);
							String country = addresses.get(0).getAddressLine(2);
							
							System.out.println("address" + address);
							System.out.println("city" + city);
							System.out.println("country" + country);
						    
						    // Hands the city to ShowCityTask, whose onPostExecute updates the
						    // label on the UI thread.
						    new ShowCityTask().execute(city);
		            }
		            catch(NullPointerException e){
		            	e.printStackTrace();
		            	latitude = 0;longitude = 0;
		            }
		            catch(Exception e){
		            	e.printStackTrace();
		            	latitude = 0;longitude = 0;
		            }
		        }
		    };

		    // If getLocation returns false or throws, the coordinates are reset to 0 and no label
		    // update is triggered from here.
		    MyLocation myLocation = new MyLocation();
		    boolean success = false;
		    try{
		    success = myLocation.getLocation(this,locationResult);
		    }catch(Exception e){
		    	latitude = 0;longitude = 0;
		    }
		    if(!success)
		    {				
		    	latitude = 0;longitude = 0;
		    }
	}
		// Returns whatever city holds now, which is from an earlier callback, or null before the
		// first one, because the new lookup finishes later. onResume ignores this value.
		return city;
	}
	/**
	 * Only carries the city string through to the UI thread.
	 */
	private class ShowCityTask extends AsyncTask<String, String, String> {
        /**
         * Returns its input unchanged; the task exists only to pass the city to onPostExecute.
         */
        protected String doInBackground(String... names) {
            return names[0];
        }
        protected void onPostExecute(String result) {
            // Concatenating with an empty string turns a null city into the text "null" instead of
            // throwing.
            location_name.setText(""+result);
            
        }
    } 
//Get Current City End
	public class MyLocationListener implements LocationListener
	{
	 
	    @Override
	    public void onLocationChanged(Location loc)
	    {
	 
	        // Builds a message containing the raw latitude and longitude of the update, prints it,
	        // and shows it as a short toast.
	        String Text = "My current location is: " +
	                "Latitud = " + loc.getLatitude() +
	                "Longitud = " + loc.getLongitude();
	        System.out.println("Text" + " : " + Text);
	 
	        Toast.makeText( getApplicationContext(),
	                Text,
	                Toast.LENGTH_SHORT).show();
	    }
	 
	    @Override
	    public void onProviderDisabled(String provider)
	    {
	        // Shows a short toast when the provider is turned off.
	        Toast.makeText( getApplicationContext(),
	                "Gps Disabled",
	                Toast.LENGTH_SHORT ).show();
	    }
	 
	    @Override
	    public void onProviderEnabled(String provider)
	    {
	        // Shows a short toast when the provider is turned on.
	        Toast.makeText( getApplicationContext(),
	                "Gps Enabled",
	                Toast.LENGTH_SHORT).show();
	    }
	 
	    /**
	     * Provider status changes are ignored.
	     */
	    @Override
	    public void onStatusChanged(String provider, int status, Bundle extras)
	    {
	 
	    }
	}
}
