/*
 * Declares the telemetry operations: recording activity, scheduling uploads, reading a user's
 * completed entries, deleting entries and finding a user by user and client id. getInstance lazily
 * builds one process-wide instance.
 */
package com.brilabex.driving.core.telemetry

import android.content.Context
import com.brilabex.driving.Driving
import com.brilabex.driving.core.telemetry.db.TelemetryEntry
import com.brilabex.driving.core.telemetry.db.User
import com.brilabex.driving.core.telemetry.db.UserTelemetryEntries

internal interface TelemetryManager {
    suspend fun addBackgroundActivity()
    suspend fun addForegroundActivity()
    suspend fun addTripActivity()

    fun scheduleUploading(context: Context)

    suspend fun getCompletedUserTelemetryEntries(user: User): UserTelemetryEntries
    suspend fun delete(telemetryEntries: List<TelemetryEntry>)

    suspend fun getUser(userId: String, clientId: String): User?

    companion object {
        // Volatile makes an instance stored under the lock visible to threads on the unlocked fast
        // path.
        @Volatile
        private var instance: TelemetryManager? = null

        fun getInstance(context: Context): TelemetryManager =
            instance ?: synchronized(this) {
                // Rechecked inside the lock so two racing first callers cannot each build an
                // instance.
                instance ?: run {
                    // Test mode is read only at first creation, so toggling it later keeps the
                    // existing instance.
                    if (Driving.isTestModeEnabled) TelemetryManagerFake().also { instance = it }
                    else TelemetryManagerImpl(context).also { instance = it }
                }
            }
    }
}
