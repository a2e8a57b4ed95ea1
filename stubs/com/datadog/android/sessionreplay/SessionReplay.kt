// Stand-in for com.datadoghq:dd-sdk-android-session-replay (com.datadog.android.sessionreplay), which no registry
// here serves. Plain stand-in: the recorder is Datadog's product, so enabling keeps the configuration and records
// nothing.
package com.datadog.android.sessionreplay

import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.api.SdkCore

/** Adds recording support for a UI toolkit (Compose, Material). */
interface ExtensionSupport {
    fun name(): String
}

class SessionReplayConfiguration private constructor(val sampleRate: Float, val extensionSupports: List<ExtensionSupport>) {
    class Builder(private val sampleRate: Float) {
        private val supports = mutableListOf<ExtensionSupport>()

        fun addExtensionSupport(extensionSupport: ExtensionSupport) = apply { supports += extensionSupport }

        fun build() = SessionReplayConfiguration(sampleRate.coerceIn(0f, 100f), supports.toList())
    }
}

object SessionReplay {
    @Volatile var configuration: SessionReplayConfiguration? = null
        private set

    @JvmStatic
    @JvmOverloads
    fun enable(sessionReplayConfiguration: SessionReplayConfiguration, sdkCore: SdkCore = Datadog.getInstance()) {
        configuration = sessionReplayConfiguration
        Log.i("SessionReplay", "Session Replay is not in this build; " + sdkCore.name + " records no replay (" +
            sessionReplayConfiguration.extensionSupports.joinToString { it.name() } + ")")
    }
}
