/*
 * Runs a started-and-bound Android service that hosts the native driving engine (DrivingNative),
 * turns system intents (boot, wake-up, location batches, activity transitions and recognition,
 * geofence exits, simulation control) into calls on the engine's platform handler, and exposes the
 * engine to the app through an AIDL binder. onCreate must log in first; only then are the
 * telemetry manager and the native engine created, with the trip listener attached. Each
 * onStartCommand dispatches on the intent action, may set serviceRunning, and then either stops
 * the service or promotes it to the foreground. The foreground notification comes from the bound
 * client's IServiceCallback, so registerCallback has to happen before trip or detection
 * notifications can be posted and before queued simulation starts run. serviceRunning, isBound and
 * isStartedForeground are shared between the intent path, the binder and the native trip
 * callbacks.
 */
package com.brilabex.driving

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.IBinder
import com.brilabex.driving.core.alarm.KeepAliveAlarmManager
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.SparseLauncher
import com.brilabex.driving.core.common.asMutableFlag
import com.brilabex.driving.core.report.TripReporter
import com.brilabex.driving.core.telemetry.TelemetryManager
import com.brilabex.driving.core.user.UserManager
import com.brilabex.driving.jni.DrivingInterface
import com.brilabex.driving.jni.DrivingNative
import com.brilabex.driving.mobile_services.MobileServicesWrapper
import com.brilabex.driving.notification.BackupNotification
import com.brilabex.driving.receivers.GeofenceReceiver
import com.brilabex.driving.simulation.SimulationPlayer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DrivingService : Service() {

    companion object {
        const val ACTION_PHONE_BOOT = "Driving.PhoneBoot"
        const val ACTION_START_TRIP = "Driving.StartTrip"
        const val EXTRA_START_TRIP_IS_MANUAL_END = "Driving.Extra.StartTrip.IsManualEnd"
        const val ACTION_LOCATION_UPDATE = "Driving.LocationUpdate"
        const val ACTION_ACTIVITY_TRANSITION = "Driving.ActivityTransition"
        const val ACTION_GEOFENCE = "Driving.Geofence"
        const val ACTION_WAKE_UP = "Driving.WakeUp"

        const val ACTION_START_AUTOMATIC_DETECTION = "Driving.StartService"

        const val ACTION_ACTIVITY_RECOGNITION = "Driving.ActivityRecognition"
        const val ACTION_START_SIMULATION = "Driving.StartSimulation"
        const val ACTION_STOP_SIMULATION = "Driving.StopSimulation"
        const val EXTRA_SIMULATION_TRIP_NAME = "Driving.SimulationTripName"
        const val EXTRA_SIMULATION_TRIP_DIR = "Driving.SimulationTripDir"
        const val EXTRA_SIMULATION_SPEED = "Driving.SimulationSpeed"

        /**
         * Every action uses request code 0, but PendingIntent identity compares the intent action,
         * so each action still gets its own PendingIntent; FLAG_UPDATE_CURRENT makes a repeated
         * request reuse the existing one and replace its extras.
         */
        private fun getPendingIntent(context: Context, action: String): PendingIntent {
            val ctx = context.applicationContext
            val intent = Intent(ctx, DrivingService::class.java).apply {
                this.action = action
            }
            return PendingIntent.getService(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT.asMutableFlag())
        }

        fun getActivityTransitionPendingIntent(context: Context): PendingIntent {
            return getPendingIntent(context, ACTION_ACTIVITY_TRANSITION)
        }

        fun getActivityRecognitionPendingIntent(context: Context): PendingIntent {
            return getPendingIntent(context, ACTION_ACTIVITY_RECOGNITION)
        }

        fun getLocationUpdatesPendingIntent(context: Context): PendingIntent {
            return getPendingIntent(context, ACTION_LOCATION_UPDATE)
        }

        /**
         * Get pending intent to be posted to the geofence Broadcast Receiver
         */
        fun getGeofencingPendingIntent(context: Context): PendingIntent {
            // Unlike the other factories, this one targets GeofenceReceiver as a broadcast rather
            // than this service, so geofence events reach the service only if that receiver
            // forwards them.
            val intent = Intent(context, GeofenceReceiver::class.java)
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT.asMutableFlag())
        }
    }

    /**
     * Every call goes through nativeInterface with a safe call, so when the engine is absent
     * (login failed or stopService ran) commands do nothing and queries return the fallbacks -1.0,
     * 0 or false.
     */
    private val binder = object : IDriverBehaviourService.Stub() {

        // Tears down the engine without calling stopSelf; because serviceRunning is false, the
        // next start intent whose action does not set it again ends in stopSelf.
        override fun stopService() {
            simulationPlayer.stop()
            serviceRunning = false
            nativeInterface?.destroy()
            nativeInterface = null
        }

        override fun startTrip() {
            nativeInterface?.manualStartTrip()
        }

        override fun startTripWithManualEnd() {
            nativeInterface?.manualStartTripWithManualEnd()
        }

        override fun endTrip() {
            nativeInterface?.manualEndTrip()
        }

        override fun isTripRunning(): Boolean {
            return nativeInterface?.isTripStarted() == true
        }

        override fun getTripStartTime(): Double {
            return nativeInterface?.getTripStartTime() ?: -1.0
        }

        override fun getTripDrivenDistance(): Double {
            return nativeInterface?.getTripDrivenDistance() ?: -1.0
        }

        override fun getTripState(): Int {
            return nativeInterface?.getTripState() ?: 0
        }

        override fun getDetectorState(): Int {
            return nativeInterface?.getDetectorState() ?: 0
        }

        // The callback goes to both the service (for notifications and simulation state) and the
        // engine; a null callback still marks the service bound. Queued actions run in the order
        // doWhenBound added them and are cleared afterwards, so each runs once.
        override fun registerCallback(callback: IServiceCallback?) {
            serviceCallback = callback
            nativeInterface?.drivingInterface?.serviceCallback = callback
            isBound = true

            // After service become bound, run actions queued before.
            if (postBindActions.isNotEmpty()) {
                postBindActions.forEach { it() }
                postBindActions.clear()
            }
        }

        override fun setLoggingLevel(level: Int) {
            nativeInterface?.setLoggingLevel(level)
        }

        override fun setDeveloperMode(mode: Boolean) {
            nativeInterface?.setDeveloperMode(mode)
        }

        override fun enableDashcam(enabled: Boolean, hasVision: Boolean) {
            nativeInterface?.enableDashcam(enabled, hasVision)
        }

        override fun enableTripDetection(enabled: Boolean) {
            nativeInterface?.enableTripDetection(enabled)
        }

        override fun setRoadLimit(limitInMps: Double) {
            nativeInterface?.setRoadLimit(limitInMps)
        }

        override fun setTailgatingTimeDistance(timeInSeconds: Double) {
            nativeInterface?.setTailgatingTimeDistance(timeInSeconds)
        }
    }

    /**
     * Native trip lifecycle drives the notification: a start swaps in the trip notification, while
     * an end or a discard drops foreground and falls back to detection or stops the service.
     */
    private val tripEventsListener = object : DrivingInterface.TripListener {
        override fun onTripDiscarded() {
            stopTripRunningForeground()
        }

        override fun onTripEnded() {
            // The telemetry write runs in serviceScope, so it is cancelled if onDestroy runs
            // before it completes.
            serviceScope.launch { telemetryManager.addTripActivity() }
            stopTripRunningForeground()
        }

        override fun onTripStarted() {
            startTripRunningForeground()
        }
    }

    // Queued actions which are called after service becomes bound
    private val postBindActions: ArrayList<() -> Unit> = ArrayList()

    /**
     * Assigned only when login succeeds in onCreate, which is why onStartCommand checks
     * isInitialized before using it.
     */
    private lateinit var telemetryManager: TelemetryManager

    /**
     * Only boot, wake-up, manual start, automatic detection, geofence and simulation start set
     * this; location, activity and stop-simulation intents leave it as is, so on a fresh instance
     * they are handled and then the service stops itself.
     */
    private var serviceRunning = false
    private var isBound = false
    /**
     * Kept only so the foreground-start error log can name the action that triggered it.
     */
    private var lastIntentAction: String? = null

    /**
     * The native interface is read on first access of this lazy property, so the player keeps
     * whichever instance existed then, including null if it is first touched after teardown.
     */
    private val simulationPlayer: SimulationPlayer by lazy {
        SimulationPlayer(nativeInterface, stateListener = { simulationEnabled ->
            serviceCallback?.onSimulationStateChanged(simulationEnabled)
        })
    }

    /**
     * A plain Job on the main dispatcher: an uncaught failure in one launched coroutine cancels
     * the whole scope, and onDestroy cancels it explicitly.
     */
    private val serviceScope = CoroutineScope(Job() + Dispatchers.Main)

    private val sparseLauncher = SparseLauncher(1, TimeUnit.MINUTES)

    private var nativeInterface: DrivingNative? = null
    private var serviceCallback: IServiceCallback? = null
    private var isStartedForeground: Boolean = false

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Logger.initIfNeeded(applicationContext)
        Logger.logD("Service created", true)

        // On failed login the keep-alive alarm is cancelled and nativeInterface stays null; any
        // start command already delivered is still handled, but every engine call in it becomes a
        // no-op.
        if (!UserManager.loginIfNeeded(this)) {
            KeepAliveAlarmManager.cancel(this)
            stopSelf()
            return
        }

        telemetryManager = TelemetryManager.getInstance(this)

        // The trip listener is attached before any intent is handled, so trip start and end
        // callbacks can switch the foreground notification from the first command on.
        nativeInterface = DrivingNative(this).apply {
            drivingInterface.tripListener = tripEventsListener
        }

        // Any configuration change triggers a new TripReporter that sends pending reports; the
        // observer's arguments are ignored.
        ObservableConfiguration.addObserver { _, _ ->
            TripReporter(this).sendReports()
        }
    }

    override fun onDestroy() {
        // The simulation is stopped before the engine it drives is destroyed.
        simulationPlayer.stop()
        nativeInterface?.destroy()
        nativeInterface = null

        serviceScope.cancel()

        isStartedForeground = false
        Logger.logD("Service destroyed", true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent skips dispatch and the foreground decision entirely and only returns
        // Service's default result.
        intent?.let {
            lastIntentAction = it.action
            when (it.action) {
                // Boot starts the detection sensors but, unlike ACTION_START_AUTOMATIC_DETECTION,
                // does not call enableTripDetection.
                ACTION_PHONE_BOOT -> {
                    serviceRunning = true
                    nativeInterface?.platformInterface?.startTripDetectionSensors()
                }
                ACTION_WAKE_UP -> {
                    Logger.logD("DrivingService WAKE_UP intent received.")
                    serviceRunning = true
                }
                ACTION_START_TRIP -> {
                    // Start of manual trip
                    serviceRunning = true
                    handleStartTripIntent(it)
                }
                ACTION_START_AUTOMATIC_DETECTION -> {
                    serviceRunning = true
                    nativeInterface?.platformInterface?.startTripDetectionSensors()
                    nativeInterface?.enableTripDetection(true)
                }
                ACTION_ACTIVITY_TRANSITION -> {
                    handleActivityTransitionIntent(it)
                }
                ACTION_LOCATION_UPDATE -> {
                    handleLocationIntent(it)
                }
                ACTION_GEOFENCE -> {
                    // Sensors start only on the first geofence event of an idle service; later
                    // events only forward the exit location.
                    if (!serviceRunning) {
                        serviceRunning = true
                        nativeInterface?.platformInterface?.startTripDetectionSensors()
                    }
                    handleGeofencingIntent(it)
                }
                ACTION_ACTIVITY_RECOGNITION -> {
                    handleActivityRecognitionIntent(it)
                }
                ACTION_START_SIMULATION -> {
                    serviceRunning = true
                    handleStartSimulationIntent(it)
                }
                ACTION_STOP_SIMULATION -> {
                    handleStopSimulationIntent()
                }
            }

            // Example: a fresh instance receiving only ACTION_LOCATION_UPDATE forwards the
            // locations, finds serviceRunning false, and stops itself; a geofence intent instead
            // sets it and leads to foreground promotion.
            if (!serviceRunning) {
                // Stop service, if not running
                stopSelf()
            } else {
                startForegroundInternal()
                // Records background activity through the SparseLauncher created with a one-minute
                // interval; the isInitialized check covers the failed-login path.
                sparseLauncher.launch {
                    if (::telemetryManager.isInitialized) {
                        serviceScope.launch { telemetryManager.addBackgroundActivity() }
                    }
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Returning false means onRebind will not be called; isBound stays false until a client calls
     * registerCallback again, and simulation starts queue until then.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        isBound = false
        return false
    }

    private fun handleActivityRecognitionIntent(intent: Intent) {
        MobileServicesWrapper.getMotionActivityResult(intent)?.let {
            nativeInterface?.platformInterface?.serviceHandler?.onActivityRecognition(it)
        }
    }

    private fun handleActivityTransitionIntent(intent: Intent) {
        if (MobileServicesWrapper.isActivityInVehicleEnteredResult(intent)) {
            nativeInterface?.platformInterface?.serviceHandler?.onActivityInVehicleDetected()
        }
    }

    private fun handleGeofencingIntent(intent: Intent) {
        MobileServicesWrapper.getGeofenceExitLocation(intent)?.let {
            nativeInterface?.platformInterface?.serviceHandler?.onGeofenceExit(it)
        }
    }

    /**
     * Prefers the wrapper's location batch and falls back to a single Location under the
     * "location" extra; if neither is present nothing is forwarded, and parse failures are logged
     * and dropped.
     */
    private fun handleLocationIntent(intent: Intent) {
        try {
            var locations = MobileServicesWrapper.getLocations(intent)
            if (locations == null && intent.hasExtra("location")) {
                val location = intent.getParcelableExtra<Location>("location")
                if (location != null) {
                    locations = listOf(location)
                }
            }
            if (locations != null) {
                nativeInterface?.platformInterface?.serviceHandler?.onLocations(locations)
            }
        } catch (e: Exception) {
            Logger.logE("Failed to parse locations from intent: ${e.message}")
        }
    }

    private fun handleStopSimulationIntent() {
        simulationPlayer.stop()
    }

    /**
     * Both trip name and directory must be present and non-null or the intent is ignored, although
     * serviceRunning was already set by the caller; speed defaults to 1.0f when absent. The start
     * is deferred until bound so simulation state changes reach the client callback.
     */
    private fun handleStartSimulationIntent(intent: Intent) {
        val extras = intent.extras
        if (extras != null && extras.containsKey(EXTRA_SIMULATION_TRIP_NAME)) {
            val tripName = extras.getString(EXTRA_SIMULATION_TRIP_NAME) ?: return

            if (extras.containsKey(EXTRA_SIMULATION_TRIP_DIR)) {
                val tripDir = extras.getString(EXTRA_SIMULATION_TRIP_DIR) ?: return
                val speed = if (extras.containsKey(EXTRA_SIMULATION_SPEED)) {
                    extras.getFloat(EXTRA_SIMULATION_SPEED)
                } else {
                    1.0f
                }

                doWhenBound {
                    simulationPlayer.start(tripName, tripDir, speed)
                }
            }
        }
    }

    private fun handleStartTripIntent(intent: Intent) {
        // The property is read once into a local, so all three calls below use the same engine
        // instance.
        val nativeInterface = nativeInterface ?: return
        nativeInterface.platformInterface.startLocationSensor()
        nativeInterface.platformInterface.pushLastKnownLocation()

        // Missing extras or a missing key both give false, which selects the ordinary manual
        // start.
        val isManualEnd = intent.extras?.getBoolean(EXTRA_START_TRIP_IS_MANUAL_END) ?: false
        if (isManualEnd) {
            nativeInterface.manualStartTripWithManualEnd()
        } else {
            nativeInterface.manualStartTrip()
        }
    }

    /**
     * Runs the action at once when a client is registered, otherwise queues it for
     * registerCallback.
     */
    private fun doWhenBound(action: () -> Unit) {
        if (isBound) {
            action()
        } else {
            postBindActions.add(action)
        }
    }

    private fun startForegroundInternal() {
        // This flag is set only when a branch posts a notification, so later start commands skip
        // promotion until a trip ends or the service is destroyed.
        if (isStartedForeground) return

        // Prefer the trip notification, then trip detection, then the last saved notification
        val started = when {
            // With no bound client the callback is null, both trip and detection branches return
            // false, and the backup notification saved by an earlier detection start is used
            // instead.
            nativeInterface?.isTripStarted() == true && startTripRunningForeground() -> true
            startTripDetectionForeground() -> true
            else -> {
                BackupNotification.restore(this)?.let {
                    startForegroundInternal(it.first, it.second, lazyName = { "WakeKilled" })
                } ?: false
            }
        }

        // If no branch posted a notification the flag stays false, so the next start command tries
        // the whole selection again.
        isStartedForeground = started
    }

    private fun startForegroundInternal(
        notification: Notification,
        notificationId: Int,
        lazyName: () -> String
    ): Boolean {
        // startForeground rejects an ID of 0, so it is refused here with a log that names the
        // notification kind.
        if (notificationId == 0) {
            Logger.logE("Cannot set foreground notification: ${lazyName()} notification ID must not be 0")
            return false
        }

        try {
            // Exceptions from startForeground are logged with the last intent action and do not
            // change the return value.
            startForeground(
                notificationId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logE("Error while starting service. action: $lastIntentAction message:" + e.message)
        }

        return true
    }

    private fun startTripDetectionForeground(): Boolean {
        val notification = serviceCallback?.getTripDetectionNotification() ?: return false
        val notificationId = serviceCallback?.getTripDetectionNotificationId() ?: return false
        // Saved before posting so a later instance with no bound client can restore it through
        // BackupNotification.restore.
        BackupNotification.save(this, notification, notificationId)

        return startForegroundInternal(notification, notificationId, lazyName = { "TripDetection" })
    }

    /**
     * The trip notification is not saved as a backup, so a restored notification is always a
     * detection one.
     */
    private fun startTripRunningForeground(): Boolean {
        val notification = serviceCallback?.getTripStartedNotification() ?: return false
        val notificationId = serviceCallback?.getTripStartedNotificationId() ?: return false

        return startForegroundInternal(notification, notificationId, lazyName = { "TripStarted" })
    }

    private fun stopTripRunningForeground() {
        // stopForeground(true) also removes the notification; clearing the flag lets the next
        // start command run foreground selection again.
        stopForeground(true)
        isStartedForeground = false
        if (LibSettings.get(this).automaticTripDetectionEnabled) {
            // Scenario:
            // - Automatic detection enabled
            // - Detection started
            // - Foreground notification set (TripDetection notification)
            // - Trip detected (onTripStarted callback)
            // - Foreground notification changed to TripStarted notification
            // - Trip running ...
            // - Trip ended (onTripEnded callback) => stopForeground() called and new foreground notification won't be set
            // - Need to set back foreground notification to TripDetection.
            startTripDetectionForeground()
        } else {
            // Without automatic detection there is nothing left to watch after a trip, so the
            // service ends.
            stopSelf()
        }
    }
}
