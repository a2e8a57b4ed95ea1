/*
 * String helpers: capitalizing text, building a User-Agent header value and hashing to SHA-256
 * hex.
 */
package com.brilabex.lib.auth.utils

import android.os.Build
import java.security.MessageDigest
import java.util.Locale

internal fun String.capitalized(): String {
    return if (isNotEmpty()) {
        buildString {
            val char = this@capitalized[0]
            // Only a lowercase first character is changed, using the default locale; "abc" becomes
            // "Abc" and "1x" stays as it is.
            append(if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString())
            append(this@capitalized.substring(1))
        }
    } else {
        this
    }
}

internal fun getUserAgent(appId: String): String =
    "$appId/1.0.6(AuthLib; android ${Build.VERSION.RELEASE}) Build/CI: 2022-05-20T09:22:34Z,12,e8fd6377a297a09d2a2aac2aad55e75c8de59a90"

internal val String.sha256: String
    get() {
        val hash = MessageDigest.getInstance("SHA-256").digest(toByteArray())
        // A SHA-256 digest is 32 bytes, and each byte prints as two hex digits, so the result is
        // 64 characters.
        return hash.joinToString("") {
            "%02x".format(it)
        }
    }
