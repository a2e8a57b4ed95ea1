/*
 * Runs a foreground service that keeps the CPU awake and receives high-accuracy fused location
 * fixes, writing each fix to VehiclePositionRepository on an IO coroutine. onCreate posts the
 * foreground notification. Each onStartCommand then acquires the wake lock and registers location
 * updates only when they are missing, so repeated start commands do not stack them. onDestroy
 * releases the lock, unregisters the callback and broadcasts to ServiceRestarter. START_STICKY
 * asks the system to recreate the service after it is killed.
 */
package com.velmenia.dev.appmobile.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.broadcastReceiver.ServiceRestarter
import com.velmenia.dev.appmobile.data.repositories.VehiclePositionRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(Service::class)
class LocationTrackerService: Hilt_LocationTrackerService() {
    companion object {
        /**
         * Milliseconds, used as both the normal and the fastest interval, so fixes arrive about
         * every 10 s and never faster.
         */
        const val LOCATION_TIME_INTERVAL: Int = 10_000
        /**
         * Notification id passed to startForeground, which rejects 0.
         */
        private const val SERVICE_ID = 101
    }

    @Inject
    lateinit var vehiclePositionRepository: VehiclePositionRepository

    private var wakeLock: PowerManager.WakeLock? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Kept so onDestroy can pass the same instance to removeLocationUpdates.
     */
    private var locationCallback: LocationCallback? = null


    @SuppressLint("WakelockTimeout")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A timed lock stops being held once its timeout passes, so a later start command after
        // ten hours takes a fresh one.
        if (wakeLock == null || !wakeLock!!.isHeld) {
            wakeLock = acquireWakeLock()
        }

        if (fusedLocationProviderClient == null) {
            fusedLocationProviderClient = createLocationTracker()
        }

        return START_STICKY
    }

    private fun acquireWakeLock() : PowerManager.WakeLock {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // Partial lock keeps the CPU running with the screen off; the timeout is 10 × 3,600,000 =
        // 36,000,000 ms.
        val wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "${getString(R.string.app_name)}::NavigationActivity"
        )

        // Ten hours
        wakeLock.acquire(10 * 60 * 60 * 1000L)

        return wakeLock
    }

    /**
     * Null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Done in onCreate, which runs once before the first onStartCommand.
        startForeground(SERVICE_ID, createNotification())
    }

    /**
     * The caller must already hold location permission, or requestLocationUpdates throws
     * SecurityException.
     */
    @SuppressLint("MissingPermission")
    private fun createLocationTracker(): FusedLocationProviderClient {
        val client = LocationServices.getFusedLocationProviderClient(this)
        val locationRequest = LocationRequest.create()
            .setInterval(LOCATION_TIME_INTERVAL.toLong())
            .setFastestInterval(LOCATION_TIME_INTERVAL.toLong())
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        locationCallback = LocationCallback()

        // Results arrive on the main thread, so the callback moves the database write to
        // Dispatchers.IO.
        client.requestLocationUpdates(
            locationRequest,
            locationCallback!!,
            Looper.getMainLooper()
        )

        return client
    }

    private fun createNotification(): Notification {
        val channelId = "navigation_service"
        val channelName = "Unico Navigation Service"
        val channelNotificationId = createNotificationChannel(channelId, channelName)

        return NotificationCompat.Builder(this, channelNotificationId)
            .setOngoing(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
    }

    /**
     * Returns the id it was given; registering an existing channel id again does not create a
     * second channel.
     */
    private fun createNotificationChannel(channelId: String, channelName: String): String{
        val chan = NotificationChannel(channelId,
            channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.GREEN
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(chan)
        return channelId
    }

    override fun onDestroy() {
        super.onDestroy()

        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }

        if (locationCallback != null) {
            fusedLocationProviderClient?.removeLocationUpdates(locationCallback!!)
        }

        // setClass makes the broadcast explicit, so it reaches ServiceRestarter whatever filters
        // match the action.
        val broadcastIntent = Intent("com.unicofrance.uninav.SERVICE_KILLED")
        broadcastIntent.setClass(this, ServiceRestarter::class.java)
        this.sendBroadcast(broadcastIntent)
    }

    /**
     * Inner class so it can reach the injected repository of the enclosing service.
     */
    inner class LocationCallback: com.google.android.gms.location.LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Results without a last location are dropped.
            val currentLocation = locationResult.lastLocation ?: return

            // Each fix gets a new scope not tied to the service, so a write already launched keeps
            // running after onDestroy.
            CoroutineScope(Dispatchers.IO).launch {
                vehiclePositionRepository.upsert(currentLocation)
            }
        }

        /**
         * Availability changes are ignored; only actual fixes are stored.
         */
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {}
    }
}
