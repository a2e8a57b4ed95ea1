package com.brilabex.aura.embedded;

import android.app.Dialog;
import android.app.Fragment;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wrapper of BrilabexFragmentInner.java class for Fragment
 */
public class BrilabexFragment extends Fragment {

    /**
     * Every call below is forwarded to this one instance, which holds all navigation state for
     * this fragment.
     */
    private BrilabexFragmentInner mFragment = new BrilabexFragmentInner();

    /**
     *  Enables or disables the route notification of the HUD feature.
     *
     *  @param isEnabled  true for enabling the feature, false for disabling.
     */
    public void enableRouteNotification(boolean isEnabled) {
        mFragment.enableRouteNotification(isEnabled);
    }

    public void endApplication(int code) {
        mFragment.endApplication(code);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the framework's onCreateView, so the core the inner object builds there
        // already exists when it is used here.
        mFragment.onActivityCreated(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to navigation before the base class sees the result.
        mFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Dialog onCreateDialog(int id) {
        return mFragment.onCreateDialog(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity has to be set first because the inner object builds its view and core from
        // it. The inflater, container and saved state are not used.
        mFragment.setAndroidActivity(getActivity());
        return mFragment.onCreateView();
    }

    public void onDestroy() {
        // Navigation is torn down before the base fragment, and so are pause and low memory.
        // Start, resume and stop run the base class first.
        mFragment.onDestroy();
        super.onDestroy();
    }

    /**
     * Fragment has no key, intent or dialog callbacks of its own, so the host activity must
     * forward them to these methods.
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
        // Resume also binds the service again after an unexpected disconnect.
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
        // Does nothing while automatic shutdown is enabled.
        mFragment.shutdownNavigation();
    }

    public void startNavi() {
        // Needs onCreateView to have run first. Until then the inner core is null and this call
        // throws.
        mFragment.startNavi();
    }
}
