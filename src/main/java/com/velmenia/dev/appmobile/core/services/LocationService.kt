/*
 * Runs location tracking for a round as a started, foreground service with no binding. onCreate
 * puts it in the foreground at once. Each start command then makes sure a wake lock is held and
 * that three coroutines are running in one shared IO scope: one stores fixes, one passes nearby
 * route parts to a use case, and one waits for the round to end. The third task sets the shared
 * roundEnded flag before stopping the service. onDestroy reads that flag to decide whether a
 * restart alarm is needed.
 */
package com.velmenia.dev.appmobile.core.services

import android.app.Notification
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.broadcastReceiver.LocationAlarmReceiver
import com.velmenia.dev.appmobile.core.navigator.NavigationRoundRTree
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryIRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.VehiclePositionRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.OnNearRoutePartDetectedUseCase
import com.velmenia.dev.appmobile.utils.brilabex.BrilabexNavigationService
import com.velmenia.dev.appmobile.utils.extensions.acquireWakeLock
import com.velmenia.dev.appmobile.utils.extensions.createNotificationChannel
import com.velmenia.dev.appmobile.utils.extensions.observeLocation
import com.velmenia.dev.appmobile.utils.extensions.scheduleAlarmIn
import com.velmenia.dev.appmobile.utils.monitoring.logError
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Foreground GPS service of a round: it records each fix as a vehicle position of the current
 * round realisation (sent later by the realisation update), reports the route parts the vehicle
 * comes near, and stops itself once no round realisation is running. Killed by the system while a
 * round runs, it asks LocationAlarmReceiver to start it again.
 */
@AndroidEntryPoint(android.app.Service::class)
class LocationService : Hilt_LocationService() {
    companion object {
        /**
         * Id of the ongoing notification that startForeground attaches to the service.
         */
        private const val SERVICE_ID = 102
        /**
         * Fallback fix interval, used when there is no client or its interval is missing or not
         * positive. Example: an interval of 0 gives 10 000 ms.
         */
        private const val DEFAULT_INTERVAL_MS = 10_000L
        /**
         * Delay passed to scheduleAlarmIn when the service is destroyed while a round is still
         * running.
         */
        private const val RESTART_DELAY_MINUTES = 1
    }

    @Inject lateinit var vehiclePositionRepository: VehiclePositionRepository
    @Inject lateinit var roundRealisedRepository: RoundRealisedRepository
    @Inject lateinit var roundRepository: RoundRepository
    @Inject lateinit var routePartRealisedRepository: RoutePartRealisedRepository
    @Inject lateinit var clientRepository: ClientRepository
    @Inject lateinit var brilabexNavigationService: BrilabexNavigationService
    @Inject lateinit var navigationRoundRTree: NavigationRoundRTree
    @Inject lateinit var onNearRoutePartDetectedUseCase: OnNearRoutePartDetectedUseCase

    /**
     * The SupervisorJob keeps a failure in one task from cancelling the other two. Dispatchers.IO
     * suits their database and location work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Acquired in onStartCommand and released in onDestroy, but only if it is still held.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Set only by stopWhenRoundEnds. A destroy with this still false counts as an unexpected kill.
     */
    private var roundEnded = false

    /**
     * Each Task pairs a producer, which launches one coroutine in the given scope, with the job it
     * last returned. onStartCommand uses that job to relaunch only the tasks that are not running.
     */
    private val tasks = listOf(
        Task({ launch { recordPositions() } }),
        Task({ launch { reportNearRouteParts() } }),
        Task({ launch { stopWhenRoundEnds() } }),
    )

    override fun onCreate() {
        super.onCreate()
        // Going foreground in onCreate, before any start command, attaches the service to the
        // notification with the location service type.
        ServiceCompat.startForeground(this, SERVICE_ID, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
    }

    /**
     * Repeated starts keep the one wake lock and the tasks already running.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A lock that is no longer held, for example one released by a timeout, is replaced by a
        // new one.
        if (wakeLock?.isHeld != true) wakeLock = acquireWakeLock("LocationService")
        // Example: on the first start all three jobs are null, so all three are launched. On a
        // later start, only a task whose coroutine has finished or failed is launched again.
        tasks.filter { it.job?.isActive != true }.forEach { it.job = it.producer(scope) }
        // START_STICKY lets the system recreate a killed service and call this method again with a
        // null intent. The intent is never read, so that case is handled.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        // Cancels all three tasks together. The scope cannot be restarted, but a recreated service
        // is a new instance with a new scope.
        scope.cancel()
        wakeLock?.takeIf { it.isHeld }?.release()
        // Example: if the system kills the service mid-round, roundEnded is false and an alarm is
        // scheduled. If stopWhenRoundEnds stopped it, no alarm is set.
        if (!roundEnded) scheduleAlarmIn(RESTART_DELAY_MINUTES, LocationAlarmReceiver::class.java)
        super.onDestroy()
    }

    /** Each fix, at the client's interval, is stored for the current round realisation. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun recordPositions() = clientRepository.getCurrent()
        .map { it?.locationProviderIntervalMilliseconds?.toLong()?.takeIf { ms -> ms > 0 } ?: DEFAULT_INTERVAL_MS }
        .distinctUntilChanged()
        .flatMapLatest { intervalMs -> observeLocation(intervalMs) }
        .filterNotNull()
        .catch { logError(it, "LocationService: location updates failed") }
        .collect { vehiclePositionRepository.upsert(it) }

    /**
     * Keeps only the route-part entries of each detection and drops batches that contain none.
     * collect calls the use case one batch at a time, so a slow call delays the next batch.
     */
    private suspend fun reportNearRouteParts() = navigationRoundRTree.detectedEntries
        .map { entries -> entries.filterIsInstance<RTreeEntryIRoutePart>().map { it.routePart } }
        .filter { it.isNotEmpty() }
        .collect { onNearRoutePartDetectedUseCase(it) }

    private suspend fun stopWhenRoundEnds() {
        // Suspends until the current realisation is missing or validated. If there is none at the
        // first emission, it returns at once and the service stops right after starting.
        roundRealisedRepository.getCurrent().first { it == null || it.isValidated }
        roundEnded = true
        // stopSelf leads to onDestroy, which now sees roundEnded as true and skips the restart
        // alarm.
        stopSelf()
    }

    /**
     * PRIORITY_MIN keeps the required ongoing notification as unobtrusive as the platform allows.
     */
    private fun createNotification(): Notification =
        NotificationCompat.Builder(this, createNotificationChannel("location_service", "Uninav Location Service"))
            .setOngoing(true)
            .setSmallIcon(R.drawable.unico_logo)
            .setContentTitle(getString(R.string.app_name))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
}
