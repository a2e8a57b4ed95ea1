/*
 * Shared base for the sensor wrappers. It holds the disabled flag that subclasses check in start,
 * and a per-instance offset that turns sensor event timestamps into wall-clock seconds.
 */
package com.brilabex.driving.sensors

import android.content.Context
import com.brilabex.driving.core.common.millisToSec
import com.brilabex.driving.core.common.nanosToSec
import com.brilabex.driving.jni.DrivingNative

abstract class SensorBase(val context: Context, val nativeInterface: DrivingNative) {

    private var referenceTimeSec: Double = NO_REFERENCE

    var isDisabled = false
        private set

    fun disable(disable: Boolean) {
        this.isDisabled = disable
    }

    open fun correctTime(eventTimestamp: Long): Double {
        // Until setReferenceTime has run, the timestamp is returned converted but not offset.
        return if (referenceTimeSec < 0) {
            eventTimestamp.nanosToSec()
        } else {
            referenceTimeSec + eventTimestamp.nanosToSec()
        }
    }

    open fun setReferenceTime(eventTimestamp: Long) {
        if (referenceTimeSec < 0) {
            // Set only once, from the first event: wall time 1000.0 s with an event at 200.0 s
            // stores 800.0, so a later event at 201.0 s is corrected to 1001.0.
            referenceTimeSec = System.currentTimeMillis().millisToSec() - eventTimestamp.nanosToSec()
        }
    }

    abstract fun start()

    abstract fun stop()

    companion object {
        private const val NO_REFERENCE = -1.0
    }
}
