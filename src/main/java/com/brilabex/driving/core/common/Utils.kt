/*
 * Utils holds shared helpers: the native library name TripDataHash loads, a user-agent string, a
 * lazily built OkHttp client with 60 s read and connect timeouts, a display device name, a package
 * version lookup, a mobile-services check and a gyroscope name test.
 */
package com.brilabex.driving.core.common

import android.hardware.Sensor
import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.brilabex.driving.mobile_services.MobileServicesWrapper
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal object Utils {

    const val nativeLibraryName = "Driving"

    var userAgent: String = ""

    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // This avoids repeating the maker's name. Manufacturer "acme" with model "Acme X1" gives
        // "Acme X1", and with model "Phone 5" it gives "Acme Phone 5".
        return if (model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT))) {
            model.capitalize()
        } else {
            "${manufacturer.capitalize()} $model"
        }
    }

    fun getPackageVersion(context: Context, packageName: String): Long? {
        return try {
            // Any exception, such as the package not being installed, yields null.
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(packageName, 0))
        } catch (e: Exception) {
            null
        }
    }

    fun isMobileServicesAvailable(context: Context) = MobileServicesWrapper.isAvailable(context)

    fun isVirtualGyroscope(gyro: Sensor): Boolean {
        // The match is exact and case-sensitive against the sensor's name.
        return gyro.name == "gyroscope"
    }
}
