/*
 * Exposes a sidebar service over Binder by forwarding each ISidebarService call to a matching
 * native method, and relays sidebar actions back to one client callback. Native state is set up in
 * the constructor through nInit, but only when BrilabexNaviService reports navigation running.
 * Widget and logo calls pass straight through to native code. The client callback registered
 * through registerSidebarActionCallback is the one that actionCallback delivers to.
 */
package com.brilabex.aura.sidebar;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.brilabex.aura.BrilabexApplication;
import com.brilabex.aura.BrilabexNaviService;
import com.brilabex.sidebar.api.ISidebarActionCallback;
import com.brilabex.sidebar.api.ISidebarService;
import com.brilabex.sidebar.widgets.Widget;

/**
 * Implementation of ISidebarService.aidl
 * extends ISidebarService.Stub
 */
public class SidebarServiceImpl extends ISidebarService.Stub {
    private final static String LOG_TAG = "Sidebar";

    private Widget[] mWidgets;
    private ISidebarActionCallback mActionCallback;

    /**
     * Any nonzero result from nInit aborts construction. When navigation is not running, nInit is
     * skipped entirely, so the native calls below run without this constructor having initialised
     * anything.
     */
    public SidebarServiceImpl() {
        if (BrilabexNaviService.isNaviRunning()) {
            if(nInit() != 0) {
                throw new RuntimeException("Sidebar: JNI objects were not initialized.");
            }
            mWidgets = null;
        }
    }

    /**
     * Delivers the action with an empty Bundle as extra and passes data through as the id.
     */
    public void jniSidebarActionCallback(String action, int data) {
        actionCallback(action, data, new Bundle());
    }

    /**
     * Does nothing until a callback is registered. A RemoteException from the client, for example
     * when the client process has died, is logged and swallowed, so the caller never sees it.
     */
    public void actionCallback(String action, int id, Bundle extra) {
        if(mActionCallback != null) {
            try {
                Log.e("actionCallback", action);
                mActionCallback.onSidebarAction(action, id, extra);
            } catch (RemoteException e) {
                BrilabexApplication.logException(e);
            }
        }
    }

    /**
     * Synchronized on this instance, so concurrent Binder calls to updateWidget and setWidget
     * reach native code one at a time.
     */
    @Override
    public synchronized int updateWidget(Widget widget) throws RemoteException {
        return nUpdateWidget(widget);
    }

    @Override
    public synchronized int setWidget(int index, Widget widget) throws RemoteException {
        return nSetWidget(index, widget);
    }

    @Override
    public Widget[] getWidgets() throws RemoteException {
        return null;
    }

    /**
     * Replaces any earlier callback, so only the most recent client receives actions, and passing
     * null turns delivery off.
     */
    @Override
    public void registerSidebarActionCallback(ISidebarActionCallback callback) throws RemoteException {
        mActionCallback = callback;
    }

    @Override
    public void addLogo(String logoName, int id, int x, int y, int z) throws RemoteException {
        nAddLogo(logoName, id, x, y, z);
    }

    @Override
    public void removeLogos() throws RemoteException {
        nRemoveLogos();
    }

    @Override
    public boolean checkLicense(String licenseKey) throws RemoteException {
        return nCheckLicenseKey(licenseKey);
    }

    @Override
    public void deinit() throws RemoteException {
        nDeinit();
    }

    @Override
    public boolean isNaviRunning()  throws RemoteException {
        return BrilabexNaviService.isNaviRunning();
    }
    
    @Override
    public void show(boolean show)  throws RemoteException {
    	nShow(show);
    }

    private native int nSetWidget(int position, Widget instructionWidget);
    private native Widget[] nGetWidgets();
    private native int nUpdateWidget(Widget instructionWidget);
    private native void nAddLogo(String logoName, int id, int x, int y, int z);
    private native void nRemoveLogos();
    private native void nDeinit();
    private native boolean nCheckLicenseKey(String licenseKey);
    private native int nInit();
    private native void nShow(boolean show);
}
