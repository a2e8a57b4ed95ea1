/*
 * TripDataHash computes an HMAC-SHA256 of the text, keyed by a salt from the native library loaded
 * on first use. The result is returned as Base64 without line breaks.
 */
package com.brilabex.driving.core.common

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object TripDataHash {
    private const val HASHING_ALGORITHM = "HmacSHA256"

    init {
        System.loadLibrary(Utils.nativeLibraryName)
    }

    private external fun nativeGetSalt(): String

    fun getHash(text: String): String {
        // The salt is fetched on every call. The salt and the text are both encoded as UTF-8 bytes
        // before hashing.
        val salt = nativeGetSalt()
        return Mac.getInstance(HASHING_ALGORITHM).apply {
            init(SecretKeySpec(salt.toByteArray(), HASHING_ALGORITHM))
        }.doFinal(text.toByteArray()).let {
            String(Base64.encode(it, Base64.NO_WRAP))
        }
    }
}
