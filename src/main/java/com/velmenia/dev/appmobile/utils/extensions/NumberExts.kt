/*
 * Number helpers for angle units, null-or-zero checks, decimal rounding, ordinal-to-enum mapping
 * and percentages.
 */
package com.velmenia.dev.appmobile.utils.extensions

import com.google.gson.JsonParseException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Double.toRadian(): Double {
    return Math.toRadians(this)
}

fun Double.toDegree(): Double {
    return Math.toDegrees(this)
}

fun Double?.isNullOrZero(): Boolean {
    return this == null || this == 0.0
}

fun Int?.isNullOrZero(): Boolean {
    return this == null || this == 0
}

fun Double.toFixed(precision: Int): Double {
    val format = StringBuilder("#.")
    for (i in 0 until precision)
        format.append("#")
    return DecimalFormat(format.toString(), DecimalFormatSymbols(Locale.US)).format(this).toDouble()
}

/**
 * Maps an ordinal to its constant. It throws JsonParseException when the class has no constants or
 * the value is outside 0 until size.
 */
fun <T : Enum<T>> Int.toEnum(enumClass: Class<T>): T {
    return (enumClass.enumConstants
        ?: throw JsonParseException("Could not map int to ${enumClass.typeName}. Class has no enum constants.")
    ).let { enumValues ->
        if (this < 0 || this >= enumValues.size) {
            throw JsonParseException("Could not map int to ${enumClass.typeName} : Invalid ordinal ${this}.")
        }
        enumValues[this]
    }
}

/**
 * 25 gives 0.25.
 */
fun Int.percent() : Double = (this / 100.0)
