/*
 * Supplies a do-nothing implementation for test mode: writes, deletes and scheduling have no
 * effect, user lookup finds nobody, and completed entries come back empty.
 */
package com.brilabex.driving.core.telemetry

import android.content.Context
import com.brilabex.driving.core.telemetry.db.TelemetryEntry
import com.brilabex.driving.core.telemetry.db.User
import com.brilabex.driving.core.telemetry.db.UserTelemetryEntries

internal class TelemetryManagerFake : TelemetryManager {

    override suspend fun addForegroundActivity() {
    }

    override suspend fun addBackgroundActivity() {
    }

    override suspend fun addTripActivity() {
    }

    override fun scheduleUploading(context: Context) {
    }

    /**
     * Ignores the given user and pairs a new placeholder user with an empty entry list.
     */
    override suspend fun getCompletedUserTelemetryEntries(user: User): UserTelemetryEntries =
        UserTelemetryEntries(User(id = 0, userId = "", clientId = ""), emptyList())

    override suspend fun delete(telemetryEntries: List<TelemetryEntry>) {
    }

    override suspend fun getUser(userId: String, clientId: String): User? =  null
}
