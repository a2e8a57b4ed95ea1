/*
 * Turns a nullable round id into a flow of route part lists and forwards everything it emits into
 * the given collector.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class ManyByIdFlatMapper(private val repository: RoutePartRealisedRepository) {
    suspend operator fun invoke(
        collector: FlowCollector<List<RoutePartRealised>?>,
        id: String?,
    ) {
        // With an id, every list from the repository's flow for that id is forwarded; a null id
        // emits one empty list and completes.
        collector.emitAll(id?.let { repository.getManyByIdRoundRealised(it) } ?: flowOf(emptyList()))
    }
}
