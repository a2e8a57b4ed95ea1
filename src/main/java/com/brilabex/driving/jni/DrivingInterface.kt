package com.brilabex.driving.jni

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.brilabex.driving.IServiceCallback
import com.brilabex.driving.data.TripEvent
import com.brilabex.driving.data.TripReport

/**
 * Bridge between Driving SDK services and JNI code
 */

class DrivingInterface {
    /**
     * The callbacks are read when a posted message runs, not when native code calls in. Clearing
     * one before queued messages run drops those events.
     */
    var serviceCallback: IServiceCallback? = null
    var tripListener: TripListener? = null

    /**
     * Native code may call in on any thread. Every callback is posted here so listeners run on the
     * main thread in call order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @Suppress("unused") // Called from native code
    fun systemRelativeAltitude(timestamp: Double, relativeAltitude: Double, kilopascals: Double) {
        mainHandler.post {
            serviceCallback?.onSystemRelativeAltitude(timestamp, relativeAltitude, kilopascals)
        }
    }

    @Suppress("unused") // Called from native code
    fun systemGps(location: Location) {
        mainHandler.post { serviceCallback?.onSystemGps(location) }
    }

    @Suppress("unused") // Called from native code
    fun eventStarted(event: TripEvent) {
        mainHandler.post { serviceCallback?.onEventStarted(event) }
    }

    @Suppress("unused") // Called from native code
    fun eventUpdate(event: TripEvent) {
        mainHandler.post { serviceCallback?.onEventUpdated(event) }
    }

    @Suppress("unused") // Called from native code
    fun eventEnded(event: TripEvent) {
        mainHandler.post { serviceCallback?.onEventEnded(event) }
    }

    @Suppress("unused") // Called from native code
    fun eventCancelled(event: TripEvent) {
        mainHandler.post { serviceCallback?.onEventCancelled(event) }
    }

    @Suppress("unused") // Called from native code
    fun finalTripData(trip: TripReport) {
        mainHandler.post { serviceCallback?.onTripFinalData(trip) }
    }

    @Suppress("unused") // Called from native code
    fun tripDidEnd(timestamp: Double, location: Location) {
        // tripListener hears about the end before serviceCallback, inside the same main-thread
        // message.
        mainHandler.post {
            tripListener?.onTripEnded()
            serviceCallback?.onTripEnded(timestamp, location)
        }
    }

    @Suppress("unused") // Called from native code
    fun tripDidStart(timestamp: Double, location: Location) {
        mainHandler.post {
            // tripListener is notified first, as in tripDidEnd.
            tripListener?.onTripStarted()
            serviceCallback?.onTripStarted(timestamp, location)
        }
    }

    @Suppress("unused") // Called from native code
    fun tripPossiblyStarted(timestamp: Double, location: Location) {
        mainHandler.post {
            serviceCallback?.onTripPossiblyStarted(timestamp, location)
        }
    }

    @Suppress("unused") // Called from native code
    fun tripStartCancelled(timestamp: Double) {
        mainHandler.post {
            serviceCallback?.onTripStartCancelled(timestamp)
        }
    }

    /**
     * The reason stays a raw Int and reaches serviceCallback without being mapped to an enum.
     */
    @Suppress("unused") // Called from native code
    fun tripDiscarded(reason: Int) {
        mainHandler.post {
            tripListener?.onTripDiscarded()
            serviceCallback?.onTripDiscarded(reason)
        }
    }

    @Suppress("unused") // Called from native code
    fun tripModelHasChanged() {

    }

    @Suppress("unused") // Called from native code
    fun detectorStateChanged(state: Int) {
        mainHandler.post {
            serviceCallback?.onDetectorStateChanged(state)
        }
    }

    @Suppress("unused") // Called from native code
    fun detectorDirectionAngle(radians: Double) {
        mainHandler.post {
            serviceCallback?.onDetectorAngleChanged(radians)
        }
    }

    @Suppress("unused") // Called from native code
    fun distanceDrivenUpdated(distanceInMeters: Double) {
        mainHandler.post {
            serviceCallback?.onDistanceDrivenUpdated(distanceInMeters)
        }
    }

    interface TripListener {
        fun onTripStarted()
        fun onTripDiscarded()
        fun onTripEnded()
    }
}
