/*
 * Collects realised rounds, skips null values, and hands each one to a RoundRealisedCollector.
 */
package com.velmenia.dev.appmobile.core.navigator

import kotlinx.coroutines.flow.filterNotNull

class RoundRealisedObserver(
    private val navigator: Navigator
) {
    suspend fun observe() =
        navigator.roundRealised.filterNotNull().collect(RoundRealisedCollector(navigator))
}
