package com.brilabex.driving.sensors

import android.content.Context

import com.brilabex.driving.jni.DrivingNative
import com.brilabex.driving.utils.millisToSec
import com.brilabex.driving.utils.nanosToSec

abstract class SystemSensorBase(context: Context, nativeInterface: DrivingNative) :
        SensorBase(context, nativeInterface) {

    /**
     * A negative value means no reference has been taken yet.
     */
    private var referenceTimeSec = -1.0

    /**
     * Timestamps returned by Android sensors are offset from nano-time since boot,
     * so we add them to our current UTC milli-second time for a consistent time base
     * @param eventTimestamp timestamp to correct
     * @return time in seconds since epoch as double
     */
    override fun correctTime(eventTimestamp: Long): Double {
        return referenceTimeSec + eventTimestamp.nanosToSec()
    }

    /**
     * Only the first event sets the reference: wall-clock seconds minus boot-based seconds. For
     * example, 1000.0 s now with an event at 40.0 s gives 960.0. A later event at 41.0 then maps
     * to 1001.0.
     */
    override fun setReferenceTime(eventTimestamp: Long) {
        if (referenceTimeSec < 0.0) {
            referenceTimeSec =
                    System.currentTimeMillis().millisToSec() - eventTimestamp.nanosToSec()
        }
    }
}
