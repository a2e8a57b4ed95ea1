/*
 * Passes on only nulls and producing-place route parts from an upstream of any values, and drops
 * everything else.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProducingPlaceFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A dropped value leads to no emission at all.
        upstream.collect(ProducingPlaceFilterCollector(collector))
    }
}
