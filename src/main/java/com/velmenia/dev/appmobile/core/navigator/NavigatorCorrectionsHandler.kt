package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.models.IHasCoordinates
import com.velmenia.dev.appmobile.utils.monitoring.logger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class NavigatorCorrectionsHandler(private val navigator: Navigator) {

    /**
     * Suspends until every monitor ends; with routing disabled it returns at once, so nothing is
     * monitored. The map corrections are loaded by the Navigator, once per alive period.
     */
    suspend operator fun invoke(routingEnabled: Boolean) {
        if (routingEnabled.not()) return
        supervisorScope {
            launch { navigator.monitorTraversableCorrections() }
            launch { navigator.monitorOneWays() }
            launch { navigator.monitorCriticalPoints() }
            launch { navigator.monitorAlerts() }
            launch { navigator.monitorRemote() }
            launch { navigator.monitorRoute() }
            launch {
                // Restart segment monitoring only when the current segment itself changes
                navigator.currentSegmentWithProgress.distinctUntilChangedBy { it?.segment }
                    .collectLatest { segment ->
                        if (segment == null) return@collectLatest
                        // collectLatest cancels this scope on each new segment, stopping both
                        // monitors before restarting them; a failure in one leaves the other
                        // running.
                        supervisorScope {
                            logger.i(
                                "monitorSegment",
                                attributes = mapOf(
                                    "target" to navigator.target.value,
                                    "segmentWithProgress" to segment,
                                    "location" to navigator.resources.location()
                                )
                            )
                            launch { navigator.monitorSegment(segment) }
                            launch { navigator.monitorProgress() }
                        }
                    }
            }
        }
    }
}

// The monitors NavigatorCorrectionsHandler launches, each one of the navigator's observers or
// checks: it suspends for as long as its source keeps emitting.
// The corrections (traversable roads, one-ways) are those loadMapCorrections hands the engine. The round and target
// observers are the Navigator's own collectors, which run beside this handler: a second target collector would set a
// part just visited back to UNVISITED when the next one is targeted.
internal suspend fun Navigator.monitorTraversableCorrections() = Unit

internal suspend fun Navigator.monitorOneWays() = Unit

internal suspend fun Navigator.monitorCriticalPoints() = collectSegmentTargetReached()

internal suspend fun Navigator.monitorAlerts() = RouteFinishedObserver(this).observe()

internal suspend fun Navigator.monitorRemote(): Nothing = RouteComputedObserver(this).observe()

internal suspend fun Navigator.monitorRoute() = monitorOffRoute()

internal suspend fun Navigator.monitorSegment(segment: SegmentWithProgress<IHasCoordinates>) =
    checkOffRouteForSegment(segment)

// Runs until the caller's scope is cancelled, e.g. when the current segment changes.
internal suspend fun Navigator.monitorProgress() = coroutineScope { keepSegmentProgressUpdated(this) }
