// Stand-in for Android Market in-app billing (not rebuilt here). It answers unpaid: billing is
// supported, and restoring transactions finds nothing bought. Nothing here reports a purchase; only
// a test's own call on ResponseHandler.purchaseResponse does.
package com.miroria;

import android.content.Context;

public class BillingService {

	/** A purchase request, as handed back with the store's answer. */
	public class RequestPurchase {
	}

	/** A restore request, as handed back with the store's answer. */
	public class RestoreTransactions {
	}

	public void setContext(Context context) {
	}

	public boolean checkBillingSupported() {
		ResponseHandler.checkBillingSupportedResponse(true);
		return true;
	}

	public boolean restoreTransactions() {
		ResponseHandler.responseCodeReceived(new RestoreTransactions(), Consts.ResponseCode.RESULT_OK);
		return true;
	}

	public void unbind() {
	}
}
