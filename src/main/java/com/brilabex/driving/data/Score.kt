package com.brilabex.driving.data

/**
 * @param accelerationScore A score for the quality of acceleration during the trip.
 * @param brakingScore A score for the quality of braking during the trip.
 * @param corneringScore A score for the quality of cornering during the trip.
 * @param distractionScore A score for the quality of distraction-free driving during the trip.
 * @param speedingScore A score for the quality of speed compliance during the trip.
 * @param overall An overall score for the quality of driving.
 * @param numAccelerationEvents The number of acceleration events during the trip.
 * @param numBrakingEvents The number of braking events during the trip.
 * @param numCorneringEvents The number of cornering events during the trip.
 * @param numDistractionEvents The number of distraction events during the trip.
 * @param numSpeedingEvents The number of Speeding events during the trip.
 * @param distanceDriven The distance driven during the trip.
 * @param percentSpeeding Percentage of driving that was above the speed limit.
 */
data class Score(
    val accelerationScore: Double,
    val brakingScore: Double,
    val corneringScore: Double,
    val distractionScore: Double,
    val speedingScore: Double,
    val overall: Double,
    val numAccelerationEvents: Int,
    val numBrakingEvents: Int,
    val numCorneringEvents: Int,
    val numDistractionEvents: Int,
    val numSpeedingEvents: Int,
    val distanceDriven: Double,
    val percentSpeeding: Double)
