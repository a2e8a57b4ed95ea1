/*
 * Keeps a fixed set of settings in Android shared preferences, each described by a Key that ties a
 * KeyName id to its ini-file key and default text. A value comes from preferences when the
 * singleton is built, from SettingsIni through setReadValue, or from setInt and setBoolean.
 * getString falls back to the default when no value was read, and ints and booleans are cached by
 * id in mCachedInts. Until initInstance runs, getInstance returns null.
 */
package com.brilabex.aura.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.IntDef;

import com.brilabex.aura.BrilabexApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SettingsShared
{
	private static final String PREFS_NAME = "BrilabexPreferences";

	/**
	 * The ids only index mKeys and mCachedInts; preferences are stored under each key's
	 * iniFileKey.
	 */
	@IntDef({KeyName.SEND_ANALYTICS,
			KeyName.BLUETOOTH_HFP_DELAY,
			KeyName.BLUETOOTH_HEADSET_MODE,
			KeyName.BLUETOOTH_USE_HFP,
			KeyName.INTERNET,
			KeyName.PLAY_OVER_BLUETOOTH,
			KeyName.FCD,
			KeyName.STARTUP_ERROR_TIMER })
	@Retention(RetentionPolicy.SOURCE)
	public @interface KeyName
	{
		int SEND_ANALYTICS = 0;
		int BLUETOOTH_HFP_DELAY = 1;
		int BLUETOOTH_HEADSET_MODE = 2;
		int INTERNET = 3;
		int PLAY_OVER_BLUETOOTH = 4;
		int STARTUP_ERROR_TIMER = 5;
		int BLUETOOTH_USE_HFP = 6;
		int FCD = 7;
	}

	@IntDef({BtMode.AUTO, BtMode.SCO, BtMode.VOICE_RECOGNITION})
	@Retention(RetentionPolicy.SOURCE)
	public @interface BtMode
	{
		int AUTO = 0;
		int SCO = 1;
		int VOICE_RECOGNITION = 2;
	}

	static class Key
	{
		@KeyName
		int keyName;

		String iniFileKey;
		String defaultValue;
		/**
		 * Null until a value is loaded from preferences or the ini file; a non-null value blocks
		 * later ini lines for this key.
		 */
		String readValue;

		public Key(@KeyName int keyName, String iniFileKey, String defaultValue)
		{
			if (defaultValue == null)
			{
				throw new IllegalArgumentException("defaultValue must not be null");
			}

			this.keyName = keyName;
			this.iniFileKey = iniFileKey;
			this.defaultValue = defaultValue;
			this.readValue = null;
		}

		/**
		 * Also persists the value under the ini key, so that addKey reads it back when the
		 * singleton is next created.
		 */
		void setReadValue(String value)
		{
			readValue = value;
			SettingsShared settingsShared = SettingsShared.getInstance();
			if (settingsShared != null)
			{
				settingsShared.saveValueToSharedPrefs(iniFileKey, value);
			}
		}
	}

	private SparseArray<Key> mKeys;
	private SparseIntArray mCachedInts;
	private static SettingsShared mInstance;
	private SharedPreferences mPrefs;

	private SettingsShared(Context context)
	{
		mKeys = new SparseArray<Key>();
		mCachedInts = new SparseIntArray();

		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		initKeys();
	}

	private void addKey(Key key)
	{
		mKeys.put(key.keyName, key);

		// A stored preference overrides the default from the start, which is also why ini lines do
		// not replace it.
		if (mPrefs.contains(key.iniFileKey))
		{
			key.readValue = mPrefs.getString(key.iniFileKey, "");
		}
	}

	public static void destroy()
	{
		mInstance = null;
	}

	public static SettingsShared getInstance()
	{
		return mInstance;
	}

	public static void initInstance(Context context)
	{
		mInstance = new SettingsShared(context);
	}

	/**
	 * Seven keys are registered here; getString throws IllegalStateException for any KeyName not
	 * added here.
	 */
	private void initKeys()
	{
		addKey(new Key(KeyName.SEND_ANALYTICS, "m_bSendAnalyticsData", "1"));
		addKey(new Key(KeyName.BLUETOOTH_HFP_DELAY, "m_nBluetoothHfpDelay", "3000"));
		addKey(new Key(KeyName.BLUETOOTH_HEADSET_MODE, "m_nBluetoothHeadsetMode", "0"));
		addKey(new Key(KeyName.INTERNET, "m_bSetInternet", "1"));
		addKey(new Key(KeyName.PLAY_OVER_BLUETOOTH, "m_bPlayOverBluetooth", "1"));
		addKey(new Key(KeyName.STARTUP_ERROR_TIMER, "m_nStartupErrorTimer", "0"));
		addKey(new Key(KeyName.BLUETOOTH_USE_HFP, "m_bUseBluetoothHfp", "0"));
	}

	private void saveValueToSharedPrefs(String key, String value)
	{
		mPrefs.edit()
				.putString(key, value)
				.apply();
	}


	/**
	 * Reads the cache without filling it. Without a cached value, '1', or 'true' in any case,
	 * counts as true, so the default '1' gives true.
	 */
	public boolean getBoolean(@KeyName int keyName)
	{
		int cachedValuePos = mCachedInts.indexOfKey(keyName);
		if (cachedValuePos >= 0)
		{
			return mCachedInts.valueAt(cachedValuePos) != 0;
		}

		String val = getString(keyName);

		return val.equals("1") || val.compareToIgnoreCase("true") == 0;
	}

	/**
	 * A non-numeric value is logged and cached as -1, so the parse is not tried again until reset
	 * or setInt.
	 */
	public int getInt(@KeyName int keyName)
	{
		int cachedValuePos = mCachedInts.indexOfKey(keyName);
		if (cachedValuePos >= 0)
		{
			return mCachedInts.valueAt(cachedValuePos);
		}

		String val = getString(keyName);
		int iVal;
		try
		{
			iVal = Integer.parseInt(val);
		}
		catch (Exception e)
		{
			iVal = -1;

			BrilabexApplication.logException(e);
		}

		mCachedInts.put(keyName, iVal);
		return iVal;
	}

	SparseArray<Key> getKeys()
	{
		return mKeys;
	}

	public String getString(@KeyName int keyName)
	{
		Key key = mKeys.get(keyName);
		if (key == null)
		{
			throw new IllegalStateException("key " + keyName + " was not intialized.");
		}

		// Both the read text and the default text are trimmed, so ' 3000 ' parses as 3000.
		if (key.readValue != null)
		{
			return key.readValue.trim();
		}
		return key.defaultValue.trim();
	}

	/**
	 * Removes every stored key from preferences and rebuilds the keys. They then start from their
	 * defaults, because addKey finds nothing stored.
	 */
	public void reset()
	{
		SharedPreferences.Editor editor = mPrefs.edit();
		for (int i = 0; i < mKeys.size(); i++)
		{
			Key key = mKeys.valueAt(i);
			editor.remove(key.iniFileKey);
		}
		editor.apply();

		mKeys.clear();
		mCachedInts.clear();

		initKeys();
	}

	public void setBoolean(@KeyName int keyName, boolean value)
	{
		// Stored as 1 or 0 through setInt, so a later getBoolean hits the cache.
		int intVal = value ? 1 : 0;
		setInt(keyName, intVal);
	}

	public void setInt(@KeyName int keyName, int value)
	{
		mCachedInts.put(keyName, value);
		Key key = mKeys.get(keyName);
		if (key != null)
		{
			saveValueToSharedPrefs(key.iniFileKey, String.valueOf(value));
		}
		else
		{
			Log.e("SettingsShared", "Unable to save setting: " + keyName);
		}
	}
}
