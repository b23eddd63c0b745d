// Stand-in for Android Market in-app billing (not rebuilt here): the store's local purchase record,
// which stays empty since the stand-in sells nothing.
package com.miroria;

import android.content.Context;

public class PurchaseDatabase {

	public PurchaseDatabase(Context context) {
	}

	public void close() {
	}
}
