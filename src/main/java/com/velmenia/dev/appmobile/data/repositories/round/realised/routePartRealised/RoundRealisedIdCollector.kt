package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

import kotlinx.coroutines.flow.FlowCollector

/**
 * The first map of RoutePartRealisedRepository: the current round realised to its id. Downstream
 * takes non-null ids, so a missing round is skipped.
 */
class RoundRealisedIdCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as RoundRealised?)?.id?.let { collector.emit(it) }
    }
}
