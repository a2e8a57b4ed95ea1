package com.velmenia.dev.appmobile.presentation.main

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The host's part of a position: Google Play services' fused provider, which Robolectric does not have. Listed in
 * robolectric.properties for every test, its client's last location is [fix] (a device lying at Lyon's Place
 * Bellecour until a test moves it), and its location requests get the device's GPS fixes (the LocationManager's, as
 * `simulateLocation` gives them), with their bearing from the previous fix when the device moved; each becomes [fix].
 */
@Implements(LocationServices::class)
class FusedLocation {
    companion object {
        @JvmStatic var fix: Location? = bellecour()
        private val requests = mutableMapOf<Any, LocationListener>()

        /** After each test: the device lies at Place Bellecour again, with no request. */
        @Resetter @JvmStatic
        fun reset() {
            fix = bellecour()
            requests.clear()
        }

        private fun bellecour() = Location("fused").apply { latitude = 45.7578; longitude = 4.8320; accuracy = 5f }

        @Implementation @JvmStatic
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val device = context.getSystemService(LocationManager::class.java)!!
            return Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, m, a ->
                when (m.name) {
                    "getLastLocation" -> Tasks.forResult(fix)
                    "requestLocationUpdates" -> Tasks.forResult(null).also {
                        val client = a.first { it is LocationCallback || it is com.google.android.gms.location.LocationListener }
                        requests[client] = LocationListener { l -> delivered(client, l) }
                            .also { device.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, it, a.filterIsInstance<Looper>().firstOrNull() ?: Looper.getMainLooper()) }
                    }
                    "removeLocationUpdates" -> Tasks.forResult(null).also { requests.remove(a[0])?.let(device::removeUpdates) }
                    else -> throw UnsupportedOperationException(m.name)
                }
            } as FusedLocationProviderClient
        }

        private fun delivered(client: Any, device: Location) {
            // one fused fix for each device fix, whichever request gets it first
            val fused = fix?.takeIf { it.time == device.time && it.latitude == device.latitude && it.longitude == device.longitude }
                ?: Location(device).apply {
                    provider = "fused"
                    fix?.takeIf { !hasBearing() && it.distanceTo(this) >= 1f }?.let { bearing = it.bearingTo(this) }
                }.also { fix = it }
            if (client is LocationCallback) client.onLocationResult(LocationResult.create(listOf(fused)))
            else (client as com.google.android.gms.location.LocationListener).onLocationChanged(fused)
        }
    }
}
