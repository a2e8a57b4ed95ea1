/*
 * Reduces each emitted RoundRealised to its id and forwards that id to the wrapped collector; a
 * null round is forwarded as a null id.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

import kotlinx.coroutines.flow.FlowCollector

class RoundIdCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<RoundRealised?> {
    override suspend fun emit(value: RoundRealised?) {
        return collector.emit(value?.id)
    }
}
