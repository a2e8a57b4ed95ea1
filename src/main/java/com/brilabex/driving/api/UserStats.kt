/*
 * Carries a user's driving statistics for one period as Gson fills them from JSON: trip count,
 * duration, distance in both km and miles, two percentile ranks and seven category scores, each a
 * ComparedScore.
 */
package com.brilabex.driving.api

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys, e.g. tripsDurationInHours becomes
 * totalDurationInHours and percentileGlobally becomes betterThanOthersWorld, so renaming a
 * property is safe but the annotation strings must match the server.
 */
data class UserStats (
    @SerializedName("period") val period: StatsPeriod,
    @SerializedName("tripsCount") val tripsCount: Int,
    @SerializedName("tripsDurationInHours") val totalDurationInHours: Double,
    @SerializedName("totalDistanceInKm") val totalDistanceInKm: Double,
    @SerializedName("totalDistanceInMiles") val totalDistanceInMiles: Double,
    @SerializedName("percentileGlobally") val betterThanOthersWorld: Double,
    @SerializedName("percentileInTheSameCountry") val betterThanOthersCountry: Double,
    @SerializedName("totalScore") val totalScore: ComparedScore,
    @SerializedName("accelerationScore") val accelerationScore: ComparedScore,
    @SerializedName("brakingScore") val brakingScore: ComparedScore,
    @SerializedName("corneringScore") val corneringScore: ComparedScore,
    @SerializedName("distractionScore") val distractionScore: ComparedScore,
    @SerializedName("harshScore") val harshScore: ComparedScore,
    @SerializedName("speedingScore") val speedingScore: ComparedScore,
    @SerializedName("contextualScore") val contextualScore: ComparedScore
)
