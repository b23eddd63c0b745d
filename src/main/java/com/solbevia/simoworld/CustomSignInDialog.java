/*
 * Shows a sign-in dialog with two forms, one to log in to an existing account and one to register.
 * Runs the chosen request against SimoServerInterface on a background thread. Text watchers on the
 * five fields set isNewUser, so the submit button acts on whichever form was typed into last.
 * Worker threads send only a result code to mCustomHandler, which dismisses the dialog, stores
 * login details and updates SettingsActivity's static views on the UI thread. The Facebook methods
 * restore a saved token and expiry and call authorize only when the session is still not valid.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.facebooksahre.FacebookConnector;
import com.solbevia.simoworld.facebooksahre.SessionEvents;
import com.solbevia.simoworld.utills.Utility;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.auth.RequestToken;

/**
 * onClick from the implemented interface is left empty, because each button gets its own anonymous
 * listener in the constructor.
 */
public class CustomSignInDialog extends Dialog implements
		android.view.View.OnClickListener {
	/**
	 * Holds the last server reply. A worker thread writes it and reads its status in the same run,
	 * and that status picks the code sent to mCustomHandler.
	 */
	SimoServerInterface.SimoUser simouser;
	public static String TAG = "SIMO VIDEO APP";
	boolean value;
	Context mContext;
	/**
	 * Read from the facebook_id string resource in the constructor before FacebookConnector is
	 * built. It is static, so every dialog instance shares the value read last.
	 */
	private static String FACEBOOK_APPID = "";
	private static final String FACEBOOK_PERMISSION = "publish_stream";
	/**
	 * Reassigned by postOnFacebook to the accesstokenvalue file and by loginToFacebook to the
	 * activity's own preferences. The onComplete callbacks read this field when they run, so they
	 * write to whichever set was assigned last.
	 */
	private SharedPreferences mPrefs;
	private AsyncFacebookRunner mAsyncRunner;
	private FacebookConnector facebookConnector;
	ImageButton facebook_btn;
	EditText username, password, reg_username, reg_password, confirmpassword;
	/**
	 * Trimmed copies of the field text taken on submit. mCustomHandler case 4 reads new_user_name
	 * and new_user_pwd later, after the worker thread has finished.
	 */
	String new_user_name = "", new_user_pwd = "", new_user_confirmpwd = "",
			exist_user_name = "", exist_user_pwd = "";
	Button submit_btn, cancel_btn;
	/** Set by the text watchers: true when the registration fields were edited last */
	boolean isNewUser = false;
	Button btn;
	private static RequestToken requestToken;
	public static String prefname = "accesstokenvalue";
	private final Handler mFacebookHandler = new Handler();

	/**
	 * Posting this runnable shows the post-success toast, through case 0 of socialNetworkHandler.
	 */
	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {
			socialNetworkHandler.sendEmptyMessage(0);
		}
	};
	private Facebook facebook = null;

	String FILENAME = "AndroidSSO_data";
	Activity activity = null;

	/**
	 * Inflates the layout, builds the Facebook objects and wires every listener. The Activity is
	 * kept for the authorize and runOnUiThread calls made later.
	 */
	public CustomSignInDialog(Context con, Activity act) {
		super(con);
		// Window features must be requested before content is added, so this comes before
		// setContentView, which would otherwise make the platform throw.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cust_signindialog);
		mContext = con;
		this.activity = act;
		mPrefs = mContext.getSharedPreferences(prefname,
				Context.MODE_PRIVATE);
		FACEBOOK_APPID = con.getString(R.string.facebook_id);
		facebookConnector = new FacebookConnector(FACEBOOK_APPID, act,
				mContext, new String[] { FACEBOOK_PERMISSION });
		mAsyncRunner = new AsyncFacebookRunner(facebookConnector.getFacebook());
		facebook = facebookConnector.getFacebook();
		facebook_btn = (ImageButton) findViewById(R.id.facebook_btn);
		username = (EditText) findViewById(R.id.username_edt);
		password = (EditText) findViewById(R.id.password_edt);

		reg_username = (EditText) findViewById(R.id.reg_usernamer_edt);
		reg_password = (EditText) findViewById(R.id.reg_password_edt);
		confirmpassword = (EditText) findViewById(R.id.confirm_password_edt);
		submit_btn = (Button) findViewById(R.id.submit_btn);
		cancel_btn = (Button) findViewById(R.id.cancel_btn);

		facebook_btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The button opens FacebookActivity instead of calling fbLogin or loginToFacebook,
				// then closes this dialog.
				mContext.startActivity(new Intent(mContext, FacebookActivity.class));
				dismiss();
			}
		});
		submit_btn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// isNewUser picks the form. For example, typing into username and then into
				// confirmpassword leaves it true, so the registration request is sent.
				if (isNewUser) {
					new_user_name = reg_username.getText().toString().trim();
					new_user_pwd = reg_password.getText().toString().trim();
					new_user_confirmpwd = confirmpassword.getText().toString()
							.trim();
					// checkUserId returns a Matcher, and its matches() result decides whether the
					// name is accepted or the invalidEmail message is shown.
					Matcher mat = Utility.checkUserId(new_user_name);
					// The checks run in order: an empty field first, then a password mismatch,
					// then the id pattern. Only the first check that fails shows its message, and
					// no request is sent.
					if (new_user_name.equals("") || new_user_pwd.equals("")
							|| new_user_confirmpwd.equals("")) {
						Message(R.string.properfield);
					} else if (!new_user_pwd.equals(new_user_confirmpwd)) {
						Message(R.string.confirmpassword);
					} else {
						if (!mat.matches()) {
							Message(R.string.invalidEmail);
						} else {
							// The network call runs off the UI thread. This thread touches no
							// views and only sends code 4 or 5 to mCustomHandler.
							Thread th = new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										simouser = SimoServerInterface
												.registerUser(new_user_name,
														new_user_pwd);
										String status = simouser.status;
										// Registration reports success as "OK", while login
										// reports it as "Success".
										if (status.equals("OK")) {
											mCustomHandler.sendEmptyMessage(4);
										} else if (status.equals("Failure")) {
											mCustomHandler.sendEmptyMessage(5);
										}

									} catch (NullPointerException n) {
										mCustomHandler.sendEmptyMessage(5);
									} catch (Exception e) {
										mCustomHandler.sendEmptyMessage(5);
									}

								}
							});
							th.start();
						}
					}
				} else if (!isNewUser) {
					exist_user_name = username.getText().toString().trim();
					exist_user_pwd = password.getText().toString().trim();
					Matcher matcher = Utility.checkUserId(exist_user_name);
					Log.v("", "matcher : " + matcher);
					if (exist_user_name.equals("")
							|| exist_user_pwd.equals("")) {
						Message(R.string.properfield);
					} else {
						if (!matcher.matches()) {
							Message(R.string.invalidEmail);
						} else {
							// Same pattern as registration, but with codes 2 and 3.
							Thread th = new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										simouser = SimoServerInterface
												.validateUser(exist_user_name,
														exist_user_pwd);
										String status = simouser.status;
										Log.v("", "status 1: " + status);
										// On success the details are saved on this worker thread
										// before code 2 is sent. They are stored before the
										// handler calls Utility.getUserName.
										if (status.equals("Success")) {
											Utility.updateLoginDeatils(
													mContext, exist_user_name,
													exist_user_pwd);
											mCustomHandler
													.sendEmptyMessage(2);

										} else if (status.equals("Failure")) {
											mCustomHandler.sendEmptyMessage(3);
										}

									} catch (NullPointerException n) {
										mCustomHandler.sendEmptyMessage(3);
									} catch (Exception e) {
										mCustomHandler.sendEmptyMessage(3);
									}

								}
							});
							th.start();
						}
					}
				}
			}
		});
		// Clears both forms and closes the dialog. resetNewUser clears the two registration text
		// fields but not confirmpassword.
		cancel_btn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				resetExistingUser();
				resetNewUser();
				dismiss();
			}
		});
		// Any edit in a registration field marks the dialog as registering. setText in
		// resetNewUser also fires this watcher, so after cancel isNewUser is left true because
		// resetNewUser runs last.
		reg_username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				isNewUser = true;
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		reg_password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				isNewUser = true;
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		confirmpassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				isNewUser = true;
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		// Edits in the login fields set isNewUser back to false, so the form typed into last
		// decides what submit does.
		username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				isNewUser = false;
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				isNewUser = false;
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	/**
	 * Restores the token and expiry saved under the facebook_ keys of the accesstokenvalue
	 * preferences. Starts authorization only if the session is still not valid afterwards.
	 */
	public void postOnFacebook() {
		mPrefs = mContext.getSharedPreferences(prefname,
				Context.MODE_PRIVATE);
		String access_token = null;
		try {
			access_token = mPrefs.getString("facebook_access_token", null);
		} catch (NullPointerException e) {

		}
		// An expiry of 0 means none was saved, so setAccessExpires is skipped.
		long expires = mPrefs.getLong("facebook_access_expires", 0);
		if (access_token != null) {
			facebook.setAccessToken(access_token);
			SharedPreferences.Editor editor = mPrefs.edit();
			// The facebook flag is written whenever a token is found, before the session is
			// checked for validity.
			editor.putBoolean("facebook", true);
			editor.commit();
		}
		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}
		if (!facebook.isSessionValid()) {

			// On success only the new token is saved. Facebook and dialog errors post code 3 to
			// FBmsgHandler, and cancelling only logs.
			facebook.authorize(
					activity,
					new String[] { "publish_stream", "read_stream",
							"offline_access", "publish_checkins" },
					new Facebook.DialogListener() {

						@Override
						public void onComplete(Bundle values) {
							// The new token and expiry are persisted so the next call can skip
							// authorization.
							SharedPreferences.Editor editor = mPrefs.edit();
							editor.putString("facebook_access_token",
									facebook.getAccessToken());
							editor.putLong("facebook_access_expires",
									facebook.getAccessExpires());
							editor.commit();
						}

						@Override
						public void onFacebookError(FacebookError error) {
							Log.d("FACEBOOK RESPONSE :", "Error");
							FBmsgHandler.sendEmptyMessage(3);
						}

						@Override
						public void onError(DialogError e) {
							Log.d("FACEBOOK RESPONSE :", "Dialog Error");
							FBmsgHandler.sendEmptyMessage(3);
						}

						@Override
						public void onCancel() {
							Log.d("FACEBOOK RESPONSE :", "Finished");
						}

					});
		}
	}

	/**
	 * Adds an auth listener to SessionEvents before calling facebookConnector.login. On success it
	 * shows a toast and getProfileInformation fetches the name and email. Any exception from
	 * adding the listener or from login is caught and dropped.
	 */
	private void fbLogin() {
		try {

			SessionEvents.AuthListener authListener = new SessionEvents.AuthListener() {

				@Override
				public void onAuthSucceed() {
					Toast.makeText(mContext,
					mContext.getString(R.string.facebookloginsuccess),
							Toast.LENGTH_SHORT).show();
					System.out.println("FACEBOOK SESSION AFTER LOGIN"
							+ facebookConnector.getFacebook().isSessionValid());
					getProfileInformation();

				}

				@Override
				public void onAuthFail(String error) {
					Toast.makeText(mContext, error, 3).show();

				}

			};
			System.out.println("Step 2");
			SessionEvents.addAuthListener(authListener);
			System.out.println("Step 3");
			facebookConnector.login();
			System.out.println("Step 4");

		} catch (NullPointerException e) {

		} catch (Exception e) {

		}
	}

	/**
	 * Does nothing; the buttons are handled by their own listeners set in the constructor.
	 */
	@Override
	public void onClick(View v) {
	}

	public void resetExistingUser() {
		username.setText("");
		password.setText("");
	}

	public void resetNewUser() {
		reg_username.setText("");
		reg_password.setText("");
	}

	/**
	 * Shows a short toast for a string resource id; used by the validation checks in the submit
	 * listener.
	 */
	public void Message(int resid) {
		Toast.makeText(mContext, mContext.getString(resid), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Codes 0, 1 and 3 all show the same network-error toast, and other codes are ignored. Only
	 * code 3 is sent in this class, from the postOnFacebook callbacks.
	 */
	private Handler FBmsgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(mContext, "Network Error:",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(mContext, "Network Error:",
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(mContext, "Network Error:",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Result codes from the worker threads: 2 login ok, 3 login failed, 4 registration ok, 5
	 * registration failed.
	 */
	public Handler mCustomHandler = new Handler() {
		// Codes 0 and 1 are not sent by this class's worker threads.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				dismiss();
				Toast.makeText(mContext, R.string.success, Toast.LENGTH_LONG)
						.show();
				break;
			case 1:
				Toast.makeText(mContext, R.string.wronguser, Toast.LENGTH_LONG)
						.show();
				break;
			case 2:
				dismiss();
				try {
					// The static SettingsActivity views are updated inside try, so any exception
					// there, such as a null view, is logged and the toast still shows.
					SettingsActivity.user_name.setText(Utility.getUserName(mContext));
					SettingsActivity.signout_txt.setText("Sign Out:");
				} catch (Exception e) {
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
				dismiss();
				// For registration the details are saved here on the UI thread, while login saves
				// them on its worker thread.
				Utility.updateLoginDeatils(mContext, new_user_name,
						new_user_pwd);
				try {
					SettingsActivity.user_name.setText(Utility.getUserName(mContext));
					SettingsActivity.signout_txt.setText("Sign Out:");
				} catch (Exception e) {
				}
				Toast.makeText(mContext, R.string.registrationsuccess,
						Toast.LENGTH_LONG).show();
				break;
			case 5:
				Toast.makeText(mContext, R.string.registrationfailure,
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Codes 0 and 2 show the post-success toast and code 3 shows the not-logged-in toast. Only
	 * code 0 is sent in this class, through mUpdateFacebookNotification.
	 */
	private Handler socialNetworkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(mContext,
						mContext.getString(R.string.messagePostSuccess),
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(mContext,
						mContext.getString(R.string.messagePostSuccess),
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(mContext,
						mContext.getString(R.string.fbnotlogin),
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Works like postOnFacebook but uses the access_token and access_expires keys in the
	 * activity's own preferences. Asks for email and publish_stream and only logs errors.
	 */
	public void loginToFacebook() {
		mPrefs = activity.getPreferences(Context.MODE_PRIVATE);
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);
		if (access_token != null) {
			facebook.setAccessToken(access_token);
			Log.d("FB Sessions", "" + facebook.isSessionValid());
			Log.v("FB Sessions", "" + facebook.isSessionValid());
		}
		Log.v("expires", "expires : " + expires);
		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}
		Log.v("facebook.isSessionValid()", "facebook.isSessionValid() : "
				+ facebook.isSessionValid());
		if (!facebook.isSessionValid()) {
			Log.v("called Login", "called Login **************");
			facebook.authorize(activity,
					new String[] { "email", "publish_stream" },
					new Facebook.DialogListener() {
						@Override
						public void onCancel() {
							Log.v("access_token", "on Complete called : ");
						}

						@Override
						public void onComplete(Bundle values) {
							Log.v("access_token", "on Complete called : ");
							SharedPreferences.Editor editor = mPrefs.edit();
							editor.putString("access_token",
									facebook.getAccessToken());
							editor.putLong("access_expires",
									facebook.getAccessExpires());
							editor.commit();
						}

						@Override
						public void onError(DialogError error) {
							Log.v("DialogError", "DialogError : " + error);
						}

						@Override
						public void onFacebookError(FacebookError fberror) {
							Log.v("FacebookError", "FacebookError : " + fberror);
						}
					});
		}
	}

	public void getProfileInformation() {
		// Requests the me graph path. AsyncFacebookRunner calls the listener off the UI thread, so
		// the toast is posted through activity.runOnUiThread.
		mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
			@Override
			public void onComplete(String response, Object state) {
				Log.d("Profile", response);
				try {
					// facebook Profile JSON data
					JSONObject profile = new JSONObject(response);

					// getting name of the user
					final String name = profile.getString("name");

					// getting email of the user
					final String email = profile.getString("email");

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {

							Toast.makeText(mContext,
									"Name: " + name + "\nEmail: " + email,
									Toast.LENGTH_LONG).show();
						}

					});

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Transport, lookup, URL and API errors are ignored here, so the user gets no message
			// for them.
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
