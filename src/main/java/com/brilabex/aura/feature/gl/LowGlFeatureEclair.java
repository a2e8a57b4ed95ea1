/*
 * Drives EGL rendering onto a TextureView. setSurface registers texture and attach listeners,
 * which record availability and attachment under sLock and wake threads blocked in waitForSurface.
 * setup3DView waits for both conditions before it creates the EGL surface. Size callbacks store
 * width, height and display rotation, and once setStarted has run, setupSurface shows the view and
 * pushes those values to BrilabexMain. hide and show switch mBkg, the system background flag and
 * the touch listener together under mSurfaceLock, and mBkg in turn gates drawing, swapping and
 * makeCurrentNull.
 */
package com.brilabex.aura.feature.gl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.SurfaceTexture;
import android.view.Display;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.brilabex.aura.BrilabexActivityCore;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.clazz.EglConfigsArray;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

class LowGlFeatureEclair extends LowGlFeature
{
    /**
     * Guards the foreground and background switches in hide and show. It is separate from sLock,
     * which guards the surface and attachment waits.
     */
    private final Object mSurfaceLock = new Object();

    public boolean checkGles()
    {
        // A fresh helper does the probing, so the state of the shared mEglHelper is untouched.
        // mView3d must already be set.
        EglHelper helper = new EglHelper();

        return helper.initEgl() && helper.checkEgl(mView3d.getSurfaceTexture());
    }

    public void doDraw(int[] colors, int x, int y, int width, int height)
    {
        // Draws only in the foreground, with a pixel array and a real size; -1 for the width or
        // height means there is no size.
        if( ! mBkg && colors != null && width != -1 && height != -1)
        {
            // For example, x=10, y=20, width=100, height=50 gives the clip (10,20)-(110,70). The
            // colors are read from offset 0 with a stride of width, so the array needs at least
            // 5000 entries.
            Rect r = new Rect(x, y, x + width, y + height);
            Canvas canvas = mView3d.lockCanvas();

            // lockCanvas returns null when the texture cannot be drawn to, and then the frame is
            // skipped.
            if(canvas != null)
            {
                canvas.clipRect(r, Region.Op.REPLACE);
                canvas.drawBitmap(colors, 0, width, x, y, width, height, false, null);
                mView3d.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void enableTouchListener(boolean enable)
    {
        if(mView3d != null)
        {
            if(enable)
            {
                mView3d.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Touches are always consumed, but they are forwarded only while BrilabexMain
                        // exists.
                        if (BrilabexMain.exists()) BrilabexMain.getInstance().getEventService().onTouchEvent(event);

                        return true;
                    }
                });
            }
            else
            {
                mView3d.setOnTouchListener(null);
            }
        }
    }

    public void finish()
    {
        mEglHelper.finish();
    }

    public int getEglConfigAttr(int ptr, int attr)
    {
        EGLConfig conf;
        // Unlike the surface-backed variant, this also checks the helper for null and starts EGL
        // before it reads the attribute.
        if( mEglHelper == null || ! mEglHelper.initEgl() ||
            mEglConfigsArr == null ||
            (conf = mEglConfigsArr.getConfig(ptr)) == null)
            return -1;

        return mEglHelper.getConfigAttr(conf, attr);
    }

    public Object getEglConfigs(boolean includeConfigCheck)
    {
        if(mEglHelper == null || ! mEglHelper.initEgl())
            return null;

        // The cached array is what the indexes passed to getEglConfigAttr and initEgl refer to.
        mEglConfigsArr = new EglConfigsArray(mEglHelper.getAllConfigs(includeConfigCheck));
        return mEglConfigsArr;
    }

    public float getEglVersion()
    {
        if(mEglHelper == null || ! mEglHelper.initEgl())
            return 0.0f;

        return mEglHelper.getEglVersion();
    }

    public int initEgl(int ptr)
    {
        if(mEglHelper == null || ! mEglHelper.initEgl())
            return -1;

        // Returns 1 on success and -1 if EGL fails to start, getEglConfigs has not run, the index
        // is empty or no context is created.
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

    public boolean isSurfaceCreated()
    {
        return m_bSurfaceCreated;
    }

    public void makeCurrent()
    {
        mEglHelper.makeCurrent();
    }

    public void makeCurrentNull()
    {
        // The context is unbound only while in the background.
        if(mBkg) mEglHelper.makeCurrentNull();
    }

    public void setInBackground(boolean val)
    {
        if(val)
            hide();
        else
            show();
    }

    public void setStarted()
    {
        // This is what lets setupSurface push the size and request a reset. It clears mBkg
        // directly, without updating the system flag or the touch listener.
        m_bStarted = true;
        mBkg = false;
    }

    public void setup2DView()
    {
        mEglHelper.destroySurface();
        mHasSurface3D = false;
        mGl = null;
    }

    public GL10 setup3DView()
    {
        // Blocks the calling thread until the texture is available and the view is attached.
        waitForSurface();

        // Reuses the handle until setup2DView clears it, which happens when the texture is
        // destroyed.
        if(mHasSurface3D && mGl != null)
            return mGl;

        mGl = (GL10) mEglHelper.createSurface(mView3d.getSurfaceTexture());
        mHasSurface3D = true;

        return mGl;
    }

    public void setupSurface()
    {
        setupSurface(false);
    }

    public void swap3DBuffers()
    {
        if( ! mBkg && mHasSurface3D) mEglHelper.swap();
    }

    public TextureView getSurface(boolean wait)
    {
        if(wait)
            waitForSurface();

        return mView3d;
    }

    public void setSurface(TextureView view)
    {
        // Passing the same view again does nothing, so its listeners are not registered twice.
        if(mView3d == null || ! mView3d.equals(view))
        {
            if(mView3d != null)
                mView3d.setSurfaceTextureListener(null);

            mView3d = view;

            if(mView3d != null)
            {
                mView3d.setSurfaceTextureListener(mTexCallback);
                mView3d.addOnAttachStateChangeListener(mAttachCallback);
            }

            // A texture that already exists is handled here: waiters wake to re-check it, and the
            // view is shown at once.
            if(mView3d != null && mView3d.getSurfaceTexture() != null)
            {
                synchronized (sLock)
                {
                    sLock.notifyAll();
                    show();
                }
            }
        }
    }

    public void setupSurface(boolean callSurfaceReset)
    {
        if(callSurfaceReset && mView3d != null)
        {
            // On a reset, the size comes from the view's current layout rather than from the last
            // size callback.
            m_nWidth = mView3d.getWidth();
            m_nHeight = mView3d.getHeight();
        }

        // Before setStarted, this only records the size; nothing is shown or pushed.
        if(m_bStarted)
        {
            show();

            if(BrilabexMain.exists())
            {
                BrilabexMain.getInstance().SurfaceRotate(m_nWidth, m_nHeight, m_nOrient);
                BrilabexMain.getInstance().RequestSurfaceReset();
            }
        }
    }

    private void hide()
    {
        // Once BrilabexMain is gone, hide leaves the state unchanged.
        if( ! BrilabexMain.exists())
            return;

        synchronized(mSurfaceLock)
        {
            mBkg = true;

            if(BrilabexMain.exists())
                BrilabexMain.getFeature().getSystemFeature().setIsInBackground(true);

            enableTouchListener(false);
        }
    }

    private void show()
    {
        synchronized(mSurfaceLock)
        {
            mBkg = false;

            if(BrilabexMain.exists())
                BrilabexMain.getFeature().getSystemFeature().setIsInBackground(false);

            enableTouchListener(true);
        }
    }

    // blocks until the texture is available and the view is attached to a window
    private void waitForSurface()
    {
        synchronized(sLock)
        {
            // Each wake re-reads both states from the view, so a notifyAll from setSurface or
            // either callback just triggers a re-check. Interrupts are swallowed and the loop
            // keeps waiting.
            while( ! (m_bSurfaceCreated && m_bAttached))
            {
                // Reading from the view itself covers a texture or attachment that was already in
                // place before the listeners were registered.
                m_bSurfaceCreated = mView3d.isAvailable();
                m_bAttached = mView3d.isAttachedToWindow();

                if( ! (m_bSurfaceCreated && m_bAttached))
                {
                    try {
                        sLock.wait();
                    } catch (InterruptedException e) { }
                }
            }
        }
    }

    protected LowGlFeatureEclair() { }

    protected LowGlFeatureEclair(final Context context)
    {
        super(context);

        mTexCallback = new TextureView.SurfaceTextureListener()
        {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
            {
                synchronized(sLock)
                {
                    // Set under sLock followed by notifyAll, so that blocked waitForSurface calls
                    // re-check.
                    m_bSurfaceCreated = true;
                    sLock.notifyAll();
                }

                // The first availability is treated as a size change, so the dimensions, rotation
                // and setupSurface are all applied.
                onSurfaceTextureSizeChanged(surface, width, height);
                BrilabexActivityCore.embeddedStartFix2();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
            {
                // On destruction, the EGL surface and GL handle are dropped and the state moves to
                // background, so later swaps and draws are skipped.
                m_bSurfaceCreated = false;
                setup2DView();
                hide();
                return false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
            {
                m_nWidth = width;
                m_nHeight = height;

                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display d = wm.getDefaultDisplay();
                // Stores the default display's rotation, which setupSurface passes to
                // SurfaceRotate.
                m_nOrient = d.getOrientation();

                setupSurface();
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) { }
        };

        mAttachCallback = new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View view)
            {
                synchronized (sLock)
                {
                    m_bAttached = true;
                    sLock.notifyAll();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {
                // No notify is needed here, because waiters proceed only once both flags are true.
                m_bAttached = false;
            }
        };
    }
}
