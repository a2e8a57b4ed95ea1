package com.brilabex.aura.feature.common;

import android.content.Context;
import android.content.Intent;

/** Common feature of the navigation: turns the intents the app is started or resumed with into links for the engine. */
public class LowCommonFeature {
    private final Context mContext;
    private volatile String mUrl;

    public LowCommonFeature(Context context) {
        mContext = context;
    }

    /** True when the intent carries a link (custom URL, shared text, Dropbox token); it is kept for the engine. */
    public boolean handleIntent(Intent intent) {
        String url = new CustomUrlParser(intent, mContext).process();
        if (url == null)
            return false;
        mUrl = url;
        return true;
    }

    /** The engine reads the pending link once (its "-i" start argument tells it one is waiting). */
    public String getUrl() {
        String url = mUrl;
        mUrl = null;
        return url;
    }
}
