package com.brilabex.driving

import android.app.Activity
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilabex.driving.core.alarm.KeepAliveAlarmManager
import com.brilabex.driving.core.auth.BrilabexAuth
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.PermissionsUtils
import com.brilabex.driving.core.common.SparseLauncher
import com.brilabex.driving.core.common.Utils
import com.brilabex.driving.core.common.getUserAgent
import com.brilabex.driving.core.common.toDate
import com.brilabex.driving.core.common.toDetectorState
import com.brilabex.driving.core.common.toTripState
import com.brilabex.driving.core.report.TripReporter
import com.brilabex.driving.core.telemetry.TelemetryManager
import com.brilabex.driving.core.user.UserManager
import com.brilabex.driving.data.DetectorState
import com.brilabex.driving.data.TripEvent
import com.brilabex.driving.data.TripReport
import com.brilabex.driving.data.TripState
import com.brilabex.driving.licensing.BrilabexLicense
import com.brilabex.driving.licensing.BrilabexLicensing
import com.brilabex.driving.mobile_services.MobileServicesWrapper
import com.brilabex.driving.notification.NotificationProvider
import com.brilabex.driving.receivers.BatteryReceiver
import com.brilabex.driving.receivers.LocationProviderReceiver
import com.brilabex.driving.simulation.SimulationManager
import com.brilabex.driving.trips.LocalTripsManager
import com.brilabex.lib.auth.Auth
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * This is the facade class of the library. Most of the communication with the Driving library is done via this class.
 *
 * This class is a singleton.
 *
 * Initialization must be done via [initialize] function. This can be done in your [android.app.Application.onCreate] function and the
 * context can be obtained via [android.app.Application.getApplicationContext] function. Once the library is initialized
 * you can access it via [getInstance]. Please note that if library is not initialized, [getInstance] throws an [IllegalStateException].
 */
public class Driving private constructor(initializer: Initializer) {

    public companion object {
        private var sInstance: Driving? = null

        internal var isTestModeEnabled: Boolean = false

        @JvmStatic
        public var initState: InitState = InitState.Uninitialized

        private val _initStateLiveData = MutableLiveData<InitState>(InitState.Uninitialized)

        @JvmStatic
        public val initStateLiveData: LiveData<InitState> = _initStateLiveData

        /**
         * Returns true if the library is initialized.
         */
        @JvmStatic
        public val isInitialized: Boolean
            get() = initState == InitState.Initialized

        // Updates the state and notifies observers only when it changes
        private fun setInitState(newState: InitState): InitState {
            // The field changes synchronously. LiveData.postValue delivers on the main thread, and
            // when several values are posted before it runs, observers see only the last one.
            if (initState != newState) {
                initState = newState
                _initStateLiveData.postValue(newState)
            }
            return newState
        }

        /**
         * Checks the compatibility of the device for the city of Driving library.
         *
         * @param context Application context
         * @return Compatibility of the device represented by [CompatibilityResult]
         */
        @JvmStatic
        public fun checkCompatibility(context: Context): CompatibilityResult = CompatibilityResult(context)

        /**
         * Deinitializes library, must be used when switching user.
         */
        @JvmStatic
        public fun deinitialize() {
            // With the default calledByUser = true, this also persists the disabled setting and
            // unregisters the battery receiver, which deinitInstance alone does not do.
            sInstance?.disableTripDetection()
            sInstance?.deinitInstance()
            sInstance = null
        }

        /**
         * Returns instance of Driving library.
         *
         * @return Instance of [Driving] library
         *
         * @throws IllegalStateException If [initialize] method was not called prior to this.
         */
        @JvmStatic
        public fun getInstance(): Driving = sInstance ?: throwNotInitialized()

        /**
         * Returns null instead of throwing when the library is not initialized.
         */
        internal fun getNullableInstance(): Driving? = sInstance

        /**
         * Initializes library.
         *
         * See [Initializer] for details.
         *
         * @param initializer Instance of [Initializer]
         */
        @JvmStatic
        public fun initialize(initializer: Initializer): InitState {
            // Any previous instance is torn down before validation, so a throw or failure below
            // leaves no instance. Its deinit also resets initState to Uninitialized.
            sInstance?.deinitInstance()
            sInstance = null

            when {
                // Invalid arguments throw instead of returning an InitState. These checks run
                // before the logger and license are touched.
                initializer.clientId.isBlank() -> throw IllegalArgumentException("clientId must not be blank.")
                initializer.userId.isBlank() -> throw IllegalArgumentException("userId must not be blank.")
                // The limit is 8192 characters.
                initializer.userId.length > MAX_USER_ID_LENGTH -> throw IllegalArgumentException("userId must be shorter than $MAX_USER_ID_LENGTH characters.")
            }

            Logger.init(initializer.context)

            val licenseVerificationResult = BrilabexLicensing.verifyLicense(initializer.license, initializer.clientId, initializer.context)

            // An invalid license returns before the hardware checks, settings and user setup run,
            // so no instance is created.
            if (licenseVerificationResult is BrilabexLicensing.Result.Invalid) {
                Logger.logE("Verifying license failed: ${licenseVerificationResult.error}")
                return setInitState(InitState.InvalidLicense(licenseVerificationResult.error))
            }

            val compatibilityResult = checkCompatibility(initializer.context)

            // && binds tighter than ||. The device is accepted when the accelerometer exists and
            // either a real, non-virtual gyroscope is present or allowNoGyroMode is set. A missing
            // gyroscope is rejected the same way as a virtual one.
            if (compatibilityResult.isCompatible() &&
                (!compatibilityResult.isGyroscopeMissing() && !compatibilityResult.isVirtualGyroscope() || initializer.allowNoGyroMode)
            ) {
                LibSettings.get(initializer.context).initialize(initializer)

                Utils.userAgent = initializer.context.getUserAgent()

                // By this point LibSettings and the user agent are already set. An IOException
                // still ends in OtherError with no instance.
                val userChanged = try {
                    UserManager.setCurrentUser(initializer.context, initializer.clientId, initializer.userId, initializer.userType)
                } catch (exception: IOException) {
                    Logger.logE("Error while setting user during initialization: ${exception.message}")
                    return setInitState(InitState.OtherError(exception.message))
                }
                // Pending trip uploads are cancelled only when setCurrentUser reports a change of
                // user.
                if (userChanged) {
                    TripReporter(initializer.context).cancelUpload()
                }

                // The instance is stored before Initialized is published, so getInstance succeeds
                // for anyone reacting to the state change.
                sInstance = Driving(initializer)
                return setInitState(InitState.Initialized)
            } else {
                if (compatibilityResult.isVirtualGyroscope()) {
                    Logger.logW("Device has a virtual gyroscope which is allowed only in noGyroMode")
                }

                return setInitState(InitState.IncompatibleHardware(compatibilityResult))
            }
        }

        /**
         * The Nothing return type lets this be used after ?:.
         */
        private fun throwNotInitialized(): Nothing {
            throw IllegalStateException("Library was not initialized: call initialize first.")
        }

        /**
         * Maximum allowed length of [Initializer.userId]
         */
        private const val MAX_USER_ID_LENGTH = 8 * 1024
    }

    /**
     * Class representing compatibility of the device with the library.
     *
     * @see [checkCompatibility]
     */
    @Suppress("unused")
    public class CompatibilityResult(context: Context) {
        /**
         * Each flag is a distinct power of two and is added at most once, so the sum equals a
         * bitwise OR. For example, no gyroscope (1) plus no pedometer (4) gives 5, and
         * isGyroscopeMissing tests 5 and 1, which is nonzero.
         */
        private val compatibility: Int = mutableListOf<Int>().apply {
            if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
                add(MISSING_ACCELEROMETER)
            }
            if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
                add(MISSING_GYROSCOPE)
            }
            if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
                add(MISSING_PEDOMETER)
            }
            if (!Utils.isMobileServicesAvailable(context)) {
                add(MISSING_GP_SERVICES)
            }
            if (checkVirtualGyroscope(context)) {
                add(VIRTUAL_GYROSCOPE)
            }
            if (!MobileServicesWrapper.hasRequiredPermissions(context)) {
                add(MISSING_PERMISSIONS_FOR_MOBILE_SERVICES)
            }
        }.sum()

        private fun checkVirtualGyroscope(context: Context): Boolean {
            // The virtual gyroscope is checked only when the gyroscope feature is declared. A
            // missing default sensor counts as not virtual.
            return if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
                val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
                gyroscope != null && Utils.isVirtualGyroscope(gyroscope)
            } else {
                false
            }
        }

        /**
         * Checks if the device does NOT have an accelerometer.
         *
         * @return true if the device does not have an accelerometer.
         */
        public fun isAccelerometerMissing(): Boolean = compatibility and MISSING_ACCELEROMETER != 0

        /**
         * Checks if the device does have all the requirements.
         *
         * @return true if the device has an accelerometer.
         */
        public fun isCompatible(): Boolean = !isAccelerometerMissing()

        /**
         * Checks if the device does NOT have a gyroscope.
         *
         * @return true if the device does not have a gyroscope.
         */
        public fun isGyroscopeMissing(): Boolean = compatibility and MISSING_GYROSCOPE != 0

        /**
         * Checks if the device does NOT have a pedometer.
         *
         * @return true if the device does not have a pedometer.
         */
        public fun isPedometerMissing(): Boolean = compatibility and MISSING_PEDOMETER != 0

        /**
         * Checks if the device does NOT have mobile services.
         *
         * @return true if mobile services are not available.
         */
        public fun isGooglePlayServicesMissing(): Boolean = isMobileServicesMissing()

        /**
         * Checks if the device does NOT have mobile services.
         *
         * @return true if mobile services are not available.
         */
        public fun isMobileServicesMissing(): Boolean = compatibility and MISSING_GP_SERVICES != 0

        /**
         * Checks if the device has a virtual gyroscope, which is allowed only in noGyroMode.
         *
         * @return true if the device has a virtual gyroscope.
         */
        public fun isVirtualGyroscope(): Boolean = compatibility and VIRTUAL_GYROSCOPE != 0

        /**
         * Checks if permissions required by mobile services are missing.
         *
         * @return true if the required permissions are not granted.
         */
        public fun hasMissingPermissionForMobileServices(): Boolean = compatibility and MISSING_PERMISSIONS_FOR_MOBILE_SERVICES != 0

        public companion object {
            /**
             * The accelerometer uses bit 1 and the gyroscope bit 0. A new flag needs an unused
             * bit, because a repeated bit would carry into the next one when summed.
             */
            private const val MISSING_ACCELEROMETER = 1 shl 1
            private const val MISSING_GYROSCOPE = 1 shl 0
            private const val MISSING_PEDOMETER = 1 shl 2
            private const val MISSING_GP_SERVICES = 1 shl 3
            private const val VIRTUAL_GYROSCOPE = 1 shl 4
            private const val MISSING_PERMISSIONS_FOR_MOBILE_SERVICES = 1 shl 5
        }
    }

    /**
     * Every method has an empty default, so implementers override only the events they need.
     */
    public interface EventListener {
        public fun onTripFinished(time: Date, location: Location) {}

        public fun onTripUploaded(uploadTripResult: UploadTripResult) {}

        public fun onTripDiscarded(reason: TripDiscardReason) {}

        public fun onTripFinalData(trip: TripReport) {}

        public fun onDetectorStateChanged(state: DetectorState) {}

        public fun onDetectorAngleChanged(radians: Double) {}

        public fun onDistanceDrivenUpdated(distanceInMeters: Double) {}

        public fun onTripStarted(time: Date, location: Location) {}

        public fun onTripPossiblyStarted(time: Date, location: Location) {}

        public fun onTripStartCancelled(time: Date) {}

        public fun onEventStarted(event: TripEvent) {}

        public fun onEventUpdated(event: TripEvent) {}

        public fun onEventFinished(event: TripEvent) {}

        public fun onEventCancelled(event: TripEvent) {}
    }

    public interface LocationListener {
        public fun onLocation(location: Location) {}
    }

    public interface SensorListener {
        public fun onRelativeAltitude(time: Date, relativeAltitudeInMeters: Double, pressureInKPascals: Double) {}
    }

    /**
     * This method has no default body and must be implemented.
     */
    public interface LoggingListener {
        public fun onLoggedMessage(time: Date, message: String, severity: LogSeverity)
    }

    public class Initializer @JvmOverloads constructor(
        public val context: Context,
        public val clientId: String,
        public val userId: String,
        public val license: BrilabexLicense,
        public val userType: UserType = UserType.User,
        public val notificationProvider: NotificationProvider? = null,
        public val configuration: Configuration? = null,
        public val vehicleSettings: VehicleSettings? = null,
        public val countryIso: String? = null,
        public val developerMode: Boolean = false,
        public val loggingLevel: LogSeverity = LogSeverity.Info,
        public val allowNoGyroMode: Boolean = false,
        public val brilabexAuth: BrilabexAuthConfig = BrilabexAuthConfig.Default()
    )

    public sealed class InitState {
        /** Library is not initialized yet */
        public object Uninitialized : InitState()

        /** Library has successfully initialized */
        public object Initialized : InitState()

        /** Library failed to initialize due to incompatible hardware of the phone */
        public data class IncompatibleHardware(val compatibilityResult: CompatibilityResult) : InitState()

        /** Library failed to initialize due to license that was provided in [Initializer] is invalid */
        public data class InvalidLicense(val error: String) : InitState()

        /** Library failed to initialize due to an unspecified error */
        public data class OtherError(val error: String?) : InitState()
    }

    private var isTripRunning: Boolean = false

    private var remoteService: IDriverBehaviourService? = null

    private var serviceIntent: Intent? = null

    /**
     * This flag lives in memory only; the persisted setting is kept in libSettings.
     */
    private var tripDetectionEnabled = false
    private var tripDetectionSuspendedByBattery = false

    private var tripStartTime: Date? = null

    /**
     * Only the application context is held, and only weakly. getContext throws
     * IllegalStateException once it is gone.
     */
    private val wContext: WeakReference<Context> = WeakReference(initializer.context.applicationContext)

    private val mainHandler = Handler(Looper.getMainLooper())

    private val libSettings: LibSettings = LibSettings.get(initializer.context)

    private val drivingScope = CoroutineScope(Job() + Dispatchers.Main)

    private val telemetryManager: TelemetryManager = TelemetryManager.getInstance(initializer.context)

    private val sparseLauncher = SparseLauncher(1, TimeUnit.MINUTES) // launch at most once a minute

    /**
     * The sets are backed by ConcurrentHashMap, so callbacks can iterate while listeners are added
     * or removed without a ConcurrentModificationException. Adding the same listener twice keeps
     * one entry.
     */
    private val eventListeners: MutableSet<EventListener> = Collections.newSetFromMap(ConcurrentHashMap())
    private val locationListeners: MutableSet<LocationListener> = Collections.newSetFromMap(ConcurrentHashMap())
    private val sensorListeners: MutableSet<SensorListener> = Collections.newSetFromMap(ConcurrentHashMap())
    private val loggingListeners: MutableSet<LoggingListener> = Collections.newSetFromMap(ConcurrentHashMap())

    private val batteryReceiver: BatteryReceiver = BatteryReceiver(initializer.context)

    private val locationProviderReceiver: LocationProviderReceiver = LocationProviderReceiver(initializer.context)

    public val isLocationProviderEnabledLiveData: LiveData<Boolean> = locationProviderReceiver.isLocationProviderEnabledLiveData

    private val loggingListener = object : LoggingListener {
        override fun onLoggedMessage(time: Date, message: String, severity: LogSeverity) {
            // Posting keeps the documented rule that LoggingListener runs on the main thread,
            // whichever thread logged.
            mainHandler.post {
                loggingListeners.forEach {
                    it.onLoggedMessage(time, message, severity)
                }
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. The logger listener
     * and saved settings come first, before brilabexAuth is created.
     */
    init {
        Logger.loggingListener = loggingListener

        initializer.configuration?.saveToPrefs(initializer.context)

        initializer.vehicleSettings?.saveToPrefs(initializer.context)

        initializer.countryIso?.apply {
            libSettings.countryIso = this
        }
    }

    /**
     * The internal auth records its auth URL in settings; with an external Auth, the stored URL is
     * blanked.
     */
    internal var brilabexAuth: Auth = when (val brilabexAuthConfig = initializer.brilabexAuth) {
        is BrilabexAuthConfig.Default -> {
            libSettings.useInternalBrilabexAuth = true
            libSettings.authUrl = brilabexAuthConfig.authUrl
            BrilabexAuth.create(initializer.context, libSettings)
        }
        is BrilabexAuthConfig.UseExternalAuth -> {
            libSettings.useInternalBrilabexAuth = false
            libSettings.authUrl = ""
            brilabexAuthConfig.brilabexAuth
        }
    }

    private var notificationProvider: NotificationProvider? = initializer.notificationProvider

    /**
     * This block is declared after brilabexAuth and notificationProvider, so both are set when
     * pending reports are sent and telemetry is scheduled.
     */
    init {
        TripReporter(initializer.context).sendReports()
        scheduleTelemetryUploading()

        addTelemetryActivity()
    }

    public val simulationManager: SimulationManager by lazy { SimulationManager(this) }

    private var tripState: TripState = TripState.NotStarted

    private var detectorState: DetectorState = DetectorState.Disoriented

    private var tripDrivenDistance = -1.0

    /**
     * The initialization check runs on first access only; after that the value is cached.
     */
    public val localTripsManager: LocalTripsManager by lazy {
        checkIfInitialized()
        LocalTripsManager(getContext(), drivingScope)
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The callback is registered before remoteService is published, so the service can
            // deliver events as soon as calls go through the proxy.
            val connectedService = IDriverBehaviourService.Stub.asInterface(service)
            connectedService.registerCallback(serviceCallback)
            remoteService = connectedService

            // serviceIntent holds the intent queued by doStartService while unbound. It is not
            // cleared here, so a later reconnect starts that same intent again.
            serviceIntent?.let {
                startForegroundService(it)
                wContext.get()?.let { context ->
                    KeepAliveAlarmManager.setUp(context)
                }
            }
        }

        // Only the proxy is dropped and the binding stays. While remoteService is null, the next
        // doStartService binds again.
        override fun onServiceDisconnected(name: ComponentName?) {
            remoteService = null
        }
    }

    private val batteryConditionListener = object : BatteryReceiver.BatteryConditionListener {
        override fun onBatteryConditionChanged(isTripDetectionAllowed: Boolean) {
            // Detection resumes only if the battery suspended it. Passing false skips
            // re-registering the receiver and the telemetry activity, but still persists detection
            // as enabled.
            if (isTripDetectionAllowed) {
                if (tripDetectionSuspendedByBattery) {
                    Logger.logD("Trip detection re-enabled by battery condition")
                    tripDetectionSuspendedByBattery = false
                    enableTripDetection(false)
                }
            } else {
                Logger.logD("Trip detection disabled by battery condition")
                tripDetectionSuspendedByBattery = true
                if (tripDetectionEnabled) {
                    // calledByUser = false keeps the receiver registered and the persisted setting
                    // unchanged, so detection can resume when the battery allows.
                    disableTripDetection(false)
                }
            }
        }
    }

    private val serviceCallback = object : IServiceCallback.Stub() {
        override fun getTripDetectionNotificationId(): Int {
            // 0 is returned when no NotificationProvider was given.
            return notificationProvider?.getTripDetectionNotificationId() ?: 0
        }

        override fun getTripDetectionNotification(): Notification? {
            return notificationProvider?.getTripDetectionNotification()
        }

        override fun getTripStartedNotificationId(): Int {
            return notificationProvider?.getTripStartedNotificationId() ?: 0
        }

        override fun getTripStartedNotification(): Notification? {
            return notificationProvider?.getTripStartedNotification()
        }

        override fun onSystemRelativeAltitude(timestamp: Double, relativeAltitudeInMeters: Double, pressureInKPascals: Double) {
            // Unlike logging and upload notifications, these listeners are called on the thread
            // delivering the service callback, not posted to mainHandler.
            sensorListeners.forEach {
                it.onRelativeAltitude(timestamp.toDate(), relativeAltitudeInMeters, pressureInKPascals)
            }
        }

        override fun onSimulationStateChanged(running: Boolean) {
            simulationManager.setSimulationRunning(running)
            val context = wContext.get()
            // After a simulation ends, the service is stopped only when trip detection is off.
            if (!running && !tripDetectionEnabled && context != null) {
                doStopService(context)
            }
        }

        override fun onSystemGps(location: Location?) {
            // Null locations are dropped without notifying listeners.
            if (location == null) return
            locationListeners.forEach {
                it.onLocation(location)
            }
        }

        override fun onDetectorAngleChanged(radians: Double) {
            eventListeners.forEach {
                it.onDetectorAngleChanged(radians)
            }
        }

        override fun onDetectorStateChanged(state: Int) {
            eventListeners.forEach {
                it.onDetectorStateChanged(state.toDetectorState())
            }
        }

        override fun onTripStarted(timestamp: Double, location: Location) {
            eventListeners.forEach {
                it.onTripStarted(timestamp.toDate(), location)
            }
        }

        override fun onTripPossiblyStarted(timestamp: Double, location: Location) {
            eventListeners.forEach {
                it.onTripPossiblyStarted(timestamp.toDate(), location)
            }
        }

        override fun onTripStartCancelled(timestamp: Double) {
            checkServiceStatusAfterTripEnd()
            eventListeners.forEach {
                it.onTripStartCancelled(timestamp.toDate())
            }
        }

        override fun onTripAdded() {
        }

        override fun onTripEnded(timestamp: Double, location: Location) {
            checkServiceStatusAfterTripEnd()
            eventListeners.forEach {
                it.onTripFinished(timestamp.toDate(), location)
            }
        }

        override fun onTripDiscarded(reason: Int) {
            checkServiceStatusAfterTripEnd()

            // The service sends the enum ordinal. Reordering TripDiscardReason changes the
            // mapping, and an out-of-range value throws ArrayIndexOutOfBoundsException.
            val tripDiscardReason = TripDiscardReason.values()[reason]

            eventListeners.forEach {
                it.onTripDiscarded(tripDiscardReason)
            }
        }

        override fun onTripFinalData(trip: TripReport?) {
            if (trip == null) return

            eventListeners.forEach {
                it.onTripFinalData(trip)
            }
        }

        override fun onDistanceDrivenUpdated(distanceInMeters: Double) {
            eventListeners.forEach {
                it.onDistanceDrivenUpdated(distanceInMeters)
            }
        }

        override fun onEventStarted(event: TripEvent?) {
            if (event == null) return

            eventListeners.forEach {
                it.onEventStarted(event)
            }
        }

        override fun onEventUpdated(event: TripEvent?) {
            if (event == null) return

            eventListeners.forEach {
                it.onEventUpdated(event)
            }
        }

        override fun onEventEnded(event: TripEvent?) {
            if (event == null) return

            eventListeners.forEach {
                it.onEventFinished(event)
            }
        }

        override fun onEventCancelled(event: TripEvent?) {
            if (event == null) return

            eventListeners.forEach {
                it.onEventCancelled(event)
            }
        }
    }

    private fun checkServiceStatusAfterTripEnd() {
        // With detection off, the service is stopped after each trip end, discard or cancelled
        // start. With detection on, it keeps running.
        if (!tripDetectionEnabled) {
            wContext.get()?.let {
                doStopService(it)
            }
        }
    }

    private fun addTelemetryActivity() {
        sparseLauncher.launch {
            // The work runs on drivingScope, so nothing launches after deinitInstance cancels it.
            drivingScope.launch {
                telemetryManager.addForegroundActivity()
            }
        }
    }

    private fun getContext(): Context = wContext.get() ?: throwNotInitialized()

    private fun checkIfInitialized() {
        check(isInitialized) { "Library is not initialized" }
    }

    /**
     * Order matters here. The simulation stop and trip end go through the still-bound service, and
     * endTrip passes checkIfInitialized only because the state is reset last. doStopService then
     * unbinds and clears remoteService. Once drivingScope is cancelled, this instance cannot
     * launch work again.
     */
    private fun deinitInstance() {
        stopSimulation()
        endTrip()
        doStopService(getContext())
        eventListeners.clear()
        sensorListeners.clear()
        locationListeners.clear()
        loggingListeners.clear()
        batteryReceiver.unregister()
        drivingScope.cancel()
        notificationProvider = null
        setInitState(InitState.Uninitialized)
    }

    @Synchronized
    private fun doStartService(context: Context, action: String, extras: Bundle? = null) {
        val intent = Intent(context, DrivingService::class.java)
        intent.action = action
        extras?.let {
            intent.putExtras(it)
        }
        // While unbound, the intent is parked and the foreground start happens in
        // onServiceConnected. Once bound, the intent is started directly.
        if (remoteService == null) {
            serviceIntent = intent
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        } else {
            startForegroundService(intent)
            KeepAliveAlarmManager.setUp(context)
        }
    }

    @Synchronized
    private fun doStopService(context: Context) {
        // This does nothing while unbound, including no unbind. The steps run in this order:
        // remote stop, service stop, alarm cancel, unbind, then clearing the proxy.
        if (remoteService != null) {
            remoteService?.stopService()
            context.stopService(Intent(context, DrivingService::class.java))
            KeepAliveAlarmManager.cancel(context)
            context.unbindService(serviceConnection)
            remoteService = null
        }
    }

    /**
     * Only a user call registers the battery receiver; battery-driven calls reuse the existing
     * registration.
     */
    private fun enableTripDetection(calledByUser: Boolean): Boolean {
        checkIfInitialized()

        if (calledByUser) {
            batteryReceiver.register(batteryConditionListener)
            addTelemetryActivity()
        }

        // The flag and persisted setting are set before the battery check. A suspended start
        // therefore still counts as enabled and resumes through batteryConditionListener.
        tripDetectionEnabled = true
        libSettings.automaticTripDetectionEnabled = true
        return if (batteryReceiver.isTripDetectionAllowed()) {
            doStartService(getContext(), "Driving.StartService")
            true
        } else {
            tripDetectionSuspendedByBattery = true
            Logger.logI("Trip detection not started due to battery condition.")
            false
        }
    }

    private fun startForegroundService(intent: Intent) {
        // Failures to start are logged, not rethrown. ContextCompat uses startForegroundService on
        // API 26 and later.
        try {
            ContextCompat.startForegroundService(getContext(), intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logE("Error while starting service. Message:${e.message}")
        }
    }

    private fun scheduleTelemetryUploading() {
        telemetryManager.scheduleUploading(getContext())
    }

    private fun startTrip(manualEndOnly: Boolean) {
        checkIfInitialized()

        // While unbound, the manual-end choice travels as an intent extra. Once bound, the service
        // is called directly.
        if (remoteService == null) {
            doStartService(getContext(), "Driving.StartTrip", Bundle().also {
                it.putBoolean("Driving.Extra.StartTrip.IsManualEnd", manualEndOnly)
            })
        } else {
            if (manualEndOnly) {
                remoteService?.startTripWithManualEnd()
            } else {
                remoteService?.startTrip()
            }
        }

        addTelemetryActivity()
    }

    /**
     * Starts a trip manually.
     */
    public fun startTrip() {
        startTrip(manualEndOnly = false)
    }

    /**
     * Starts a trip with manual end.
     */
    public fun startTripWithManualEnd() {
        startTrip(manualEndOnly = true)
    }

    public fun addDashcamEvent(dashcamEnabled: Boolean, hasVision: Boolean) {
        checkIfInitialized()
        remoteService?.enableDashcam(dashcamEnabled, hasVision)
    }

    /**
     * Adds [EventListener] that will be used for receiving trip events (mostly of type [TripEvent])
     *
     * You can remove added [EventListener] via [removeEventListener].
     *
     * Please note that listeners list is cleared when library is de-initialized.
     *
     * @param listener Instance of [EventListener] to be used for receiving trip events
     */
    public fun addEventListener(listener: EventListener) {
        checkIfInitialized()
        eventListeners.add(listener)
        addTelemetryActivity()
    }

    /**
     * Adds [LocationListener] that will be used for receiving location updates.
     *
     * You can remove added [LocationListener] via [removeLocationListener].
     *
     * Please note that listeners list is cleared when library is de-initialized.
     *
     * @param listener Instance of [LocationListener] to be used for receiving location updates
     */
    public fun addLocationListener(listener: LocationListener) {
        checkIfInitialized()
        locationListeners.add(listener)
        addTelemetryActivity()
    }

    /**
     * Adds a message to the library log.
     *
     * @param severity Severity of the message
     * @param message Message to be logged
     */
    public fun addLog(severity: LogSeverity, message: String) {
        checkIfInitialized()
        // The message is logged either way; only the extra info line depends on developer mode.
        if (!libSettings.developerMode) {
            Logger.logI("sendLog failed. Developer mode must be on")
        }
        Logger.log(severity, message)
    }

    /**
     * Adds [LoggingListener] that will be used for receiving library logs.
     *
     * All methods from [LoggingListener] are called on the main thread.
     *
     * You can remove added [LoggingListener] via [removeLoggingListener].
     *
     * Please note that listeners list is cleared when library is de-initialized.
     *
     * @param listener Instance of [LoggingListener] to be used for receiving library logs
     */
    public fun addLoggingListener(listener: LoggingListener) {
        checkIfInitialized()
        loggingListeners.add(listener)
        addTelemetryActivity()
    }

    /**
     * Adds [SensorListener] that will be used for receiving data from relative altitude sensor.
     *
     * You can remove added [SensorListener] via [removeSensorListener].
     *
     * Please note that listeners list is cleared when library is de-initialized.
     *
     * @param listener Instance of [SensorListener] to be used for receiving data from relative altitude sensor
     */
    public fun addSensorListener(listener: SensorListener) {
        checkIfInitialized()
        sensorListeners.add(listener)
        addTelemetryActivity()
    }

    /**
     * Disables automatic trip detection.
     *
     * This is a counter-method of [enableTripDetection].
     *
     * This setting is persisted across runs of the library.
     *
     * Please note that disabling automatic trip detection does not stop currently running trip! Use [endTrip] to stop currently running trip.
     *
     * @see enableTripDetection
     */
    @JvmOverloads
    public fun disableTripDetection(calledByUser: Boolean = true) {
        checkIfInitialized()

        // Only a user call unregisters the battery receiver, clears the suspension and persists
        // the disabled setting. A battery suspension keeps all three.
        if (calledByUser) {
            batteryReceiver.unregister()
            tripDetectionSuspendedByBattery = false
            libSettings.automaticTripDetectionEnabled = false
            addTelemetryActivity()
        }

        remoteService?.let {
            it.enableTripDetection(false)
            // A running trip keeps the service alive. checkServiceStatusAfterTripEnd stops it
            // later, when the trip ends, is discarded or its start is cancelled.
            if (!it.isTripRunning) {
                doStopService(getContext())
            }
        }

        tripDetectionEnabled = false
    }

    /**
     * Enables automatic trip detection.
     *
     * Please note that library does not request permissions - they must be granted before this method is called.
     *
     * This setting is persisted across runs of the library.
     *
     * @return True if trip detection was started, false if it was suspended due to battery condition.
     * @see disableTripDetection
     */
    public fun enableTripDetection(): Boolean {
        return enableTripDetection(true)
    }

    /**
     * Ends currently running trip immediately.
     */
    public fun endTrip() {
        checkIfInitialized()

        // With no bound service, nothing is ended.
        remoteService?.endTrip()

        addTelemetryActivity()
    }

    /**
     * Checks and if necessary, ensures required permissions.
     *
     * Please note you don't need to use this method in order to make library work properly. This is just a helper method to ensure that
     * permissions are granted without boilerplate.
     *
     * @param activity Instance of [Activity] from which permission-ensuring will be called.
     */
    @Deprecated(
        message = "This method will ask only for \"while in use\" location permission on Android 11. " +
                "To ensure background location permission, please follow the \"Request background location\" Android guidelines.",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("Your own implementation")
    )
    public fun ensurePermissions(activity: Activity) {
        PermissionsUtils(activity).ensurePermissions()
    }

    /**
     * Returns currently managed configuration.
     *
     * @return Currently managed configuration
     * @see [setConfiguration]
     */
    public fun getConfiguration(): Configuration {
        checkIfInitialized()
        return Configuration.getOrCreate(getContext())
    }

    /**
     * Returns the detector state, or [DetectorState.Disoriented] if the service is not connected.
     */
    public fun getDetectorState(): DetectorState {
        checkIfInitialized()
        return remoteService?.detectorState?.toDetectorState() ?: DetectorState.Disoriented
    }

    /**
     * Returns library's developer mode, indicating if associated console logs will be written to logcat or not.
     *
     * @return Developer mode
     */
    public fun getDeveloperMode(): Boolean {
        checkIfInitialized()
        return libSettings.developerMode
    }

    public fun getLoggingLevel(): LogSeverity {
        checkIfInitialized()
        return libSettings.loggingLevel
    }

    /**
     * Returns distance driven in the current trip, or -1.0 if the service is not connected.
     */
    public fun getTripDrivenDistance(): Double {
        checkIfInitialized()
        return remoteService?.tripDrivenDistance ?: -1.0
    }

    /**
     * Returns start time of the current trip, or null if there is none.
     */
    public fun getTripStartTime(): Date? {
        checkIfInitialized()
        val timeSeconds = remoteService?.tripStartTime ?: -1.0
        // The service reports time in seconds, so 1.5 becomes Date(1500). A negative value or no
        // service means there is no trip.
        return if (timeSeconds < 0.0) null else Date((timeSeconds * 1000.0).toLong())
    }

    /**
     * Returns the trip state, or [TripState.NotStarted] if the service is not connected.
     */
    public fun getTripState(): TripState {
        checkIfInitialized()
        return remoteService?.tripState?.toTripState() ?: TripState.NotStarted
    }

    public fun getVehicleSettings(): VehicleSettings {
        checkIfInitialized()
        return VehicleSettings.createFromPrefs(getContext())
    }

    /**
     * Checks whether currently running trip is being recorded or not.
     *
     * @return True if currently running trip is being recorded, false otherwise.
     */
    public fun isTripRunning(): Boolean {
        checkIfInitialized()
        return remoteService?.isTripRunning ?: false
    }

    internal fun onTripUploaded(uploadTripResult: UploadTripResult) {
        // Posted to mainHandler, so upload results reach listeners on the main thread.
        mainHandler.post {
            eventListeners.forEach {
                it.onTripUploaded(uploadTripResult)
            }
        }
    }

    /**
     * Removes specified [EventListener] from listeners list.
     *
     * @param listener Instance of [EventListener] to be removed.
     */
    public fun removeEventListener(listener: EventListener) {
        checkIfInitialized()
        eventListeners.remove(listener)
        addTelemetryActivity()
    }

    /**
     * Removes specified [LocationListener] from listeners list.
     *
     * @param listener Instance of [LocationListener] to be removed.
     */
    public fun removeLocationListener(listener: LocationListener) {
        checkIfInitialized()
        locationListeners.remove(listener)
        addTelemetryActivity()
    }

    /**
     * Removes specified [LoggingListener] from listeners list.
     *
     * @param listener Instance of [LoggingListener] to be removed.
     */
    public fun removeLoggingListener(listener: LoggingListener) {
        checkIfInitialized()
        loggingListeners.remove(listener)
        addTelemetryActivity()
    }

    /**
     * Removes specified [SensorListener] from listeners list.
     *
     * @param listener Instance of [SensorListener] to be removed.
     */
    public fun removeSensorListener(listener: SensorListener) {
        checkIfInitialized()
        sensorListeners.remove(listener)
        addTelemetryActivity()
    }

    internal fun runSimulation(tripName: String, directoryName: String, speedMultiplier: Float) {
        doStartService(getContext(), "Driving.StartSimulation", Bundle().apply {
            putString("Driving.SimulationTripName", tripName)
            putString("Driving.SimulationTripDir", directoryName)
            putFloat("Driving.SimulationSpeed", speedMultiplier)
        })
    }

    /**
     * Sets configuration to be used by the library.
     *
     * @see [getConfiguration]
     */
    public fun setConfiguration(config: Configuration) {
        checkIfInitialized()
        scheduleTelemetryUploading()
        addTelemetryActivity()
        config.saveToPrefs(getContext())
    }

    /**
     * Sets library's developer mode, indicating if associated console logs will be written to logcat or not.
     *
     * @param value Developer mode
     */
    public fun setDeveloperMode(value: Boolean) {
        checkIfInitialized()
        libSettings.developerMode = value
        // The setting is always persisted; the running service is updated only if bound.
        remoteService?.setDeveloperMode(value)
    }

    public fun setLoggingLevel(value: LogSeverity) {
        checkIfInitialized()
        libSettings.loggingLevel = value
        remoteService?.setLoggingLevel(value.toInt())
    }

    /**
     * Sets road limit in meters per second.
     *
     * @param limitInMps Road speed limit in meters per second.
     */
    public fun setRoadLimit(limitInMps: Double) {
        checkIfInitialized()

        // The limit is dropped when the service is not bound; it is not stored for later.
        remoteService?.setRoadLimit(limitInMps)
    }

    /**
     * Sets tailgating time distance between 2 vehicles in seconds for tailgating event detection.
     *
     * @param timeInSeconds Required time distance between 2 vehicles in seconds
     */
    public fun setTailgatingTimeDistance(timeInSeconds: Double) {
        checkIfInitialized()

        remoteService?.setTailgatingTimeDistance(timeInSeconds)
    }

    public fun setVehicleSettings(value: VehicleSettings) {
        checkIfInitialized()
        addTelemetryActivity()
        value.saveToPrefs(getContext())
    }

    internal fun stopSimulation() {
        // The stop is sent only while bound, so stopping a simulation never binds or starts the
        // service.
        remoteService?.let {
            doStartService(getContext(), "Driving.StopSimulation")
        }
    }

    /**
     * Initiates upload of previously recorded trips.
     */
    public fun uploadTrips() {
        checkIfInitialized()
        TripReporter(getContext()).sendReports()
    }
}
