/*
 * Provides an InAppPurchase implementation that reports every operation as unavailable. Each
 * boolean method returns false and each void method does nothing, so a caller that checks
 * isBillingSupported, startService or the other results sees billing as unsupported.
 */
package com.brilabex.aura.helpers;

import android.content.Context;
import android.os.Handler;

import com.brilabex.aura.feature.store.InAppPurchase;

public class GoogleInAppPurchaseHelper extends InAppPurchase {

	/**
	 * Passes the context and handler straight to InAppPurchase.
	 */
	public GoogleInAppPurchaseHelper(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	public boolean isBillingSupported() {
		return false;
	}

	@Override
	public boolean getProductDetails(String arrayIDs) {
		return false;
	}

	@Override
	public boolean buyProduct(String id, String devPayload) {
		return false;
	}

	@Override
	public boolean buyDone(String error) {
		return false;
	}

	@Override
	public boolean restorePurchase() {
		return false;
	}

	@Override
	public void checkQueuedTransactions() {
	}

	@Override
	protected boolean startService() {
		return false;
	}

	@Override
	public void stopService() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}
}
