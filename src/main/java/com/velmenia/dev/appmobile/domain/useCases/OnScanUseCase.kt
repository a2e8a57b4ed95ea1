/*
 * Handles a scanned string by first looking it up as a producing-place reference of a planned
 * route part. If one is found, it shows that route part's dialog and stops. Otherwise it resolves
 * or adds a container and posts either a container card event or a scan error to the global event
 * bus, so each scan posts exactly one event.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventContainerCard
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventScanError
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventShowRoutePartDialog
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class OnScanUseCase @Inject constructor(
    private val getOrAddContainerByReferenceUseCase: GetOrAddContainerByReferenceUseCase,
    private val routePartRepository: RoutePartRepository,
    private val eventBus: GlobalEventBus,
) {
    suspend operator fun invoke(scan: String) {
        val reference = scan.trim()

        // Checking if its part of the planned round
        val routePart = routePartRepository.getFirstByProducingPlaceReference(reference).first()
        if (routePart != null) {
            eventBus.emit(EventShowRoutePartDialog(routePart))
            return
        }

        // Checking if its a container
        getOrAddContainerByReferenceUseCase(scan).onSuccess {
            eventBus.emit(EventContainerCard(it.container.id to it.containerDefinition.measureUnit))
        }.onFailure {
            // The error event pairs the trimmed reference with the failure's throwable.
            eventBus.emit(EventScanError(reference to it))
        }
    }
}
