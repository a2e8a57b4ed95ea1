package com.velmenia.dev.appmobile

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration

import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.velmenia.dev.appmobile.handlers.TopUncaughtExceptionHandler
import com.velmenia.dev.appmobile.utils.DateUtil

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class UnicoApplication :
    Application(),
    OnMapsSdkInitializedCallback,
    Configuration.Provider {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        // Must be assigned first: setupDatadogMonitoring reads this companion context for the
        // device ID, and reading a lateinit property before assignment throws.
        context = applicationContext
        Thread.setDefaultUncaughtExceptionHandler(TopUncaughtExceptionHandler(applicationContext))

        // Datadog starts only when the ENV resource equals "prod" exactly; other builds send no
        // logs, traces or RUM.
        if (getString(R.string.ENV) == "prod") {
            setupDatadogMonitoring()
        }
        DateUtil.setDefaultTimeZone()
        DateUtil.setDefaultLocale()
        // LATEST is only requested; onMapsSdkInitialized logs the renderer actually in use.
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)
        // Forces light theme whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Log.d("MAPS_RENDERER", "The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Log.d("MAPS_RENDERER", "The legacy version of the renderer is used.")
            else -> {}
        }
    }

    override fun getWorkManagerConfiguration() =
        Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.DEBUG)
            .build()

    private fun setupDatadogMonitoring() {
        val env: String = getString(R.string.ENV)
        val configuration = com.datadog.android.core.configuration.Configuration
            .Builder(
                logsEnabled = true,
                tracesEnabled = true,
                crashReportsEnabled = true,
                rumEnabled = true
            )
            .trackInteractions()
            .trackBackgroundRumEvents(true)
            .trackLongTasks()
            .useViewTrackingStrategy(ActivityViewTrackingStrategy(true))
            .useSite(DatadogSite.EU1)
            .sampleRumSessions(50f)
            .build()

        val credentials = Credentials(
            clientToken = "<DATADOG_CLIENT_TOKEN>",
            envName = env,
            variant = "",
            rumApplicationId = "<DATADOG_RUM_APPLICATION_ID>",
            serviceName = "uninav"
        )
        Datadog.initialize(this, credentials, configuration, TrackingConsent.GRANTED)
        // Keeps any monitor already registered; only the first registration takes effect.
        GlobalRum.registerIfAbsent(RumMonitor.Builder().build())
        // Every RUM event carries the device's ANDROID_ID as "id_device".
        GlobalRum.addAttribute(
            "id_device",
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        )
    }
}
