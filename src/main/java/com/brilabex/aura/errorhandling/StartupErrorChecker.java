/*
 * Detects a launch that ended during startup and marks settings2.dat for deletion. onStartup first
 * reads a persisted startup flag, then sets it to true and schedules it back to false after the
 * delay from settings.getInt(5). A flag still true at the next launch means the previous run
 * stopped inside that window. deleteSettingsDatIfNeeded acts only on what the last onStartup
 * found, and onStartup does nothing until the SettingsShared instance exists.
 */
package com.brilabex.aura.errorhandling;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brilabex.aura.settings.SettingsShared;
import com.brilabex.aura.utils.Utils;

import java.io.File;

public class StartupErrorChecker
{
	private static final String TAG = "StartupErrorChecker";
	private static final String KEY_STARTING_UP = "KEY_STARTING_UP";

	private static boolean sDeleteSettingsDat;

	private Handler              mHandler;
	private SharedPreferences mPrefs;
	private int                  mStartupErrorTimer;

	public StartupErrorChecker(Context c, Looper looper)
	{
		mPrefs = PreferenceManager.getDefaultSharedPreferences(c);
		mHandler = new Handler(looper);
		sDeleteSettingsDat = false;
	}

	public static void deleteSettingsDatIfNeeded()
	{
		if (sDeleteSettingsDat)
		{
			final String brilabexDir = Utils.getBrilabexDirPath();
			final File settingsDat = new File(brilabexDir, "Android/settings2.dat");
			Log.i(TAG, "Deleting settings2.dat. Full path: " + settingsDat.getAbsolutePath());
			settingsDat.delete();

			sDeleteSettingsDat = false;
		}
	}

	private void startTimer()
	{
		mPrefs.edit().putBoolean(KEY_STARTING_UP, true).apply();
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mPrefs.edit().putBoolean(KEY_STARTING_UP, false).apply();
			}
		}, mStartupErrorTimer);
	}

	public void onStartup()
	{
		SettingsShared settings = SettingsShared.getInstance();
		if (null != settings)
		{
			mStartupErrorTimer = settings.getInt(5);
			// A zero or negative delay turns the check off: the flag is neither read nor set.
			if (mStartupErrorTimer > 0)
			{
				// Read before startTimer writes true. For example, with a 10000 ms delay, a run
				// that dies after 3 s leaves true here on the next launch, so the file is deleted.
				sDeleteSettingsDat = mPrefs.getBoolean(KEY_STARTING_UP, false);
				startTimer();
			}
		}
		else
		{
			Log.e(TAG, "Settings don't exist yet!");
		}
	}
}
