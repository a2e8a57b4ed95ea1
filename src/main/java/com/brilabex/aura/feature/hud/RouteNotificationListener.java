package com.brilabex.aura.feature.hud;

/** Told when the route notification is shown (true) or removed (false). */
public interface RouteNotificationListener {
    void onRouteNotificationDisplayed(boolean routeNotification);
}
