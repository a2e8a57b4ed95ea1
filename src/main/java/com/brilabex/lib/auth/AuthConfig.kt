/*
 * Holds the app's SmartAPI settings and reduces them to a single SHA-256 string, so a change in
 * any field yields a different hash.
 */
package com.brilabex.lib.auth

import com.brilabex.lib.auth.utils.sha256

/** Appended to the config string before hashing. */
private const val CONFIG_STRING_SUFFIX = "CONFIG_STRING_SUFFIX_PLACEHOLDER"

data class AuthConfig(
    val url: String,
    val appId: String,
    val clientId: String,
    val clientSecret: String? = null,
    val deviceCode: String
) {
    /**
     * Joins the fields with no separators, and a null clientSecret adds nothing to the string.
     */
    internal fun getConfigString(): String =
            clientId + (clientSecret ?: "") + appId + deviceCode + url + CONFIG_STRING_SUFFIX

    internal fun sha256(): String = getConfigString().sha256
}
