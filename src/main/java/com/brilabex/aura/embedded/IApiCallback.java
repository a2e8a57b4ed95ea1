package com.brilabex.aura.embedded;

/**
 * Client callback of the embedded navigation: engine events and the state of the connection to
 * its service.
 */
public interface IApiCallback {
    void onEvent(int event, String data);

    void onServiceConnected();

    void onServiceDisconnected();
}
