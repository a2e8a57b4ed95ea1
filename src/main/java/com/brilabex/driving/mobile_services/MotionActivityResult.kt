/*
 * Holds one motion activity sample: a time in seconds plus an integer value for each activity
 * category.
 */
package com.brilabex.driving.mobile_services

public data class MotionActivityResult(
        val timeInSec: Double,
        val vehicle: Int,
        val bicycle: Int,
        val onFoot: Int,
        val running: Int,
        val still: Int,
        val tilting: Int,
        val walking: Int,
        val unknown: Int
)
