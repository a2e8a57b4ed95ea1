/*
 * Forwards every realised round it receives straight to the navigator's handler and returns
 * whatever that handler returns.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

import kotlinx.coroutines.flow.FlowCollector

class RoundRealisedCollector(
    private val navigator: Navigator
) : FlowCollector<RoundRealised> {
    override suspend fun emit(value: RoundRealised) = navigator.onNewRoundRealised(value)
}
