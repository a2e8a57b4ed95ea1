/*
 * Checks and requests the location and activity-recognition permissions a host activity needs.
 * When mobile services are available, it then connects a services wrapper to run a
 * location-settings check. ensurePermissions starts this flow. The wrapper reports back through
 * onConnected, which checks the settings and disconnects once the check's callback runs.
 */
package com.brilabex.driving.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.brilabex.driving.mobile_services.ApiConnectionListener
import com.brilabex.driving.mobile_services.MobileServicesWrapper

class PermissionsUtils(val activity: Activity) : ApiConnectionListener {

    private var gmsWrapper: MobileServicesWrapper? = null

    companion object {
        private fun checkActivityRecognitionPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * True only when fine location is granted and, from API 29 on, activity recognition too.
         */
        fun checkPermissions(context: Context): Boolean {
            return checkLocationPermission(context) &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || checkActivityRecognitionPermission(context))
        }

        fun checkLocationPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Only API 29 asks for background location alongside fine location and activity recognition;
     * later versions leave it out, and versions before 29 ask for fine location alone. The
     * activity's permission-result callback receives 1098 as the request code.
     */
    private fun requestPermissions() {
        val permissions = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        ActivityCompat.requestPermissions(activity, permissions, 1098)
    }

    fun ensurePermissions() {
        // Returns early for a finishing or destroyed activity, so no dialog or connection is
        // started.
        if (activity.isFinishing || activity.isDestroyed) return

        if (!checkPermissions(activity)) {
            requestPermissions()
        }

        // The permission request above is asynchronous, so the connection starts whether or not
        // the user has answered yet.
        if (Utils.isMobileServicesAvailable(activity)) {
            gmsWrapper = MobileServicesWrapper(activity, this).apply { connect() }
        }
    }

    override fun onConnected() {
        gmsWrapper?.checkLocationSettings(activity) {
            gmsWrapper?.disconnect()
        }
    }
}
