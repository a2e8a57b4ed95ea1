/*
 * Sets the process-wide default time zone to Europe/Paris and the default locale to France,
 * formats epoch-millisecond values, and repeats these functions as static members of DateUtil.
 */
package com.velmenia.dev.appmobile.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val TIME_ZONE: String = "Europe/Paris"
private val LOCALE: Locale = Locale.FRANCE

fun setDefaultTimeZone() {
    TimeZone.setDefault(
        TimeZone.getTimeZone(TIME_ZONE)
    )
}

fun setDefaultLocale() {
    Locale.setDefault(LOCALE)
}

/**
 * Null gives ""; the pattern uses the French locale but the default zone, so output is in Paris
 * time only after setDefaultTimeZone has run.
 */
fun Long?.format(formatter: String): String = if (this != null) {
    SimpleDateFormat(formatter, LOCALE).format(this)
} else ""

fun now(): Long = Date().time

/** The same functions under the name the older code imports. */
object DateUtil {
    @JvmStatic fun setDefaultTimeZone() = com.velmenia.dev.appmobile.utils.setDefaultTimeZone()
    @JvmStatic fun setDefaultLocale() = com.velmenia.dev.appmobile.utils.setDefaultLocale()
    @JvmStatic fun format(date: Long?, formatter: String): String = date.format(formatter)
    @JvmStatic fun now(): Long = com.velmenia.dev.appmobile.utils.now()
}
