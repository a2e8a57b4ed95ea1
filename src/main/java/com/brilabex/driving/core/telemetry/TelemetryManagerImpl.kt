/*
 * Records daily activity flags for the signed-in user in a Room database and schedules a periodic
 * WorkManager job that uploads them. Each recording call goes through modifyCurrentEntry, which
 * first resolves the user through checkCurrentUser to a local user row id, then takes today's
 * entry from the in-memory cache, from the database, or as a new default. It then applies the flag
 * change and inserts or updates the row. The cached user, row id and entry are shared by every
 * call on the instance. scheduleUploading brings the stored network settings in line with
 * Configuration and enqueues the upload work, skipping only when nothing changed and an upload is
 * already scheduled.
 */
package com.brilabex.driving.core.telemetry

import android.content.Context
import android.os.Build
import androidx.room.Room
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.brilabex.driving.Configuration
import com.brilabex.driving.core.common.Utils
import com.brilabex.driving.core.common.getAppVersion
import com.brilabex.driving.core.common.getWorkManagerNetworkType
import com.brilabex.driving.core.telemetry.db.ClientInfo
import com.brilabex.driving.core.telemetry.db.DeviceInfo
import com.brilabex.driving.core.telemetry.db.TelemetryDatabase
import com.brilabex.driving.core.telemetry.db.TelemetryEntry
import com.brilabex.driving.core.telemetry.db.TelemetrySettings
import com.brilabex.driving.core.telemetry.db.UserTelemetryEntries
import com.brilabex.driving.core.telemetry.util.DateUtil
import com.brilabex.driving.core.user.User
import com.brilabex.driving.core.user.UserManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import com.brilabex.driving.core.telemetry.db.User as TelemetryUser

internal class TelemetryManagerImpl(context: Context) : TelemetryManager {
    private val database = Room.databaseBuilder(context.applicationContext, TelemetryDatabase::class.java, "telemetry_db")
        .build()

    private val clientInfo = ClientInfo(
        "2.3.3",
        context.getAppVersion(),
        DeviceInfo(Utils.getDeviceName(), "Android", Build.VERSION.SDK_INT.toString()))

    private var currentUser: User? = null
    /**
     * Holds -1 until checkCurrentUser resolves a user, then the local row id that entries are
     * keyed by.
     */
    private var currentUserId: Long = -1
    /**
     * Today's entry for the current user; cleared on user change and replaced when the date rolls
     * over.
     */
    private var currentEntry: TelemetryEntry? = null
    private var scheduleUploadJob: Job? = null
    /**
     * Kept only in memory, so a new instance enqueues the work again on its first
     * scheduleUploading call.
     */
    private var uploadScheduled = false

    /** returns true if current user is set and entries can be modified or saved */
    private suspend fun checkCurrentUser(): Boolean {
        if (!UserManager.isCurrentUserSet()) {
            return false
        }
        val currentUser = UserManager.getCurrentUser()
        // On a user change, the local row is looked up by userId and clientId; if none exists, the
        // id returned by insert becomes currentUserId.
        if (this.currentUser == null || this.currentUser != currentUser) {
            this.currentUser = currentUser
            val userDao = database.userDao()
            val user = userDao.getUser(currentUser.userId, currentUser.clientId)
            if (user != null) {
                currentUserId = user.id
            } else {
                currentUserId = userDao.insert(TelemetryUser(0, currentUser.userId, currentUser.clientId))
            }
            // Dropping the cached entry makes the next modification load or create an entry for
            // the new user instead of reusing the previous user's row.
            currentEntry = null
        }
        return true
    }

    /**
     * Get current telemetry entry, create it if necessary and do the modifications.
     * If modifications are done on entry from db it will update it, if entry is new it will be inserted
     */
    private suspend fun modifyCurrentEntry(doModifications: (TelemetryEntry) -> Boolean) {
        if (!checkCurrentUser()) {
            return
        }
        val existingEntry = currentEntry
        val entry: TelemetryEntry
        val isNew: Boolean
        when {
            // The cached entry is from an earlier day, so a fresh default row is started for today
            // and the old row is left untouched.
            existingEntry != null && !DateUtil.isToday(existingEntry.date) -> {
                entry = TelemetryEntry.createDefault(currentUserId, clientInfo)
                isNew = true
            }
            existingEntry != null -> {
                entry = existingEntry
                isNew = false
            }
            else -> {
                // With no cache (first call or after a user change), the database is asked for the
                // user's entry for today.
                val latestEntry = database.telemetryDao().getLatestUserTelemetryEntry(currentUserId, DateUtil.today())
                if (latestEntry == null) {
                    entry = TelemetryEntry.createDefault(currentUserId, clientInfo)
                    isNew = true
                } else {
                    entry = latestEntry
                    isNew = false
                }
            }
        }
        currentEntry = entry
        // The lambda returns whether a flag actually changed. For example, addForegroundActivity
        // on an entry whose foregroundActivity is already true returns false, so no update query
        // runs. New entries are inserted regardless of the result.
        val shouldUpdate = doModifications(entry)
        if (isNew) {
            val insertedEntryId = database.telemetryDao().insert(entry)
            // Storing the generated id lets later updates of the cached entry target the same row.
            entry.id = insertedEntryId
        } else if (shouldUpdate) {
            database.telemetryDao().update(entry)
        }
    }

    override suspend fun addBackgroundActivity() {
        modifyCurrentEntry { entry ->
            val modified = !entry.backgroundActivity
            entry.backgroundActivity = true
            return@modifyCurrentEntry modified
        }
    }

    override suspend fun addForegroundActivity() {
        modifyCurrentEntry { entry ->
            val modified = !entry.foregroundActivity
            entry.foregroundActivity = true
            return@modifyCurrentEntry modified
        }
    }

    override suspend fun addTripActivity() {
        modifyCurrentEntry { entry ->
            val modified = !entry.tripRecorded || !entry.backgroundActivity
            entry.tripRecorded = true
            entry.backgroundActivity = true
            return@modifyCurrentEntry modified
        }
    }

    override suspend fun delete(telemetryEntries: List<TelemetryEntry>) {
        database.telemetryDao().delete(telemetryEntries)
    }

    override suspend fun getCompletedUserTelemetryEntries(user: TelemetryUser): UserTelemetryEntries {
        // The DAO receives today's date along with the user row id; the result is wrapped with the
        // user for upload.
        val entries = database.telemetryDao().getCompletedUserTelemetryEntries(user.id, DateUtil.today())
        return UserTelemetryEntries(user, entries)
    }

    override suspend fun getUser(userId: String, clientId: String): TelemetryUser? {
        return database.userDao().getUser(userId, clientId)
    }

    override fun scheduleUploading(context: Context) {
        // Cancelling the previous job lets only the latest call enqueue work.
        scheduleUploadJob?.cancel()
        scheduleUploadJob = CoroutineScope(Dispatchers.Default).launch {
            val configuration = Configuration.getOrCreate(context)
            val telemetryDao = database.telemetryDao()
            val settings = telemetryDao.getSettings()
            // A missing settings row is created from Configuration, and a stale one is updated. In
            // both cases the work is re-enqueued even if it was already scheduled.
            if (settings == null) {
                telemetryDao.insert(TelemetrySettings(
                    sendOnMobileData = configuration.sendOnMobileData,
                    sendInRoaming = configuration.sendInRoaming))
            } else if (!settings.conforms(configuration)) {
                settings.sendOnMobileData = configuration.sendOnMobileData
                settings.sendInRoaming = configuration.sendInRoaming
                telemetryDao.update(settings)
            } else if (uploadScheduled) {
                return@launch //already scheduled, do nothing
            }

            val networkType = configuration.getWorkManagerNetworkType()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(networkType)
                .build()
            val workRequest = PeriodicWorkRequest.Builder(UploadTelemetryWorker::class.java, 1, TimeUnit.DAYS)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.HOURS) //retry after 1 hour if job fails
                .setInitialDelay(1, TimeUnit.HOURS) //start first upload after 1 hour
                .build()
            // Throws if this job was cancelled by a newer scheduleUploading call, so a superseded
            // job never enqueues.
            ensureActive()
            // REPLACE swaps any existing work under this name, so changed network constraints take
            // effect.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "UploadTelemetryWorker",
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest)
            uploadScheduled = true
            scheduleUploadJob = null
        }
    }
}
