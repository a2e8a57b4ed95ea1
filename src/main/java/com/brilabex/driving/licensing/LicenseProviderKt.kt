@file:JvmName("LicenseProviderKt")

package com.brilabex.driving.licensing

import android.util.Base64

/**
 * Convert receiver string encoded in Base64 to ByteArray.
 *
 * @receiver Base64 encoded string to be converted.
 * @return [ByteArray] representation of decoded Base64 content.
 */
internal fun String.base64ToByteArray() = Base64.decode(this, Base64.DEFAULT)

/**
 * Convert receiver string encoded in Base64 to String.
 *
 * @receiver Base64 encoded string to be converted.
 * @return [String] representation of decoded Base64 content.
 * @throws InvalidLicenseException Failed to decode license.
 */
@Throws(InvalidLicenseException::class)
internal fun String.base64ToString() = try {
    // Decoded bytes are read as UTF-8. Malformed Base64 is mapped to a license error, so callers
    // handle one exception type.
    String(Base64.decode(this, Base64.DEFAULT))
} catch (e: IllegalArgumentException) {
    throw InvalidLicenseException("Failed to decode license.")
}
