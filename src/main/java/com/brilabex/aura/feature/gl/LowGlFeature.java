package com.brilabex.aura.feature.gl;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

/**
 * GL feature of the default display, bound to a TextureView: the surface state its callbacks keep
 * (LowGlFeatureEclair does the work). sLock guards the surface-created and attached flags.
 */
public abstract class LowGlFeature extends LowBaseGlFeature implements GlFeature<TextureView> {
    protected static final Object sLock = new Object();
    protected TextureView mView3d;
    protected TextureView.SurfaceTextureListener mTexCallback;
    protected View.OnAttachStateChangeListener mAttachCallback;
    protected volatile boolean mBkg = true;
    protected volatile boolean m_bStarted, m_bSurfaceCreated, m_bAttached;
    protected int m_nWidth, m_nHeight, m_nOrient;

    public static LowGlFeature createInstance(Context context) {
        return new LowGlFeatureEclair(context);
    }

    protected LowGlFeature() { }

    protected LowGlFeature(Context context) { }
}
