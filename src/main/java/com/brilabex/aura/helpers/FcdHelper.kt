/*
 * No-op init and stop; each access builds a default WorkManager configuration.
 */
package com.brilabex.aura.helpers

import androidx.work.Configuration

object FcdHelper {
    fun init() = Unit
    fun stop() = Unit
    val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
