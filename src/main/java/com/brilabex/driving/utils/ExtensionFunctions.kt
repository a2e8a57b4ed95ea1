/*
 * Helpers for pending-intent flags, recursive deletion, unit conversion, formatting, location
 * checks and big-endian Int and Long encoding; the stream readers decode the same byte layout that
 * toByteArray writes.
 */
package com.brilabex.driving.utils

import android.app.PendingIntent
import android.location.Location
import android.os.Build

import androidx.annotation.ChecksSdkIntAtLeast

import com.google.common.primitives.Ints
import com.google.common.primitives.Longs

import java.io.File
import java.io.FileInputStream

import kotlin.math.abs

/**
 * FLAG_IMMUTABLE is OR-ed in only on API 31 and later; older versions get the flags back
 * unchanged.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
fun Int.asImmutableFlag(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    this or PendingIntent.FLAG_IMMUTABLE
} else {
    this
}

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
fun Int.asMutableFlag(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    this or PendingIntent.FLAG_MUTABLE
} else {
    this
}

/**
 * Children are deleted first because a directory must be empty before it can be deleted; listFiles
 * returns null for a plain file, which ends the recursion.
 */
fun File.deleteDir() {
    this.listFiles()?.let { files ->
        for (child in files) {
            child.deleteDir()
        }
    }
    this.delete()
}

/**
 * The bound is inclusive: 1.0.equalsEpsilon(1.0005) is true, and 1.0.equalsEpsilon(1.002) is
 * false.
 */
fun Double.equalsEpsilon(other: Double, eps: Double = 0.001): Boolean = abs(other - this) <= eps

/**
 * Uses the default locale, so 3.14159.format(2) gives 3.14, or 3,14 in locales with a decimal
 * comma.
 */
fun Double.format(digits: Int): String = "%.${digits}f".format(this)

fun Location.isValid(): Boolean {
    // The ranges are inclusive, so longitude 180.0 and latitude -90.0 both pass.
    return (longitude in -180.0..180.0 && latitude in -90.0..90.0) || accuracy < 0
}

fun Long.millisToSec(): Double = this.toDouble() / 1000.0

fun Long.nanosToSec(): Double = this.toDouble() / 1_000_000_000.0

fun Double.radToDeg(): Double = this * 57.295827908797776

/**
 * Guava reads the bytes in big-endian order, so bytes 0,0,1,0 give 256.
 */
fun FileInputStream.readInt(): Int {
    val intBuffer = ByteArray(Int.SIZE_BYTES)
    this.read(intBuffer, 0, Int.SIZE_BYTES)
    return intBuffer.toInt()
}

fun FileInputStream.readLong(): Long {
    val longBuffer = ByteArray(Long.SIZE_BYTES)
    this.read(longBuffer, 0, Long.SIZE_BYTES)
    return longBuffer.toLong()
}

fun FileInputStream.readString(length: Int): String {
    val buffer = ByteArray(length)
    this.read(buffer, 0, length)
    return buffer.toString(Charsets.UTF_8)
}

/**
 * Truncates toward zero, so 1.2345 becomes 1234.
 */
fun Double.secToMillis(): Long = (this * 1000.0).toLong()

fun Int.toByteArray(): ByteArray = Ints.toByteArray(this)

fun Long.toByteArray(): ByteArray = Longs.toByteArray(this)

fun ByteArray.toInt(): Int = Ints.fromByteArray(this)

fun Location.toLogString(): String {
    return "[${this.latitude},${this.longitude}]" +
            " speed:${this.speed.toDouble().format(2)}" +
            " accuracy:${this.accuracy.toDouble().format(2)}" +
            " hasSpeed:${this.hasSpeed()}" +
            " time:${(this.time / 1000.0).format(3)}"
}

fun ByteArray.toLong(): Long = Longs.fromByteArray(this)
