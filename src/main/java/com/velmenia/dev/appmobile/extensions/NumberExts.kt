/*
 * Degree and radian conversions delegating to java.lang.Math.
 */
package com.velmenia.dev.appmobile.extensions

fun Double.toRadian(): Double = Math.toRadians(this)

fun Double.toDegree(): Double = Math.toDegrees(this)
