/*
 * Sets up process-wide state when the app starts: it stores the application context in a static
 * field, tracks the foreground activity through lifecycle callbacks and installs a default
 * uncaught exception handler. It starts monitoring only in the prod environment, then applies date
 * defaults, requests the latest Maps renderer with itself as the callback, and forces the light
 * theme. It also supplies WorkManager's configuration as a Configuration.Provider.
 */
package com.velmenia.dev.appmobile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration

import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.velmenia.dev.appmobile.handlers.TopUncaughtExceptionHandler
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.monitoring.initRUMMonitoring

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class UninavApplication :
    Hilt_UninavApplication(),
    OnMapsSdkInitializedCallback,
    Configuration.Provider {

    companion object {
        /**
         * Set at the start of onCreate, so reading it before the application is created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
    }

    /** The activity in the foreground, for Context.getActivity(); null when none is resumed. */
    var activity: Activity? = null
        private set

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { this@UninavApplication.activity = activity }
            // The identity check means a late pause from an older activity cannot clear a newer
            // one that has already resumed.
            override fun onActivityPaused(activity: Activity) { if (this@UninavApplication.activity === activity) this@UninavApplication.activity = null }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // This replaces whatever default handler was installed before, for every thread in the
        // process.
        Thread.setDefaultUncaughtExceptionHandler(TopUncaughtExceptionHandler(applicationContext))

        if (getString(R.string.ENV) == "prod") {
            initRUMMonitoring()
        }
        DateUtil.setDefaultTimeZone()
        DateUtil.setDefaultLocale()
        // LATEST is only a request, so the renderer actually chosen is reported to
        // onMapsSdkInitialized.
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Log.d("MAPS_RENDERER", "The latest version of the renderer is used.")
            // Any other renderer value falls to the empty else branch and logs nothing.
            MapsInitializer.Renderer.LEGACY -> Log.d("MAPS_RENDERER", "The legacy version of the renderer is used.")
            else -> {}
        }
    }

    /**
     * Builds a new configuration on each read, with logging from DEBUG upward.
     */
    override val workManagerConfiguration: Configuration get() =
        Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.DEBUG)
            .build()
}
