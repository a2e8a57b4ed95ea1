/*
 * Abstract base for a billing backend. It keeps the context and handler it is built with for
 * subclasses to use. It declares the product-detail, purchase, restore, queued-transaction and
 * service lifecycle calls that each backend must supply.
 */
package com.brilabex.aura.feature.store;

import android.content.Context;
import android.os.Handler;

/** A billing backend of the store feature. */
public abstract class InAppPurchase {
    protected final Context mContext;
    protected final Handler mHandler;

    public InAppPurchase(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public abstract boolean isBillingSupported();
    public abstract boolean getProductDetails(String arrayIDs);
    public abstract boolean buyProduct(String id, String devPayload);
    public abstract boolean buyDone(String error);
    public abstract boolean restorePurchase();
    public abstract void checkQueuedTransactions();
    protected abstract boolean startService();
    public abstract void stopService();
    public abstract void onResume();
    public abstract void onPause();
}
