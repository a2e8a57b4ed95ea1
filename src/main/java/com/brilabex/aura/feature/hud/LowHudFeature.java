package com.brilabex.aura.feature.hud;

/** Head-up display feature: the route notification with the next instruction. */
public class LowHudFeature {
    private volatile boolean mRouteNotificationEnabled = true;
    private volatile boolean mRouteNotificationDisplayed;
    private volatile RouteNotificationListener mListener;

    public void enableRouteNotification(boolean enabled) {
        mRouteNotificationEnabled = enabled;
        if (!enabled) setRouteNotificationDisplayed(false);
    }

    public boolean isRouteNotificationEnabled() { return mRouteNotificationEnabled; }

    public void setRouteNotificationListener(RouteNotificationListener listener) { mListener = listener; }

    /** Records whether the route notification shows (never while disabled) and tells the listener on a change. */
    public void setRouteNotificationDisplayed(boolean displayed) {
        boolean value = displayed && mRouteNotificationEnabled;
        if (value == mRouteNotificationDisplayed) return;
        mRouteNotificationDisplayed = value;
        RouteNotificationListener l = mListener;
        if (l != null) l.onRouteNotificationDisplayed(value);
    }
}
