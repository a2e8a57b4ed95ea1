package com.brilabex.aura.embedded;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Wrapper of BrilabexFragmentInner.java class for Fragment support
 */
public class BrilabexFragmentSupportV4 extends Fragment {

    /**
     * One inner instance per fragment. Every call below is forwarded to it.
     */
    private BrilabexFragmentInner mFragment = new BrilabexFragmentInner();

    /**
     * Enables or disables the route notification of the HUD feature.
     *
     * @param isEnabled  true for enabling the feature, false for disabling.
     */
    public void enableRouteNotification(boolean isEnabled){
        mFragment.enableRouteNotification(isEnabled);
    }

    public void endApplication(int code) {
        mFragment.endApplication(code);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The base class runs first. The inner core already exists because onCreateView comes
        // before this callback.
        mFragment.onActivityCreated(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Navigation sees the result before the base class does.
        mFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Dialog onCreateDialog(int id) {
        return mFragment.onCreateDialog(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before the view is built, because the inner object creates its core and view
        // from this activity. The other parameters are ignored.
        mFragment.setAndroidActivity(getActivity());
        return mFragment.onCreateView();
    }

    public void onDestroy() {
        // Navigation teardown runs before the base fragment's. Low memory and pause follow the
        // same order, while start, resume and stop call the base class first.
        mFragment.onDestroy();
        super.onDestroy();
    }

    /**
     * These are not support Fragment callbacks, so the host activity must forward key events, new
     * intents and dialog calls to them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mFragment.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mFragment.onKeyUp(keyCode, event);
    }

    public void onLowMemory() {
        mFragment.onLowMemory();
        super.onLowMemory();
    }

    public void onNewIntent(Intent intent) {
        mFragment.onNewIntent(intent);
    }

    public void onPause() {
        mFragment.onPause();
        super.onPause();
    }

    public void onPrepareDialog(int id, Dialog dialog) {
        mFragment.onPrepareDialog(id, dialog);
    }

    public void onResume() {
        super.onResume();
        // Resume may also bind the service again after an unexpected disconnect.
        mFragment.onResume();
    }

    public void onStart() {
        super.onStart();
        mFragment.onStart();
    }

    public void onStop() {
        super.onStop();
        mFragment.onStop();
    }

    /**
     *  When enabled, the navigation is shut down (service unbound, navigation destroyed) in onDestroy().
     *  For applications which manage navigation sub-lifecycle manually.
     *
     *  To manually stop running navigation instance, use shutdownNavigation() and startNavi()
     *
     *  @param isEnabled  true to shut down navigation automatically, false to do it manually.
     *
     *  Default is true
     */
    public void setAutoShutdownNavigation(boolean isEnabled) {
        mFragment.setAutoShutdownNavigation(isEnabled);
    }

    public void setCallback(IApiCallback callback) { mFragment.setCallback(callback); }

    public void setOnSoundListener(BrilabexFragmentInner.OnSoundListener listener) { mFragment.setOnSoundListener(listener); }

    public void setOnTtsListener(BrilabexFragmentInner.OnTtsListener listener) {
        mFragment.setOnTtsListener(listener);
    }

    public void setServiceNotification(int notificationId, Notification notificationData) {
        mFragment.setServiceNotification(notificationId, notificationData);
    }

    /**
     * Manually shutdown navigation
     *
     * For applications which manage navigation sub-lifecycle manually. Takes effect only when automatic
     * shutdown is disabled by setAutoShutdownNavigation(false).
     */
    public void shutdownNavigation() {
        // Has no effect unless setAutoShutdownNavigation(false) was called.
        mFragment.shutdownNavigation();
    }

    public void startNavi() {
        // Throws if called before onCreateView, because the inner core does not exist yet.
        mFragment.startNavi();
    }
}
