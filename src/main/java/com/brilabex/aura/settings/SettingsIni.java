/*
 * Loads key=value settings from settings.ini, then from settings_overload.ini, into a lazily built
 * singleton whose getters expose the parsed values. getInstance retries the load on each call
 * until settings.ini can be opened. Keys not handled here are passed to SettingsShared, which
 * stores them in shared preferences. When settings2.dat is missing, those preferences are cleared
 * first so the ini values are read again.
 */
package com.brilabex.aura.settings;

import android.media.AudioManager;
import android.util.Log;
import android.util.SparseArray;

import com.brilabex.aura.ProjectsConsts;
import com.brilabex.aura.BrilabexApplication;
import com.brilabex.aura.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class SettingsIni
{
	private final static String LOG_TAG = SettingsIni.class.getName();

	private OnBackButtonVal mOnBackButtonVal = OnBackButtonVal.Exit;
	private boolean mbForce3dBlit = false;
	private boolean mbAndroidDebug = false;
	private int mnAudioStreamType = 0;
	private boolean mbOverrideNetConnected = false;
	private boolean mbLocationProviderLogging = false;
	private boolean mbUseFusedLocationProvider = true;
	private boolean mbSkipWelcomeActivity = false;

	private boolean mGetUseCompass = true;
	private boolean mCompassCalibration = false;
	private int mCompassCalibrationLevel = 0;

	private static SettingsIni mInstance;
	/**
	 * Set when settings.ini could not be opened, so that the next getInstance call loads again.
	 */
	private static boolean mShouldReload = false;

	public enum OnBackButtonVal
	{
		Minimize,
		Exit,
		Disabled;

		/**
		 * Compared ignoring case: 'minimize' gives Minimize, 'disable' or 'disabled' gives
		 * Disabled, and any other text falls back to Exit.
		 */
		static OnBackButtonVal fromString(String value)
		{
			if (value.compareToIgnoreCase("minimize") == 0)
				return Minimize;
			else if (value.compareToIgnoreCase("disable") == 0 || value.compareToIgnoreCase("disabled") == 0)
				return Disabled;
			else
				return Exit;
		}
	}

	private SettingsIni()
	{
	}

	/**
	 * For the keys handled here, names match ignoring case, and a later line for the same key
	 * overwrites an earlier one; this is how the overload file takes precedence.
	 */
	private void checkKey(String key, String value)
	{
		if (key.compareToIgnoreCase("onBackBtn") == 0)
			mOnBackButtonVal = OnBackButtonVal.fromString(value);
		else if (key.compareToIgnoreCase("m_bForce3DBlit") == 0)
			mbForce3dBlit = getBoolean(value);
		else if (key.compareToIgnoreCase("m_bAndroidDebug") == 0)
			mbAndroidDebug = getBoolean(value);
		else if (key.compareToIgnoreCase("m_nAudioStreamType") == 0)
			mnAudioStreamType = getInt(value, 0);
		else if (key.compareToIgnoreCase("m_bOverrideNetworkConnected") == 0)
			mbOverrideNetConnected = getBoolean(value);
		else if (key.compareToIgnoreCase("m_bLocationProviderLogging") == 0)
			mbLocationProviderLogging = getBoolean(value);
		else if (key.compareToIgnoreCase("m_bUseFusedLocationProvider") == 0)
			mbUseFusedLocationProvider = getBoolean(value);
		else if (key.compareToIgnoreCase("m_bSkipWelcomeActivity") == 0)
			mbSkipWelcomeActivity = getBoolean(value);
		else if (key.compareToIgnoreCase("m_bUseCompass") == 0)
			mGetUseCompass = getBoolean(value);
		else if (key.compareToIgnoreCase("m_bCompassCalibration") == 0)
			mCompassCalibration = getBoolean(value);
		else if (key.compareToIgnoreCase("m_nCompassCalibrationLevel") == 0)
				mCompassCalibrationLevel = getInt(value, 0);
		else
			checkKeyShared(key, value);
	}

	/**
	 * Matching here is case-sensitive, and a key takes the ini value only while it has no
	 * readValue. Values already held in preferences, or set earlier from settings.ini, are
	 * therefore not replaced by a later line or by the overload file.
	 */
	private void checkKeyShared(String key, String value)
	{
		SettingsShared settingsShared = SettingsShared.getInstance();
		if (settingsShared != null)
		{
			SparseArray<SettingsShared.Key> keys = settingsShared.getKeys();
			for (int i = 0; i < keys.size(); i++)
			{
				SettingsShared.Key k = keys.get(keys.keyAt(i));
				if (k != null && k.readValue == null && k.iniFileKey.equals(key))
				{
					k.setReadValue(value);
				}
			}
		}
	}


	/**
	 * After this, the next getInstance call builds a new instance and reads the files again.
	 */
	public static void destroy()
	{
		mInstance = null;
	}

	private boolean getBoolean(String value)
	{
		// 'true' in any case, or '1', is true; every other value is false.
		return value.compareToIgnoreCase("true") == 0 || value.compareToIgnoreCase("1") == 0;
	}

	public static SettingsIni getInstance()
	{
		if (mInstance == null || mShouldReload)
		{
			load();
		}
		return mInstance;
	}

	@SuppressWarnings("SameParameterValue")
	private int getInt(String value, int defaultValue)
	{
		// A value that is not a decimal integer is logged and yields the default.
		try
		{
			return Integer.parseInt(value);
		}
		catch (Exception e)
		{
			BrilabexApplication.logException(e);
		}
		return defaultValue;
	}

	private static void load()
	{
		if (mInstance == null)
		{
			mInstance = new SettingsIni();
		}

		// The overload file is read only after settings.ini succeeded, and if it fails to open,
		// nothing changes.
		if (loadFromFile("settings.ini", false))
		{
			mShouldReload = false;

			loadFromFile("settings_overload.ini", true);
		}
		else
		{
			mShouldReload = true;
			Log.e(LOG_TAG, "settings.ini not loaded. Will try to reload");
		}
	}

	/**
	 * Returns false only when the file cannot be opened; read errors are logged and still count as
	 * loaded. A missing overload file is not logged.
	 */
	private static boolean loadFromFile(String fileName, boolean isOverload)
	{
		String settingsDir = Utils.getBrilabexDirPath() + "/" + Utils.getIniFilesDir();
		File f = new File(settingsDir, fileName);
		BufferedReader in;
		try
		{
			in = new BufferedReader(new FileReader(f));
		}
		catch (FileNotFoundException e)
		{
			if (!isOverload) {
				BrilabexApplication.logException(e);
			}
			return false;
		}

		if (!isOverload)
		{
			// The reset must come before parsing, so that shared keys have no readValue and accept
			// the values about to be read.
			File settings2bin = new File(settingsDir, "settings2.dat");
            if (!settings2bin.exists())
            {
				// delete shared preferences to reload from ini file
                SettingsShared settingsShared = SettingsShared.getInstance();
                if (settingsShared != null) {
					settingsShared.reset();
				}
            }
        }

		String line;
		try
		{
			while ((line = in.readLine()) != null)
			{
				String trimmedLine = line.trim();
				if (!trimmedLine.startsWith(";") && trimmedLine.contains("="))
				{
					// Only the text between the first and second '=' becomes the value, so 'a=b=c'
					// gives 'b'. A line such as 'a=' splits into one part and is skipped.
					String[] parts = trimmedLine.split("=");
					if (parts.length > 1)
						mInstance.checkKey(parts[0].trim(), parts[1].trim());
				}
			}
		}
		catch (IOException e)
		{
			BrilabexApplication.logException(e);
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{
				BrilabexApplication.logException(e);
			}
		}
		return true;
	}

	public boolean getAndroidDebug()
	{
		return mbAndroidDebug;
	}

	public int getAudioStreamType()
	{
		// 1 selects the music stream and 2 the notification stream; any other value, including the
		// default 0, comes from ProjectsConsts.getInt(20).
		switch (mnAudioStreamType)
		{
			case 1:
				return AudioManager.STREAM_MUSIC;
			case 2:
				return AudioManager.STREAM_NOTIFICATION;
			default:
				return ProjectsConsts.getInt(20);
		}
	}

	public boolean getCompassCalibration()
	{
		return mCompassCalibration;
	}

	public int getCompassCalibrationLevel()
	{
		return mCompassCalibrationLevel;
	}

	public boolean getForce3DBlit()
	{
		return mbForce3dBlit;
	}

	public boolean getLocationProviderLogging() {
		return mbLocationProviderLogging;
	}

	public OnBackButtonVal getOnBackButton()
	{
		return mOnBackButtonVal;
	}

	public boolean getOverrideNetConnected()
	{
		return mbOverrideNetConnected;
	}

	public boolean getSkipWelcomeActivity() {
		return mbSkipWelcomeActivity;
	}

	public boolean getUseCompass()
	{
		return mGetUseCompass;
	}

	public boolean getUseFusedLocationProvider() {
		return mbUseFusedLocationProvider;
	}
}
