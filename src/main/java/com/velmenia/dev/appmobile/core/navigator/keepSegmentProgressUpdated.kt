package com.velmenia.dev.appmobile.core.navigator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Recomputes the segment progress every 200 ms while the scope is active
internal suspend inline fun Navigator.keepSegmentProgressUpdated(
    scope: CoroutineScope
) {
    while (scope.isActive) {
        computeSegmentProgress()
        // Runs after computeSegmentProgress so the update sees the freshly computed progress.
        onSegmentProgressUpdate()
        delay(200)
    }
}
