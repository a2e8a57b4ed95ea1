/*
 * Watches target changes with nulls dropped, pairs each new target with the previous one, and
 * passes both to TargetUpdateCollector.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.utils.extensions.withPrevious
import kotlinx.coroutines.flow.filterNotNull

class TargetObserver(
    private val navigator: Navigator
) {
    suspend fun observe() = navigator.target.filterNotNull().withPrevious().collect(TargetUpdateCollector(navigator))
}
