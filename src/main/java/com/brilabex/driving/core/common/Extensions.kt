/*
 * Shared helpers for unit conversion, text formatting, mapping integer codes to detector and trip
 * states, byte conversion, PendingIntent flags, WorkManager network selection, file handling and
 * Location checks.
 */
package com.brilabex.driving.core.common

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.provider.Settings
import androidx.work.NetworkType
import com.google.common.primitives.Ints
import com.google.common.primitives.Longs
import com.brilabex.driving.Configuration
import com.brilabex.driving.UserType
import com.brilabex.driving.data.DetectorState
import com.brilabex.driving.data.TripState
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal const val ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"


/**
 * Divides by 3.6, e.g. 72.0 kph gives 20.0 m/s.
 */
fun Double.kphToMps() = this / 3.6

/**
 * String.format without a locale uses the default one, so the decimal separator may be a comma;
 * 3.14159.format(2) gives "3.14" in a US locale.
 */
fun Double.format(digits: Int) = java.lang.String.format("%.${digits}f", this)

fun Long.nanosToSec() = this / 1_000_000_000.0

fun Long.millisToSec() = this / 1000.0

/**
 * Truncates toward zero, e.g. 1.2345 s becomes 1234 ms.
 */
fun Double.secToMillis() = (this * 1000).toLong()

fun Int.hertzToMillis() = this / 1000L


/**
 * Truncates the result, e.g. 11 m/s is 39.6 kph and becomes 39.
 */
fun Int.mpsToKph() = (this * 3.6).toInt()


/**
 * Treats the value as seconds since the epoch.
 */
fun Double.toDate() = Date((this * 1000).toLong())


/**
 * A new formatter is built on every call, so no SimpleDateFormat instance is shared; ZZZZZ prints
 * the offset as, e.g., +02:00.
 */
fun Date.iso8601(): String =
    SimpleDateFormat(ISO_8601_FORMAT, Locale.US).apply {
        timeZone = TimeZone.getDefault()
    }.format(this)

/**
 * Only 2 and 1 are recognised; every other value, including 0 and negatives, maps to Disoriented.
 */
fun Int.toDetectorState() =
    when (this) {
        2 -> DetectorState.Oriented
        1 -> DetectorState.HasGravity
        else -> DetectorState.Disoriented
    }

/**
 * Only 2 and 1 are recognised; every other value maps to NotStarted.
 */
fun Int.toTripState() =
    when (this) {
        2 -> TripState.Started
        1 -> TripState.PossiblyStarted
        else -> TripState.NotStarted
    }


fun Int.toByteArray(): ByteArray = Ints.toByteArray(this)

fun Long.toByteArray(): ByteArray = Longs.toByteArray(this)


/**
 * Guava reads the first 8 bytes big-endian and throws IllegalArgumentException on arrays shorter
 * than 8.
 */
fun ByteArray.toLong(): Long = Longs.fromByteArray(this)

fun ByteArray.toInt(): Int = Ints.fromByteArray(this)


/**
 * Reads 8 bytes in the same big-endian layout that Long.toByteArray produces.
 */
@Throws(IOException::class)
fun FileInputStream.readLong(): Long = ByteArray(Long.SIZE_BYTES).also { read(it, 0, Long.SIZE_BYTES) }.toLong()

@Throws(IOException::class)
fun FileInputStream.readInt(): Int = ByteArray(Int.SIZE_BYTES).also { read(it, 0, Int.SIZE_BYTES) }.toInt()


/**
 * FLAG_IMMUTABLE is added only on API 31 and above, e.g. 0 becomes FLAG_IMMUTABLE there and stays
 * 0 on older versions.
 */
fun Int.asImmutableFlag(): Int =
    if (Build.VERSION.SDK_INT >= 31) (this or PendingIntent.FLAG_IMMUTABLE) else this


fun Int.asMutableFlag(): Int =
    if (Build.VERSION.SDK_INT >= 31) (this or PendingIntent.FLAG_MUTABLE) else this


/**
 * Mobile data with roaming gives CONNECTED, mobile data without roaming gives NOT_ROAMING, and
 * otherwise only UNMETERED networks are allowed.
 */
fun Configuration.getWorkManagerNetworkType(): NetworkType =
    if (sendOnMobileData) {
        if (sendInRoaming) NetworkType.CONNECTED
        else NetworkType.NOT_ROAMING
    } else NetworkType.UNMETERED


/**
 * The safe cast returns null instead of throwing when the service is unavailable.
 */
fun Context.getAlarmManager() = getSystemService(Context.ALARM_SERVICE) as? AlarmManager


/**
 * Children are deleted first because File.delete fails on a non-empty directory; for a plain file
 * listFiles is null and only delete runs.
 */
fun File.deleteDir() {
    val files = listFiles()
    files?.forEach { it.deleteDir() }
    delete()
}

/**
 * For example, "a/b" becomes "a/b/", while "a/b/" is returned unchanged.
 */
fun String.endingWithFileSeparator(): String {
    return if (endsWith(File.separatorChar)) {
        this
    } else {
        this + File.separatorChar
    }
}


fun Context.getUserAgent(): String =
    "$packageName/2.3.3(DrivingSDK; Android ${Build.VERSION.SDK_INT}) Build/CI: 1684228399233, 3, eae94ad2c6742480cd2467591d878475411d929a"


/**
 * Returns an empty string when the package is not found or versionName is null.
 */
fun Context.getAppVersion(): String {
    val version: String = try {
        packageManager.getPackageInfo(applicationContext.packageName, 1).versionName.orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }

    return version
}

fun Location.isValid(): Boolean {
    // Returns true when both coordinates are in range, or when accuracy is negative whatever the
    // coordinates are.
    val longLatValid = longitude.let { it >= -180.0 && it <= 180.0 } && latitude.let { it >= -90.0 && it <= 90.0 }
    return longLatValid || accuracy < 0.0
}

/**
 * Location time is in milliseconds and is shown in seconds with three decimals.
 */
fun Location.toLogString() =
    "[$latitude,$longitude] speed:${speed.toDouble().format(2)} accuracy:${accuracy.toDouble().format(2)} hasSpeed:${hasSpeed()} time:${(time / 1000.0).format(3)}"

fun UserType.headerString() =
    when (this) {
        UserType.User -> "user"
        UserType.Device -> "device"
    }

val Context.deviceId: String
    get() = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)

/**
 * Uses the value as an enum ordinal; out-of-range values, including negatives, fall back to User.
 */
fun Int.toUserType() = UserType.values().getOrElse(this) { UserType.User }


val Location.isMockLocation: Boolean
    @SuppressLint("InlinedApi")
    get() {
        // Uses isMock on API 31 and above, and the deprecated isFromMockProvider on older
        // versions.
        return if (Build.VERSION.SDK_INT >= 31) {
            isMock
        } else {
            @Suppress("DEPRECATION")
            isFromMockProvider
        }
    }
