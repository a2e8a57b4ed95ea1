/*
 * Hosts the navigation screen and passes most lifecycle, key, dialog, permission and
 * activity-result callbacks to a BrilabexActivityCore, falling back to the framework where the
 * core declines. onCreate sets the window flags, runs startup checks, adds a BrilabexTextureView
 * to the layout and gives it to a new core. Between onStart and onStop the activity is registered
 * on the EventBus and receives compass accuracy events. It opens, updates or closes a calibration
 * dialog from those events, locking screen orientation while the dialog is shown.
 */
package com.brilabex.aura;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.brilabex.aura.errorhandling.StartupErrorChecker;
import com.brilabex.aura.feature.compass.CompassAccuracyChangedEvent;
import com.brilabex.aura.feature.compass.CompassCalibrationDialog;
import com.brilabex.aura.helpers.FcmHelper;
import com.brilabex.aura.settings.SettingsIni;
import com.brilabex.aura.utils.UtilsUIKt;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Thin Activity that hands most lifecycle, key, dialog and permission callbacks to a
 * BrilabexActivityCore.
 */
public class BrilabexNaviActivity extends Activity
{
	/**
	 * Built lazily by getActivityCore for callbacks that arrive before onCreate assigns it;
	 * onDestroy sets it to null, so any later callback would get a fresh core.
	 */
	private BrilabexActivityCore mActivity = null;
	private BrilabexTextureView surface;

	/**
	 * The orientation requested before the calibration dialog locked it; both the dismiss listener
	 * and onMessageEvent restore it.
	 */
	private int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	/**
	 * Non-null only while a calibration dialog is open; onMessageEvent uses it to choose between
	 * opening a new dialog and updating the open one.
	 */
	private CompassCalibrationDialog compassCalibrationDialog = null;

	public BrilabexNaviActivity()
	{
		super();
	}

	private BrilabexActivityCore getActivityCore()
	{
		if (null == this.mActivity)
		{
			this.mActivity = new BrilabexActivityCore(this);
		}
		return mActivity;
	}

	private void setWindowFlags()
	{
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// requestWindowFeature must run before content is added, which is why onCreate calls
		// setWindowFlags before setContentView; calling it later makes the framework throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Keep-screen-on is always set, but fullscreen only when the stored preference asks for
		// it.
		if (BrilabexPreferences.getFullscreen(this))
		{
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	private void showCompassCalibrationDialog(int accuracy) {
	    compassCalibrationDialog = new CompassCalibrationDialog();
	    // The requested orientation is saved before locking so that it can be restored when the
	    // dialog goes away.
	    originalOrientation = getRequestedOrientation();
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
	    // The dialog is shown through the fragment manager of BrilabexMain.getActivity(), not
	    // through this activity directly.
	    compassCalibrationDialog.show(BrilabexMain.getActivity().getFragmentManager(), "calibration dialog");
	    compassCalibrationDialog.changeAccuracy(accuracy);
	    // The listener is a Kotlin function type, hence the Unit.INSTANCE return. Clearing the
	    // field lets the next low-accuracy event open a new dialog.
	    compassCalibrationDialog.setOnDismissListener(() -> {
	        setRequestedOrientation(originalOrientation);
	        compassCalibrationDialog = null;
	        return Unit.INSTANCE;
	    });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The core sees the result before the framework's default handling runs.
		getActivityCore().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Timber.i("BrilabexNaviActivity.onCreate");

		setWindowFlags();

		// Startup checks and the FCM token request run before the layout is inflated.
		new StartupErrorChecker(this, getMainLooper()).onStartup();
		FcmHelper.requestToken(this);

		setContentView(R.layout.main);
		//Apply the system window insets as margins of the content view
		View mainContainer = getWindow().getDecorView().findViewById(android.R.id.content);
		if (mainContainer != null) {
            UtilsUIKt.addSystemWindowInsetToMargin(mainContainer, false, false, true, true);
        }
		// The surface is added to R.id.container first; the core is created afterwards and
		// receives it in onCreate.
		surface = new BrilabexTextureView(this, mActivity);
		ViewGroup container = findViewById(R.id.container);
		container.addView(surface);

		// Replaces any core that getActivityCore built earlier, so the core that handles later
		// callbacks is the one that owns this surface.
		mActivity = new BrilabexActivityCore(this);
		mActivity.onCreate(surface);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// The core gets the first chance at the id; a null result means the id is not the core's,
		// and the framework default is used instead.
		Dialog dialog = getActivityCore().onCreateDialog(id);
		if (null == dialog)
			return super.onCreateDialog(id);

		return dialog;
	}

	@Override
	protected void onDestroy()
	{
		Timber.i("BrilabexNaviActivity.onDestroy " + toString());
		// The core is torn down first, then the surface is cleaned up and both references are
		// dropped. System.exit(0) then ends the whole process after super.onDestroy, so no static
		// state carries over into the next launch.
		getActivityCore().onDestroy();

		if (null != surface)
		{
			surface.cleanup();
			surface = null;
		}
		mActivity = null;
		super.onDestroy();
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// isKeyDown decides whether the core owns this key; when it does, the core's result is
		// returned and the framework never sees the event.
		if (getActivityCore().isKeyDown(keyCode, event))
		{
			return getActivityCore().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (getActivityCore().isKeyUp(keyCode, event))
		{
			return getActivityCore().onKeyUp(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onLowMemory()
	{
		Timber.i("BrilabexNaviActivity.onLowMemory");
		getActivityCore().onLowMemory();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(CompassAccuracyChangedEvent event) {
	    // Example: with a configured level of SENSOR_STATUS_ACCURACY_LOW (1), accuracy 1 or 0
	    // opens or updates the dialog, 2 does nothing, and 3 closes an open dialog.
	    int calibrationLevel = SettingsIni.getInstance().getCompassCalibrationLevel(); //Notify at or below the configured accuracy level

	    // High accuracy is tested first, so it closes the dialog even if the configured level is
	    // at or above HIGH.
	    if (event.getAccuracy() == SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
	        if (compassCalibrationDialog != null) {
	            Toast.makeText(this, R.string.dialog_compass_calibration_messageDone, Toast.LENGTH_LONG).show();

	            setRequestedOrientation(originalOrientation);
	            compassCalibrationDialog.dismiss();
	            compassCalibrationDialog = null;
	        }
	    } else if (event.getAccuracy() <= calibrationLevel) {
	        // A dialog that is already open only has its shown accuracy updated, so repeated low
	        // readings never stack dialogs.
	        if (compassCalibrationDialog == null) {
	            showCompassCalibrationDialog(event.getAccuracy());
	        } else {
	            compassCalibrationDialog.changeAccuracy(event.getAccuracy());
	        }
	    }
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		Timber.i("BrilabexNaviActivity.onNewIntent");
		getActivityCore().onNewIntent(intent);
	}

	@Override
	protected void onPause()
	{
		Timber.i("BrilabexNaviActivity.onPause " + toString());
		getActivityCore().onPause();
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		// The framework prepares the dialog first, and the core then adjusts it.
		getActivityCore().onPrepareDialog(id, dialog);
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			String[] permissions,
			int[] grantResults)
	{
		// Permission results go only to the core.
		getActivityCore().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Timber.i("BrilabexNaviActivity.onResume " + toString());
		getActivityCore().onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Timber.i("BrilabexNaviActivity.onStart");
		// Registering here and unregistering in onStop limits event delivery to the started state;
		// ThreadMode.MAIN delivers on the main thread, so the dialog can be touched directly.
		EventBus.getDefault().register(this);
		getActivityCore().onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		EventBus.getDefault().unregister(this);
		Timber.i("BrilabexNaviActivity.onStop");
		getActivityCore().onStop();
	}
}
