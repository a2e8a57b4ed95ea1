/*
 * Holds one trip summary read by Gson, with each field bound to the JSON key named in its
 * annotation. The evaluation status stays a raw string in evaluationResult, and the nested
 * EvaluationResult enum turns that string into a typed value on request. Start and end points are
 * nullable, so a summary may lack them.
 */
package com.brilabex.driving.api

import com.google.gson.annotations.SerializedName
import com.brilabex.driving.VehicleSettings
import java.util.Date

data class Trip(
    @SerializedName("externalId")
    val externalId: String,

    @SerializedName("startDate")
    val startDate: Date,

    @SerializedName("endDate")
    val endDate: Date,

    @SerializedName("vehicleSettings")
    val vehicleSettings: VehicleSettings,

    @SerializedName("evaluationResult")
    val evaluationResult: String,

    @SerializedName("totalScore")
    val totalScore: Double,

    @SerializedName("totalDistanceInKm")
    val totalDistanceInKm: Double,

    @SerializedName("totalDistanceInMiles")
    val totalDistanceInMiles: Double,

    @SerializedName("startPoint")
    val startPoint: TrajectoryPoint?,

    @SerializedName("endPoint")
    val endPoint: TrajectoryPoint?
) {
    /**
     * Each constant carries its JSON text twice: the annotation serves Gson when the enum itself
     * is read, and value serves fromString.
     */
    enum class EvaluationResult(private val value: String) {
        @SerializedName("waitingForEvaluation")
        WaitingForEvaluation("waitingForEvaluation"),
        @SerializedName("evaluated")
        Evaluated("evaluated"),
        @SerializedName("invalid")
        Invalid("invalid"),
        @SerializedName("error")
        Error("error");

        companion object {
            /**
             * Matching is exact and case-sensitive, so "evaluated" yields Evaluated while
             * "Evaluated" or any unknown text yields null.
             */
            fun fromString(stringValue: String): EvaluationResult? {
                return when (stringValue) {
                    WaitingForEvaluation.value -> WaitingForEvaluation
                    Evaluated.value -> Evaluated
                    Invalid.value -> Invalid
                    Error.value -> Error
                    else -> null
                }
            }
        }
    }
}
