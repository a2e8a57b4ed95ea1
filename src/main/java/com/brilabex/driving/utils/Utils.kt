/*
 * Shared helpers: one lazily built HTTP client with 60-second read and connect timeouts, and a
 * global user-agent string. The rest check for mobile services and a virtual gyroscope by name,
 * format timestamps in UTC, read the sub claim from a JWT and look up a package's version.
 */
package com.brilabex.driving.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.hardware.Sensor
import android.text.TextUtils
import android.util.Base64

import androidx.core.content.pm.PackageInfoCompat

import com.brilabex.driving.mobile_services.MobileServicesWrapper

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.json.JSONObject

class Utils {

    companion object {

        /**
         * Built once on first access and reused by every caller, so all requests share its
         * connection pool and timeouts.
         */
        val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .readTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .build()
        }

        var userAgent: String = ""

        fun isMobileServicesAvailable(context: Context): Boolean {
            return MobileServicesWrapper.isAvailable(context)
        }

        /**
         * Exact, case-sensitive match on the sensor name.
         */
        fun isVirtualGyroscope(gyro: Sensor): Boolean {
            return gyro.name == "gyroscope"
        }

        fun getISO8601Date(dateInSec: Double) : String {
            // Fractional seconds are truncated to whole milliseconds, so 1.5 becomes 1500 and
            // formats as 1970-01-01T00:00:01.500.
            val milliseconds = dateInSec.secToMillis()
            return getISO8601Date(milliseconds)
        }

        fun getISO8601Date(dateMillis: Long) : String {
            val date = Date(dateMillis)
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
            // the output is in UTC with no zone suffix.
            val df: DateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
            df.timeZone = TimeZone.getTimeZone("UTC")
            return df.format(date)
        }

        fun getUserIdFromJwt(jwt: String): String? {
            // Extract portion of Jwt from between periods
            val start = jwt.indexOf('.')
            if (start < 0) return null
            val end = jwt.indexOf('.', start + 1)
            if (end < 0) return null
            val bodyInBase64 = jwt.substring(start + 1, end)

            // Parse Base64 encoded JSON from string
            var jwtData: JSONObject? = null
            try {
                // The payload uses the URL-safe alphabet. Decode or JSON errors leave jwtData null,
                // and null is returned.
                val buffer = Base64.decode(bodyInBase64, Base64.URL_SAFE)
                if (null == buffer || buffer.isEmpty()) return null
                val jwtDataJsonString = String(buffer, Charsets.UTF_8)
                if (TextUtils.isEmpty(jwtDataJsonString)) return null
                jwtData = JSONObject(jwtDataJsonString)
            } catch (_: Exception) {}

            // "sub" contains the user ID, so extract that
            return try {
                // getString throws when sub is absent, so that case also yields null.
                jwtData?.getString("sub")
            } catch (_: Exception) {
                null
            }
        }

        fun getPackageVersion(context: Context, packageName: String): Long? {
            var version: Long? = null
            // Any lookup failure, such as an uninstalled package, returns null.
            try {
                val packageInfo: PackageInfo =
                    context.packageManager.getPackageInfo(packageName, 0)
                version = PackageInfoCompat.getLongVersionCode(packageInfo)
            } catch (ignored: Exception) {
            }
            return version
        }
    }
}
