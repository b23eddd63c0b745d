/*
 * Runs the in-app billing screen for renting a movie whose details arrive in the launching intent.
 * onCreate wires a BillingService, a PurchaseDatabase and a purchase observer registered with
 * ResponseHandler, and shows a warning dialog if billing cannot be reached. When the observer
 * reports a PURCHASED state, it computes a 72-hour expiry, sends it to the rental server on a
 * background thread, and records the rental in the local DBAdapter table. A preference flag makes
 * restoreTransactions run until one restore succeeds.
 */
package com.miroria;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.solbevia.simoworld.R;
import com.solbevia.simoworld.datamodel.HttpRequest;
import com.solbevia.simoworld.datamodel.Installation;
import com.solbevia.simoworld.dbdata.DBAdapter;
import com.solbevia.simoworld.utills.Urls;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Activity that handles in-app billing for movie rentals.
 */
public class InappActivity extends ListActivity {

	private enum Managed {
		MANAGED, UNMANAGED;
	}

	/**
	 * One rental product: the SKU comes from a string resource, and value is the whole-dollar tier
	 * (2 or 3 in onCreate).
	 */
	public class CatalogEntry {
		public String sku;
		public int value;
		public Managed managed;

		public CatalogEntry(String sku, int value, Managed managed) {
			this.sku = sku;
			this.value = value;
			this.managed = managed;
		}
	}

	/**
	 * Filled in onCreate after the billing check, so it is null before onCreate finishes.
	 */
	public CatalogEntry[] RENTAL_CATALOG;

	/**
	 * The database that remembers some things across invocations of the app.
	 */
	public PurchaseDatabase mPurchaseDatabase;

	/**
	 * The handler -- used for making UI updates from either the main thread or the BillingService/Broadcast receiver thread.
	 */
	public Handler mMainHandler;

	/**
	 * Used for billing.
	 */
	public DungeonsPurchaseObserver mDungeonsPurchaseObserver;

	/**
	 * Used for communicating with Google Play.
	 */
	public BillingService mBillingService;

	/** Details of the movie currently being rented, or null when no rental is pending. */
	public List<String> rentedMovieInfo;

	/**
	 * updateRentalUrl is written on the main thread in onPurchaseStateChange and then read by
	 * ParserThread on a worker thread; myTransactionID keeps the transaction id of the latest
	 * PURCHASED callback.
	 */
	public String updateRentalUrl, myTransactionID;

	public static final int DIALOG_CANNOT_CONNECT_ID = 2;
	public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 3;

	private static final String DB_INITIALIZED = "db_initialized";

	private static final String TAG = "InappActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the intent has no such extra, and then a PURCHASED callback records no rental.
		rentedMovieInfo = getIntent().getStringArrayListExtra("rentedMovieInfo");
		mMainHandler = new Handler();
		mDungeonsPurchaseObserver = new DungeonsPurchaseObserver(mMainHandler);
		mBillingService = new BillingService();

		mBillingService.setContext(this);
		mPurchaseDatabase = new PurchaseDatabase(this);

		ResponseHandler.register(mDungeonsPurchaseObserver);


		// A false result shows the cannot-connect dialog but does not stop the activity, so the
		// catalog below is still built.
		if (!mBillingService.checkBillingSupported()) {
			showDialog(DIALOG_CANNOT_CONNECT_ID);
		}

		RENTAL_CATALOG = new CatalogEntry[] { 
				new CatalogEntry(getString(R.string.two_dollar_rental), 2, Managed.UNMANAGED), 
				new CatalogEntry(getString(R.string.three_dollar_rental),3, Managed.UNMANAGED), };
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registers again on every start, including the first, right after the registration in
		// onCreate.
		ResponseHandler.register(mDungeonsPurchaseObserver);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database and unbinds the billing service only when the activity is destroyed,
		// not when it stops.
		mPurchaseDatabase.close();
		mBillingService.unbind();

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_CANNOT_CONNECT_ID:
			dialog = createDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
			break;
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			dialog = createDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
			break;
		}
		// An id that matches neither case returns null.
		return dialog;
	}

	private Dialog createDialog(int titleId, int messageId) {
		// With a default locale of en_US, "%lang%" becomes "en" and "%region%" becomes "us" in the
		// help URL.
		String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
		final Uri helpUri = Uri.parse(helpUrl);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the back key does not dismiss it; OK only closes it, and Learn more
		// opens the help page in a viewer chosen by the system.
		builder.setTitle(titleId)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
						startActivity(intent);
					}
				});
		return builder.create();
	}

	private String replaceLanguageAndRegion(String str) {
		// Substitute language and or region if present in string
		if (str.contains("%lang%") || str.contains("%region%")) {
			// Both codes are lower-cased, so a locale of fr_CA yields "fr" and "ca".
			Locale locale = Locale.getDefault();
			str = str.replace("%lang%", locale.getLanguage().toLowerCase());
			str = str.replace("%region%", locale.getCountry().toLowerCase());
		}
		return str;
	}

	private void restoreDatabase() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
		// The flag is set only in onRestoreTransactionsResponse on RESULT_OK, so each call before
		// a successful restore asks for a restore again and shows the toast again.
		if (!initialized) {
			mBillingService.restoreTransactions();
			Toast.makeText(this, R.string.restoring_transactions, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * A {@link PurchaseObserver} is used to get callbacks when Android Market sends messages to this application so that we can update the UI.
	 */
	private class DungeonsPurchaseObserver extends PurchaseObserver {

		public DungeonsPurchaseObserver(Handler handler) {
			super(InappActivity.this, handler);
		}

		@Override
		public void onBillingSupported(boolean supported) {
			// Unsupported billing shows its dialog but leaves any pending rental details in place.
			if (supported) {
				restoreDatabase();
			} else {
				showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
			}
		}

		/* All Purchases Will Be Handled Here... */
		/* What After Purchased Will Be Handled Here */
		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload,
				String mTransactionID) {
			// Only the PURCHASED state is handled; every other state leaves rentedMovieInfo and
			// the database unchanged.
			if (purchaseState == Consts.PurchaseState.PURCHASED) {
				Log.i(TAG, "itemid: " + itemId + " Purchased...");
				myTransactionID = mTransactionID;
				Log.i(TAG, "TransactionID: " + myTransactionID);


				if(rentedMovieInfo!=null)
				{
					// The expiry below adds 3 × 24 × 3600 × 1000 = 259,200,000 ms to this time,
					// and the local row stores this start time with 72 hours instead.
					long mCurrentTime = System.currentTimeMillis();
					/*
				   	 * We Need To Add Three days To Make Of 72 hour Rent Validity 
				   	 * 
				   	 * */
					long mExpiryTime=mCurrentTime+259200000L;
					// The pattern uses the default time zone and gives text with a space and
					// colons, which URLEncoder turns into "+" and "%3A".
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date mRentalNewExpiryDate = new Date(mExpiryTime);
					String mFormattedNewExpiryDate = sdf.format(mRentalNewExpiryDate);
					
					// A null or empty id is replaced with a random UUID, so the URL and the row
					// always get a non-empty id, but a new one on each such purchase.
					String uniqueID = Installation.id(InappActivity.this);
					/* If uniqueID is null or empty */
					if (uniqueID == null)
					{
						uniqueID = UUID.randomUUID().toString();
					}
					else
					{
						if (uniqueID.equals(""))
						{
							uniqueID = UUID.randomUUID().toString();
						}
					}
					
					// Each value is URL-encoded and the id is joined directly to Urls.updateRental
					// with no separator; element 5 of rentedMovieInfo is the asset id, so the list
					// needs at least six entries.
					updateRentalUrl=Urls.updateRental + URLEncoder.encode(uniqueID) + "&assetid=" + URLEncoder.encode(rentedMovieInfo.get(5).toString()) + "&transaction_id=" + URLEncoder.encode(myTransactionID) + "&expiry_date=" + URLEncoder.encode(mFormattedNewExpiryDate);

					// Rented.. Update Server Now..
					new Thread(new ParserThread()).start();

					// Saving To Database...
					
					DBAdapter dbGplex=new DBAdapter(InappActivity.this);
					// The database is written without waiting for the server thread, so the rental
					// is saved locally even if the request fails.
					dbGplex.open();
					
					// Element 0 is the key: an existing row gets a new start time and transaction
					// id, while a new row also takes elements 1 to 5.
					if(dbGplex.isMovieRented(rentedMovieInfo.get(0).toString()))
					{
						// Update DB
						dbGplex.updateInRentalTable(rentedMovieInfo.get(0).toString(), mCurrentTime, 72, mTransactionID);
					}
					else
					{
						// Element 4 must parse as a float or this throws; Math.round turns "2.5"
						// into 3 and "2.4" into 2.
						dbGplex.insertintoRentalTable(rentedMovieInfo.get(0).toString(), mCurrentTime, 72, rentedMovieInfo.get(2).toString(), rentedMovieInfo.get(1).toString(), rentedMovieInfo.get(3).toString(),uniqueID,0, Math.round( Float.valueOf(rentedMovieInfo.get(4)) ),mTransactionID,rentedMovieInfo.get(5).toString());
					}
					dbGplex.close();
					
					Toast.makeText(InappActivity.this, getString(R.string.movierented), Toast.LENGTH_LONG).show();
					
					Log.i(TAG, "Your Product is Successfully Purchased...");
				}
				// Cleared after every PURCHASED callback, so a later one in this activity neither
				// contacts the server nor writes a second row.
				rentedMovieInfo=null;
			}
		}

		@Override
		public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
			// No branch acts: the rental is recorded only when onPurchaseStateChange later reports
			// PURCHASED.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				// purchase request was sent to the server
			} else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
				// user canceled the purchase
			} else {
				// purchase failed
			}
		}

		@Override
		public void onConfirmNotification(Consts.ResponseCode responseCode) {
			// Any other response code is ignored without logging.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				Log.i(TAG, "Confirmed Purchase Notify User...");
			}
		}

		@Override
		public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
			if (responseCode == Consts.ResponseCode.RESULT_OK) {

				// commit writes the flag synchronously, so restoreDatabase sees it on its next
				// call.
				SharedPreferences prefs = getPreferences(MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean(DB_INITIALIZED, true);
				edit.commit();
			}
		}
	}

	/*
	 * Sends the rental update to the server off the main thread.
	 */
	class ParserThread implements Runnable {
		@Override
		public void run() {
			HttpRequest httpget = new HttpRequest();
			String data = null;
			try {

				// Any exception, including a malformed URL or a network failure, is only printed,
				// and no retry is made.
				data = httpget.sendGet(updateRentalUrl);
				Log.i(TAG, "Response: " + data);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	};
}
