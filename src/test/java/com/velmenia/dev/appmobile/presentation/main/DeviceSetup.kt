package com.velmenia.dev.appmobile.presentation.main

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.lang.reflect.Modifier
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The user's and the system's part of a start, as StartApp sets them: permissions, GPS, battery exemption, ANDROID_ID, internet. */
fun deviceReady(): Application {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
    shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "tablet-1")
    val cm = app.getSystemService(ConnectivityManager::class.java)!!
    val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
    // Android creates the providers the manifest declares as the app's process starts (Robolectric only on first use),
    // in a new process: ML Kit's process-wide context, a static an earlier test left in this JVM, is gone
    MlKitContext::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == MlKitContext::class.java }
        .forEach { it.isAccessible = true; it.set(null, null) }
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
    return app
}

/** Runs the main looper (the app's coroutines and screens, laid out as a device draws them) until [done] holds, failing after [seconds]. */
fun runUntil(what: String, seconds: Long = 60, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        laidOut()
    }
}

/** The launcher activity has gone through the splash screen's startup steps to the home screen. */
fun atHome() = runCatching { screenTexts() }.getOrDefault(emptyList()).contains("Démarrer une tournée")
