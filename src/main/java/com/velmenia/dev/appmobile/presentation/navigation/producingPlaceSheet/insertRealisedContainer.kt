/*
 * Converts a container into a realised container once the realised route part is ready. It passes
 * the result to tryInsert and returns tryInsert's Boolean.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.toContainerRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import kotlinx.coroutines.Deferred

internal suspend fun ProducingPlaceSheetViewModel.insertRealisedContainer(
    container: Container,
    routePartRealisedAsync: Deferred<RoutePartRealised>,
): Boolean = containerRealisedRepository.tryInsert(
    container.toContainerRealised(routePartRealisedAsync.await().id).let {
        // The inserted copy has updateDate raised by one, so 1000 becomes 1001.
        it.copy(
            updateDate = it.updateDate + 1
        )
    }
)
