// Stand-in for Android Market in-app billing (not rebuilt here): hands the store's answers to the
// registered PurchaseObserver. purchaseResponse is called by nothing in the app or the stand-in; a
// test calls it to play the store's part.
package com.miroria;

public class ResponseHandler {
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	static synchronized void checkBillingSupportedResponse(final boolean supported) {
		if (sPurchaseObserver != null) {
			final PurchaseObserver observer = sPurchaseObserver;
			observer.post(new Runnable() {
				public void run() {
					observer.onBillingSupported(supported);
				}
			});
		}
	}

	static synchronized void responseCodeReceived(final BillingService.RestoreTransactions request, final Consts.ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			final PurchaseObserver observer = sPurchaseObserver;
			observer.post(new Runnable() {
				public void run() {
					observer.onRestoreTransactionsResponse(request, responseCode);
				}
			});
		}
	}

	public static synchronized void purchaseResponse(final Consts.PurchaseState purchaseState, final String itemId, final String orderId,
			final long purchaseTime, final String developerPayload) {
		if (sPurchaseObserver != null) {
			final PurchaseObserver observer = sPurchaseObserver;
			observer.post(new Runnable() {
				public void run() {
					observer.onPurchaseStateChange(purchaseState, itemId, 1, purchaseTime, developerPayload, orderId);
				}
			});
		}
	}
}
