/*
 * Hosts the embedded navigation for the two public fragment wrappers, forwarding their lifecycle
 * and input calls to a BrilabexActivityCore and binding to BrilabexService for events.
 * onCreateView must run first: it builds the core and its texture view, which almost every other
 * method then dereferences. Once bound, the service reports events through mRemoteCallback. These
 * are routed to the client's IApiCallback, the CallbacksManager or the sound and TTS listeners.
 * mReconnect and mDisconnected record the binding state, so an unexpected drop is rebound on the
 * next resume and repeat unbinds do nothing.
 */
package com.brilabex.aura.embedded;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.brilabex.aura.BrilabexActivityCore;
import com.brilabex.aura.BrilabexApplication;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.BrilabexSdkService;
import com.brilabex.aura.BrilabexService;
import com.brilabex.aura.BrilabexTextureView;
import com.brilabex.sdk.aidl.RemoteServiceCallback;
import com.brilabex.sdk.api.Api;
import com.brilabex.sdk.api.callback.CallbacksManager;

/**
 * Central class for BrilabexFragment.java and BrilabexFragmentSupportV4.java for wrapping crucial lifecycle events and interaction
 * between navigation and client (and vice versa)
 */
class BrilabexFragmentInner {
    /**
     * Log lines are tagged with the Api class's canonical name rather than this class's.
     */
    private static final String LOG_TAG = Api.class.getCanonicalName();

    /**
     * Host activity used for binding; it stays null until setAndroidActivity runs, and onDestroy
     * resets it under auto shutdown.
     */
    private Activity mAndroidActivity = null;
    private BrilabexActivityCore mActivity = null;
    private BrilabexSdkService mService = null;
    private IApiCallback mCallback;
    private BrilabexTextureView mSygTexView = null;
    /**
     * Set only by an unexpected disconnect, so that onResume knows to bind again.
     */
    private boolean mReconnect = false;
    /**
     * Set after an explicit unbind and cleared on the next successful connection, so unbindSdk
     * runs its body once per binding.
     */
    private boolean mDisconnected = false;
    private boolean mAutoCloseNavigation = true;

    private OnTtsListener mTtsListener;

    private OnSoundListener mSoundListener;

    public interface OnSoundListener {
        void onSound(boolean on);
    }

    public interface OnTtsListener {
        void onTts(String ttsData);
    }

    private RemoteServiceCallback mRemoteCallback = new RemoteServiceCallback.RemoteServiceCallbackStub() {

        @Override
        public void sendEvent(int eventType, String eventData) throws RemoteException {
            // 1010: app started, 1100: app exit
            if (eventType == 1010) {
                Log.d(LOG_TAG, "EVENT_APP_STARTED (EMBDED)");
            } else if (eventType == 1100) {
                Log.d(LOG_TAG, "EVENT_APP_EXIT (EMBDED)");

                try {
                    unbindSdk();
                } catch (Exception e) {
                    BrilabexApplication.logException(e);
                }
            }

            // Every event other than 2000 still reaches mCallback, including 1010 and 1100 after
            // their handling above.
            if (eventType == 2000) {
                // redirect to callback manager
                CallbacksManager.getInstance().processCallback(eventData);
            } else if (mCallback != null) {
                mCallback.onEvent(eventType, eventData);
            }
        }

        public void soundMutex(boolean isSound) {
            if (mSoundListener != null) {
                mSoundListener.onSound(isSound);
            }
        }

        public void ttsData(String voiceData) {
            if (mTtsListener != null) {
                mTtsListener.onTts(voiceData);
            }
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // The binder is assumed to be a BrilabexSdkService; a failed cast is caught and logged
            // below, leaving mService unset.
            mService = (BrilabexSdkService) binder;
            try {
                Log.d(LOG_TAG, "The service is now connected (EMBDED)!");
                mService.registerCallback(mRemoteCallback);
                // A fresh connection clears both flags, so a later unbind works again and onResume
                // stops rebinding.
                mReconnect = false;
                mDisconnected = false;

                if (mCallback != null) {
                    mCallback.onServiceConnected();
                }

            } catch (Exception e) {
                BrilabexApplication.logException(e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            try {
                Log.d(LOG_TAG, "The connection to the service got disconnected unexpectedly (EMBDED)!");
                mService.unregisterCallback(mRemoteCallback);
                // Setting this before nulling mService makes the next onResume call bindSdk.
                mReconnect = true;

                if (mCallback != null) {
                    mCallback.onServiceDisconnected();
                }
            } catch (Exception e) {
                BrilabexApplication.logException(e);
            }

            // Cleared even if unregistering threw, so unbindSdk skips its work until a new
            // connection arrives.
            mService = null;
        }
    };

    private void bindSdk() {
        // Without a host activity there is no context to bind with, so the call silently does
        // nothing.
        if (mAndroidActivity == null) {
            return;
        }

        Intent intent = new Intent(mAndroidActivity, BrilabexService.class);

        // BIND_AUTO_CREATE starts the service if needed; mConnection receives the binder
        // asynchronously.
        mAndroidActivity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindSdk() {
        // For example, a second call after a successful unbind finds mDisconnected true and
        // returns without touching the connection.
        if (mService != null && mAndroidActivity != null && !mDisconnected) {
            try {
                mService.unregisterCallback(mRemoteCallback);
            } catch (RemoteException e) {
                BrilabexApplication.logException(e);
            }

            // Unbinding still goes ahead if unregistering the callback failed.
            mAndroidActivity.unbindService(mConnection);

            mDisconnected = true;
        }
    }

    /**
     *  Enables or disables the route notification of the HUD feature.
     *
     *  @param isEnabled  true for enabling the feature, false for disabling.
     */
    void enableRouteNotification(boolean isEnabled){
        BrilabexMain.getFeature().getHudFeature().enableRouteNotification(isEnabled);
    }

    public void endApplication(int code) {
        try {
            Api.endApplication(code);
        } catch (Exception e) {
            BrilabexApplication.logException(e);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // Hands the view built in onCreateView to the core, so it fails if onCreateView has not
        // run.
        mActivity.onCreate(mSygTexView);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mActivity.onActivityResult(requestCode, resultCode, data);
    }

    public Dialog onCreateDialog(int id) {
        return mActivity.onCreateDialog(id);
    }

    public View onCreateView() {
        // The texture view doubles as a marker that the core exists, so a re-created view reuses
        // the same core and view.
        if (mSygTexView == null) {
            mActivity = new BrilabexActivityCore(mAndroidActivity);
            mSygTexView = new BrilabexTextureView(mAndroidActivity, mActivity);
        }

        return mSygTexView;
    }

    public void onDestroy() {
        // With auto shutdown off, nothing is released here; the client calls shutdownNavigation
        // itself.
        if (mAutoCloseNavigation) {
            unbindSdk();

            if (mActivity != null) {
                mActivity.onDestroy();
            }

            // Dropping the activity makes later bindSdk calls no-ops until setAndroidActivity is
            // called again.
            mAndroidActivity = null;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mActivity.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mActivity.onKeyUp(keyCode, event);
    }

    public void onLowMemory() {
        mActivity.onLowMemory();
    }

    public void onNewIntent(Intent intent) {
        mActivity.onNewIntent(intent);
    }

    public void onPause() {
        mActivity.onPause();
    }

    public void onPrepareDialog(int id, Dialog dialog) {
        mActivity.onPrepareDialog(id, dialog);
    }

    public void onResume() {
        mActivity.onResume();

        // Only a connection lost unexpectedly is restored here; an explicit unbind leaves
        // mReconnect false.
        if (mReconnect) {
            bindSdk();
        }
    }

    public void onStart() {
        mActivity.onStart();
    }

    public void onStop() {
        mActivity.onStop();
    }

    public void setAndroidActivity(Activity activity) {
        mAndroidActivity = activity;
    }

    /**
     * When enabled, the navigation is shut down (service unbound, navigation destroyed) in onDestroy().
     * For applications which manage navigation sub-lifecycle manually.
     * To manually stop running navigation instance, use shutdownNavigation() and startNavi()
     *
     * @param autoClose true to shut down navigation automatically, false to do it manually.
     * Default is true
     */
    void setAutoShutdownNavigation(boolean autoClose) {
        mAutoCloseNavigation = autoClose;
    }

    public void setCallback(IApiCallback callback) {
        mCallback = callback;
    }

    public void setOnSoundListener(OnSoundListener listener) {
        mSoundListener = listener;
    }

    public void setOnTtsListener(OnTtsListener listener) { mTtsListener = listener; }

    void setServiceNotification(int notificationId, Notification notificationData) {
        EmbeddedProperties.getInstance().setServiceProperties(notificationId, notificationData);
    }

    /**
     * This path keeps mAndroidActivity, so startNavi can bind again later.
     */
    void shutdownNavigation() {
        // It acts only when auto shutdown is off; otherwise onDestroy does this work.
        if(!mAutoCloseNavigation){
            unbindSdk();

            if (mActivity != null) {
                mActivity.onDestroy();
            }
        }
    }

    public void startNavi() {
        // The core starts navigation before the service is bound, so registering the callback
        // happens later, in onServiceConnected.
        mActivity.startNavi();
        bindSdk();
    }
}
