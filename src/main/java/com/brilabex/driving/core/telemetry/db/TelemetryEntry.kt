/*
 * Stores one day of activity flags for a local user, both as a Room row and as JSON for upload. A
 * default entry is dated today with every flag false; the flags are vars so they can be set later
 * and saved with update.
 */
package com.brilabex.driving.core.telemetry.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brilabex.driving.core.telemetry.util.DateUtil
import java.util.Date

@Entity(indices = [Index(value = ["userId"])])
data class TelemetryEntry(
    @PrimaryKey(autoGenerate = true)
    var id: Long,

    val userId: Long,

    @SerializedName(value = "activityDayDate")
    @Expose
    val date: Date,

    @SerializedName(value = "tripRecorded")
    @Expose
    var tripRecorded: Boolean,

    @SerializedName(value = "runInForeground")
    @Expose
    var foregroundActivity: Boolean,

    @SerializedName(value = "runInBackground")
    @Expose
    var backgroundActivity: Boolean,

    @SerializedName(value = "clientInfo")
    @Expose
    val clientInfo: ClientInfo
) {
    companion object {
        fun createDefault(userId: Long, clientInfo: ClientInfo): TelemetryEntry {
            // Passing 0 as id lets Room's autoGenerate assign the key on insert.
            return TelemetryEntry(0L, userId, DateUtil.today(), false, false, false, clientInfo)
        }
    }

    // Equality ignores id, userId and clientInfo; only the recorded activity counts.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TelemetryEntry

        if (date != other.date) return false
        if (tripRecorded != other.tripRecorded) return false
        if (foregroundActivity != other.foregroundActivity) return false
        if (backgroundActivity != other.backgroundActivity) return false

        return true
    }

    /**
     * Hashes exactly the four fields equals compares, so two users' entries for the same day with
     * the same flags share a hash code.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + tripRecorded.hashCode()
        result = 31 * result + foregroundActivity.hashCode()
        result = 31 * result + backgroundActivity.hashCode()
        return result
    }
}
