package com.brilabex.aura.clazz;

import javax.microedition.khronos.egl.EGLConfig;

/** The EGL configs offered to the navigation; it picks one by index. */
public class EglConfigsArray {
    private final EGLConfig[] mConfigs;

    public EglConfigsArray(EGLConfig[] configs) {
        mConfigs = configs != null ? configs : new EGLConfig[0];
    }

    public int size() { return mConfigs.length; }

    /** The config at index, or null out of range. */
    public EGLConfig getConfig(int index) {
        return index >= 0 && index < mConfigs.length ? mConfigs[index] : null;
    }
}
