package com.velmenia.dev.appmobile.utils.extensions

import com.velmenia.dev.appmobile.utils.StringUtil
import com.velmenia.dev.appmobile.utils.format
import com.velmenia.dev.appmobile.utils.now
import java.util.UUID

/** A new random UUID string, used as the default id of locally created rows. */
fun uuid(): String = UUID.randomUUID().toString()

/** True when the whole text parses as a finite number, e.g. "3.5" or "-2"; empty text is not. */
fun String.isValidDouble(): Boolean = toDoubleOrNull()?.isFinite() == true

fun String.isValidUuid(): Boolean = StringUtil.validateUUID(this)

fun Any?.toStringOrEmpty(): String = this?.toString() ?: ""

/** e.g. "photo_<label>_ddMMyyyy_HHhmmmsss.jpg", from the label and the current time. */
fun String?.toPictureFileName(): String = toFileName("photo", "jpg")

fun String?.toSignatureFileName(): String = toFileName("signature", "png")

private fun String?.toFileName(prefix: String, extension: String) =
    arrayOf(prefix, StringUtil.formatForFilename(this), now().format("ddMMyyyy_HH'h'mm'm'ss's'"))
        .joinToString("_") + ".$extension"

/**
 * Serial frame checksum: the XOR of the UTF-8 bytes, as two upper-case hex digits.
 */
fun String.checksum(): String =
    "%02X".format(toByteArray(Charsets.UTF_8).fold(0) { acc, byte -> acc xor (byte.toInt() and 0xFF) })
