package com.brilabex.driving.simulation

/**
 * Samples read back from a recorded trip by [SimulationPlayer]; every [time] is in seconds.
 */
internal data class SensorData(val x: Double, val y: Double, val z: Double, val time: Double)

internal data class GpsData(
    val lat: Double, val lon: Double, val time: Double, val hAccuracy: Double,
    val altitude: Double, val vAccuracy: Double, val speed: Double, val bearing: Double
)

internal data class PedoData(val steps: Int, val time: Double)

internal data class MotionActivityData(
    val stationary: Double, val walking: Double, val running: Double, val automotive: Double, val cycling: Double, val time: Double
)

internal data class AltimeterData(val pressure: Double, val altitude: Double, val time: Double)
