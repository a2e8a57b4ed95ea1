/*
 * Runs the native SDK layer as an Android service that can be both started and bound. On create or
 * start it loads the native library, hands a callback to Api through reflection, and runs the API
 * init on a worker thread, waiting at most 1500 ms. Events from that callback go to every
 * in-process callback in mCallbackList and, while a client is bound, to the binder object mRemote.
 * Binding sets mRemote and hooks sound and TTS listeners on BrilabexMain, and unbinding clears
 * mRemote. onDestroy undoes creation: it drops the listeners, broadcasts a destroy action, closes
 * the API, unloads the library and unregisters the receiver.
 */
package com.brilabex.aura;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.brilabex.sdk.api.Api;
import com.brilabex.sdk.api.ApiCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BrilabexService extends Service
{
	private static final String	LOG_TAG					= BrilabexService.class.getName();

	/**
	 * Static so that sendEventAppExit can reach the callback without a service instance. It is
	 * null until initSdk runs and becomes null again after closeApi.
	 */
	private static ApiCallback	sApiCallback			= null;
	/**
	 * Static flag read through isBound. It is set on the first bind or rebind and cleared in
	 * onUnbind.
	 */
	private static boolean		mIsBound				= false;
	/**
	 * Makes sendEventAppExit deliver event 1100 at most once. The callback also sets it when event
	 * 1100 arrives from the native side.
	 */
	public static boolean		sAppExitCalled			= false;

	/**
	 * Created once per service instance. mRemote points to it only while a client is bound, so
	 * forwarding is skipped at other times.
	 */
	private final BrilabexSdkService mRemoteConn		= new BrilabexSdkService(this);
	private BrilabexSdkService		mRemote;
	private ArrayList<ApiCallback>	mCallbackList;
	private RemoteSdkReceiver	mRemoteSdkReceiver		= null;

	/**
	 * Reflection failures are logged and swallowed. The static callback is cleared in every case,
	 * so later sendEventAppExit calls do nothing.
	 */
	private void closeApi()
	{
		try {
			java.lang.reflect.Method nCloseApi = Api.class.getDeclaredMethod("nCloseApi", (Class<?>[]) null);
			nCloseApi.setAccessible(true);
			nCloseApi.invoke(null, (Object[]) null);
		} catch (NoSuchMethodException e) {
			BrilabexApplication.logException(e);
		} catch (InvocationTargetException e) {
			BrilabexApplication.logException(e);
		} catch (IllegalAccessException e) {
			BrilabexApplication.logException(e);
		}
		sApiCallback = null;
	}

	/**
	 * Calls the Api init method with the app's lib directory path, for example
	 * /data/data/<package>/lib, and false. It returns true only for a positive result and false on
	 * any reflection failure.
	 */
	private boolean initApi()
	{
		int result = 0;
		try {
			java.lang.reflect.Method nInitApi = Api.class.getDeclaredMethod("nInitApi", String.class, boolean.class);
			nInitApi.setAccessible(true);
			result = (Integer) nInitApi.invoke(null, "/data/data/" + getPackageName() + "/lib", false);
		} catch (NoSuchMethodException e) {
			BrilabexApplication.logException(e);
			return false;
		} catch (InvocationTargetException e) {
			BrilabexApplication.logException(e);
			return false;
		} catch (IllegalAccessException e) {
			BrilabexApplication.logException(e);
			return false;
		}
		return result > 0;
	}

	private void initSdk()
	{
		sApiCallback = new ApiCallback() {
			@Override
			public void onEvent(int iEventType, String message)
			{
				// Event 1010 also broadcasts app_started, and event 1100 marks the exit event as
				// already sent. Every event, these two included, is then passed on by
				// sendSdkEvent.
				if (iEventType == 1010) {
					sendEvent("com.brilabex.intent.action.app_started");
				} else if (iEventType == 1100) {
					sAppExitCalled = true;
				}
				sendSdkEvent(iEventType, message);
			}
		};
		setApiCallback(sApiCallback);

		// Init runs on a separate single-thread executor while the calling thread waits up to 1500
		// ms. A timeout or exception is only logged, and the outcome of initApi is only written to
		// the log.
		Future f = Executors.newSingleThreadExecutor().submit(new Callable() {
			@Override
			public Object call() throws Exception
			{
				boolean initializedCorrectly = initApi();
				Log.d(LOG_TAG, "Init Api " + (initializedCorrectly ? "successful" : "failed"));

				return null;
			}
		});
		try {
			f.get(1500, TimeUnit.MILLISECONDS);
			return;
		} catch (Exception e) {
			BrilabexApplication.logException(e);
		}

	}

	public static boolean isBound()
	{
		return mIsBound;
	}

	private void registerRemoteSdkReceiver()
	{
		if (mRemoteSdkReceiver == null) {
			final IntentFilter filter = new IntentFilter();
			filter.addAction("com.brilabex.intent.action.minimize_remote");
			mRemoteSdkReceiver = new RemoteSdkReceiver();
			ContextCompat.registerReceiver(this, mRemoteSdkReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
		}
	}

	private void registerSoundListeners()
	{
		// Registers the bound binder object as the listener for both sound and TTS events.
		BrilabexMain.getFeature().getSoundFeature().setOnSoundEventListener(mRemote);
		BrilabexMain.getFeature().getTtsFeature().setOnTtsListener(mRemote);
	}

	private void sendEvent(String action)
	{
		Intent event = new Intent(action);
		sendBroadcast(event);
	}

	public static void sendEventAppExit()
	{
		// Does nothing before initSdk has set the callback, or once the exit event has already
		// gone out from here or from the native side.
		if (!sAppExitCalled && sApiCallback != null) {
			sApiCallback.onEvent(1100, null);
			sAppExitCalled = true;
		}
	}

	private void sendSdkEvent(int iEventType, String message)
	{
		// Local callbacks are notified first, in registration order. The minimize broadcast and
		// the binder forwarding happen only while a client is bound.
		if (!mCallbackList.isEmpty()) {
			for (ApiCallback callback : mCallbackList) {
				callback.onEvent(iEventType, message);
			}
		}
		if (mIsBound) {
			if ((message != null) && (message.equals("minimize"))) {
				sendBroadcast(new Intent("com.brilabex.intent.action.minimize_local"));
			}
			mRemote.broadcastEvent(iEventType, message);
		}
	}

	private void setApiCallback(ApiCallback callback)
	{
		try {
			java.lang.reflect.Method nInitJavaObjects = Api.class.getDeclaredMethod("nInitJavaObjects", ApiCallback.class);
			nInitJavaObjects.setAccessible(true);
			nInitJavaObjects.invoke(null, callback);
		} catch (NoSuchMethodException e) {
			BrilabexApplication.logException(e);
		} catch (InvocationTargetException e) {
			BrilabexApplication.logException(e);
		} catch (IllegalAccessException e) {
			BrilabexApplication.logException(e);
		}
	}

	private void unregisterSoundListeners()
	{
		// getFeature is reached through BrilabexMain, so clearing is skipped when BrilabexMain was
		// never created.
		if (BrilabexMain.exists()) {
			BrilabexMain.getFeature().getSoundFeature().setOnSoundEventListener(null);
			BrilabexMain.getFeature().getTtsFeature().setOnTtsListener(null);
		}
	}

	void bringApplicationToBackground()
	{
		sendBroadcast(new Intent("com.brilabex.intent.action.minimize_local"));
	}

	public void broadcastEvent(int iEventType, String message)
	{
		mRemote.broadcastEvent(iEventType, message);
	}

	public IBinder onBind(Intent intent)
	{
		// Only the first bind after creation or after onUnbind assigns the binder and sets the
		// bound flag; repeated binds reuse the same object.
		if (mRemote == null) {
			mRemote = mRemoteConn;
			mIsBound = true;
		}
		// Sound and TTS listeners need BrilabexMain. If it doesn't exist yet, registration waits for
		// its creation.
		if (BrilabexMain.exists()) {
			registerSoundListeners();
		} else {
			BrilabexMain.addBrilabexMainCreatedListener(new BrilabexMain.OnBrilabexMainCreatedListener() {
				@Override
				public void onBrilabexMainCreated()
				{
					registerSoundListeners();
				}
			});
		}
		return mRemote;
	}

	public void onCreate()
	{
		Log.d(LOG_TAG, "BrilabexService created");
		super.onCreate();
		Timber.i("BrilabexService.onCreate");
		BrilabexMain.loadNativeLib(this,"ApplicationAPI");
		mCallbackList = new ArrayList<>();
		initSdk();
		registerRemoteSdkReceiver();
	}

	public void onDestroy()
	{
		Timber.i("BrilabexService.onDestroy");
		unregisterSoundListeners();
		sendEvent("com.brilabex.intent.action.onDestroy");
		closeApi();
		BrilabexMain.unloadNativeLib("ApplicationAPI");
		if (mRemoteSdkReceiver != null) {
			unregisterReceiver(mRemoteSdkReceiver);
			mRemoteSdkReceiver = null;
		}
		Log.d(LOG_TAG, "BrilabexService destroyed");
		super.onDestroy();
	}

	public void onRebind(Intent intent)
	{
		if (mRemote == null) {
			mRemote = mRemoteConn;
			mIsBound = true;
		}
		super.onRebind(intent);
	}

	public int onStartCommand(Intent intent, int flags, int startId)
	{
		initSdk();
		registerRemoteSdkReceiver();
		// Each start command runs the SDK init again and re-registers the callback, while the
		// receiver registration is skipped if one already exists. START_STICKY asks the system to
		// recreate the service after it is killed.
		return Service.START_STICKY;
	}

	public boolean onUnbind(Intent intent)
	{
		mIsBound = false;
		mRemote = null;
		// Returning true makes the system call onRebind on the next bind, which restores mRemote
		// and the bound flag.
		return true;
	}

	public void registerCallback(ApiCallback callback)
	{
		// The equals check drops duplicates, so each callback is notified once per event.
		if (!mCallbackList.contains(callback)) {
			mCallbackList.add(callback);
		}
	}

	public void unregisterCallback(ApiCallback callback)
	{
		mCallbackList.remove(callback);
	}
}
