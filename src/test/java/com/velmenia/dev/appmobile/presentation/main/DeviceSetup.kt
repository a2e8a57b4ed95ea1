package com.velmenia.dev.appmobile.presentation.main

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.RestrictionsManager
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.lang.reflect.Modifier
import com.brilabex.aura.BrilabexNaviService
import com.brilabex.aura.BrilabexService
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The user's and the system's part of a start, as StartApp sets them: permissions, GPS, battery exemption, ANDROID_ID,
 * internet, no managed configuration, the navigation engine's services.
 */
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
    // A device answers an empty bundle when no managed configuration is set (the map reads it); Robolectric answers null.
    shadowOf(app.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(Bundle())
    // The shared storage (the app's external files, where the map's engine keeps its data) is mounted
    ShadowEnvironment.setExternalStorageState(app.getExternalFilesDir(null), Environment.MEDIA_MOUNTED)
    navigationServicesBound(app)
    return app
}

/**
 * The system's part of the navigation engine's services, which Robolectric neither creates nor binds: the app starts the
 * navigation service (onStartCommand loads the engine) and binds it, its map binds the SDK service, and each binding gets
 * the binder the service's onBind returns. When the activity goes, its binding goes (the SDK service's bound flag is static).
 */
private fun navigationServicesBound(app: Application) {
    val navi = Intent(app, BrilabexNaviService::class.java)
    val sdk = Intent(app, BrilabexService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(navi, navi.component,
        Robolectric.buildService(BrilabexNaviService::class.java, navi).create().startCommand(0, 1).get().onBind(navi))
    val sdkService = Robolectric.buildService(BrilabexService::class.java, sdk).create()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sdk, sdk.component, sdkService.get().onBind(sdk))
    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        var bound = true
        override fun onActivityDestroyed(activity: Activity) { sdkService.unbind().also { bound = false } }
        override fun onActivityCreated(activity: Activity, state: Bundle?) {
            if (!bound) sdkService.rebind().also { bound = true }
            // A hardware-drawn window gives each TextureView its texture when it first draws it (the map's engine waits for it)
            val decor = activity.window.decorView
            decor.viewTreeObserver.addOnGlobalLayoutListener { texturesGiven(decor) }
        }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
    })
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

private fun texturesGiven(v: View) {
    if (v is TextureView && v.isAttachedToWindow && v.surfaceTexture == null)
        SurfaceTexture(false).let { v.setSurfaceTexture(it); v.surfaceTextureListener?.onSurfaceTextureAvailable(it, v.width, v.height) }
    if (v is ViewGroup) for (i in 0 until v.childCount) texturesGiven(v.getChildAt(i))
}
