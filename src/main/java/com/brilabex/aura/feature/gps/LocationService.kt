/*
 * A foreground service that builds a LocationProvidersListener on a Handler and may start its
 * logging. When a main activity exists, it also starts the fused and standard providers through
 * LocationProvidersManager and registers the listener for orientation, accelerometer and
 * magnetic-field sensors. onDestroy stops logging and providers, unregisters the sensors and drops
 * the references. The companion keeps the start intent, so repeated startService calls start the
 * service only once, and stopService only acts after a start.
 */
package com.brilabex.aura.feature.gps

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Handler
import android.os.IBinder
import com.brilabex.aura.HelperService
import com.brilabex.aura.BrilabexMain
import com.brilabex.aura.settings.SettingsIni
import com.brilabex.aura.utils.Utils

class LocationService : HelperService() {

    /**
     * Both managers are looked up lazily, on first use, once the service has a context.
     */
    private val locationManager by lazy {
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
    private val sensorManager by lazy {
        getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    private var handler: Handler? = null
    private var locationListener: LocationProvidersListener? = null
    private var locationProvidersManager: LocationProvidersManager? = null

    private fun startLogging() {
        // Logging starts only when extended logging is not allowed and the settings enable
        // provider logging. Without an external sandbox directory, nothing is logged.
        if (!Utils.isExtendedLoggingAllowed() && SettingsIni.getInstance().locationProviderLogging) {
            Utils.getExternalSandboxDir(this)?.let { dir ->
                locationListener?.startLogging("${dir.absolutePath}/locationLogs")
            }
        }
    }

    private fun startStandardLocationProvider() {
        locationProvidersManager?.startStandardLocationProvider()

        // The closedGps broadcast is sent after the standard provider is started, but only when
        // the GPS provider is disabled.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            sendBroadcast(Intent("com.brilabex.intent.action.closedGps"))
        }
    }

    override fun onCreate() {
        // Handler() binds to the looper of the calling thread, which is the main thread in
        // onCreate.
        handler = Handler()

        LocationProvidersListener(locationManager, handler!!).let {
            locationListener = it

            startLogging()

            // Without an activity, neither the providers nor the sensors start; only the listener,
            // and perhaps its logging, is set up.
            BrilabexMain.getActivity()?.let { activity ->
                locationProvidersManager = LocationProvidersManager(this, it).also { manager ->
                    manager.startFusedLocationProvider(activity) { successful ->
                        if (!successful) {
                            // Runs when the fused provider reports failure. It starts the standard
                            // provider again and performs the GPS-disabled broadcast check.
                            startStandardLocationProvider()
                        }
                    }
                    // The standard provider is started right after the fused one is requested,
                    // whatever the fused result turns out to be.
                    manager.startStandardLocationProvider()
                }

                sensorManager.apply {
                    registerListener(it, getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL)
                    registerListener(it, getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
                    registerListener(it, getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL)
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        locationListener?.stopLogging()
        locationProvidersManager?.stopLocationProvider()

        sensorManager.unregisterListener(locationListener)
        locationProvidersManager = null
        locationListener = null
        handler = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundDefault(ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until a new start call.
        return Service.START_NOT_STICKY
    }

    companion object {
        /**
         * Non-null while a start is outstanding. startService and stopService use it as the
         * started flag.
         */
        var intent: Intent? = null

        @JvmStatic
        fun startService(context: Context) {
            if (intent == null) {
                val newIntent = Intent(context, LocationService::class.java)
                intent = newIntent
                // startForegroundService returns null when the service cannot be found. Clearing
                // intent then lets a later call try again.
                if (context.startForegroundService(newIntent) == null) {
                    intent = null
                }
            }
        }

        @JvmStatic
        fun stopService(context: Context) {
            intent?.let {
                context.stopService(it)
                intent = null
            }
        }
    }
}
