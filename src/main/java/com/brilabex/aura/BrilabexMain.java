/*
 * Holds one process-wide navigation instance as static state, together with the activity, map
 * surface, start origin and started flag, and declares the native engine entry points.
 * initInstance builds the instance under the class lock the first time and binds any surface
 * already set to its default display. Outside the lock it then runs and clears the listeners
 * queued by addBrilabexMainCreatedListener. setSurface covers the opposite order, so the surface
 * reaches the display whichever call comes first. clean drops instance, activity and surface, and
 * loadNativeLib records loaded library names so that repeat loads do nothing.
 */
package com.brilabex.aura;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;

import com.brilabex.aura.clazz.LocationInfo;
import com.brilabex.aura.clazz.SatelliteInfoArray;
import com.brilabex.aura.events.EventService;
import com.brilabex.aura.feature.Features;
import com.brilabex.aura.feature.gl.DisplayManager;
import com.brilabex.aura.receivers.eco.EcoDriving;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the navigation core: the one instance bound to the hosting activity, its features,
 * and the native engine methods (library "ApplicationAPI").
 */
public class BrilabexMain {
    private static final String TAG = "BrilabexMain";
    private static final String ENGINE_LIB = "ApplicationAPI";

    /**
     * Where the navigation was started from; getName gives the string each constant carries.
     */
    public enum OriginOfStart {
        INTEGRATED("integrated");

        private final String mName;

        OriginOfStart(String name) { mName = name; }

        public String getName() { return mName; }
    }

    public interface OnBrilabexMainCreatedListener {
        void onBrilabexMainCreated();
    }

    /**
     * Volatile so getInstance, exists and getFeature see the instance written under the class lock
     * without taking the lock themselves.
     */
    private static volatile BrilabexMain sInstance;
    private static volatile Activity sActivity;
    private static volatile TextureView sSurface;
    /**
     * True only when the last loadAura found the engine library loadable; unloadAura resets it.
     */
    private static volatile boolean sAuraLoaded;
    /**
     * Set by onStart and cleared by onStop; nothing else in this class reads or changes it except
     * isStarted.
     */
    private static volatile boolean sStarted;
    private static OriginOfStart sOriginOfStart;
    /**
     * Names that System.loadLibrary accepted; guarded by its own monitor, not by the class lock.
     */
    private static final Set<String> sLoadedLibs = new HashSet<>();
    /**
     * Copy-on-write so initInstance can iterate it while another thread adds a listener.
     */
    private static final List<OnBrilabexMainCreatedListener> sCreatedListeners = new CopyOnWriteArrayList<>();

    private final Handler mHandler;
    private final Features mFeatures;
    private final EventService mEventService;
    private final DisplayManager mDisplayManager;

    /**
     * Features and DisplayManager get the application context and so do not hold the activity;
     * EventService receives the activity itself.
     */
    private BrilabexMain(Activity activity, Handler handler) {
        mHandler = handler;
        mFeatures = new Features(activity.getApplicationContext(), handler);
        mEventService = new EventService(activity);
        mDisplayManager = new DisplayManager(activity.getApplicationContext());
    }

    /** Creates the instance for this activity once; later calls only rebind the activity. */
    public static void initInstance(Activity activity, Handler handler) {
        // Read after the lock is released, so the listeners run without holding
        // BrilabexMain.class.
        boolean created = false;
        synchronized (BrilabexMain.class) {
            // The activity is rebound on every call, even when the instance already exists; the
            // handler is used only on the first call.
            sActivity = activity;
            if (sInstance == null) {
                sInstance = new BrilabexMain(activity, handler);
                // Covers setSurface having run before any instance existed: the stored surface is
                // bound now.
                if (sSurface != null) sInstance.mDisplayManager.getDefaultDisplay().init(sSurface);
                created = true;
            }
        }
        if (created) {
            // Listeners queued while no instance existed run once here, on the thread that called
            // initInstance, and are then dropped.
            for (OnBrilabexMainCreatedListener l : sCreatedListeners) l.onBrilabexMainCreated();
            sCreatedListeners.clear();
        }
    }

    public static BrilabexMain getInstance() { return sInstance; }

    public static boolean exists() { return sInstance != null; }

    /** The features of the instance, or null before initInstance. */
    public static Features getFeature() {
        // Reads the volatile field once, so the null check and the dereference see the same
        // instance.
        BrilabexMain main = sInstance;
        return main == null ? null : main.mFeatures;
    }

    public static Activity getActivity() { return sActivity; }

    public static void setActivity(Activity activity) { sActivity = activity; }

    /** The map view: kept, and bound to the instance's default display (its GL feature draws on it). */
    public static void setSurface(TextureView surface) {
        sSurface = surface;
        BrilabexMain main = sInstance;
        // With no instance yet, the surface is only stored and initInstance binds it later; a null
        // surface clears the stored one but leaves the display as it was.
        if (main != null && surface != null) main.mDisplayManager.getDefaultDisplay().init(surface);
    }

    public static TextureView getSurface() { return sSurface; }

    public static void setOriginOfStart(OriginOfStart origin) { sOriginOfStart = origin; }

    public static OriginOfStart getOriginOfStart() { return sOriginOfStart; }

    public static void addBrilabexMainCreatedListener(OnBrilabexMainCreatedListener listener) {
        // With an instance already present, the listener runs at once on the caller's thread and
        // is not kept.
        if (exists()) listener.onBrilabexMainCreated();
        else sCreatedListeners.add(listener);
    }

    public static void onStart() { sStarted = true; }

    public static void onStop() { sStarted = false; }

    public static boolean isStarted() { return sStarted; }

    /** Drops the instance and its activity; the next initInstance builds a new one. */
    public static synchronized void clean() {
        // The listener list, loaded library names, start origin and started flag are left as they
        // are.
        sInstance = null;
        sActivity = null;
        sSurface = null;
    }

    /** Loads a native library once; false when it can't be loaded. */
    public static boolean loadNativeLib(Context context, String name) {
        // Check and load run under one lock, so two threads asking for the same name load it only
        // once.
        synchronized (sLoadedLibs) {
            if (sLoadedLibs.contains(name)) return true;
            try {
                System.loadLibrary(name);
                sLoadedLibs.add(name);
                return true;
            } catch (UnsatisfiedLinkError | SecurityException e) {
                Log.w(TAG, "Native library " + name + " not loaded: " + e.getMessage());
                return false;
            }
        }
    }

    /** Forgets a library (the VM keeps it mapped until the process ends). */
    public static void unloadNativeLib(String name) {
        synchronized (sLoadedLibs) {
            // Only drops the name, so the next loadNativeLib for it calls System.loadLibrary
            // again.
            sLoadedLibs.remove(name);
        }
    }

    /**
     * Each call overwrites the flag with the result of this load.
     */
    public static void loadAura(Context context) { sAuraLoaded = loadNativeLib(context, ENGINE_LIB); }

    public static void unloadAura() {
        unloadNativeLib(ENGINE_LIB);
        sAuraLoaded = false;
    }

    public static boolean isAuraLoaded() { return sAuraLoaded; }

    public Handler getHandler() { return mHandler; }

    public EventService getEventService() { return mEventService; }

    /** The displays the engine draws on: the default TextureView one and any auxiliary surface. */
    public DisplayManager getDisplayManager() { return mDisplayManager; }

    // Native engine entry points.
    public native void GpsSetStatus(int status);
    /**
     * Implemented in the engine library; calling any of these before that library is loaded throws
     * UnsatisfiedLinkError.
     */
    public native void GpsSetData(LocationInfo info);
    public native void GpsSetSatellites(SatelliteInfoArray satellites);
    public native void GpsSetCompassHeading(float heading, int accuracy);
    public native void AccSetData(float x, float y, float z);
    public native void KeyMessage(int code, int state, boolean unicode);
    public native void TouchMessage(int x, int y, int state);
    public native void MultipleTouchMessage(int x1, int y1, int x2, int y2, int state);
    /**
     * Both parameters are Java shorts, so callers holding ints must narrow them to 16 bits.
     */
    public native void PostCommand(int command, short param1, short param2);
    public native void OpenMyBrilabex(String url, int mode);
    public native void SysSetRunningBackground(boolean background);
    public native void SurfaceRotate(int width, int height, int orientation);
    public native void RequestSurfaceReset();
    public native void SetSwRenderer(boolean software);
    public native void SetEcoDriving(EcoDriving ecoDriving);
    public native void SetDPI(float dpi);
    public native void SetBatteryInfo(int info);
    public native void InitJavaObjects();
    public native void HelperWinMain(String args);
    public native void Force3DBlit();
    public native void Quit(boolean fromOutside);
    public native void NotifyMdmSerialNumberObtained(String serialNumber);
    public native void delegateResult(int requestCode, int resultCode, android.content.Intent data);
}
