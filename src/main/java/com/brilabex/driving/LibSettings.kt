/*
 * Stores library-wide identity and logging settings in a private preferences file, reached through
 * a lazily created shared instance. The first construction copies any older values from the
 * default shared preferences, once. Each property reads or writes the file directly on every
 * access, with nothing cached in fields, so values set anywhere in the process show up at once.
 * initialize overwrites four of the settings from a Driving.Initializer each time it is called.
 */
package com.brilabex.driving

import android.content.Context

import androidx.preference.PreferenceManager

import com.brilabex.driving.core.common.getDeviceId
import com.brilabex.driving.core.common.toUserType

class LibSettings private constructor(context: Context) {

    companion object {
        private const val PREFS_NAME = "Driving.LibSettings"

        private var instance: LibSettings? = null

        /**
         * Returns the stored instance when there is one; otherwise it builds one inside
         * synchronized(this) and stores it.
         */
        fun get(context: Context) = instance ?: synchronized(this) {
            LibSettings(context).also { instance = it }
        }
    }

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * This block must follow the prefs property, because Kotlin runs initializers and init blocks
     * in declaration order; placed earlier, migration would see prefs still null.
     */
    init {
        migrateToPrivatePrefs(context)
    }

    // Copies the settings once from the default shared preferences into the private ones.
    private fun migrateToPrivatePrefs(context: Context) {
        // Only the marker key's presence is checked, not its value, so once it is written later
        // changes to the old file are never copied again.
        if (prefs.contains(PREF_OLD_PREFS_MIGRATED)) {
            return
        }
        val oldPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Missing values are written as defaults. Automatic trip detection is read from the
        // StartOnReboot key. useInternalBrilabexAuth is always written here, so its getter default of
        // true applies only if the key is removed later.
        prefs.edit()
                .putBoolean(PREF_AUTOMATIC_TRIP_DETECTION, oldPrefs.getBoolean(PREF_AUTOMATIC_TRIP_DETECTION_OLD, false))
                .putString(PREF_USER_ID, oldPrefs.getString(PREF_USER_ID, ""))
                .putString(PREF_CLIENT_ID, oldPrefs.getString(PREF_CLIENT_ID, ""))
                .putString(PREF_COUNTRY_ISO, oldPrefs.getString(PREF_COUNTRY_ISO, ""))
                .putString(PREF_DEVICE_ID, oldPrefs.getString(PREF_DEVICE_ID, ""))
                .putString(PREF_APP_ID, oldPrefs.getString(PREF_APP_ID, ""))
                .putBoolean(PREF_DEVELOPER_MODE, oldPrefs.getBoolean(PREF_DEVELOPER_MODE, false))
                .putInt(PREF_LOGGING_LEVEL, oldPrefs.getInt(PREF_LOGGING_LEVEL, LogSeverity.Error.value))
                .putBoolean(PREF_USE_INTERNAL_BRILABEX_AUTH, oldPrefs.getBoolean(PREF_USE_INTERNAL_BRILABEX_AUTH, false))
                .putString(PREF_AUTH_URL, oldPrefs.getString(PREF_AUTH_URL, ""))
                .apply()
        // The marker is queued after the copied values, in its own edit.
        prefs.edit()
                .putBoolean(PREF_OLD_PREFS_MIGRATED, true)
                .apply()
    }

    /**
     * appId comes from the package name and deviceId from getDeviceId; developerMode and
     * loggingLevel are copied from the initializer as given.
     */
    fun initialize(init: Driving.Initializer) {
        appId = init.context.packageName
        deviceId = getDeviceId(init.context)
        developerMode = init.developerMode
        loggingLevel = init.loggingLevel
    }

    /**
     * The getters apply orEmpty, so a missing or null string reads as "" rather than null.
     */
    var appId: String
        get() = prefs.getString(PREF_APP_ID, "").orEmpty()
        set(value) = prefs.edit().putString(PREF_APP_ID, value).apply()

    var authUrl: String
        get() = prefs.getString(PREF_AUTH_URL, null).orEmpty()
        set(value) = prefs.edit().putString(PREF_AUTH_URL, value).apply()

    /**
     * Setters use apply(), which updates the in-memory values immediately and writes to disk
     * asynchronously.
     */
    var automaticTripDetectionEnabled: Boolean
        get() = prefs.getBoolean(PREF_AUTOMATIC_TRIP_DETECTION, false)
        set(value) = prefs.edit().putBoolean(PREF_AUTOMATIC_TRIP_DETECTION, value).apply()

    var clientId: String
        get() = prefs.getString(PREF_CLIENT_ID, "").orEmpty()
        set(value) = prefs.edit().putString(PREF_CLIENT_ID, value).apply()

    var countryIso: String
        get() = prefs.getString(PREF_COUNTRY_ISO, "").orEmpty()
        set(value) = prefs.edit().putString(PREF_COUNTRY_ISO, value).apply()

    var developerMode: Boolean
        get() = prefs.getBoolean(PREF_DEVELOPER_MODE, false)
        set(value) = prefs.edit().putBoolean(PREF_DEVELOPER_MODE, value).apply()

    var deviceId: String
        get() = prefs.getString(PREF_DEVICE_ID, "").orEmpty()
        set(value) = prefs.edit().putString(PREF_DEVICE_ID, value).apply()

    /**
     * Time (epoch ms) of the last successful log upload; 0 before the first one.
     */
    var lastLogsUploadTime: Long
        get() = prefs.getLong(PREF_LAST_LOGS_UPLOAD_TIME, 0L)
        set(value) = prefs.edit().putLong(PREF_LAST_LOGS_UPLOAD_TIME, value).apply()

    /**
     * Stored as value.toInt() and decoded through LogSeverity.fromInt; LogSeverity.Error.value is
     * used when the key is absent.
     */
    var loggingLevel: LogSeverity
        get() = LogSeverity.fromInt(prefs.getInt(PREF_LOGGING_LEVEL, LogSeverity.Error.value))
        set(value) = prefs.edit().putInt(PREF_LOGGING_LEVEL, value.toInt()).apply()

    var userId: String
        get() = prefs.getString(PREF_USER_ID, "").orEmpty()
        set(value) = prefs.edit().putString(PREF_USER_ID, value).apply()

    var useInternalBrilabexAuth: Boolean
        get() = prefs.getBoolean(PREF_USE_INTERNAL_BRILABEX_AUTH, true)
        set(value) = prefs.edit().putBoolean(PREF_USE_INTERNAL_BRILABEX_AUTH, value).apply()

    /**
     * Stored by ordinal, so reordering the UserType constants would change what existing stored
     * numbers mean; an absent key reads as 0 before toUserType.
     */
    var userType: UserType
        get() = prefs.getInt(PREF_USER_TYPE, 0).toUserType()
        set(value) = prefs.edit().putInt(PREF_USER_TYPE, value.ordinal).apply()
}

/**
 * The keys without the "Driving." prefix are the same names that migration reads from the default
 * preferences.
 */
private const val PREF_AUTH_URL = "Driving.AuthUrl"
private const val PREF_AUTOMATIC_TRIP_DETECTION = "AutomaticTripDetection"
private const val PREF_AUTOMATIC_TRIP_DETECTION_OLD = "StartOnReboot"
private const val PREF_APP_ID = "AppId"
private const val PREF_CLIENT_ID = "ClientId"
private const val PREF_COUNTRY_ISO = "CountryIso"
private const val PREF_DEVELOPER_MODE = "DeveloperMode"
private const val PREF_DEVICE_ID = "DeviceId"
private const val PREF_LAST_LOGS_UPLOAD_TIME = "Driving.LastLogsUploadTime"
private const val PREF_LOGGING_LEVEL = "LoggingLevel"
private const val PREF_OLD_PREFS_MIGRATED = "Driving.OldPreferencessMigrated"
private const val PREF_USER_ID = "UserId"
private const val PREF_USE_INTERNAL_BRILABEX_AUTH = "Driving.UseExternalBrilabexAuth"
private const val PREF_USER_TYPE = "Driving.UserType"
