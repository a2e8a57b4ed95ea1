// Stand-in for the navigation SDK's com.brilabex.sdk.api.callback.CallbacksManager (engine library not available).
package com.brilabex.sdk.api.callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the data of the engine's asynchronous answers (event 2000) to the listeners waiting for them. */
public class CallbacksManager {
    public interface Listener {
        void onCallback(String data);
    }

    private static final CallbacksManager INSTANCE = new CallbacksManager();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static CallbacksManager getInstance() { return INSTANCE; }

    public void addListener(Listener listener) { listeners.add(listener); }

    public void removeListener(Listener listener) { listeners.remove(listener); }

    public void processCallback(String data) {
        for (Listener listener : listeners) listener.onCallback(data);
    }
}
