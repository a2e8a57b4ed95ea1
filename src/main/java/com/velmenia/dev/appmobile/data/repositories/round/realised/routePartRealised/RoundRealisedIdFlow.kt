/*
 * Exposes an untyped upstream flow as a flow of strings, passing each collection through a
 * RoundRealisedIdCollector.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoundRealisedIdFlow(
    private val upstream: Flow<*>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(RoundRealisedIdCollector(collector))
    }
}
