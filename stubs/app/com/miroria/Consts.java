// Stand-in for Android Market in-app billing (not rebuilt here): the billing constants InappActivity uses.
package com.miroria;

public class Consts {

	/** The state of a purchase as the store reports it. */
	public enum PurchaseState {
		PURCHASED
	}

	/** The answer of the store to a request. */
	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED
	}
}
