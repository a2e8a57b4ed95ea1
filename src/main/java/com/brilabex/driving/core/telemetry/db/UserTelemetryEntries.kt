/*
 * Loads a User with its telemetry entries by matching User.id to TelemetryEntry.userId; only the
 * entries carry @Expose for JSON.
 */
package com.brilabex.driving.core.telemetry.db

import androidx.room.Embedded
import androidx.room.Relation
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserTelemetryEntries(
    @Embedded
    val user: User,

    @SerializedName(value = "entries")
    @Expose
    @Relation(
        parentColumn = "id",
        entityColumn = "userId"
    )
    val entries: List<TelemetryEntry>
)
