/*
 * Store feature that forwards purchase and lifecycle calls to the inherited mInAppPurchase object.
 * Each call first checks that the field is non-null; if it is null, the boolean methods return
 * false and the void methods do nothing. onCreate, onStart, onStop and onDestroy are empty, while
 * onResume and onPause are forwarded.
 */
package com.brilabex.aura.feature.store;

import android.content.Context;
import android.os.Handler;

class LowStoreFeatureBase extends LowStoreFeature {
	protected LowStoreFeatureBase() {
        super();
    }

    protected LowStoreFeatureBase(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public boolean isEnabled() {
        // Returns true even when mInAppPurchase is null; isSupported is the method that reflects
        // billing availability.
        return true;
    }

    @Override
    public void onCreate() {}

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {}

    @Override
    public void checkQueuedTransactions() {
        if (mInAppPurchase != null) {
            mInAppPurchase.checkQueuedTransactions();
        }
    }

    @Override
    public boolean isSupported() {
        // The null check runs first, so a missing purchase object reads as unsupported instead of
        // throwing.
        return mInAppPurchase != null && mInAppPurchase.isBillingSupported();
    }

    @Override
    public void onResume() {
        if (mInAppPurchase != null) {
            mInAppPurchase.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mInAppPurchase != null) {
            mInAppPurchase.onPause();
        }
    }

    @Override
    public boolean getProductDetails(String product) {
        return mInAppPurchase != null && mInAppPurchase.getProductDetails(product);
    }

    @Override
    public boolean buyProduct(String code, String payload) {
        // A false result can mean there is no purchase object or that buyProduct returned false;
        // callers cannot tell these apart.
        return mInAppPurchase != null && mInAppPurchase.buyProduct(code, payload);
    }

    @Override
    public boolean buyDone(String transactionId) {
        return mInAppPurchase != null && mInAppPurchase.buyDone(transactionId);
    }

    @Override
    public boolean restorePurchases() {
        return mInAppPurchase != null && mInAppPurchase.restorePurchase();
    }

    @Override
    public void stopService() {
        if (mInAppPurchase != null) {
            mInAppPurchase.stopService();
        }
    }
}
