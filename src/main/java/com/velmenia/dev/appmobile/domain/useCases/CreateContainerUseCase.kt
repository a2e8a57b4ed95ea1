/*
 * Records a new container during the round that is currently being realised. The call first waits
 * for the current realised round, then saves the container itself. It then records the container
 * as new for that round. If a route part is given, it also links the container to that route part.
 * Every write depends on the round id fetched first, so no write happens until a current round
 * exists.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.toContainerRealised
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.toNewContainer
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.NewContainerRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

@Singleton
class CreateContainerUseCase @Inject constructor(
    private val roundRealisedRepository: RoundRealisedRepository,
    private val containerRepository: ContainerRepository,
    private val newContainerRepository: NewContainerRepository,
    private val containerRealisedRepository: ContainerRealisedRepository
){
    suspend operator fun invoke(
        container: Container,
        routePartRealised: RoutePartRealised?
    ) {
        // first() suspends until the current-round flow emits a non-null round. If the flow
        // completes without one, it throws NoSuchElementException and nothing is saved.
        val roundRealised = roundRealisedRepository.getCurrent().filterNotNull().first()
        // The container is upserted before the related rows are inserted, so those rows refer to a
        // container that is already stored.
        containerRepository.upsert(container)
        newContainerRepository.tryInsert(container.toNewContainer(roundRealised.id))
        // With a null route part, the container is only tied to the round, not to a realised route
        // part.
        if(routePartRealised!=null){
            containerRealisedRepository.tryInsert(
                container.toContainerRealised(routePartRealised.id)
            )
        }
    }
}
