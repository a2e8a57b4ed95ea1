/*
 * Relays navigation events, the sound mutex state and TTS data to the registered
 * RemoteServiceCallback clients. registerCallback ignores null and callbacks already present.
 * broadcastEvent, onSoundEvent and onTtsData each walk the copy-on-write list, so removing a
 * failing callback inside the loop does not disturb the iteration. broadcastEvent also drops a
 * callback on a RuntimeException and logs it, while the sound and TTS relays drop one only on
 * RemoteException.
 */
package com.brilabex.aura;

import android.os.Binder;
import android.os.RemoteException;

import com.brilabex.aura.feature.sound.LowSoundFeature;
import com.brilabex.aura.feature.tts.LowTtsFeature;
import com.brilabex.sdk.aidl.RemoteServiceCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Binder of BrilabexService for its (same process) clients: it relays engine events, the sound
 * mutex and TTS data to every registered callback, dropping callbacks that fail.
 */
public class BrilabexSdkService extends Binder implements LowSoundFeature.OnSoundEventListener, LowTtsFeature.OnTtsListener {
    private final BrilabexService mService;
    /**
     * Each loop iterates a snapshot, so removal during the loop is allowed, and registrations from
     * other threads never meet a half-changed list.
     */
    private final List<RemoteServiceCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public BrilabexSdkService(BrilabexService service) {
        mService = service;
    }

    public BrilabexService getService() {
        return mService;
    }

    public void registerCallback(RemoteServiceCallback callback) throws RemoteException {
        // contains uses equals, so registering the same callback twice keeps one entry.
        if (callback != null && !mCallbacks.contains(callback)) mCallbacks.add(callback);
    }

    public void unregisterCallback(RemoteServiceCallback callback) throws RemoteException {
        mCallbacks.remove(callback);
    }

    public void broadcastEvent(int eventType, String message) {
        for (RemoteServiceCallback callback : mCallbacks) {
            try {
                callback.sendEvent(eventType, message);
            } catch (RemoteException | RuntimeException e) {
                // The failing callback is removed and the loop goes on to the remaining ones.
                mCallbacks.remove(callback);
                BrilabexApplication.logException(e);
            }
        }
    }

    @Override
    public void onSoundEvent(boolean soundOn) {
        for (RemoteServiceCallback callback : mCallbacks) {
            try {
                callback.soundMutex(soundOn);
            } catch (RemoteException e) {
                // Only a RemoteException removes the callback here.
                mCallbacks.remove(callback);
            }
        }
    }

    @Override
    public void onTtsData(String ttsData) {
        for (RemoteServiceCallback callback : mCallbacks) {
            try {
                callback.ttsData(ttsData);
            } catch (RemoteException e) {
                mCallbacks.remove(callback);
            }
        }
    }
}
