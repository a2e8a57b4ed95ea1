/*
 * Sends a live update every ten seconds until the scope is cancelled, so the first send only comes
 * after the first wait.
 */
package com.velmenia.dev.appmobile.managers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.liveUpdateLoop(
    manager: LiveUpdateManager
) {
    while (isActive) {
        delay(10_000L) // Delay de 10s
        manager.sendLiveUpdate()
    }
}
