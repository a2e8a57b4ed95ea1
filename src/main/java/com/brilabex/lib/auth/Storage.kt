package com.brilabex.lib.auth

/**
 * Key-value store the caller gives to [Auth.build]; it keeps the tokens and the config hash across runs.
 * Getters return null for a missing key (or [defaultValue] where given).
 */
interface Storage {
    fun getString(key: String): String?
    fun setString(key: String, value: String)
    fun getInt(key: String, defaultValue: Int? = null): Int?
    fun setInt(key: String, value: Int)
    fun getLong(key: String): Long?
    fun setLong(key: String, value: Long)
}
