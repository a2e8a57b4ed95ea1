package com.velmenia.dev.appmobile.presentation.main

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.RestrictionsManager
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.lang.reflect.Modifier
import java.security.Permission
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The user's and the system's part of a start, as StartApp sets them: permissions, GPS, battery exemption, ANDROID_ID,
 * internet, no managed configuration, the app's services run as the OS runs them ([ServicesServed]).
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
    ServicesServed.servedFor(app)
    // A hardware-drawn window gives each TextureView its texture when it first draws it (the map's engine waits for it)
    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) {
            val decor = activity.window.decorView
            decor.viewTreeObserver.addOnGlobalLayoutListener { texturesGiven(decor) }
        }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
    return app
}

/**
 * The OS's part of the app's services, which Robolectric records but neither creates nor runs, once [deviceReady] has
 * set up the app: a service the app starts (startService, startForegroundService) is created unless it lives, and gets
 * the start command, on the main thread; the app's bindService gets the binder of its service (created first when the
 * bind asks for it), delivered as Robolectric delivers bindings. A start on the main thread is served at once (the app
 * binds right after it), one from another thread is posted to the main thread. A service stopped (stopService,
 * stopSelf) with no binding left, or left by its last binding when never started, is destroyed: the next launch
 * creates it anew.
 * Listed in src/test/resources/robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
class ServicesServed : ShadowContextImpl() {
    // The service's own calls, not its ServiceController's: those run the main looper, here inside the app's call
    private class Running(val service: Service, val intent: Intent) {
        var started = false
        var binder: IBinder? = null
        var rebind = false
        val connections = mutableSetOf<ServiceConnection>()
        val stopped get() = !started || shadowOf(service).isStoppedBySelf
    }

    companion object {
        internal var app: Application? = null
        private val running = mutableMapOf<ComponentName, Running>()
        private var startId = 0

        internal fun servedFor(app: Application) { this.app = app; running.clear() }
    }

    @Implementation
    override fun startService(intent: Intent): ComponentName? = super.startService(intent).also {
        served { onMain { started(intent) } }
    }

    @Implementation
    override fun stopService(intent: Intent): Boolean = super.stopService(intent).also {
        served { onMain { component(intent)?.let { c -> running[c]?.apply { started = false; destroyedIfIdle(c) } } } }
    }

    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        served {
            val c = component(intent) ?: return@served
            val r = living(c) ?: if (flags and Context.BIND_AUTO_CREATE != 0) created(c, intent) else return@served
            if (r.binder == null) r.binder = r.service.onBind(intent)
            else if (r.connections.isEmpty() && r.rebind) r.service.onRebind(intent)
            r.connections += connection
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, c, r.binder)
        }
        return super.bindService(intent, connection, flags)
    }

    @Implementation
    override fun unbindService(connection: ServiceConnection) {
        super.unbindService(connection)
        served {
            running.entries.firstOrNull { connection in it.value.connections }?.let { (c, r) ->
                r.connections -= connection
                if (r.connections.isEmpty()) { r.rebind = r.service.onUnbind(r.intent); destroyedIfIdle(c) }
            }
        }
    }

    // At once on the main thread (a bind may follow in the same call), else posted to it
    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    private inline fun served(block: () -> Unit) { if (app != null && app === RuntimeEnvironment.getApplication()) block() }

    private fun component(intent: Intent) = (intent.component
        ?: app!!.packageManager.resolveService(intent, 0)?.serviceInfo?.let { ComponentName(it.packageName, it.name) })
        ?.takeIf { it.packageName == app!!.packageName }

    private fun created(c: ComponentName, intent: Intent) =
        Running(Robolectric.buildService(Class.forName(c.className).asSubclass(Service::class.java), intent).get(), intent)
            .also { running[c] = it; it.service.onCreate() }

    private fun started(intent: Intent) {
        val c = component(intent) ?: return
        val r = living(c) ?: created(c, intent)
        r.started = true
        r.service.onStartCommand(intent, 0, ++startId)
    }

    private fun living(c: ComponentName) = running[c]?.takeUnless { destroyedIfIdle(c) }

    /** Destroys the service of [c] when it is stopped and has no binding left; says whether it did. */
    private fun destroyedIfIdle(c: ComponentName): Boolean {
        val r = running[c]?.takeIf { it.stopped && it.connections.isEmpty() } ?: return false
        running.remove(c)
        r.service.onDestroy()
        return true
    }
}

/** Runs the main looper (the app's coroutines and screens, laid out as a device draws them) until [done] holds, failing after [seconds]. */
fun runUntil(what: String, seconds: Long = 60, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what; the screen shows ${runCatching { screenTexts() }.getOrNull()}")
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        laidOut()
    }
}

/**
 * The host's part of the app's restart (triggerRebirth): a device starts the launcher in a new task and ends the
 * process, which here would end the JVM running the tests. The exit is stopped; the exception that stops it goes to
 * the default uncaught-exception handler (where the app's own handler passes crashes on), and ends [job]'s process.
 */
fun processEnds(job: (ended: () -> Boolean) -> Unit) {
    var ended = false
    Thread.setDefaultUncaughtExceptionHandler { _, e -> if (!ended) throw e }
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkExit(status: Int) { ended = true; throw SecurityException("exit") }
    })
    try {
        job { ended }
    } finally {
        System.setSecurityManager(null)
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
}

/** The launcher activity has gone through the splash screen's startup steps to the home screen. */
fun atHome() = runCatching { screenTexts() }.getOrDefault(emptyList()).contains("Démarrer une tournée")

private fun texturesGiven(v: View) {
    if (v is TextureView && v.isAttachedToWindow && v.surfaceTexture == null)
        SurfaceTexture(false).let { v.setSurfaceTexture(it); v.surfaceTextureListener?.onSurfaceTextureAvailable(it, v.width, v.height) }
    if (v is ViewGroup) for (i in 0 until v.childCount) texturesGiven(v.getChildAt(i))
}
