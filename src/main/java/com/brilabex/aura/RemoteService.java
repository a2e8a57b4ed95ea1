/*
 * Binder service that stores one client callback and forwards sound mutex requests to it.
 */
package com.brilabex.aura;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public class RemoteService extends Service {

	/**
	 * It is static, so the last callback registered through any binder replaces the earlier ones.
	 */
	private static IRemoteServiceCallback mCallback;
	
//	sound mutex when presented as service
	public IBinder onBind(Intent intent) {
		return new IRemoteService.Stub()
		{
			public void registerCallback(IRemoteServiceCallback callback) throws RemoteException
			{
				RemoteService.mCallback = callback;
			}

			public boolean soundMutex(boolean bLock) throws RemoteException {
				// The callback is read once into a local, so the null check and the call use the
				// same object; with no callback, the request returns false.
				IRemoteServiceCallback callback = mCallback;
				if (callback != null) {
					return callback.soundMutex(bLock);
				}
				return false;
			}
		};
	}
}
