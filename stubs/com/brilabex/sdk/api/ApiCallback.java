// Stand-in for the navigation SDK's com.brilabex.sdk.api.ApiCallback (engine library not available).
package com.brilabex.sdk.api;

/** Receives the engine's events (1010 started, 1100 exit, 1103 route finished, 1105 route computed...). */
public interface ApiCallback {
    void onEvent(int iEventType, String message);
}
