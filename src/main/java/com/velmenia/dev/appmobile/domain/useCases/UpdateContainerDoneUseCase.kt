/*
 * Sets a realised container's done flag, then recomputes the done flag of its realised route part
 * from the containers returned for it. The container update must run first so that the reread list
 * includes the new value.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateContainerDoneUseCase @Inject constructor(
    private val containerRealisedRepository: ContainerRealisedRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository,
) {

    suspend operator fun invoke(
        done: Boolean,
        containerWithRealised: ContainerWithRealised
    ) {
        containerRealisedRepository.updateDoneAndSetDefaultValues(
            done = done,
            containerWithRealised = containerWithRealised
        )
        
        // Only the first emission of the flow is taken. It is queried with the container's own id.
        val containers =
            containerRealisedRepository.getAllOnSameRoutePartRealised(containerWithRealised.containerRealised.id)
                .first()
        
        // If the list is empty, the route part's flag is left unchanged.
        if (containers.isEmpty()) return
        
        routePartRealisedRepository.setDone(
            id = containerWithRealised.containerRealised.idRoutePartRealised,
            done = containers.any { it.done }
        )
    }
}
