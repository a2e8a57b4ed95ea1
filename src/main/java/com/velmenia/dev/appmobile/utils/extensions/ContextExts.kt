/*
 * Extension functions on Context that wrap the app's use of Android system services and of other
 * apps, each acting right away on the current context. Most of them fetch their system service
 * with !!, so they assume the service exists. Navigation failures are caught, logged through
 * logError and shown as warning toasts on the activity found by getActivity. observeLocation turns
 * fused location updates into a Flow fed by ScopeLocationCallback and closed by any request error.
 */
package com.velmenia.dev.appmobile.utils.extensions

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.ContactsContract
import android.provider.Settings

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.core.broadcastReceiver.PermissionReceiver
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.monitoring.logError
import com.velmenia.dev.appmobile.utils.monitoring.logger

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * Unwraps wrappers recursively until an AppCompatActivity turns up. The application case comes
 * first because an Application is itself a ContextWrapper, and unwrapping it would reach its base
 * context instead of the activity it stores, which may be null.
 */
fun Context.getActivity(): AppCompatActivity? = when (this) {
    is UninavApplication -> this.activity as AppCompatActivity?
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * The caller owns the returned lock and must release it; otherwise it is freed once the timeout
 * runs out. The tag is prefixed, so "sync" becomes "UNINAV::sync".
 */
fun Context.acquireWakeLock(
    tag: String,
    timeout: Long = TEN_HOURS_MS,
    levelAndFlags: Int = PowerManager.PARTIAL_WAKE_LOCK,
): PowerManager.WakeLock {
    val powerManager = getSystemService(PowerManager::class.java)!!

    return powerManager.newWakeLock(levelAndFlags, "UNINAV::$tag").apply { acquire(timeout) }
}

fun Context.scheduleAlarmIn(minutes: Int, sendTo: Class<*>) {
    // Request code 0 and an intent that depends only on sendTo give an equal PendingIntent for
    // repeated calls with the same class, so the alarm manager replaces the earlier alarm instead
    // of adding another.
    val pendingIntent = PendingIntent.getBroadcast(
        this,
        0,
        Intent(this, sendTo),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    getSystemService(AlarmManager::class.java)!!.setAndAllowWhileIdle(
        AlarmManager.RTC_WAKEUP,
        System.currentTimeMillis() + minutes.minutesToMs(),
        pendingIntent
    )
}

private fun Int.minutesToMs(): Long {
    return this * 60 * 1000L
}

fun Context.createNotificationChannel(channelId: String, channelName: String): String {
    // IMPORTANCE_NONE channels do not show their notifications in the shade; the id is returned
    // for use in a notification builder.
    val priority = NotificationManager.IMPORTANCE_NONE
    val chan = NotificationChannel(channelId, channelName, priority)
    chan.lightColor = Color.GREEN

    val service = getSystemService(NotificationManager::class.java)!!
    service.createNotificationChannel(chan)

    return chan.id
}

fun Context.observeLocation(intervalMs: Long): Flow<Location?> = callbackFlow<Location?> {
    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this@observeLocation)
    val request = LocationRequest.Builder(intervalMs).setPriority(Priority.PRIORITY_HIGH_ACCURACY).build()
    val callback = ScopeLocationCallback(this)

    // There are two failure paths. runCatching catches an immediate throw, such as a missing
    // location permission, and the failure listener catches the returned task failing later; both
    // close the flow so the collector receives the error.
    runCatching {
        fusedLocationProviderClient.requestLocationUpdates(request, callback, mainLooper)
    }.onFailure { throwable ->
        throwable.logError("Failed to request location updates: ${throwable.message}")
        close(throwable)
    }.getOrNull()?.addOnFailureListener { throwable ->
        throwable.logError("Failed to request location updates: ${throwable.message}")
        close(throwable)
    }

    // Suspends until the collector cancels or the flow closes, then stops the updates so the
    // provider releases the callback.
    awaitClose {
        try {
            fusedLocationProviderClient.removeLocationUpdates(callback)
        } catch(error: Throwable) {
            error.logError("Failed to remove location updates: ${ error.message }")
        }
    }
}

fun Context.navigateWithGoogleMaps(geoPoint: IGeoPoint) {
    val gmmIntentUri = Uri.parse("google.navigation:q=${geoPoint.lat},${geoPoint.lon}")
    val googleMapsIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    googleMapsIntent.setPackage("com.google.android.apps.maps")

    // The app is resolved first, so a missing Google Maps gives a warning toast; any other error
    // is logged and shown with its message.
    runCatching {
        if(googleMapsIntent.resolveActivity(packageManager) != null)
            startActivity(googleMapsIntent)
        else
            getActivity()?.showToast(getString(R.string.google_maps_app_not_found), ToastType.WARN)
    }.onFailure { throwable ->
        throwable.logError("Failed to navigate with Google Maps: ${ throwable.message }")
        getActivity()?.showToast("${ getString(R.string.error) }: ${ throwable.message }", ToastType.WARN)
    }
}

fun Context.navigateWithWaze(geoPoint: IGeoPoint) {
    val wazeIntent = Intent(
        Intent.ACTION_VIEW,
        "https://waze.com/ul?ll=${ geoPoint.lat },${ geoPoint.lon }&navigate=yes".toUri()
    )
        .setPackage("com.waze")

    // There is no resolve check here: a missing Waze makes startActivity throw, and every failure
    // is reported as Waze not being found.
    runCatching {
        startActivity(wazeIntent)
    }.onFailure { throwable ->
        throwable.logError("Failed to navigate with Waze: ${ throwable.message }")
        getActivity()?.showToast(getString(R.string.waze_app_not_found), ToastType.WARN)
    }
}

fun Context.requestDevicePermission(
    requestedDevice: UsbDevice? = null,
    onReceivePermission: () -> Unit
) {
    val usbManager = getSystemService(UsbManager::class.java)!!
    // Without an explicit device, the first attached one is used; with none attached, the call
    // returns and the callback never runs.
    val device = requestedDevice ?: usbManager.getDeviceList().values.firstOrNull() ?: return
    // The receiver is registered for the same action that the PendingIntent carries, so the
    // system's permission reply reaches it.
    val broadcastReceiver = PermissionReceiver(onReceivePermission)
    val permissionIntent = PendingIntent
        .getBroadcast(this, 0, Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        registerReceiver(
            broadcastReceiver,
            IntentFilter(ACTION_USB_PERMISSION),
            Context.RECEIVER_EXPORTED
        )
    else
        registerReceiver(broadcastReceiver, IntentFilter(ACTION_USB_PERMISSION))

    usbManager.requestPermission(device, permissionIntent)
}

fun Context.showErrorDialog(
    error: UnicoError,
    @StringRes positiveButtonStringRes: Int = R.string.retry,
    @StringRes negativeButtonStringRes: Int = R.string.cancel,
    negativeClickListener: (() -> Unit)? = null,
    positiveClickListener: () -> Unit,
) = MaterialAlertDialogBuilder(this).apply {
    setTitle("${ getString(R.string.error_with_code, error.code) } - ${ getString(error.titleRes) }")
    setIcon(R.drawable.ic_error)
    setMessage(error.message)
    setPositiveButton(positiveButtonStringRes) { dialog, _ ->
        positiveClickListener()
        dialog.dismiss()
    }
    setNegativeButton(negativeButtonStringRes) { dialog, _ ->
        negativeClickListener?.invoke()
        dialog.dismiss()
    }
    // A back press or outside tap also runs the negative listener, so both ways out are handled
    // alike.
    setOnCancelListener { dialog ->
        negativeClickListener?.invoke()
        dialog.dismiss()
    }
}.show()

fun Context.triggerRebirth() {
    val intent: Intent? = this.packageManager
        .getLaunchIntentForPackage(this.packageName)

    val mainIntent = Intent.makeRestartActivityTask(intent?.component)

    // Relaunch the app's launch activity in a fresh task
    logger.i("triggerRebirth")
    // Exiting right after startActivity ends this process; the new task starts in a fresh process,
    // so all in-memory state is lost.
    startActivity(mainIntent)

    // Kill the current process
    Runtime.getRuntime().exit(0)
}

fun Context.openContactApp() {
    val intent = Intent(
        Intent.ACTION_VIEW,
        ContactsContract.Contacts.CONTENT_URI
    )
    startActivity(intent)
}

fun Context.openAppSettings() {
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", this.packageName, null)
    )
    startActivity(intent)
}

fun Context.openLocationSettings() {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    startActivity(intent)
}

fun Context.openInternetSettings() {
    val intent = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
    startActivity(intent)
}

fun Context.hasInternetCapability(): Boolean {
    // A missing service, active network or capability set each count as no internet. The
    // capability only says the network claims internet access, not that the access has been
    // validated.
    val cm = getSystemService(ConnectivityManager::class.java) ?: return false
    val network = cm.activeNetwork ?: return false
    val capabilities = cm.getNetworkCapabilities(network) ?: return false

    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * 10 h × 60 min × 60 s × 1000 ms = 36,000,000 ms.
 */
internal const val TEN_HOURS_MS = 10 * 60 * 60 * 1000L

/**
 * Shared by the PendingIntent and the IntentFilter in requestDevicePermission, so the two always
 * match.
 */
const val ACTION_USB_PERMISSION = "com.velmenia.dev.appmobile.USB_PERMISSION"
