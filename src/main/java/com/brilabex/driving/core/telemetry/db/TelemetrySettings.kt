/*
 * Persists which networks uploads may use and checks them against the current Configuration.
 */
package com.brilabex.driving.core.telemetry.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brilabex.driving.Configuration

/**
 * id defaults to 0 and is not generated, so rows built with the default share one key.
 */
@Entity
data class TelemetrySettings(
    @PrimaryKey(autoGenerate = false)
    val id: Long = 0,
    var sendOnMobileData: Boolean,
    var sendInRoaming: Boolean
) {
    /** True while the stored upload network settings match [configuration]. */
    fun conforms(configuration: Configuration): Boolean =
        sendOnMobileData == configuration.sendOnMobileData && sendInRoaming == configuration.sendInRoaming
}
