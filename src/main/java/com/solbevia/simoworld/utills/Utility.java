/*
 * Static helpers that keep the signed-in user's id and password in private preferences, cache
 * remote images as files under a "Simo" folder on external storage, and drive the app's menu,
 * sign-out and search dialogs. An image request first checks the cache file named after the URL's
 * last path segment, otherwise fetches over HTTP and saves the result, so later requests are
 * served from disk. Asynchronous requests for the same URL share one worker thread through a
 * shared map of waiting handlers. The menu list and the quick-action menu depend on each other:
 * positions 1 to 4 are dispatched by index, so their order must stay aligned.
 */
package com.solbevia.simoworld.utills;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.solbevia.simoworld.AboutActivty;
import com.solbevia.simoworld.CustomSignInDialog;
import com.solbevia.simoworld.FacebookActivity;
import com.solbevia.simoworld.HistoryActivity;
import com.solbevia.simoworld.HomeScreenActivity;
import com.solbevia.simoworld.R;
import com.solbevia.simoworld.SettingsActivity;
import com.solbevia.simoworld.SplashActivity;
import com.solbevia.simoworld.VideoGallaryForSearch;
import com.solbevia.simoworld.VideoGalleryActivity;
import com.solbevia.simoworld.WatchListActivity;
import com.solbevia.simoworld.adapter.QuickActionAdapter;
import com.solbevia.simoworld.facebooksahre.BaseRequestListener;
import com.solbevia.simoworld.facebooksahre.SessionEvents;
import com.solbevia.simoworld.quickaction.MenuQuickActionView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {
	/**
	 * Name of the private preferences file holding both login keys; updateLoginDeatils writes it
	 * and getUserName and getUserPwd read it.
	 */
	public static final String PREFERENCES_NAME = "SIMO_PREFS";
	
	public static final String KEY_USER_ID = "userid";
	public static final String KEY_USER_PWD = "password";

	/**
	 * Assigned only inside logout, where it points at the file named by prefname rather than
	 * PREFERENCES_NAME.
	 */
	private static SharedPreferences mPrefs;
	/**
	 * Refreshed from preferences on each getMenuExploreList call; a null userid is what the menu
	 * treats as signed out.
	 */
	public static String userid = null;
	public static String pass = null;
	static Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * Maps an image URL to the handlers waiting for it; while a key is present a worker thread for
	 * that URL is running, and the thread removes the key when it reports.
	 */
	private static ConcurrentHashMap<String, ArrayList<Handler>> currentDownloadThreads = new ConcurrentHashMap<String, ArrayList<Handler>>();
	Dialog dialog;
	public static String prefname = "accesstokenvalue";
	static Handler saveHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};
	
	
 
	/**
	 * Writes both keys in one commit; passing null for both, as sign-out does, removes them, so
	 * getUserName then returns null and the menu offers "Sign In" again.
	 */
	public static void updateLoginDeatils(Context context, String userID, String userPWD)
	{
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(KEY_USER_ID, userID);
		editor.putString(KEY_USER_PWD, userPWD);
		editor.commit();
	}
	
	/**
	 * Returns null when no id has been stored.
	 */
	public static String getUserName(Context context) {

		String userName = null;
		
		System.out.println("context : "+context);
		
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_USER_ID, userName);
	}

	public static String getUserPwd(Context context)	{
		
		String password = null;
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_USER_PWD, password);
	}
	
	/**
	 * Checks if image is available into the sdcard
	 * 
	 * @param imgUrl
	 * @return
	 */
	public static boolean isImageAvailable(String imgUrl) {
		
		boolean isAvailable = false;
	
		// A null or empty URL reports "not cached" without touching storage.
		if (imgUrl == null || imgUrl.length() == 0) {
			return isAvailable;
		
		}
			
		String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
		
		String path = Environment.getExternalStorageDirectory() + File.separator + "Simo" + File.separator;

		/* Create a directory */
		if (!new File(path).exists()) {
			// Creates the cache folder as a side effect of a lookup.
			new File(path).mkdirs();
		}

		File file = new File(path + fileName);
		if (file.exists()) {
			isAvailable = true;
		}
		return isAvailable;
	}
	
	/**
	 * Converts URL to Local Path
	 * 
	 * @param url
	 * @return
	 */
	public static String convertURLToLocal(String url) {
		
		// Assumes a non-null url; it builds the same path isImageAvailable checked, without
		// creating the folder.
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		String path = Environment.getExternalStorageDirectory() + File.separator + "Simo" + File.separator;
		return path.concat(fileName);
	}
	
	/**
	 * Downloads the image asynchronously
	 * 
	 * @param imgUrl
	 * @param h 
	 */
	public static void downloadImage(final String imgUrl, Handler h) {

		// The check and registration happen under the map lock, so two callers for one URL cannot
		// both start a thread; a later caller only appends its handler to the running request.
		synchronized (currentDownloadThreads) {
		if (currentDownloadThreads.containsKey(imgUrl)) {
			currentDownloadThreads.get(imgUrl).add(h);
		} else {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Bitmap pic = downloadImage(imgUrl);
						
						Message msg = new Message();
						// Success sends what=1 with the Bitmap in obj; a null bitmap (non-200
						// reply or undecodable data) sends what=-1 with a null obj.
						msg.what = pic != null ? 1 : -1;
						msg.obj = pic;
						synchronized (currentDownloadThreads) {
							// Removing the entry and notifying under the same lock means a caller
							// arriving afterwards starts a new download instead of joining a
							// finished list; Message.obtain copies the message because one Message
							// instance cannot be sent to several handlers.
							for (Handler h : currentDownloadThreads.remove(imgUrl))
								h.sendMessage(Message.obtain(msg));
						}
					} catch (Exception e) {
						// Any exception still removes the entry and sends -1 to every waiter, so a
						// later request for this URL can retry.
						Message msg = new Message();
						msg.what = -1;
						synchronized (currentDownloadThreads) {
							for (Handler h : currentDownloadThreads.remove(imgUrl))
								h.sendMessage(Message.obtain(msg));
						}
					}
				}
			});
			// register the handler before the thread can look it up
			currentDownloadThreads.put(imgUrl, new ArrayList<Handler>(Arrays.asList(h)));
			t.start();
		}
		}
	}
	
	/**
	 * Downloads the image from server. If url exist into SDCARD 
	 * then it returns from SDCARD
	 * 
	 * @param imgUrl
	 */
	public static synchronized Bitmap downloadImage(final String imgUrl) {

		// The method is static synchronized, so all fetches and decodes, whichever worker thread
		// runs them, take turns on one class-wide lock.
		Bitmap bitmap = null;
		try {
			if (isImageAvailable(imgUrl)) {
				bitmap = BitmapFactory.decodeFile(convertURLToLocal(imgUrl));
			} else {
				InputStream in = openHttpConnection(imgUrl);
				// A null stream means the server replied with something other than 200, and the
				// bitmap stays null.
				if (in != null) {
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// Called even when decoding failed; saveImage ignores a null bitmap.
					saveImage(imgUrl, bitmap);
				}
			} 
		} catch (IOException e1) {
			// Connection errors end here and return null, which the asynchronous caller reports as
			// -1.
			e1.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * Open http connection
	 * 
	 * @param urlString
	 * @return
	 * @throws IOException
	 */
	private static InputStream openHttpConnection(String urlString) throws IOException {
		
		InputStream in = null;
		
		URL url = new URL(urlString);
		URLConnection conn = url.openConnection();
		// URLs whose connection is not HTTP, such as file URLs, are rejected before any request.
		if (!(conn instanceof HttpURLConnection)) {
			throw new IOException("Not an HTTP connection");
		}
		
		// Any failure while connecting is rethrown as a plain IOException with the message "Error
		// connecting".
		try{
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setAllowUserInteraction(false);
			httpConn.setInstanceFollowRedirects(true);
			httpConn.setRequestMethod("GET");
			httpConn.connect();
			int response = httpConn.getResponseCode();
			
			// Only a 200 reply yields a stream; every other code makes the method return null.
			if (response == HttpURLConnection.HTTP_OK) {
				in = httpConn.getInputStream();
			}

		} catch (Exception ex) {
			throw new IOException("Error connecting");
		}
		return in;
	}
	
	
	/**
	 * Stores the image
	 * 
	 * @param imgUrl
	 * @param image
	 */
	public static void saveImage(String imgUrl, Bitmap image) {
		// Missing image or URL is logged and nothing is written.
		if (image == null || imgUrl == null || imgUrl.length() == 0) {
			Log.e(SplashActivity.TAG, "Unable to save image [" + imgUrl + "] into local device");
			return;
		}
			
		String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
		
		// Files whose names start with "picture" are never cached, so isImageAvailable stays false
		// for them and they are fetched on every request.
		if (fileName.startsWith("picture")) {
			Log.d(SplashActivity.TAG, "Will not save image [" + imgUrl + "] into local device");
			return ;
		}
		
		String path = Environment.getExternalStorageDirectory() + File.separator + "Simo" + File.separator;

		/* Create a directory */
		if (!new File(path).exists()) {
			new File(path).mkdirs();
		}

		File file = new File(path + fileName);
		// An existing cache file is never overwritten.
		if (!file.exists()) {
			try {
				FileOutputStream fos = new FileOutputStream(path + fileName);
				// Always written as PNG whatever the URL's extension; PNG is lossless, so the
				// quality value of 100 is ignored.
				image.compress(Bitmap.CompressFormat.PNG, 100, fos);
				Log.i(SplashActivity.TAG, "Image [" + fileName + "] saved into local device");
				fos.close();
				
			} catch (FileNotFoundException e) {
				Log.e(SplashActivity.TAG, "FileNotFoundException: " + e.getMessage());
			} catch (IOException e) {
				Log.e(SplashActivity.TAG, "IOException: " + e.getMessage());
			} catch (Exception e) {
				Log.e(SplashActivity.TAG, "Exception: " + e.getMessage());
			}
		} else {
			Log.i(SplashActivity.TAG, "Image [" + fileName + "] exist in local device");
		}
	}
	
	/**
	 * Also refreshes the static userid and pass fields from preferences as a side effect.
	 */
	public static ArrayList<String> getMenuExploreList(Context con)
	{
		userid = getUserName(con);
		pass = getUserPwd(con);
		ArrayList<String> menulist = new ArrayList<String>();
		
		// Only the stored id decides the first entry; the password is not checked.
		if (userid == null)
		{
			Log.i(SplashActivity.TAG, "Not Logged In");
			// Order matters: ShowMenuQuickView handles position 0 by its text and positions 1 to 4
			// by index as History, Watchlist, Settings and About.
			String[] menuitem = {"Sign In","History","Watchlist","Settings","About"};
			for (int i1 = 0; i1 < menuitem.length; i1++)
			{
				menulist.add(menuitem[i1]);
			}
		}else
		{
			Log.i(SplashActivity.TAG, "Already Logged In");
			String[] menuitem = {"Sign Out","History","Watchlist","Settings","About"};
			for (int i1 = 0; i1 < menuitem.length; i1++)
			{
				menulist.add(menuitem[i1]);
			}
		}
		return menulist;
	}

	public static ArrayList<String> getSortList()
	{
		ArrayList<String> sortlist = new ArrayList<String>();
		// Fixed order of the four sort labels; a caller selecting by position depends on it.
		String[] menuitem = {"Popular","Rating","Date Added","A- z"};
		for (int i = 0; i < menuitem.length; i++)
		{
			sortlist.add(menuitem[i]);
		}
		return sortlist;
	}
	
	/**
	 * Returns the Matcher unevaluated, so the caller must call matches(); the pattern is
	 * recompiled on every call.
	 */
	public static Matcher checkUserId(String userId)
	{
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		return pattern.matcher(userId);
	}
	
	/**
	 * Shows a one-column quick-action popup anchored at v, built from actionitem, and turns a tap
	 * into sign-in, sign-out confirmation or a jump to another screen.
	 */
	public static void ShowMenuQuickView(final Context context, final Activity activity , View v,final ArrayList<String> actionitem)
	{
		final MenuQuickActionView qa = MenuQuickActionView.Builder(v);		
		QuickActionAdapter quickadapter = new QuickActionAdapter(context, actionitem);
		qa.setAdapter(quickadapter);
		qa.setNumColumns(1);
		qa.setOnClickListener(new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The popup is dismissed before any action runs.
				dialog.dismiss();
				
				
				// Position 0 is matched by text against the signin and signout string resources,
				// ignoring case, so the labels from getMenuExploreList must equal those resources.
				if(which==0){				
					
					if (actionitem.get(which).equalsIgnoreCase(context.getString(R.string.signin)))
					{
						CustomSignInDialog signIn = new CustomSignInDialog(context, activity);
						signIn.show();						
						
					} else if (actionitem.get(which).equalsIgnoreCase(context.getString(R.string.signout)))
					{
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
						
						alertDialog.setTitle("Confirm Delete...");
						
						alertDialog.setMessage("You are signed in as "+Utility.getUserName(context)+".Do you really want to sign out?");
						
						alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								try {
									// Clearing both keys is what makes the next menu build show
									// "Sign In".
									Utility.updateLoginDeatils(context, null, null);

									try {
										System.out.println("step 1");

										// These static views of SettingsActivity are touched
										// directly; any exception is caught so the Facebook step
										// below still runs.
										SettingsActivity.user_name.setText(Utility.getUserName(context));

										System.out.println("step 2");
										SettingsActivity.signout_txt.setText("Sign In:");
									} catch (Exception e) {
										e.printStackTrace();
									}

									try {
										
										System.out
												.println("Facebook Credentials: ");
										// Facebook credentials are cleared only while its session
										// is valid, and a failure here is caught separately from
										// the preference update.
										if (FacebookActivity.facebookConnector
												.getFacebook().isSessionValid()) {
											System.out
													.println("Facebook Credentials: ********* ");

											FacebookActivity.facebookclearCredentials();

										}
									} catch (Exception e) {
										e.printStackTrace();
									}

								} catch (Exception e) {
									Log.v("", "Error in logout");
									e.printStackTrace();
								}

							}

						});

						alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
						alertDialog.show();
					}
					
				}
				else if(which==1){
					
		    		// The current screen is finished unless it is the home screen instance, so the
		    		// home screen stays underneath while the others are replaced.
		    		activity.startActivityForResult(new Intent(activity ,HistoryActivity.class), SplashActivity.HOME_REQUEST_CODE);
					
					if(activity!=HomeScreenActivity.inst)
							activity.finish();
							
					
				}else if(which==2){
					
					activity.startActivityForResult(new Intent(activity ,WatchListActivity.class), SplashActivity.HOME_REQUEST_CODE);
					
					if(activity!=HomeScreenActivity.inst)
							activity.finish();
					
				}else if(which==3){
					
					activity.startActivityForResult(new Intent(activity ,SettingsActivity.class), SplashActivity.HOME_REQUEST_CODE);
					
					if(activity!=HomeScreenActivity.inst)
							activity.finish();
					
				}else if(which==4){
					activity.startActivityForResult(new Intent(activity ,AboutActivty.class), SplashActivity.HOME_REQUEST_CODE);
					
					if(activity!=HomeScreenActivity.inst)
							activity.finish();
					
					
				}
				
			}
		});
		
		qa.show();
		

	}
	/**
	 * Inner, non-static listener that reports a finished logout to SessionEvents when its request
	 * completes.
	 */
	public class LogoutRequestListener extends BaseRequestListener {
        public void onComplete(String response, final Object state) {
            SessionEvents.onLogoutFinish();
        }
    }

	/**
	 * Logs out of Facebook, then stores the cleared token, an expiry of 0 and a false "facebook"
	 * flag in the prefname file.
	 */
	private static String logout(Context context) throws MalformedURLException, IOException {

	    String response = facebook.logout(context);
	    facebook.setAccessToken(null);
	    facebook.setAccessExpires(0L);
	    mPrefs = context.getSharedPreferences(prefname, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString("facebook_access_token", facebook.getAccessToken());
		editor.putLong("facebook_access_expires", facebook.getAccessExpires());
		editor.putBoolean("facebook", false);
		editor.commit();
	    return response;
	}

	
	
	
	/**
	 * Only R.layout.search_dialog is handled; any other layout id is inflated but nothing is
	 * shown.
	 */
	public static void showSearchDialog(final Activity activity, int resid)
	{
		final Dialog alertdialog = new Dialog(activity,android.R.style.Theme_Dialog);
		// Must be requested before setContentView further down, because Android rejects window
		// features once content has been added.
		alertdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final View adlayout  = inflater.inflate(resid, null);
		
		switch (resid) {
		case R.layout.search_dialog:
			final EditText search_edt = (EditText) adlayout.findViewById(R.id.search_edt);
			ImageButton search_btn = (ImageButton) adlayout.findViewById(R.id.search_btn);
			Button close_btn = (Button) adlayout.findViewById(R.id.close_btn);
			
			search_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					String search_url;
					// Empty text shows a toast and leaves the dialog open.
					if (!search_edt.getText().toString().equals(""))
					{
						alertdialog.dismiss();
						try {
							// The keyword is trimmed and URL-encoded, e.g. "cat videos" becomes
							// "&keyword=cat+videos".
							search_url = com.solbevia.simoworld.datamodel.SimoServerInterface.URL_RETRIEVE_VIDEO+"&keyword="+URLEncoder.encode(search_edt.getText().toString().trim(), "UTF-8");
							System.out.println("**************search_url : "+search_url);
							Intent in = new Intent(activity, VideoGallaryForSearch.class);
							in.putExtra("type_name", activity.getString(R.string.searchresult));
							in.putExtra("url", search_url);
							in.putExtra("type_id", HomeScreenActivity.KEY_SEARCH_TYPE_ID);
							activity.startActivityForResult(in,SplashActivity.HOME_REQUEST_CODE);
							// Only the video gallery instance is finished, so searching from it
							// replaces it while other screens stay on the stack.
							if(activity==VideoGalleryActivity.inst)
								activity.finish();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}	
						
					}else{
						Toast.makeText(activity, activity.getString(R.string.searchalert), Toast.LENGTH_LONG).show();
					}
					
				}
			});
			
			close_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					alertdialog.dismiss();
					
				}
			});
			alertdialog.setCancelable(true);
			alertdialog.setContentView(adlayout);
			alertdialog.show();
			
			break;

		

		default:
			break;
		}
		
	}
	
	
}
