/*
 * Drives EGL rendering onto a plain Surface that the caller supplies through setSurface.
 * getEglConfigs builds and caches a list of configs, and initEgl then creates a context from an
 * entry picked by index into that cached list. setup3DView creates the EGL surface and GL handle
 * on its first call and only rebinds them on later calls, while setup2DView discards them so the
 * next call recreates them. Buffer swaps are skipped while the background flag is set. Many
 * GlFeature methods have empty or fixed-value bodies here.
 */
package com.brilabex.aura.feature.gl;

import android.view.Surface;

import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.clazz.EglConfigsArray;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class LowAuxGlFeature extends LowBaseGlFeature implements GlFeature<Surface> {

    public static LowAuxGlFeature createInstance() {
        return new LowAuxGlFeature();
    }

    private Surface mSurface;
    /**
     * Starts true, so swap3DBuffers does nothing until setup3DView or setInBackground(false)
     * clears it. It is volatile so that a write on one thread is seen by the thread that swaps.
     */
    private volatile boolean mInBackground = true;

    @Override
    public void finish()
    {
        mEglHelper.finish();
    }

    /**
     * These are standard EGL values: the OpenGL ES 2 renderable bit and the Android recordable
     * attribute.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    @Override
    public int getEglConfigAttr(int ptr, int attr)
    {
        EGLConfig conf;
        // Returns -1 when getEglConfigs has not run yet or the index has no config.
        if(mEglConfigsArr == null || (conf = mEglConfigsArr.getConfig(ptr)) == null)
            return -1;

        return mEglHelper.getConfigAttr(conf, attr);
    }

    @Override
    public Object getEglConfigs(boolean includeConfigCheck)
    {
        if(!mEglHelper.initEgl())
            return null;

        int[] conf;

        // With the check, the request asks for configs that are both ES 2 renderable and
        // recordable, ending in EGL_NONE. Without it, only the recordable pair is passed. The flag
        // itself is also handed on to getAllConfigs.
        if(includeConfigCheck)
            conf = new int[]{EGL10.EGL_RENDERABLE_TYPE,
                             EGL_OPENGL_ES2_BIT,
                             EGL_RECORDABLE_ANDROID,
                             1,
                             EGL10.EGL_NONE};
        else
            conf = new int[]{EGL_RECORDABLE_ANDROID,
                             1};

        // This replaces the cached array, so indexes from an earlier call now point into the new
        // list.
        mEglConfigsArr = new EglConfigsArray(mEglHelper.getAllConfigs(conf, includeConfigCheck));
        return mEglConfigsArr;
    }

    @Override
    public float getEglVersion()
    {
        if(!mEglHelper.initEgl())
            return 0.0f;

        return mEglHelper.getEglVersion();
    }

    @Override
    public int initEgl(int ptr)
    {
        if(!mEglHelper.initEgl())
            return -1;

        // Context creation depends on getEglConfigs having run first. It returns 1 on success and
        // -1 if EGL fails to start, the list is absent, the index is empty or no context is made.
        if(mEglConfigsArr != null)
        {
            EGLConfig conf = mEglConfigsArr.getConfig(ptr);
            if(conf == null)
                return -1;

            EGLContext ctx = mEglHelper.createContext(conf);
            if(ctx == null || ctx == EGL10.EGL_NO_CONTEXT)
                return -1;

            return 1;
        }

        return -1;
    }

    @Override
    public void makeCurrent()
    {
        mEglHelper.makeCurrent();
    }

    @Override
    public void setInBackground(boolean val)
    {
        mInBackground = val;
    }

    @Override
    public void setup2DView()
    {
        mEglHelper.destroySurface();
        mHasSurface3D = false;
        mGl = null;
    }

    @Override
    public GL10 setup3DView()
    {
        // After the first call, this only makes the existing context current instead of creating
        // another surface.
        if(mGl != null)
        {
            mEglHelper.makeCurrent();
            return mGl;
        }

        // The surface comes from whatever setSurface last stored, so setSurface must be called
        // before this.
        mGl = (GL10) mEglHelper.createSurface(mSurface);
        mHasSurface3D = true;
        // Both the global state and the local flag switch to foreground, so swaps resume from
        // here.
        BrilabexMain.getInstance().SysSetRunningBackground(false);
        setInBackground(false);

        return mGl;
    }

    @Override
    public void swap3DBuffers()
    {
        if( ! mInBackground) mEglHelper.swap();
    }

    @Override
    public Surface getSurface(boolean wait)
    {
        return mSurface;
    }

    @Override
    public void setSurface(Surface surface)
    {
        mSurface = surface;
    }

    @Override
    public boolean checkGles() { return true; }

    @Override
    public void doDraw(int[] colors, int x, int y, int width, int height) { }

    @Override
    public void enableTouchListener(boolean enable) { }

    @Override
    public boolean isSurfaceCreated() { return false; }

    @Override
    public void makeCurrentNull() { }

    @Override
    public void setStarted() { }

    @Override
    public void setupSurface() { }

    @Override
    public void setupSurface(boolean callSurfaceReset) { }
}
