package com.brilabex.aura.feature.store;

import android.content.Context;
import android.os.Handler;

/** Store feature of the navigation (in-app purchases), backed by an InAppPurchase when one is set. */
public abstract class LowStoreFeature {
    protected Context mContext;
    protected Handler mHandler;
    protected InAppPurchase mInAppPurchase;

    protected LowStoreFeature() {}

    /** The store feature of this build: forwards to an InAppPurchase once one is set. */
    public static LowStoreFeature createInstance(Context context, Handler handler) {
        return new LowStoreFeatureBase(context, handler);
    }

    protected LowStoreFeature(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void setInAppPurchase(InAppPurchase inAppPurchase) { mInAppPurchase = inAppPurchase; }

    public abstract boolean isEnabled();
    public abstract void onCreate();
    public abstract void onStart();
    public abstract void onStop();
    public abstract void onDestroy();
    public abstract void checkQueuedTransactions();
    public abstract boolean isSupported();
    public abstract void onResume();
    public abstract void onPause();
    public abstract boolean getProductDetails(String product);
    public abstract boolean buyProduct(String code, String payload);
    public abstract boolean buyDone(String transactionId);
    public abstract boolean restorePurchases();
    public abstract void stopService();
}
