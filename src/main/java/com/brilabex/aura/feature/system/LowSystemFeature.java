/*
 * Gathers the system services the navigation calls into: analytics forwarding to an optional
 * AnalyticsLogger, background and library flags, car UI mode, runtime permissions and opening
 * URIs. Permission requests go to the activity returned by BrilabexMain.getActivity(). When there
 * is none, they are queued in mPendingPermissions until requestPendingPermissions runs with an
 * activity present. Registered listeners are told directly by requestPermission only when the
 * permission is already granted. Results of a shown dialog reach them only when
 * notifyPermissionListeners is called from elsewhere.
 */
package com.brilabex.aura.feature.system;

import android.Manifest;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.BuildConfig;
import com.brilabex.aura.analytics.AnalyticsLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * System services of the navigation: analytics, runtime permissions, background state, browser.
 */
public class LowSystemFeature {
    /**
     * Request code sent with both permission requests of this class, so the activity's result
     * callback can tell these results apart from others.
     */
    public static final int PERMISSION_REQUEST_CODE = 4276;

    public interface OnPermissionListener {
        void onPermissionResult(String permission, boolean granted);
    }

    private final Context mContext;
    private AnalyticsLogger mAnalyticsLogger;
    /**
     * Written by setIsInBackground and read by isInBackground, possibly on different threads;
     * volatile makes each read see the latest write.
     */
    private volatile boolean mInBackground;
    private boolean mLibrary;
    /**
     * Permissions asked for while no activity existed. The list holds no duplicates, is guarded by
     * its own monitor and is drained by requestPendingPermissions.
     */
    private final List<String> mPendingPermissions = new ArrayList<>();
    /**
     * Copy-on-write set: notifyPermissionListeners iterates a snapshot, so a listener may add or
     * remove listeners during its callback without a ConcurrentModificationException. Adding the
     * same listener twice keeps one entry.
     */
    private final Set<OnPermissionListener> mPermissionListeners = new CopyOnWriteArraySet<>();

    public LowSystemFeature(Context context) {
        mContext = context;
    }

    public void setAnalyticsLogger(AnalyticsLogger logger) { mAnalyticsLogger = logger; }

    /** Sends an event to the analytics logger, when one is set. */
    public void logEvent(String event, Map<String, String> params, AnalyticsLogger.EventType type) {
        // Read once into a local so that a concurrent setAnalyticsLogger cannot swap the logger
        // between the null check and the call.
        AnalyticsLogger logger = mAnalyticsLogger;
        if (logger == null) return;
        // Session start and end map to dedicated logger calls and ignore event and params. Every
        // other type goes to logEvent with its parameters.
        switch (type) {
            case SessionStart: logger.onStartSession(); break;
            case SessionEnd: logger.onEndSession(); break;
            default: logger.logEvent(event, params, type);
        }
    }

    public void logException(Throwable throwable) {
        AnalyticsLogger logger = mAnalyticsLogger;
        if (logger != null) logger.logException(throwable);
    }

    public void setCrashlyticsValue(String key, String value) {
        AnalyticsLogger logger = mAnalyticsLogger;
        if (logger != null) logger.setCustomKey(key, value);
    }

    public void setIsInBackground(boolean inBackground) { mInBackground = inBackground; }

    public boolean isInBackground() { return mInBackground; }

    /** Whether the navigation runs embedded in another application. */
    public void setLibrary(boolean library) { mLibrary = library; }

    public boolean isLibrary() { return mLibrary; }

    public boolean isB2b() { return BuildConfig.IS_B2B; }

    public boolean isInAndroidAuto() {
        // True only when the system UI mode type is car; a missing UiModeManager gives false.
        UiModeManager ui = (UiModeManager) mContext.getSystemService(Context.UI_MODE_SERVICE);
        return ui != null && ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR;
    }

    /** The permission name itself; kept as the unit requestPermission takes. */
    public String getPermission(String permission) { return permission; }

    /** Asks the activity for a permission, or keeps it for requestPendingPermissions without one. */
    public void requestPermission(String permission) {
        // Already granted: listeners are told at once with true and no dialog is shown.
        if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED) {
            notifyPermissionListeners(permission, true);
            return;
        }
        Activity activity = BrilabexMain.getActivity();
        // The queue update shares this lock with the drain in requestPendingPermissions, so a
        // permission is never added while the queue is being copied and cleared.
        synchronized (mPendingPermissions) {
            if (activity == null) {
                // Duplicates are skipped, so asking twice for the same permission before an
                // activity exists queues a single entry.
                if (!mPendingPermissions.contains(permission)) mPendingPermissions.add(permission);
                return;
            }
        }
        // Called outside the lock; the user's answer comes back later to the activity, tagged with
        // PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    public void requestPendingPermissions() {
        Activity activity = BrilabexMain.getActivity();
        String[] permissions;
        synchronized (mPendingPermissions) {
            // With still no activity the queue is kept as it is, and an empty queue sends nothing.
            if (activity == null || mPendingPermissions.isEmpty()) return;
            // The copy and the clear happen under one lock, so all queued names go out in one
            // request. For example, two queued permissions become a single two-element array.
            permissions = mPendingPermissions.toArray(new String[0]);
            mPendingPermissions.clear();
        }
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }

    public void addPermissionListener(OnPermissionListener listener) { mPermissionListeners.add(listener); }

    public void removePermissionListener(OnPermissionListener listener) { mPermissionListeners.remove(listener); }

    /**
     * Calls each registered listener in turn on the calling thread; with no listeners nothing
     * happens.
     */
    public void notifyPermissionListeners(String permission, boolean granted) {
        for (OnPermissionListener l : mPermissionListeners) l.onPermissionResult(permission, granted);
    }

    /** Opens a URI in the browser (with an optional MIME type); false when nothing can open it. */
    public boolean browserOpenUri(String uri, String mimeType) {
        if (uri == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setData would clear any type, so a given MIME type has to be set together with the data
        // via setDataAndType.
        if (mimeType != null) intent.setDataAndType(Uri.parse(uri), mimeType);
        else intent.setData(Uri.parse(uri));
        Activity activity = BrilabexMain.getActivity();
        Context context = activity != null ? activity : mContext;
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK. With
        // an activity, the viewer opens in its task instead.
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
