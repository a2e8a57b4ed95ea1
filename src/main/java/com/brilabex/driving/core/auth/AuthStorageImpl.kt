/*
 * Keeps the auth library's values as key/value pairs in a private SharedPreferences file; writes
 * go through apply, so they are saved in the background while later reads see them at once.
 */
package com.brilabex.driving.core.auth

import android.content.Context
import com.brilabex.lib.auth.Storage

/**
 * [Storage] of the internal Brilabex Auth, in the library's own private preferences.
 */
internal class AuthStorageImpl(context: Context) : Storage {
    private val prefs = context.getSharedPreferences("Driving.BrilabexAuth", Context.MODE_PRIVATE)

    override fun getString(key: String): String? = prefs.getString(key, null)
    override fun setString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    /**
     * The contains check tells an absent key from a stored 0; absent gives defaultValue, which may
     * be null.
     */
    override fun getInt(key: String, defaultValue: Int?): Int? = if (prefs.contains(key)) prefs.getInt(key, 0) else defaultValue
    override fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    /**
     * Absent keys give null, not 0.
     */
    override fun getLong(key: String): Long? = if (prefs.contains(key)) prefs.getLong(key, 0) else null
    override fun setLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
