/*
 * Starts the Datadog SDK on a new IO coroutine, so the caller does not block and gets the launched
 * Job back. The core SDK is initialized first, because the Logs and RUM features are enabled on
 * that instance afterwards. Log event attributes are turned into Gson JSON trees before they are
 * sent. RUM records activities as views. initSessionReplay is a separate entry point that
 * setUserMonitoring calls on demand.
 */
package com.velmenia.dev.appmobile.utils.monitoring

import android.app.Activity
import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.compose.enableComposeActionTracking
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.log.model.LogEvent
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import com.datadog.android.rum.tracking.ComponentPredicate
import com.datadog.android.sessionreplay.SessionReplay
import com.datadog.android.sessionreplay.SessionReplayConfiguration
import com.datadog.android.sessionreplay.compose.ComposeExtensionSupport
import com.datadog.android.sessionreplay.material.MaterialExtensionSupport
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Context.initRUMMonitoring() = CoroutineScope(Dispatchers.IO).launch {
    val applicationId = "<DATADOG_APPLICATION_ID>"
    val clientToken = "<DATADOG_CLIENT_TOKEN>"
    val env = "dev"

    val configuration = Configuration
        .Builder(
            clientToken = clientToken,
            env = env,
            service = "uninav"
        )
        .useSite(DatadogSite.EU1)
        .build()
    // Datadog.initialize must run before Logs.enable and Rum.enable, because both attach to the
    // SDK instance that this call creates. Consent is granted up front, so events are sent without
    // waiting for a user choice.
    Datadog.initialize(
        context = this@initRUMMonitoring,
        configuration = configuration,
        trackingConsent = TrackingConsent.GRANTED
    )
    // One Gson instance is created here and captured by the mapper, so every log event reuses it.
    val gson = Gson()
    val logsConfiguration = LogsConfiguration
        .Builder()
        .setEventMapper { event ->
            event.additionalProperties.replaceAll { _, value ->
                toJsonOrOriginal(event, gson, value)
            }
            event
        }
        .build()
    Logs.enable(logsConfiguration)
    // A sample rate of 100 keeps every session. Background events, frustrations, non-fatal ANRs,
    // user interactions, long tasks and Compose actions are all tracked.
    val rumConfiguration = RumConfiguration.Builder(applicationId)
        .setSessionSampleRate(100f)
        .trackBackgroundEvents(true)
        .trackFrustrations(true)
        .trackNonFatalAnrs(true)
        .trackUserInteractions()
        .trackLongTasks()
        .enableComposeActionTracking()
        .useViewTrackingStrategy(
            ActivityViewTrackingStrategy(
                trackExtras = true,
                componentPredicate = object : ComponentPredicate<Activity> {
                    // Activities of type MainActivity are never tracked as RUM views. All other
                    // activities are. Matched by name, so this file does not depend on the screens.
                    override fun accept(component: Activity): Boolean {
                        return component.javaClass.name != "com.velmenia.dev.appmobile.presentation.main.MainActivity"
                    }

                    override fun getViewName(component: Activity): String? {
                        return null
                    }
                }
            )
        )
        .build()
    Rum.enable(rumConfiguration)
}

// Serializes a log attribute to a JSON tree, keeping the original value if serialization fails
private fun toJsonOrOriginal(event: LogEvent, gson: Gson, value: Any?): Any? = try {
    // If serialization throws, the raw value is kept, so one bad attribute cannot drop the whole
    // log event.
    gson.toJsonTree(value)
} catch (t: Throwable) {
    value
}

/**
 * Launches on its own IO coroutine, with no link to the coroutine in initRUMMonitoring. A sample
 * rate of 100 records every session.
 */
fun initSessionReplay() = CoroutineScope(Dispatchers.IO).launch {

    // Activate Session Replay for all sessions, with Material and Compose support
    SessionReplay.enable(
        SessionReplayConfiguration
            .Builder(
                sampleRate = 100f
            ).addExtensionSupport(MaterialExtensionSupport())
            .addExtensionSupport(ComposeExtensionSupport())
            .build()
    )
}
