package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the upstream flow. It maps it's empty lists to nulls
 */
class NonEmptyListFlow(
    private val upstream: Flow<List<IRoutePart>>
):Flow<List<IRoutePart>?> {
    /**
     * Every upstream list yields one emission, either null or that same list, in upstream order.
     */
    override suspend fun collect(collector: FlowCollector<List<IRoutePart>?>) {
        upstream.collect(NonEmptyListCollector(collector))
    }
}
