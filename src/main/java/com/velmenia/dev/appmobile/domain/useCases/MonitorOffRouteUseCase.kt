/*
 * Polls the device location once per second and counts consecutive polls where the location lies
 * 30 m or more from every segment of the planned route. Any poll within range resets the count.
 * After five anomalous polls in a row, it emits once on offRouteDetected and returns. Otherwise
 * the loop runs until its coroutine is cancelled.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.extensions.projectionOnto
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.geo.distanceMeters
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Detects off-route deviations by the distance of the current location from the planned route lines.
 */

@Singleton
class MonitorOffRouteUseCase @Inject constructor(
    private val resources: Resources,
) {
    private val minAnomaliesForOffRoute = 4
    private val checkForAnomalyDelay = 1.toDuration(DurationUnit.SECONDS)
    private val mutableOffRouteDetected = MutableSharedFlow<Unit>()
    val offRouteDetected: SharedFlow<Unit> get() = mutableOffRouteDetected

    suspend operator fun invoke(coordinates: List<IGeoPoint>) {
        if(coordinates.size < 2) return

        // Consecutive coordinate pairs form the segments, so fewer than two points give no segment
        // and the early return above.
        val lines = coordinates.zipWithNext()

        var anomaliesCount = 0
        while (currentCoroutineContext().isActive) {
            delay(checkForAnomalyDelay)

            val location = resources.location()
            // Without a location the anomaly count stays as it is
            if (location != null) {
                val anomaly = lines.none { line ->
                    val projectedPoint = location.projectionOnto(line)
                    val distanceToLine = projectedPoint.distanceMeters(location)

                    distanceToLine < 30
                }

                if(anomaly) anomaliesCount++ else anomaliesCount = 0

                // The count must reach 5 to exceed 4, so at least five anomalous polls in a row
                // are needed.
                if(anomaliesCount > minAnomaliesForOffRoute) {
                    // The shared flow has no replay, so collectors that subscribe after this
                    // emission miss the event.
                    mutableOffRouteDetected.emit(Unit)
                    break
                }
            }
        }
    }
}
