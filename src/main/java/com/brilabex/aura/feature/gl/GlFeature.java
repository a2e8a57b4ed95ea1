/*
 * Declares what a rendering target bound to a surface type T offers: EGL setup and config queries,
 * drawing, buffer swapping, surface setup, and started, background and surface-created flags.
 * LowGlFeature implements it with T as TextureView.
 */
package com.brilabex.aura.feature.gl;

import javax.microedition.khronos.opengles.GL10;

/** Rendering target of the navigation (EGL context and surface) bound to a T (view or surface). */
public interface GlFeature<T> {
    boolean checkGles();
    void doDraw(int[] colors, int x, int y, int width, int height);
    void enableTouchListener(boolean enable);
    void finish();
    int getEglConfigAttr(int ptr, int attr);
    Object getEglConfigs(boolean includeConfigCheck);
    float getEglVersion();
    int initEgl(int ptr);
    boolean isSurfaceCreated();
    void makeCurrent();
    void makeCurrentNull();
    void setInBackground(boolean val);
    void setStarted();
    void setup2DView();
    GL10 setup3DView();
    void setupSurface();
    void setupSurface(boolean callSurfaceReset);
    void swap3DBuffers();
    T getSurface(boolean wait);
    void setSurface(T surface);
}
