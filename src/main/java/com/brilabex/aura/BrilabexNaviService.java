/*
 * Foreground service that loads the Aura library, works out the navigation data directory, and
 * starts a single BrilabexNaviThread once the directory is usable and a surface texture exists.
 * Clients call initialize to resolve the directory and runNavi to start navigation. runNavi calls
 * run, which broadcasts an intent action and stops if the directory is missing or not writable.
 * Otherwise run passes the display DPI to BrilabexMain, gives the thread its path and calls
 * startNaviThread. The static running flag is shared with finishApp and keeps the thread from
 * being started twice.
 */
package com.brilabex.aura;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.TextureView;
import android.view.WindowManager;

import com.brilabex.aura.feature.gps.LocationProvidersManager;
import com.brilabex.aura.feature.hud.RouteNotificationListener;
import com.brilabex.aura.receivers.eco.EcoDriving;
import com.brilabex.aura.settings.SettingsIni;
import com.brilabex.aura.settings.SettingsShared;
import com.brilabex.aura.utils.FileUtils;
import com.brilabex.aura.utils.Utils;

import java.io.File;

/**
 * Foreground service that checks the data directory, prepares BrilabexMain and starts the navigation
 * thread.
 */
public class BrilabexNaviService extends HelperService implements RouteNotificationListener {

    private static final String LOG_TAG = BrilabexNaviService.class.getName();
    private Intent mSdkServiceIntent;
    private BrilabexNaviThread mThread = null;
    private String mPathToNavi;
    /**
     * onDestroy stops mSdkServiceIntent only when this is true.
     */
    private boolean mIsSdkServiceStarted = false;
    /**
     * Set just before the thread starts and cleared only by finishApp; startNaviThread does
     * nothing while it is true.
     */
    private static boolean sIsNaviRunning;

    public BrilabexNaviService() {}
    public static boolean isNaviRunning(){return sIsNaviRunning;}
    /**
     * Clears the running flag so a later startNaviThread may start again, then stops logging and
     * destroys both settings singletons.
     */
    public static void finishApp(){
        sIsNaviRunning = false;
        Utils.stopLogs();
        SettingsIni.destroy();
        SettingsShared.destroy();
    }

    /**
     * Returns 0 below API 34; from API 34 it returns the special-use foreground service type.
     */
    private int getServiceType() {
        int foregroundServiceType = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { //SDK 34
            foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE;
        }

        return foregroundServiceType;
    }

    private void run() {

        Utils.runLogs();

        mPathToNavi = Utils.getBrilabexDirPath();
        // Each failure broadcasts its own action and returns without starting the thread. A
        // missing directory is reported as noSdcard when no SD card is present and as noDir
        // otherwise.
        if (mPathToNavi == null || !FileUtils.fileExists(mPathToNavi)) {
            if (!FileUtils.isSDCardPresent()) {
                sendEvent("com.brilabex.intent.action.noSdcard");
            } else {
                sendEvent("com.brilabex.intent.action.noDir");
            }
            return;
        } else if (!FileUtils.checkSdPermissions()) {
            sendEvent("com.brilabex.intent.action.notWritable");
            return;
        } else {
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // AGPS data is refreshed only when an active network reports it is connected.
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    LocationProvidersManager.updateAGPSData(this);
                }
            }

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) this.getSystemService( Context.WINDOW_SERVICE );
            wm.getDefaultDisplay().getMetrics(metrics);
            // Horizontal DPI of the default display is handed to the native side before the Java
            // objects are initialised.
            BrilabexMain.getInstance().SetDPI(metrics.xdpi);
            BrilabexMain.getInstance().InitJavaObjects();
            // setPath must come before the thread starts, because it sets the argument string that
            // BrilabexNaviThread.run appends to.
            mThread.setPath(mPathToNavi);
            startNaviThread();
            return;
        }
    }

    private void sendEvent(String eventName) {
        Intent intent = new Intent(eventName);
        sendBroadcast(intent);
    }

    public void SetEcoDriving(EcoDriving ecoDriving) {
        BrilabexMain.getInstance().SetEcoDriving(ecoDriving);
    }

    public BrilabexNaviThread getNaviThread() {
        return mThread;
    }

    /**
     * Resolves mPathToNavi through a chain of fallbacks. The first is the default directory if it
     * exists. The second is any path already set through setNaviPath, or else the saved
     * preference. That candidate must be an existing directory, or the default path is tried
     * again. The result is published to Utils only if it exists.
     */
    public void initialize() {
        String auraDefaultDirPath = Utils.getBrilabexDirPath();
        File auraDefaultDir = auraDefaultDirPath != null ? new File(auraDefaultDirPath) : null;
        if (auraDefaultDir != null && auraDefaultDir.exists())
            mPathToNavi = auraDefaultDir.getAbsolutePath();

        // A found path is saved to both Utils and preferences; when none is found the preference
        // is read instead.
        if (mPathToNavi != null) {
            Utils.setBrilabexDirPath(mPathToNavi);
            BrilabexPreferences.setBrilabexDirPath(this, mPathToNavi);
        } else {
            mPathToNavi = BrilabexPreferences.getBrilabexDirPath(this);
        }

        if (mPathToNavi != null) {
            File file = new File(mPathToNavi);
            if (!file.exists() || !file.isDirectory()) {
                mPathToNavi = null;
            }
        }

        // Example: if the preference points to a deleted folder, the null from the check above
        // falls through to the default path, which is saved back to preferences.
        if (mPathToNavi == null) {
            mPathToNavi = Utils.getBrilabexDirPath();
            BrilabexPreferences.setBrilabexDirPath(this, mPathToNavi);
        }

        if (mPathToNavi != null) {
            File file = new File(mPathToNavi);
            if (!file.exists()) {
                mPathToNavi = null;
            }
        }

        if (mPathToNavi != null) {
            Utils.setBrilabexDirPath(mPathToNavi);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding clients get no binder until Aura is loaded.
        if (!BrilabexMain.isAuraLoaded()) {
            return null;
        }
        return new LocalBinder<>(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "Brilabex navi service creating...");

        // Slot 10 of ProjectsConsts may hold a directory name override; when it is null the Utils
        // default is left alone.
        String brilabexDirName = ProjectsConsts.getString(10);

        if (brilabexDirName != null) {
            Utils.setBrilabexDirName(brilabexDirName);
        }

        mThread = new BrilabexNaviThread(this);

        String[] sharedLibraries = Utils.getSharedLibsPaths(this);
        for (String path : sharedLibraries) {
            File file = new File(path, "libApplicationAPI.so");
            if (file.exists()) {
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "Brilabex navi service destroyed...");
        // The SDK service is stopped only if it was started.
        if (mIsSdkServiceStarted) {
            stopService(mSdkServiceIntent);
        }
        super.onDestroy();
    }

    @Override
    public void onRouteNotificationDisplayed(boolean routeNotification) {
        // Switches the foreground notification between the route variant and the default one.
        if (routeNotification) {
            startForegroundRoute(getServiceType());
        } else {
            startForegroundDefault(getServiceType());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BrilabexMain.loadAura(this);

        // A load failure is broadcast, but the service still goes to the foreground below.
        if (!BrilabexMain.isAuraLoaded()) {
            sendEvent("com.brilabex.intent.action.auraNotLoaded");
        }

        startForegroundDefault(getServiceType());
        // The route listener is attached only when BrilabexMain exists.
        if( BrilabexMain.exists() )
            BrilabexMain.getFeature().getHudFeature().setRouteNotificationListener(this);

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // unless new start intents are pending.
        return START_NOT_STICKY;
    }

    /**
     * A running thread is left alone. A Java Thread can be started only once, so a thread past the
     * NEW state is replaced, while a NEW one is reused. A replacement starts with mWebLink false.
     */
    public void runNavi() {
        if (mThread != null && mThread.isAlive()) {
            return;
        } else if (mThread == null  ||  !mThread.getState().equals(Thread.State.NEW))  {
            mThread = new BrilabexNaviThread(this);
        }
        run();
    }

    public void setNaviPath(String pathToNavi) {
        mPathToNavi = pathToNavi;
    }

    public void setWebLink() {
        if (mThread != null) {
            mThread.setWebLink();
        }
    }

    /**
     * synchronized so that two callers cannot both pass the running check and start the same
     * thread.
     */
    public synchronized void startNaviThread() {
        if (!isNaviRunning()) {
            TextureView surface = (TextureView) BrilabexMain.getInstance().getDisplayManager().getDefaultDisplay().getGlFeature().getSurface(false);
            // Without a surface texture the thread is not started and the running flag stays
            // false, so a later call can try again.
            if (null == surface.getSurfaceTexture()) {
                BrilabexActivityCore.setEmbdedStartFix2();
            }
            else {
                sIsNaviRunning = true;
                mThread.start();
            }
        }
    }
}
