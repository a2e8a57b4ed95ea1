/*
 * Builds one instance of each platform feature in the constructor or at field initialization, and
 * hands them out through getters. Every caller of this object therefore shares the same instances.
 * Features that need the context get it in the constructor. The store feature also gets the
 * handler. The rest take no arguments.
 */
package com.brilabex.aura.feature;

import android.content.Context;
import android.os.Handler;

import com.brilabex.aura.feature.common.LowCommonFeature;
import com.brilabex.aura.feature.gps.LowGpsFeature;
import com.brilabex.aura.feature.http.LowHttpFeature;
import com.brilabex.aura.feature.hud.LowHudFeature;
import com.brilabex.aura.feature.keyboard.LowKeyboardFeature;
import com.brilabex.aura.feature.phone.LowPhoneFeature;
import com.brilabex.aura.feature.sound.LowSoundFeature;
import com.brilabex.aura.feature.store.LowStoreFeature;
import com.brilabex.aura.feature.system.LowSystemFeature;
import com.brilabex.aura.feature.tts.LowTtsFeature;

/** The platform features the navigation core uses, one instance of each. */
public class Features {
    /**
     * Fields without an initializer are the features that need the constructor's context or
     * handler.
     */
    private final LowSystemFeature mSystemFeature;
    private final LowSoundFeature mSoundFeature = new LowSoundFeature();
    private final LowTtsFeature mTtsFeature = new LowTtsFeature();
    private final LowHudFeature mHudFeature = new LowHudFeature();
    private final LowGpsFeature mGpsFeature;
    private final LowKeyboardFeature mKeyboardFeature = new LowKeyboardFeature();
    private final LowCommonFeature mCommonFeature;
    private final LowStoreFeature mStoreFeature;
    private final LowHttpFeature mHttpFeature;
    private final LowPhoneFeature mPhoneFeature;

    public Features(Context context, Handler handler) {
        mSystemFeature = new LowSystemFeature(context);
        mGpsFeature = new LowGpsFeature(context);
        mCommonFeature = new LowCommonFeature(context);
        // The store feature is made through its factory method rather than a constructor, and it
        // is the only feature here given the handler.
        mStoreFeature = LowStoreFeature.createInstance(context, handler);
        // The engine (native, absent here) hands its request callback to each request it sends.
        mHttpFeature = new LowHttpFeature(context, null);
        mPhoneFeature = new LowPhoneFeature();
    }

    public LowSystemFeature getSystemFeature() { return mSystemFeature; }

    public LowSoundFeature getSoundFeature() { return mSoundFeature; }

    public LowTtsFeature getTtsFeature() { return mTtsFeature; }

    public LowHudFeature getHudFeature() { return mHudFeature; }

    public LowGpsFeature getGpsFeature() { return mGpsFeature; }

    public LowKeyboardFeature getKeyboardFeature() { return mKeyboardFeature; }

    public LowCommonFeature getCommonFeature() { return mCommonFeature; }

    public LowStoreFeature getStoreFeature() { return mStoreFeature; }

    public LowHttpFeature getHttpFeature() { return mHttpFeature; }

    public LowPhoneFeature getPhoneFeature() { return mPhoneFeature; }
}
