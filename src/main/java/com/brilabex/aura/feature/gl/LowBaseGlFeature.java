package com.brilabex.aura.feature.gl;

import com.brilabex.aura.clazz.EglConfigsArray;

import javax.microedition.khronos.opengles.GL10;

/** State shared by the GL features: the EGL helper, the offered configs and the 3D surface. */
public abstract class LowBaseGlFeature {
    protected final EglHelper mEglHelper = new EglHelper();
    protected EglConfigsArray mEglConfigsArr;
    protected GL10 mGl;
    protected boolean mHasSurface3D;
}
