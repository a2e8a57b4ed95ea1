package com.velmenia.dev.appmobile.presentation.main

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part of a position: Google Play services' fused provider, which Robolectric does not have. With
 * `@Config(shadows = [FusedLocation::class])` its client's last location is [fix] (a device lying at Lyon's Place
 * Bellecour unless a test moves it); its other calls are not served.
 */
@Implements(LocationServices::class)
class FusedLocation {
    companion object {
        @JvmStatic var fix: Location? = Location("fused").apply { latitude = 45.7578; longitude = 4.8320; accuracy = 5f }

        @Implementation @JvmStatic
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, m, _ ->
                if (m.name == "getLastLocation") Tasks.forResult(fix) else throw UnsupportedOperationException(m.name)
            } as FusedLocationProviderClient
    }
}
