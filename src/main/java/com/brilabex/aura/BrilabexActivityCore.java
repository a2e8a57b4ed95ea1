/*
 * Drives an activity's navigation session: the activity forwards its lifecycle, key, dialog and
 * result callbacks here, and this class starts and binds a foreground navigation service, finds
 * the data directory on a background thread, then starts navigation. The path runs from startNavi
 * through onStart's bind to onServiceConnected, whose AsyncTask resolves the directory. From there
 * it goes to asynctask_onpostexecute and serviceConnection_postInit, and either the downloader or
 * runNavi, which registers the receivers. mStopped gates most callbacks, and the static mService
 * is shared by every instance and by the static embeddedStartFix2. Broadcasts from the service
 * reach ServiceReceiver, which opens the dialogs built in onCreateDialog; onDestroy stops the
 * native side, waits for its thread and unbinds.
 */
package com.brilabex.aura;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brilabex.aura.analytics.AnalyticsLogger;
import com.brilabex.aura.analytics.AnalyticsLogging;
import com.brilabex.aura.downloader.Downloader;
import com.brilabex.aura.downloader.DownloaderActivity;
import com.brilabex.aura.feature.Features;
import com.brilabex.aura.feature.gl.AuxDisplay;
import com.brilabex.aura.feature.keyboard.KbEditText;
import com.brilabex.aura.frw.WelcomeActivity;
import com.brilabex.aura.helpers.FcdHelper;
import com.brilabex.aura.helpers.FirebaseAnalyticsHelper;
import com.brilabex.aura.receivers.Receivers;
import com.brilabex.aura.settings.SettingsIni;
import com.brilabex.aura.settings.SettingsShared;
import com.brilabex.aura.utils.CopyBrilabexDirAsyncTask;
import com.brilabex.aura.utils.DataFormatCoversions;
import com.brilabex.aura.utils.FileUtils;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.utils.PermissionsUtils;
import com.brilabex.aura.utils.PermissionsUtilsKt;
import com.brilabex.aura.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * mStopped starts true, so until startNavi runs, onStart only calls BrilabexMain.onStart and most
 * other callbacks return early.
 */
public class BrilabexActivityCore {
	/**
	 * Both actions are sent through sendThirdPartyBroadcast, one at the start of onCreate and one
	 * near the end of onDestroy.
	 */
	private static final String ACTION_ACTIVITY_CREATED = "com.brilabex.aura.intent.action.ACTIVITY_CREATED";
	private static final String ACTION_ACTIVITY_DESTROYED = "com.brilabex.aura.intent.action.ACTIVITY_DESTROYED";

	/**
	 * Dialog ids passed to Activity.showDialog by ServiceReceiver and switched on in
	 * onCreateDialog and onPrepareDialog.
	 */
	private static final int DIALOG_GPS = 1;
	private static final int DIALOG_SDCARD = 2;
	private static final int DIALOG_DIR = 3;
	private static final int DIALOG_NOT_WRITABLE = 4;
	private static final int DIALOG_AURA_NOT_LOADED = 5;
	private static final int DIALOG_PERMISSIONS_DENIED = 6;
	/**
	 * LOG_TAG is used with android.util.Log, TAG with Timber.
	 */
	private static final String LOG_TAG = BrilabexActivityCore.class.getName();
	private static final String TAG = "BrilabexActivityCore";
	static final String EXTRA_BACKGROUND_START = "intent.extra.background_start";
	static final String EXTRA_SDK_START = "intent.extra.sdk_start";

	/**
	 * Default shared preferences key that becomes true after the cpu_arch event is logged, so
	 * checkCpuAbi logs it at most once per install.
	 */
	private static final String KEY_CPU_LOGGED = "KEY_CPU_LOGGED";

	/**
	 * Created lazily by doBindService or doStartService and reused, so the start and the bind
	 * target the same service component.
	 */
	private Intent mBindIntent = null;
	/**
	 * Refreshed by shouldShowOnboarding and overwritten by the result of the welcome screen
	 * (request 227).
	 */
	private boolean bPermissionsGranted;
	/**
	 * Non-null once onCreate has run its setup, which makes later onCreate calls return right
	 * after the broadcast.
	 */
	private IntentFilter mFilter      = null;
	/**
	 * The receiver registered in startNavi, which sits next to the Receivers set from runNavi;
	 * both are read and written only under mReceiversLock.
	 */
	private BroadcastReceiver mReceiver = null;
	private TextureView mSurface  = null;

	private Handler  mHandler = new Handler();
	private Activity mActivity = null;

	/**
	 * Cleared only by startNavi and set again at the end of onDestroy's teardown.
	 */
	private boolean mStopped = true;
	private boolean brilabexDirExist = false;
	/**
	 * Set when the service finished its setup before the TextureView had a surface texture;
	 * embeddedStartFix1 consumes it on the next onStart.
	 */
	private boolean mEmbdedStartFix1 = false;
	/**
	 * Static, so any instance can arm it via setEmbdedStartFix2; embeddedStartFix2 consumes it
	 * once the service is connected.
	 */
	private static boolean mEmbdedStartFix2 = false;

	/**
	 * Set right after bindService is called and cleared by doUnbindService, so an unbind is
	 * attempted only once per bind.
	 */
	private boolean mIsServiceBound = false; // Is service successfully bound
	/**
	 * True between onResume and onPause; onKeyDown reads it for its back-key check.
	 */
	private boolean mResumed = false;

	/**
	 * Set only by intentFinish; onDestroy reports it and passes its negation to Quit.
	 */
	private boolean mFinishedFromAura = false;
	/**
	 * Cleared by the phone number picker result (228) so the next onStart leaves the keyboard
	 * alone, then restored by that onStart.
	 */
	private boolean mHideKeyboardOnStart = true;

	/**
	 * Static, so it outlives this instance; set in onServiceConnected and cleared on disconnect,
	 * in doUnbindService and at the start of onCreate.
	 */
	private static BrilabexNaviService mService = null;
	private Receivers mReceivers = null;

	private final Object mReceiversLock = new Object();

	/**
	 * Records that the finish came from the navigation side, then unbinds and stops the service,
	 * unregisters receivers and finishes the activity.
	 */
	void intentFinish()
	{
		mFinishedFromAura = true;
		doUnbindService();
		finishActivity();
	}

	/**
	 * Registered in startNavi for the actions in mFilter; each matching action shows a dialog,
	 * finishes, minimizes the task or re-reads managed configurations.
	 */
	private class ServiceReceiver extends BroadcastReceiver
	{
		public void onReceive(Context context, Intent intent)
		{
			String strAction = intent.getAction();

			if (strAction.equals("com.brilabex.intent.action.closedGps"))
				mActivity.showDialog(DIALOG_GPS);
			else if (strAction.equals("com.brilabex.intent.action.finish"))
				intentFinish();
			else if (strAction.equals("com.brilabex.intent.action.noDir"))
				mActivity.showDialog(DIALOG_DIR);
			else if (strAction.equals("com.brilabex.intent.action.noSdcard"))
				mActivity.showDialog(DIALOG_SDCARD);
			else if (strAction.equals("com.brilabex.intent.action.minimize_local"))
				mActivity.moveTaskToBack(false);
			else if (strAction.equals("com.brilabex.intent.action.notWritable"))
				mActivity.showDialog(DIALOG_NOT_WRITABLE);
			else if (strAction.equals("com.brilabex.intent.action.auraNotLoaded"))
			{
				// The service is unbound and stopped before the reinstall dialog appears, so it
				// stops whichever button the user picks.
				doUnbindService();
				mActivity.showDialog(DIALOG_AURA_NOT_LOADED);
			}
			else if (strAction.equals(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)) {
				checkManagedConfigurations();
			}
		}
	}

	/**
	 * Nulling each field after unregistering makes a second call a no-op, which matters because
	 * both finishActivity and onDestroy call this. Any exception is logged, not rethrown.
	 */
	private void unregisterReceivers()
	{
		synchronized (mReceiversLock)
		{
			try
			{
				if (mReceiver != null)
				{
					mActivity.unregisterReceiver(mReceiver);
					mReceiver = null;
				}
				if (mReceivers != null)
				{
					mReceivers.unregister();
					mReceivers = null;
				}
			} catch (Exception e)
			{
				BrilabexApplication.logException(e);
			}
		}
	}

	/**
	 * Runs only while stopped, so repeated calls are ignored. It registers the service receiver,
	 * starts the service, then calls onStart and onResume itself; onStart does the bind because
	 * mService is still null.
	 */
	public void startNavi()
	{
		if (!mStopped)
			return;

		{
			mStopped = false;

			// activate our service receiver
			synchronized (mReceiversLock)
			{
				mReceiver = new ServiceReceiver();
				ContextCompat.registerReceiver(mActivity, mReceiver, mFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
			}

			// Passing false only starts the service here, because the onStart call below binds it.
			checkIfOnboarding(false);
			onStart();
			onResume();
		}
	}

	private void finishActivity()
	{
		unregisterReceivers();
		mActivity.finish();
	}

	/**
	 * FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in apps that are in the stopped state get the
	 * broadcast as well.
	 */
	private void sendThirdPartyBroadcast(String action)
	{
		final Intent broadcast = new Intent(action);
		broadcast.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		mActivity.sendBroadcast(broadcast);
	}

	/**
	 * mHandler is created by the field initializer before this body runs, so it uses the looper of
	 * the constructing thread, and BrilabexMain gets that same handler.
	 */
	public BrilabexActivityCore(Activity activity)
	{
		mActivity = activity;
		BrilabexMain.initInstance(mActivity, mHandler);
	}

	/**
	 * Copies the data directory; a null result means the copy failed and leads to an error dialog
	 * that finishes the activity, while a path becomes the service's navi path.
	 */
	private class CopyBrilabexDirAsyncTaskLocal extends CopyBrilabexDirAsyncTask
	{
		public CopyBrilabexDirAsyncTaskLocal(Activity activity)
		{
			super(activity);
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);

			if (result == null)
			{
				// copying failed, tell user
				new AlertDialog.Builder(mActivity)
						.setMessage(R.string.com_brilabex_message_error_transfer)
						.setPositiveButton(R.string.com_brilabex_button_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface di, int id) {
								doUnbindService();
								finishActivity();
							}
						})
						.create()
						.show();
				return;
			}

			mService.setNaviPath(result);

			// Posting defers runNavi to the handler's queue, after onPostExecute has returned.
			mHandler.post(new Runnable() {
				public void run() {
					runNavi();
				}
			});
		}

	}

	/**
	 * THREAD_POOL_EXECUTOR lets the copy run alongside other AsyncTasks, not queued behind them on
	 * the default serial executor.
	 */
	private void copyBrilabexDir()
	{
		new CopyBrilabexDirAsyncTaskLocal(mActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void doBindService()
	{
		if (mBindIntent == null)
			mBindIntent = new Intent(mActivity, BrilabexNaviService.class);

		mActivity.bindService(mBindIntent, mConnection, Context.BIND_AUTO_CREATE);
		mIsServiceBound = true;
	}

	/**
	 * ActivityCompat.startForegroundService calls startForegroundService on API 26 and above and
	 * startService below, so the service is started as well as bound.
	 */
	private void doStartService()
	{
		if (mBindIntent == null)
			mBindIntent = new Intent(mActivity, BrilabexNaviService.class);

		ActivityCompat.startForegroundService(mActivity, mBindIntent);
	}

	/**
	 * Unbinding alone does not stop a started service, so stopSelf follows; any Throwable from
	 * either step is logged and swallowed.
	 */
	private void doUnbindService()
	{
		try
		{
			if (mIsServiceBound)
			{
				mActivity.unbindService(mConnection);
				mIsServiceBound = false;
			}
			if (mService != null)
			{
				mService.stopSelf();
				mService = null;
			}
		}
		catch (Throwable throwable)
		{
			Timber.tag(TAG).e(throwable);
		}
	}

	private ServiceConnection mConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder binder) {
			Log.d(LOG_TAG, "Service connected...");

			// The binder is assumed to be a LocalBinder from this process, so the service object
			// is taken directly from it.
			mService = (BrilabexNaviService) ((LocalBinder) binder).getService();

			if(mService != null) {
				// Finds or sets the data directory off the main thread, then continues setup in
				// onPostExecute on the main thread.
				AsyncTask<Void, Void, Void> initNavi = new AsyncTask<Void, Void, Void>() {

					ProgressDialog mProgressDlg = null;

					// Picks the external files dir whose path shares the longest leading run of
					// characters with basePath. For example, "/storage/emulated/0/Brilabex" and
					// "/storage/emulated/0/Android/..." share "/storage/emulated/0/", which is 20
					// characters. The result is that dir plus the Brilabex dir name, or null if every
					// entry is null.
					private File getMigrationDir(String basePath)
					{
						File migrationDir = null;
						String migrationDirPath = "";

						// Entries can be null when a storage volume is unavailable, which is why
						// each loop skips nulls.
						File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(mActivity, null);

						//lookup first available path with longer similarity
						for (File dir: externalFilesDirs)
						{
							if (dir == null)
								continue;

							// Builds the shared prefix one character at a time and stops at the
							// first mismatch.
							String testPath = "";
							for (int i = 0; i < basePath.length(); ++i)
							{
								if (basePath.charAt(i) == dir.getPath().charAt(i))
									testPath += basePath.charAt(i);
								else
									break;
							}

							// Strictly greater, so among candidates with equal prefix length the
							// first one found is kept.
							if (testPath.length() > migrationDirPath.length())
								migrationDirPath = testPath;
						}

						if (!migrationDirPath.isEmpty())
						{
							//find which external dir corresponds to this match
							for (File dir : externalFilesDirs) {
								// Takes the first dir whose path starts with the winning prefix.
								if (dir != null && dir.getPath().startsWith(migrationDirPath)) {
									migrationDir = new File(dir.getPath(), Utils.getBrilabexDirName());
									break;
								}
							}
						}

						//we couldn't match to any path so lets get pick any available external path
						if (migrationDir == null)
						{
							for (File dir : externalFilesDirs)
							{
								if (dir != null)
								{
									migrationDir = new File(dir, Utils.getBrilabexDirName());
									break;
								}
							}
						}

						return migrationDir;
					}

					// Returns false when the dir is on removable storage of known state or already
					// lies inside one of the app's external files dirs; otherwise true. Example: a
					// dir on non-removable shared storage outside the app's files dirs returns
					// true.
					private boolean shouldMigrateResources(File brilabexPath)
					{
						// Checking for MEDIA_UNKNOWN first matters because
						// isExternalStorageRemovable(File) throws IllegalArgumentException for a
						// path on no known volume.
						if (!Environment.getExternalStorageState(brilabexPath).equals(Environment.MEDIA_UNKNOWN) && Environment.isExternalStorageRemovable(brilabexPath))
							return false;

						for (File dir : ContextCompat.getExternalFilesDirs(mActivity, null)) {
							if (dir != null && brilabexPath.getAbsolutePath().startsWith(dir.getPath()))
								return false;
						}

						return true;
					}

					@Override
					protected void onPreExecute() {
					}

					@Override
					protected Void doInBackground(Void... args) {
						// Returning early leaves brilabexDirExist at its previous value.
						if ((mService == null) || (!BrilabexMain.exists())) {
							return null; // Avoid possible exception
						}

						File brilabexPath = FileUtils.getBrilabexExistingDirPath(ContextCompat.getExternalFilesDirs(mActivity, null), Utils.getBrilabexDirName(), Utils.getIniFilesDir());

						// Read later on the main thread by asynctask_onpostexecute to choose
						// between initializing and setting a copy target.
						brilabexDirExist = brilabexPath != null && brilabexPath.exists();

						if (brilabexDirExist)
						{
							if (shouldMigrateResources(brilabexPath))
							{
								File migrationDir = getMigrationDir(brilabexPath.getAbsolutePath());

								if (migrationDir != null)
								{
									// renameTo returns false when the move fails, for example
									// across filesystems, and then the original path stays in use.
									if (brilabexPath.renameTo(migrationDir))
										brilabexPath = migrationDir;
								}
							}

							Utils.setBrilabexDirPath(brilabexPath.getAbsolutePath());
						}
						else
						{
							// path to copy BrilabexDir
							Utils.setBrilabexDirPath(FileUtils.getSDCardPath() + "//" + Utils.getBrilabexDirName());
						}

						return null;
					}

					@Override
					protected void onPostExecute(Void args) {
						// The dialog is dismissed only while it is showing and the activity is not
						// finishing.
						if ((mProgressDlg != null) && (mProgressDlg.isShowing()) && (!mActivity.isFinishing())) {
							mProgressDlg.dismiss();
						}

						// With no surface texture yet, the rest of setup is deferred through
						// mEmbdedStartFix1 until onStart calls embeddedStartFix1.
						if (mSurface.getSurfaceTexture() == null)
							mEmbdedStartFix1 = true;
						else
							asynctask_onpostexecute();
					}
				};

				initNavi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

		}

		// Only the reference is dropped here; the binding itself stays recorded in
		// mIsServiceBound.
		public void onServiceDisconnected(ComponentName className) {
			Log.d(LOG_TAG, "Service disconnected...");

			mService = null;
		}

	};

	/**
	 * Runs only after the background lookup has set brilabexDirExist. If the dir is missing and the
	 * activity is finishing, nothing further starts.
	 */
	private void asynctask_onpostexecute()
	{
		// An existing dir lets the service initialize from it; a missing dir hands the service the
		// copy target that doInBackground stored.
		if (brilabexDirExist)
			mService.initialize();
		else if (!mActivity.isFinishing())
			mService.setNaviPath(Utils.getBrilabexDirPath());
		else
			return;

		serviceConnection_postInit();
	}

	/**
	 * Logs the CPU ABI, the ABI list with its brackets removed ("armeabi-v7a, arm64-v8a, x86,
	 * x86_64"), screen size and gyroscope and step detector flags once, then marks the preference.
	 */
	private void checkCpuAbi() {
		final String cpuAbi = Utils.getCpuAbi();
		final String apkBuild = "[armeabi-v7a, arm64-v8a, x86, x86_64]".replace("[", "").replace("]", "");

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
		if (!sp.getBoolean(KEY_CPU_LOGGED, false)) {
			DisplayMetrics metrics = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			Map<String, String> params = new HashMap<>();
			params.put("device", cpuAbi);
			params.put("apk", apkBuild);
			params.put("matching", "1");
			params.put("scrnWidth", String.valueOf(metrics.widthPixels));
			params.put("scrnHeight", String.valueOf(metrics.heightPixels));
			params.put("gyro", mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)?"1":"0");
			params.put("pedo", mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)?"1":"0");
			BrilabexMain.getFeature().getSystemFeature().logEvent("cpu_arch", params, AnalyticsLogger.EventType.Event);
			// apply writes the flag asynchronously; the in-memory preference is updated at once,
			// so a second call in the same process skips the event.
			sp.edit().putBoolean(KEY_CPU_LOGGED, true).apply();
		}
	}

	/**
	 * Finishes service setup: optional forced 3D blit, web-link handling of the launch intent,
	 * start analytics, then either the downloader or navigation.
	 */
	private void serviceConnection_postInit()
	{
		if (!BrilabexMain.exists()) { // onStop() has been called but the AsyncTask still comes
			return;
		}

		if (SettingsIni.getInstance().getForce3DBlit()) {
			BrilabexMain.getInstance().Force3DBlit();
		}

		// When the launch intent is handled by the common feature, the service is told a web link
		// is pending.
		if (BrilabexMain.getFeature().getCommonFeature().handleIntent(mActivity.getIntent())) {
			mService.setWebLink();
		}

		Intent intent = mActivity.getIntent();

		// log analytics about origin of start
		Map<String, String> params = new HashMap<>();
		// The origin is always INTEGRATED here; it is both logged and stored on BrilabexMain.
		BrilabexMain.OriginOfStart origin = BrilabexMain.OriginOfStart.INTEGRATED;
		params.put("origin", origin.getName());

		BrilabexMain.getFeature().getSystemFeature().logEvent("app_started", params, AnalyticsLogger.EventType.Event);
		BrilabexMain.setOriginOfStart(origin);

		checkCpuAbi();

		// Check if the assets resource version is the same as the version in the .apk file
		if (Downloader.isDownloaderNeeded() && Downloader.shouldUpdateResources(mActivity))
		{
			Intent downloaderIntent = new Intent(mActivity.getBaseContext(), DownloaderActivity.class);

			// Request code 222 comes back to onActivityResult, which runs navigation on RESULT_OK
			// and otherwise unbinds and finishes.
			mActivity.startActivityForResult(downloaderIntent, 222);
		}
		else
		{
			runNavi();
		}
	}

	/**
	 * Starts navigation in the service and only then registers the app receivers, under the same
	 * lock unregisterReceivers takes.
	 */
	private void runNavi()
	{
		mService.runNavi();
		// start receivers once the navigation runs
		synchronized (mReceiversLock)
		{
			mReceivers = new Receivers(mActivity);
			mReceivers.register();
		}
	}

	/**
	 * One-shot: clears the flag before resuming the deferred setup, so later onStart calls do
	 * nothing here.
	 */
	private void embeddedStartFix1()
	{
		if (mEmbdedStartFix1)
		{
			mEmbdedStartFix1 = false;

			asynctask_onpostexecute();
		}
	}

	/**
	 * Requires both the armed flag and a connected service; the flag is cleared before starting so
	 * a repeated call cannot start the thread twice.
	 */
	public static void embeddedStartFix2()
	{
		if (mEmbdedStartFix2 && (mService != null))
		{
			mEmbdedStartFix2 = false;

			mService.startNaviThread();
		}
	}

	static void setEmbdedStartFix2()
	{
		mEmbdedStartFix2 = true;
	}

	/**
	 * The broadcast goes out on every call, but the setup below runs once per instance because
	 * mFilter is set on the first pass.
	 */
	public void onCreate(TextureView surface)
	{
		// Third party App in integrated mode can use this Intent to know the Brilabex state
		sendThirdPartyBroadcast(ACTION_ACTIVITY_CREATED);

		if (mFilter != null)
			return;

		if (SettingsShared.getInstance() == null)
			SettingsShared.initInstance(mActivity);

		mSurface = surface;
		// mService is static, so it is reset here to keep a reference left by an earlier instance
		// from being used before this instance connects.
		mService = null;

		mFilter = new IntentFilter();
		mFilter.addAction("com.brilabex.intent.action.finish");
		mFilter.addAction("com.brilabex.intent.action.closedGps");
		mFilter.addAction("com.brilabex.intent.action.noDir");
		mFilter.addAction("com.brilabex.intent.action.noSdcard");
		mFilter.addAction("com.brilabex.intent.action.onDestroy");
		mFilter.addAction("com.brilabex.intent.action.minimize_local");
		mFilter.addAction("com.brilabex.intent.action.notWritable");
		mFilter.addAction("com.brilabex.intent.action.auraNotLoaded");
		mFilter.addAction(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED);

		BrilabexMain.getFeature().getSystemFeature().setLibrary(true);
		BrilabexMain.getFeature().getHudFeature().enableRouteNotification(false);
		// The same TextureView is given to the keyboard feature and to BrilabexMain.
		BrilabexMain.getFeature().getKeyboardFeature().setSurface(mSurface);
		BrilabexMain.setSurface(mSurface);
		BrilabexMain.getFeature().getSystemFeature().setAnalyticsLogger(new AnalyticsLogging(mActivity.getApplicationContext()));
		BrilabexMain.getFeature().getSystemFeature().logEvent(null, null, AnalyticsLogger.EventType.SessionStart);
		BrilabexMain.setActivity(mActivity);
		FirebaseAnalyticsHelper.init(mActivity);

		setupEditTexts();
	}

	/**
	 * BrilabexMain.onStart() runs even while stopped. The rest of the start only runs after
	 * startNavi() has cleared mStopped.
	 */
	public void onStart()
	{
		BrilabexMain.onStart();

		if (mStopped)
			return;

		// Picks up setup that onPostExecute deferred because the surface texture was not ready.
		embeddedStartFix1();
		GuiUtils.setupNotificationChannels(mActivity);
		PermissionsUtilsKt.requestAllUngrantedPermissions(mActivity);

		// Lets wait to grant permission just after Onboarding
		if (mService == null && !shouldShowOnboarding()) {
			// Binding only while mService is null avoids a second bind once connected.
			doBindService();
		}

		// The surface is set up again only when the active display's GL feature already has a
		// surface and reports it created.
		if (BrilabexMain.exists() && BrilabexMain.getInstance().getDisplayManager().getActiveDisplay().getGlFeature().getSurface(false) != null)
		{
			if (BrilabexMain.getInstance().getDisplayManager().getActiveDisplay().getGlFeature().isSurfaceCreated())
			{
				BrilabexMain.getInstance().getDisplayManager().getActiveDisplay().getGlFeature().setupSurface();
			}

			// hide the keyboard unless we are coming back from the phone number picker
			if (mHideKeyboardOnStart)
			{
				// The delay is 40 ms. BrilabexMain is checked again because it may be gone by the
				// time the runnable fires.
				mHandler.postDelayed(new Runnable()
				{
					public void run()
					{
						if (BrilabexMain.exists())
						{
							BrilabexMain.getFeature().getKeyboardFeature().showKeyboard(false);
						}
					}
				}, 40);
			}
			else
			{
				// Skips hiding just once: the next onStart hides the keyboard again.
				mHideKeyboardOnStart = true;
			}
		}
	}

	/**
	 * Managed configurations are re-read on every resume while BrilabexMain exists, as well as on
	 * the restrictions-changed broadcast.
	 */
	public void onResume()
	{
		mResumed = true;

		if (BrilabexMain.exists()) {
			checkManagedConfigurations();
			BrilabexMain.getFeature().getSystemFeature().requestPendingPermissions();
		}
	}

	public void onPause()
	{
		mResumed = false;
	}

	/**
	 * Returns early when stopped or when the active display is an AuxDisplay. Otherwise it marks
	 * the app as in the background and hides the keyboard, but only when the default display has a
	 * surface and the service is connected.
	 */
	public void onStop()
	{
		Timber.i("onStop " + this.toString());
		BrilabexMain.onStop();

		if (mStopped || (BrilabexMain.exists() && BrilabexMain.getInstance().getDisplayManager().getActiveDisplay() instanceof AuxDisplay))
			return;

		TextureView surface = null;
		if (BrilabexMain.exists()) {
			surface = (TextureView) BrilabexMain.getInstance().getDisplayManager().getDefaultDisplay().getGlFeature().getSurface(false);
		} else {
			Timber.i("onStop: BrilabexMain doesn't exist: " + this.toString());
		}

		if (surface != null && mService != null)
		{
			BrilabexMain.getFeature().getSystemFeature().setIsInBackground(true);
			BrilabexMain.getFeature().getKeyboardFeature().showKeyboard(false); // Stop Keyboard
		}

	}

	/**
	 * The full teardown runs only if navigation was started; the destroyed broadcast, receiver
	 * removal and unbind run on every call.
	 */
	public void onDestroy()
	{
		Timber.i("onDestroy");

		if (!mStopped) {
			if (BrilabexMain.exists()) {
				BrilabexMain.getFeature().getGpsFeature().stopLocationProviderLog();
				BrilabexMain.getFeature().getSystemFeature().setCrashlyticsValue("exitedFromAura", mFinishedFromAura? "yes":"no");
				// Quit gets true unless the finish came through intentFinish.
				BrilabexMain.getInstance().Quit(!mFinishedFromAura);
			} else {
				Timber.i("onDestroy: BrilabexMain doesn't exist: " + this.toString());
			}

			// wait for the native thread to end
			if (BrilabexNaviService.isNaviRunning() && BrilabexMain.exists()) {
				if ((mService != null) && (mService.getNaviThread() != null)) {
					try {
						// join waits up to 4000 ms and then continues whether or not the native
						// thread has ended.
						mService.getNaviThread().join(4000);

					} catch (Exception e) {
						BrilabexApplication.logException(e);
						BrilabexMain.getFeature().getSystemFeature().logEvent("Timeout while ending native thread", null, AnalyticsLogger.EventType.CrashlyticsLog);
					}
				}
			}

			mSurface = null;

			// getFeature is read into a local and null-checked, so this block is skipped when no
			// features exist.
			Features features = BrilabexMain.getFeature();
			if (features != null)
			{
				// Stop FCDHelper
				FcdHelper.INSTANCE.stop();

				features.getGpsFeature().close();
				features.getStoreFeature().stopService();
				features.getSystemFeature().logEvent(null, null, AnalyticsLogger.EventType.SessionEnd);

				// shutdown HTTP pool
				features.getHttpFeature().shutdown();
			}

			if (BrilabexMain.exists()) {
				// Aura is unloaded before BrilabexMain is cleaned.
				BrilabexMain.unloadAura();
				BrilabexMain.clean();
			} else {
				Timber.i("onDestroy2: BrilabexMain doesn't exist: " + this.toString());
			}

			BrilabexNaviService.finishApp();

			// Setting this last turns later lifecycle and key callbacks into no-ops and lets
			// startNavi run again.
			mStopped = true;
		}

		// Third party App in integrated mode can use this Intent to know the Brilabex state
		sendThirdPartyBroadcast(ACTION_ACTIVITY_DESTROYED);

		unregisterReceivers();
		doUnbindService();
	}

	/**
	 * For the phone call request, any denied result returns without retrying. An empty
	 * grantResults array passes the loop, so retryCall still runs.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == PermissionsUtilsKt.RC_PHONE_CALL) {
			for (int result: grantResults) {
				if (result == PackageManager.PERMISSION_DENIED) {
					return;
				}
			}
			BrilabexMain.getFeature().getPhoneFeature().retryCall();
		}
		if (requestCode == PermissionsUtilsKt.RC_NATIVE) {
			// permissions and grantResults are read by the same index, so each listener call pairs
			// a permission with its own result.
			for (int i=0; i<permissions.length; i++) {
				BrilabexMain.getFeature().getSystemFeature().notifyPermissionListeners(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
			}
		}
	}

	/**
	 * Reads one string from the app's managed restrictions. An empty string is turned into null,
	 * so "" and a missing key are treated alike; "abc" is returned as is.
	 */
	private String getConfigurationValue(String key) {
		// Retrieve restrictions
		RestrictionsManager restrictionsManager =
				(RestrictionsManager) mActivity.getSystemService(Context.RESTRICTIONS_SERVICE);
		Bundle appRestrictions = restrictionsManager.getApplicationRestrictions();

		String value = appRestrictions.getString(key);

		return value != null && value.isEmpty() ? null : value;
	}

	/**
	 * Each present overload value is converted from JSON to ini text and written under its own ini
	 * file name, and a serial number is passed to BrilabexMain.
	 */
	private void checkManagedConfigurations() {
		if (!BrilabexMain.exists()) {
			return;
		}

		final Context context = mActivity.getApplicationContext();
		String settingsOverload = getConfigurationValue("settingsOverloadIniDataKey");
		if (settingsOverload != null) {
			// write config into ini file
			settingsOverload = DataFormatCoversions.jsonToIniFile(settingsOverload);
			FileUtils.writeStringToIniFile(context, settingsOverload, "settings_overload.ini");
		}

		String menuOverload = getConfigurationValue("menuOverloadIniDataKey");
		if (menuOverload != null) {
			// write config into ini file
			menuOverload = DataFormatCoversions.jsonToIniFile(menuOverload);
			FileUtils.writeStringToIniFile(context, menuOverload, "menu_overload.ini");
		}

		String deviceSerialNumber = getConfigurationValue("deviceSerialNumber");
		if (deviceSerialNumber != null) {
			BrilabexMain.getInstance().NotifyMdmSerialNumberObtained(deviceSerialNumber);
		}
	}

	public void onNewIntent(Intent intent)
	{
		// Intents are ignored until navigation is started and the service is connected.
		if (mStopped || intent == null || mService == null) { // In case some Service is unbinded and the Handler is launched
			return;
		}

		if (BrilabexMain.exists()) {
			BrilabexMain.getFeature().getCommonFeature().handleIntent(intent);
		}
	}

	public void onLowMemory()
	{
		Log.e(LOG_TAG, "!!! Low memory !!!");
	}

	/**
	 * If a layout view is missing or not a KbEditText, the lookup error is logged and a new
	 * KbEditText is used, so the keyboard feature always gets both fields.
	 */
	private void setupEditTexts() {
		KbEditText edit;
		try {
			edit  = (KbEditText) mActivity.findViewById(R.id.editText);
		}
		catch (Throwable t) {
			BrilabexApplication.logException(t);
			edit = null;
		}
		if ( edit == null )
			edit = new KbEditText(mActivity);
		BrilabexMain.getFeature().getKeyboardFeature().setEditText(edit);

		try
		{
			edit  = (KbEditText) mActivity.findViewById(R.id.editNumber);
		}
		catch ( Throwable t )
		{
			BrilabexApplication.logException(t);
			edit = null;
		}

		if ( edit == null )
			edit = new KbEditText(mActivity);
		BrilabexMain.getFeature().getKeyboardFeature().setEditNumber(edit);
	}

	/**
	 * Returns true only for ACTION_UP events, and only while started with a BrilabexMain instance.
	 */
	public boolean isKeyUp(int keyCode, KeyEvent event)
	{
		if (mStopped || BrilabexMain.getInstance() == null)
			return false;

		if (event.getAction() == KeyEvent.ACTION_UP)
			return true;

		return false;
	}

	/**
	 * Returns true only for an ACTION_DOWN whose key code equals keyCode; unlike isKeyUp it does
	 * not check for a BrilabexMain instance.
	 */
	public boolean isKeyDown(int keyCode, KeyEvent event)
	{
		if (mStopped)
			return false;

		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == keyCode)
			return true;

		return false;
	}

	/**
	 * While stopped or without a BrilabexMain instance, key events are consumed rather than passed
	 * on.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (mStopped || BrilabexMain.getInstance() == null)
			return true;

		// Events that are not ACTION_UP are consumed here and never reach the event service.
		if (event.getAction() != KeyEvent.ACTION_UP)
			return true;

		return BrilabexMain.getInstance().getEventService().onKeyUp(keyCode, event);
	}

	/**
	 * A back press while started and resumed but with native navigation not running ends the
	 * process via System.exit(1); the return after it is never reached.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) &&
				(event.getAction() == KeyEvent.ACTION_DOWN) &&
				(!BrilabexNaviService.isNaviRunning()) &&
				(!mStopped) &&
				(mResumed)) {

			Log.d(LOG_TAG, "App is in unknown state, killing...");
			System.exit(1);
			return true;
		}

		// Same consumption rule as onKeyUp, applied to ACTION_DOWN events.
		if (mStopped || BrilabexMain.getInstance() == null)
			return true;

		if (event.getAction() != KeyEvent.ACTION_DOWN)
			return true;

		return BrilabexMain.getInstance().getEventService().onKeyDown(keyCode, event);
	}

	private boolean shouldShowOnboarding() {
		BrilabexPreferences.getBrilabexDirPath(mActivity);
		SettingsIni.getInstance().getSkipWelcomeActivity();
		// Stores whether every permission in the app's list is currently granted.
		bPermissionsGranted = PermissionsUtils.INSTANCE.isAllPermissionsGranted(mActivity, PermissionsUtils.INSTANCE.getAllPermissions(mActivity));
		// onboarding is never shown here
		return false;
	}

	/**
	 * When no onboarding is needed it starts the service and also binds it only if asked;
	 * otherwise it opens the welcome screen with request 227.
	 */
	private void checkIfOnboarding(boolean bindService) {
		if (!shouldShowOnboarding()) {
			doStartService();
			if (bindService) {
				doBindService();
			}
			return;
		}

		Intent intent = new Intent(mActivity, WelcomeActivity.class);
		mActivity.startActivityForResult(intent, 227);

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (mStopped)
			return;

		// BrilabexMain.initInstance() is repeated here so that results arriving after onboarding find
		// an instance.
		BrilabexMain.initInstance(mActivity, mHandler); // Coming back from OnBoarding this must be done

		// These codes match the requests made in this class: 211 from the GPS dialog, 222 for the
		// downloader, 227 for welcome and 228 for the phone number picker. Codes not listed go to
		// delegateResult.
		switch(requestCode) {
			// Returning from location settings needs no action here.
			case 211: // location settings
				return;
			case 222: // downloader
				if (resultCode == Activity.RESULT_OK)
				{
					mHandler.post(new Runnable()
					{
						public void run()
						{
							if (mService != null) {
								BrilabexActivityCore.this.runNavi();
							}
						}
					});
					return;
				}
				doUnbindService();
				finishActivity();
				return;
			case 1001:
				// Starts the navi thread only when the service is connected.
				if (mService != null)
				{
					mService.startNaviThread();
				}
				return;
			case 227: // welcome
				// A welcome result other than RESULT_OK counts as denied and finishes the
				// activity.
				bPermissionsGranted = resultCode == Activity.RESULT_OK;

				if (bPermissionsGranted) {
					BrilabexPreferences.initializeBrilabexDirPath(mActivity);
					doStartService();
					doBindService();
				} else {
					mActivity.finish(); // User denied Welcome permissions we can't start the App
				}
				return;
			case 228: // phone number picker
				this.mHideKeyboardOnStart = false;
				BrilabexMain.getFeature().getPhoneFeature().getPhoneNumberPicker().onActivityResult(resultCode, data);
				return;
		}

		// Any request code not listed above is passed to BrilabexMain.
		BrilabexMain.getInstance().delegateResult(requestCode, resultCode, data);
	}

	/**
	 * Builds each dialog by id; for the SD card and directory ids it only logs an error and
	 * returns null, so nothing is shown.
	 */
	public Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;

		switch (id)
		{
			// The settings button opens location settings with code 211, whose result is ignored;
			// cancelling or backing out starts the navi thread anyway.
			case DIALOG_GPS:
				dialog = new AlertDialog.Builder(mActivity)
						.setTitle(R.string.com_brilabex_title_gps_warning)
						.setMessage(R.string.com_brilabex_message_gps_warning)
						.setPositiveButton(R.string.com_brilabex_button_settings, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);

								mActivity.startActivityForResult(gpsOptionsIntent, 211);
							}
						})
						.setNegativeButton(R.string.com_brilabex_button_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								mService.startNaviThread();
							}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								mService.startNaviThread();
							}
						})
						.create();
				break;
			case DIALOG_SDCARD:
			case DIALOG_DIR:
				Log.e(LOG_TAG, "Failed to start navigation. Error: Necessary app resources are missing.");
				return null;
			case DIALOG_NOT_WRITABLE:
				String strMessage = Utils.getBrilabexString(mActivity, R.string.com_brilabex_message_not_writable);

				dialog = new AlertDialog.Builder(mActivity)
						.setMessage(strMessage)
						.setNegativeButton(R.string.com_brilabex_button_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								doUnbindService();
								finishActivity();
							}
						})
						.setPositiveButton(R.string.com_brilabex_button_ok, new DialogInterface.OnClickListener() {
							// A successful copy sets the navi path and runs navigation from
							// CopyBrilabexDirAsyncTaskLocal.
							public void onClick(DialogInterface dialog, int id) {
								// The copy runs on the thread pool, and its result decides between
								// the error dialog and runNavi.
								copyBrilabexDir();
							}
						})
						.create();
				break;
			case DIALOG_AURA_NOT_LOADED:
				dialog = new AlertDialog.Builder(mActivity)
						.setMessage(R.string.com_brilabex_message_error_reinstall)
						.setPositiveButton(R.string.com_brilabex_button_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent browserIntent = new Intent(Intent.ACTION_VIEW);
								// A market URI for this package, opened with ACTION_VIEW.
								browserIntent.setData( Uri.parse("market://details?id=" + mActivity.getApplicationInfo().packageName));

								mActivity.startActivity(browserIntent);
							}
						})
						.setNegativeButton(R.string.com_brilabex_button_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finishActivity();
							}
						})
						.create();

				// Any dismissal, including after the store link opens, finishes the activity.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
				{
					public void onDismiss(DialogInterface dialog)
					{
						finishActivity();
					}
				});
				break;
			case DIALOG_PERMISSIONS_DENIED:
				// OK retries checkIfOnboarding with binding enabled; cancel finishes the activity.
				dialog = new AlertDialog.Builder(mActivity)
						.setMessage(R.string.com_brilabex_message_error_permissions_denied)
						.setPositiveButton(R.string.com_brilabex_button_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								checkIfOnboarding(true);
							}
						})
						.setNegativeButton(R.string.com_brilabex_button_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finishActivity();
							}
						})
						.create();
		}
		return dialog;
	}

	/**
	 * Runs before each display of a cached dialog, so these messages are set every time the dialog
	 * is shown, and not only on creation.
	 */
	public void onPrepareDialog(int id, Dialog dialog)
	{
		if (mStopped)
			return;

		switch(id)
		{
			case DIALOG_SDCARD:
				((AlertDialog)dialog).setMessage((CharSequence) mActivity.getString(R.string.com_brilabex_message_sdcard_missing));
				break;
			case DIALOG_DIR:
				((AlertDialog)dialog).setMessage((CharSequence) Utils.getBrilabexString(mActivity, R.string.com_brilabex_message_inifiles_missing));
				break;
		}
	}

}
