/*
 * Holds the full record of one trip as read by Gson: the summary fields also found in Trip, the
 * per-category scores, a driver flag, and the trajectory points and events as arrays. A data class
 * would compare arrays by reference, so equals, hashCode and toString are written out by hand.
 * With these overrides, instances whose arrays hold equal elements in the same order compare equal
 * and print their elements. evaluationResult stays a raw string that
 * Trip.EvaluationResult.fromString can convert.
 */
package com.brilabex.driving.api

import com.google.gson.annotations.SerializedName
import com.brilabex.driving.VehicleSettings
import java.util.Date

data class TripDetails(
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

    @SerializedName("accelerationScore")
    val accelerationScore: Double,

    @SerializedName("brakingScore")
    val brakingScore: Double,

    @SerializedName("corneringScore")
    val corneringScore: Double,

    @SerializedName("distractionScore")
    val distractionScore: Double,

    @SerializedName("harshScore")
    val harshScore: Double,

    @SerializedName("speedingScore")
    val speedingScore: Double,

    @SerializedName("contextualScore")
    val contextualScore: Double,

    @SerializedName("trajectoryPoints")
    val trajectoryPoints: Array<TrajectoryPoint>,

    @SerializedName("events")
    val events: Array<Event>,

    @SerializedName("userAsDriver")
    val userAsDriver: Boolean
) {
    // Arrays are compared, hashed and printed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using is means a subclass instance never equals a
        // TripDetails. A null other gives a null class here, so the method returns false.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds, and it smart-casts other for the
        // field reads below.
        other as TripDetails

        // Fields are checked in declaration order, and the first mismatch returns false. The
        // scalar checks therefore run before the array scans.
        if (externalId != other.externalId) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (vehicleSettings != other.vehicleSettings) return false
        if (evaluationResult != other.evaluationResult) return false
        if (totalScore != other.totalScore) return false
        if (totalDistanceInKm != other.totalDistanceInKm) return false
        if (totalDistanceInMiles != other.totalDistanceInMiles) return false
        if (accelerationScore != other.accelerationScore) return false
        if (brakingScore != other.brakingScore) return false
        if (corneringScore != other.corneringScore) return false
        if (distractionScore != other.distractionScore) return false
        if (harshScore != other.harshScore) return false
        if (speedingScore != other.speedingScore) return false
        if (contextualScore != other.contextualScore) return false
        // Elements are compared pairwise with their own equals, and the arrays must have the same
        // length. A reordered point list makes two trips unequal.
        if (!trajectoryPoints.contentEquals(other.trajectoryPoints)) return false
        if (!events.contentEquals(other.events)) return false
        return userAsDriver == other.userAsDriver
    }

    override fun hashCode(): Int {
        // Folds in every field that equals compares, so equal instances hash alike. Each step
        // multiplies by 31 and adds the next hash, and Int overflow simply wraps. For example,
        // hashes 2 then 5 give 31 * 2 + 5 = 67.
        var result = externalId.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + vehicleSettings.hashCode()
        result = 31 * result + evaluationResult.hashCode()
        result = 31 * result + totalScore.hashCode()
        result = 31 * result + totalDistanceInKm.hashCode()
        result = 31 * result + totalDistanceInMiles.hashCode()
        result = 31 * result + accelerationScore.hashCode()
        result = 31 * result + brakingScore.hashCode()
        result = 31 * result + corneringScore.hashCode()
        result = 31 * result + distractionScore.hashCode()
        result = 31 * result + harshScore.hashCode()
        result = 31 * result + speedingScore.hashCode()
        result = 31 * result + contextualScore.hashCode()
        // contentHashCode agrees with contentEquals above: distinct arrays holding equal elements
        // in the same order give the same hash.
        result = 31 * result + trajectoryPoints.contentHashCode()
        result = 31 * result + events.contentHashCode()
        result = 31 * result + userAsDriver.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString lists the elements, such as [p1, p2], using each element's toString
        // instead of the array's type-and-address form.
        return "TripDetails(externalId=" + externalId + ", startDate=" + startDate + ", endDate=" + endDate +
            ", vehicleSettings=" + vehicleSettings + ", evaluationResult=" + evaluationResult +
            ", totalScore=" + totalScore + ", totalDistanceInKm=" + totalDistanceInKm +
            ", totalDistanceInMiles=" + totalDistanceInMiles + ", accelerationScore=" + accelerationScore +
            ", brakingScore=" + brakingScore + ", corneringScore=" + corneringScore +
            ", distractionScore=" + distractionScore + ", harshScore=" + harshScore +
            ", speedingScore=" + speedingScore + ", contextualScore=" + contextualScore +
            ", trajectoryPoints=" + trajectoryPoints.contentToString() +
            ", events=" + events.contentToString() + ", userAsDriver=" + userAsDriver + ")"
    }
}
