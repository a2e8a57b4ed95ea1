/*
 * PermissionsUtils asks the user, through an activity, for the location and activity-recognition
 * permissions that the SDK level needs. If mobile services are present, it then connects to them
 * to check the device's location settings. ensurePermissions is the entry point. It does nothing
 * for a finishing or destroyed activity, requests any missing permissions, then creates a
 * MobileServicesWrapper with this object as its connection listener. onConnected runs the settings
 * check and disconnects once the check finishes. The companion checks can be called without an
 * instance.
 */
package com.brilabex.driving.core.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brilabex.driving.mobile_services.ApiConnectionListener
import com.brilabex.driving.mobile_services.MobileServicesWrapper

internal class PermissionsUtils(
    val activity: Activity
) : ApiConnectionListener {

    private var gmsWrapper: MobileServicesWrapper? = null

    fun ensurePermissions() {
        if (activity.isFinishing) {
            return
        }
        if (activity.isDestroyed) {
            return
        }
        // The permission request is asynchronous, so the services connection below starts without
        // waiting for the user's answer.
        if (!checkPermissions(activity)) {
            requestPermissions()
        }
        if (Utils.isMobileServicesAvailable(activity)) {
            // The wrapper is stored so onConnected can reach it. Each call replaces the stored
            // wrapper.
            val wrapper = MobileServicesWrapper(activity, this)
            wrapper.connect()
            gmsWrapper = wrapper
        }
    }

    private fun requestPermissions() {
        // API 29 asks for background location in the same request, above 29 background location is
        // not requested, and below 29 only fine location is requested.
        val permissions = when {
            Build.VERSION.SDK_INT == 29 -> {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
            }
            Build.VERSION.SDK_INT > 29 -> {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
            }
            else -> {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
        // 1098 is the request code the activity receives back in its permission-result callback.
        ActivityCompat.requestPermissions(activity, permissions, 1098)
    }

    override fun onConnected() {
        // Disconnect happens in the check's completion callback, so the connection stays open
        // until the settings check ends.
        gmsWrapper?.checkLocationSettings(activity) {
            gmsWrapper?.disconnect()
        }
    }

    companion object {
        fun checkPermissions(context: Context): Boolean {
            // Before API 29 only fine location is required. On API 28 with fine location granted,
            // this returns true.
            return checkLocationPermission(context) &&
                (Build.VERSION.SDK_INT < 29 || checkActivityRecognitionPermission(context))
        }

        private fun checkActivityRecognitionPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
        }

        fun checkLocationPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }
}
