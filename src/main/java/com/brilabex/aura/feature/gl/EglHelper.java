/*
 * Wraps EGL10 calls around one display, config, context and window surface kept in fields. initEgl
 * must succeed first; getAllConfigs, and through it checkEgl, call it themselves. createContext
 * must come before createSurface, because the surface uses the config stored there and is made
 * current with that context. finish releases the surface, then the context, then the display, and
 * clears mDisplay, so initEgl can run again afterwards. Most methods are synchronized on the
 * instance, so these fields change under one lock.
 */
package com.brilabex.aura.feature.gl;

import android.graphics.SurfaceTexture;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * EGL 1.0 plumbing: display, configs, an ES 2 context and a window surface. Null stands for "none",
 * so EGL's classes (native) are touched only by initEgl and after it succeeded.
 */
public class EglHelper {
    /**
     * This is the EGL attribute for the client API version, which EGL10 lacks as a constant; the 2
     * following it in createContext asks for an OpenGL ES 2 context.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    /**
     * The ES 2 renderable-type bit; pairing it with EGL_RENDERABLE_TYPE limits chosen configs to
     * those that can render ES 2.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private EGL10 mEgl;
    private EGLDisplay mDisplay;
    private EGLConfig mConfig;
    private EGLContext mContext;
    private EGLSurface mSurface;
    private float mVersion;

    /** Opens the default display once; false when EGL is not available. */
    public synchronized boolean initEgl() {
        // mDisplay is set only after eglInitialize succeeded, so a non-null display means EGL is
        // ready and repeat calls return at once.
        if (mDisplay != null) return true;
        try {
            mEgl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (display == EGL10.EGL_NO_DISPLAY || !mEgl.eglInitialize(display, version)) return false;
            mDisplay = display;
            // Major and minor are folded into one float, e.g. major 1 and minor 4 give 1.4.
            mVersion = version[0] + version[1] / 10f;
            return true;
        } catch (RuntimeException | LinkageError e) {
            return false;
        }
    }

    public float getEglVersion() { return mVersion; }

    /** True when an ES 2 window surface can be made on the texture. */
    public boolean checkEgl(SurfaceTexture texture) {
        // When initialization fails, getAllConfigs returns an empty array, so the return below
        // stops before mEgl and mDisplay are used. Otherwise a trial surface is made with the
        // first config and destroyed at once.
        EGLConfig[] configs = getAllConfigs(true);
        if (configs.length == 0 || texture == null) return false;
        EGLSurface s = mEgl.eglCreateWindowSurface(mDisplay, configs[0], texture, null);
        if (s == null || s == EGL10.EGL_NO_SURFACE) return false;
        mEgl.eglDestroySurface(mDisplay, s);
        return true;
    }

    public EGLConfig[] getAllConfigs(boolean includeConfigCheck) {
        return getAllConfigs(includeConfigCheck ? new int[]{EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE}
                : new int[]{EGL10.EGL_NONE}, includeConfigCheck);
    }

    /** The configs matching the attribute list (EGL_NONE terminated or not). */
    public synchronized EGLConfig[] getAllConfigs(int[] attributes, boolean includeConfigCheck) {
        if (!initEgl()) return new EGLConfig[0];
        int[] attrs = attributes;
        // A list missing its terminator is copied with EGL_NONE appended, e.g. {EGL_RED_SIZE, 8}
        // becomes {EGL_RED_SIZE, 8, EGL_NONE}. An empty list becomes {EGL_NONE}.
        if (attrs.length == 0 || attrs[attrs.length - 1] != EGL10.EGL_NONE) {
            attrs = java.util.Arrays.copyOf(attributes, attributes.length + 1);
            attrs[attrs.length - 1] = EGL10.EGL_NONE;
        }
        int[] count = new int[1];
        // The first eglChooseConfig call, with a null array, only counts the matches. The second
        // fills an array of exactly that size.
        if (!mEgl.eglChooseConfig(mDisplay, attrs, null, 0, count) || count[0] == 0) return new EGLConfig[0];
        EGLConfig[] configs = new EGLConfig[count[0]];
        mEgl.eglChooseConfig(mDisplay, attrs, configs, configs.length, count);
        if (!includeConfigCheck) return configs;
        List<EGLConfig> usable = new ArrayList<>();
        // With the check, only configs with a depth buffer of 16 bits or more are kept; a config
        // whose attribute query fails gets -1 and is dropped too.
        for (EGLConfig c : configs) if (c != null && getConfigAttr(c, EGL10.EGL_DEPTH_SIZE) >= 16) usable.add(c);
        return usable.toArray(new EGLConfig[0]);
    }

    public synchronized int getConfigAttr(EGLConfig config, int attr) {
        int[] value = new int[1];
        return mEgl.eglGetConfigAttrib(mDisplay, config, attr, value) ? value[0] : -1;
    }

    public synchronized EGLContext createContext(EGLConfig config) {
        if (mContext != null && mContext != EGL10.EGL_NO_CONTEXT) mEgl.eglDestroyContext(mDisplay, mContext);
        mConfig = config;
        mContext = mEgl.eglCreateContext(mDisplay, config, EGL10.EGL_NO_CONTEXT, new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        return mContext;
    }

    /** Makes a window surface on the native window (Surface, SurfaceTexture...) current and returns its GL. */
    public synchronized GL createSurface(Object nativeWindow) {
        // Any earlier surface is destroyed first. On failure null is returned and mSurface keeps
        // the failed value, which swap and destroySurface test before use.
        destroySurface();
        mSurface = mEgl.eglCreateWindowSurface(mDisplay, mConfig, nativeWindow, null);
        if (mSurface == null || mSurface == EGL10.EGL_NO_SURFACE) return null;
        makeCurrent();
        return mContext.getGL();
    }

    public synchronized void destroySurface() {
        if (mSurface != null && mSurface != EGL10.EGL_NO_SURFACE) {
            // The surface is unbound from the current context before it is destroyed.
            makeCurrentNull();
            mEgl.eglDestroySurface(mDisplay, mSurface);
            mSurface = null;
        }
    }

    public synchronized boolean swap() {
        // Answers false when there is no surface. After a failed swap it answers false only when
        // the error is EGL_CONTEXT_LOST; other swap errors still answer true.
        return mSurface != null && mSurface != EGL10.EGL_NO_SURFACE && (mEgl.eglSwapBuffers(mDisplay, mSurface) || mEgl.eglGetError() != EGL11.EGL_CONTEXT_LOST);
    }

    public synchronized void makeCurrent() {
        if (mDisplay != null && mSurface != null) mEgl.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext);
    }

    public synchronized void makeCurrentNull() {
        if (mDisplay != null)
            mEgl.eglMakeCurrent(mDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
    }

    /** Releases the surface, the context and the display. */
    public synchronized void finish() {
        // Without a display nothing was initialized, so finish does nothing; mEgl and mConfig are
        // never cleared here.
        if (mDisplay == null) return;
        destroySurface();
        if (mContext != null && mContext != EGL10.EGL_NO_CONTEXT) mEgl.eglDestroyContext(mDisplay, mContext);
        mContext = null;
        mEgl.eglTerminate(mDisplay);
        mDisplay = null;
    }
}
