// Stand-in for Android Market in-app billing (not rebuilt here): the observer that hears the store's
// answers, on the UI thread through the given Handler.
package com.miroria;

import android.app.Activity;
import android.os.Handler;

public abstract class PurchaseObserver {
	private final Activity mActivity;
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime,
			String developerPayload, String transactionId);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode);

	public abstract void onConfirmNotification(Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode);

	void post(Runnable callback) {
		if (!mActivity.isFinishing()) {
			mHandler.post(callback);
		}
	}
}
