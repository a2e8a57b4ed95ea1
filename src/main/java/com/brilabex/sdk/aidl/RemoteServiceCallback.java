package com.brilabex.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback the navigation service calls on its clients: engine events, the sound mutex and TTS
 * data.
 */
public interface RemoteServiceCallback extends IInterface {
    void sendEvent(int eventType, String eventData) throws RemoteException;

    void soundMutex(boolean isSound) throws RemoteException;

    void ttsData(String voiceData) throws RemoteException;

    /** Local (same process) implementation base. */
    abstract class RemoteServiceCallbackStub extends Binder implements RemoteServiceCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
