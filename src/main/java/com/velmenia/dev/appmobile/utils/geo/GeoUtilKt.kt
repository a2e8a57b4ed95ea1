/*
 * Gives the smaller angle between two bearings, from 0 to 180 degrees.
 */
package com.velmenia.dev.appmobile.utils.geo

/**
 * Разница двух углов
 */
fun computeBearingDegDiff(bearing1: Double, bearing2: Double): Double {
    val angle = Math.abs(bearing1 - bearing2) % 360
    return if (angle > 180) 360 - angle else angle
}
