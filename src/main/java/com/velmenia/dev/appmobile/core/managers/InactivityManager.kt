package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.utils.extensions.uuid
import com.velmenia.dev.appmobile.utils.monitoring.logger
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Manages user inactivity detection with a configurable timeout.
 *
 * After [inactivityDuration] of no activity, [onInactivityDetected] is invoked.
 *
 * Typical usage:
 *```
 * InactivityManager(2.minutes).apply {
 *     onInactivityDetected { triggerLogout() }
 * }.startMonitoring()
 *```
 *
 * When the user is active:
 *   [resetTimer] must be called to reset the inactivity timer
 */
class InactivityManager(private val inactivityDuration: Duration) {

    /** The currently running job that will trigger the inactivity callback when completed. */
    private var monitoringJob: Job? = null

    /** Suspendable callback executed when the inactivity threshold is reached */
    private var onInactivityDetected: (suspend () -> Unit)? = null

    /** Coroutine-based launcher for the inactivity detection flow */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Unique manager identifier used for attributes */
    private val managerId: String = uuid()

    /**
     * Sets the callback to be executed when inactivity is detected.
     * This is a suspend function, allowing async operations within the callback.
     */
    fun onInactivityDetected(block: suspend () -> Unit): InactivityManager {
        onInactivityDetected = block
        return this
    }

    /** Restarts the inactivity timer. */
    fun resetTimer() {

        // We first cancel the current startMonitorJob() before executing it again
        monitoringJob?.cancel()

        // Relaunching a new task
        monitoringJob = startMonitorJob()
    }

    /** Starts monitoring, restarting any timer already running. */
    fun startMonitoring() {
        // Cancelling first keeps at most one pending timer; otherwise the earlier job would still
        // fire.
        monitoringJob?.cancel()
        monitoringJob = startMonitorJob()
        logger.i("InactivityManager.startMonitoring", attributes = mapOf("managerId" to managerId))
    }

    /** Launches a job that waits for the inactivity duration, then invokes the callback. */
    private fun startMonitorJob() = scope.launch {
        // The delay is cancellable, so a reset or stop during the wait ends the job here and the
        // callback never runs for that timer.
        delay(inactivityDuration)

        // inWholeMinutes truncates, so 90 seconds logs 1 and 30 seconds logs 0.
        logger.i("InactivityManager.onInactivityDetected",
            attributes = mapOf("managerId" to managerId,                 // Identifier for this specific instance
                "inactivityDurationMin" to inactivityDuration.inWholeMinutes)  // Configured inactivity timeout
        )

        // The callback is read only when the timer expires, so one set after startMonitoring still
        // applies; if none is set, expiry only logs. It runs on the main dispatcher.
        onInactivityDetected?.invoke()
    }


    /** Stopper le monitoring */
    fun stopMonitoring() {
        monitoringJob?.cancel()
        // A later resetTimer still launches a new timer after a stop.
        monitoringJob = null
        logger.i("InactivityManager.stopMonitoring", attributes = mapOf("managerId" to managerId))
    }
}
