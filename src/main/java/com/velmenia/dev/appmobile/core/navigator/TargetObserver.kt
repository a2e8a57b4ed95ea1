package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.utils.extensions.withPrevious

class TargetObserver(
    private val navigator: Navigator
) {
    /**
     * Pairs each target with its predecessor so updates can compare them.
     */
    suspend fun observe() = navigator.target.withPrevious().collect(TargetUpdateCollector(navigator))
}
