/*
 * Logs the user in to Facebook, reads the account's email through a Graph "me" request and
 * registers that email with the Simo server. onCreate builds the FacebookConnector and an
 * AsyncFacebookRunner. With no valid session it calls fbLogin, whose auth listener then requests
 * the profile; with a valid session it requests the profile at once and finishes. The profile
 * reply starts RegisterFacebookUserTask, which posts message 4 or 5 to mCustomHandler. On 4, the
 * handler saves the login and updates SettingsActivity's static views. facebookConnector is static
 * so that facebookclearCredentials can log out without an instance, once onCreate has created it.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;
import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.facebooksahre.FacebookConnector;
import com.solbevia.simoworld.facebooksahre.SessionEvents;
import com.solbevia.simoworld.utills.Utility;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookActivity extends Activity {

	Context mContext;
	/**
	 * Login asks for posting rights and the email address; getProfileInformation needs the email.
	 */
	private static final String FACEBOOK_PERMISSION = "publish_stream";
	private static final String FACEBOOK_EMAIL = "email";
	public static FacebookConnector facebookConnector; 
	/**
	 * Filled from string resources in onCreate before the connector is built.
	 */
	private static String FACEBOOK_APPID = "";
	private final Handler mFacebookHandler = new Handler();
	/**
	 * Running this sends message 0 to socialNetworkHandler, which shows the post-success toast.
	 */
	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {
			socialNetworkHandler.sendEmptyMessage(0);
		}
	};
	private AsyncFacebookRunner mAsyncRunner;
	
	Activity inst = null;
	 @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
	    	super.onCreate(savedInstanceState);
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	 FACEBOOK_APPID = getString(R.string.facebook_id);
	    	 mContext = this;
	    	 inst = this;
	    	 
	    		 // Each onCreate replaces the static connector, so facebookclearCredentials acts
	    		 // on the one built last.
	    		 facebookConnector = new FacebookConnector(FACEBOOK_APPID, this, getApplicationContext(), new String[] {
	    				 FACEBOOK_PERMISSION, FACEBOOK_EMAIL });
	    			mAsyncRunner = new AsyncFacebookRunner(facebookConnector.getFacebook());
	    			try {
	    				System.out.println("FACEBOOK IS SESSION VALID" +facebookConnector.getFacebook().isSessionValid());
	    				if(!facebookConnector.getFacebook().isSessionValid())
	    				{
	    					fbLogin();
	    				}
	    				else
	        				{
	    					try
	    					{
	    					getProfileInformation();
	    					// The profile request is asynchronous, so the screen closes while it
	    					// is still running.
	    					finish();
	    					}
	    					catch(Exception e)
	    					{
	    						finish();
	    					}
	        				}
	    			} catch (NullPointerException e) {
					} catch (Exception e) {
					}
	    }
	 
	 /**
	  * Registers an auth listener and starts the SDK login; on success the profile is fetched, and
	  * on failure the error text is shown.
	  */
	 public void fbLogin() {
	 		
	        try {
			            SessionEvents.AuthListener listener = new SessionEvents.AuthListener() {
							
							public void onAuthSucceed() {
			                    Toast.makeText(mContext, getString(R.string.facebookloginsuccess), Toast.LENGTH_SHORT)
								.show();
								System.out.println("FACEBOOK SESSION AFTER LOGIN" +facebookConnector.getFacebook().isSessionValid());
								getProfileInformation();
							}
							
							public void onAuthFail(String error) {
			                    Toast.makeText(mContext, error, 3)
								.show();
							}
							
						};
					// The listener is registered before login starts so that a quick auth result
					// is not missed; it hears only this login's result.
					SessionEvents.addAuthListener(listener);
					facebookConnector.login();
	        }
	        catch (NullPointerException e) {
				} catch (Exception e) {
				}
		}

	 
	 public void getProfileInformation() {
			// The "me" graph request runs asynchronously; a reply without an email and the error
			// callbacks post message 5, as a failed registration does.
			mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
				@Override
				public void onComplete(String response, Object state) {
					Log.d("Profile", response);
					try {
						JSONObject profile = new JSONObject(response);
						// getting email of the user
						final String email = profile.getString("email");
						// The email is registered once, through RegisterFacebookUserTask on a background
						// thread, which posts message 4 or 5.
						runOnUiThread(new Runnable() {

							
							public void run() {
								try
								{
								// Started through runOnUiThread because an AsyncTask must be
								// executed from the main thread, and request callbacks may arrive
								// on another thread.
								new RegisterFacebookUserTask().execute(email); 
								
								UserName=email;
								}
								catch (NullPointerException e) {
								} catch (Exception e) {
								}
									
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
						mCustomHandler.sendEmptyMessage(5);
					}
				}

				
				public void onFacebookError(FacebookError e, Object state) {
					mCustomHandler.sendEmptyMessage(5);
				}

				
				public void onFileNotFoundException(FileNotFoundException e,
						Object state) {
					mCustomHandler.sendEmptyMessage(5);
				}

				
				public void onIOException(IOException e, Object state) {
					mCustomHandler.sendEmptyMessage(5);
				}

				
				public void onMalformedURLException(MalformedURLException e,
						Object state) {
					mCustomHandler.sendEmptyMessage(5);
				}
			});
		}
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 	try {
        // Passes the login screen's result to the Facebook SDK so it can complete the session,
        // then closes this screen.
        facebookConnector.getFacebook().authorizeCallback(requestCode, resultCode, data);
        finish();
        } catch (NullPointerException e) {
		} catch (Exception e) {
		}
	 }
	    
	 /**
	  * Logs out on a new thread and then clears the stored token and sets its expiry to 0. Any
	  * exception is swallowed, and a NullPointerException is printed.
	  */
	 public static void facebookclearCredentials() {
	        Thread t = new Thread()
	        {
	            public void run()
	            {
	                try {
	            			facebookConnector.logout();
	            			facebookConnector.getFacebook().setAccessToken(null);
	            			facebookConnector.getFacebook().setAccessExpires(0);
	                } catch (NullPointerException e) {
	                	e.printStackTrace();
	        		} catch (Exception e) {
	        		}
	            }
	        };t.start();
	    }
	 
	    /**
	     * Messages 0 and 2 both show the post-success toast and 3 shows the not-logged-in toast;
	     * other values are ignored.
	     */
	    private Handler socialNetworkHandler = new Handler() {

	        public void handleMessage(Message msg) {
	            switch (msg.what) 
	            {
	                case 0:
	                    Toast.makeText(getBaseContext(),  
	                                     getString(R.string.messagePostSuccess), Toast.LENGTH_SHORT)
	                         .show();
	                    break;
	                case 2:
	                  Toast.makeText(getBaseContext(),  
                              getString(R.string.messagePostSuccess), Toast.LENGTH_SHORT)
                           .show();
	                    break;
	                case 3:
	                    Toast.makeText(getBaseContext(),  
	                                     getString(R.string.fbnotlogin), Toast.LENGTH_SHORT)
	                         .show();
	                    break;
	            }
	        }
	    };
	 
	  protected void onResume() {
	    	super.onResume();
	    	 System.out.println("OnResume FACEBOOK session validity :"+facebookConnector.getFacebook().isSessionValid());
		   	 System.out.println("OnResume TWITTER session validity :"+facebookConnector.getFacebook().isSessionValid());
	    }
	  
	  /**
	   * Only the first back-key event closes the screen; repeats and other keys get the default
	   * handling.
	   */
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
				
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					
					finish();
					
					return true;
				} else {
					return super.onKeyDown(keyCode, event);
				}

	    }
	  
	  
	  
	  

	 	/**
	 	 * doInBackground runs on a worker thread and onPostExecute on the main thread, which is
	 	 * where it posts to mCustomHandler.
	 	 */
	 	private class RegisterFacebookUserTask extends AsyncTask<String, String, String> {
			
	 		/**
	 		 * Returns the server status, or null when the call throws or gives no user, which
	 		 * onPostExecute reports as a failure.
	 		 */
	 		protected String doInBackground(String... emails) {
	 			String status = null;
	 			try {
	 				// The field is written from the worker thread.
	 				simouser = SimoServerInterface.registerFacebookUser(emails[0]);
	 				
					Log.v("", "mCustomHandler called *********2**********");
					Log.v("", "mCustomHandler called *********2**********"+ simouser);
					UserName=emails[0];
					
					status = simouser.status;
					Log.v("", "mCustomHandler called *********3**********");
					Log.v("", "mCustomHandler called *********4**********");
					Log.v("", "mCustomHandler called *******************status" + status);
	 			} catch (NullPointerException e) {
				} catch (Exception e) {
				}
	 			return status;
			}
	 			
	 		
	 		protected void onPostExecute(String result) {

	 			// result stays null when the request failed
	 			if ("OK".equalsIgnoreCase(result)) {
	 				mCustomHandler.sendEmptyMessage(4);
	 			}
	 			else if (result == null || "Failure".equals(result))
				{
					mCustomHandler.sendEmptyMessage(5);
					
				}
	        }
	}
		 
			/**
			 * Handler service
			 */
		
		SimoServerInterface.SimoUser simouser;
		 /**
		  * Holds the Facebook email; handler cases 2 and 4 save it as the login.
		  */
		 String UserName ="";
			 /**
			  * Created on the main thread, so cases run there. Cases 2 and 4 save the login as
			  * "true" and then fill SettingsActivity's static views, from getUserPwd and
			  * getUserName respectively. Those views are null if that screen was never created, so
			  * those updates sit in try blocks and the toast still shows.
			  */
			 public Handler mCustomHandler = new Handler() {
				public void handleMessage(Message msg) {
					Log.v("", "mCustomHandler called *******************");
					Log.e("", "mCustomHandler called *******************");
					Log.i("", "mCustomHandler called *******************");
					switch (msg.what) {
					case 0:
						Toast.makeText(mContext, R.string.success,
								Toast.LENGTH_LONG).show();
						break;
					case 1:
						Toast.makeText(mContext, R.string.wronguser, Toast.LENGTH_LONG)
								.show();
						break;
		
					case 2:
						Utility.updateLoginDeatils(getApplicationContext(), UserName
								, "true");
						try
						{
						SettingsActivity.user_name.setText(Utility.getUserPwd(mContext));
						SettingsActivity.signout_txt.setText("Sign Out:");
						}
						catch(Exception e)
						{
							Log.v("", "e " + e);
						}
						Toast.makeText(mContext,
								mContext.getString(R.string.loginsuccess),
								Toast.LENGTH_SHORT).show();
						break;
					case 3:
						Toast.makeText(mContext, R.string.loginfailure,
								Toast.LENGTH_LONG).show();
						break;
					case 4:
						Utility.updateLoginDeatils(getApplicationContext(), UserName
		 						, "true");
						try
						{
						SettingsActivity.user_name.setText(Utility.getUserName(mContext));
						SettingsActivity.signout_txt.setText("Sign Out:");
						}
						catch(Exception e)
						{
							
						}
						Toast.makeText(getApplicationContext(), R.string.registrationsuccess,
								Toast.LENGTH_LONG).show();
						break;
					case 5:
						Toast.makeText(getApplicationContext(), R.string.registrationfailure,	Toast.LENGTH_LONG).show();
						break;
					default:
						break;
					}
				}
			};
}
