/*
 * On each route-computed event, cancels the pending wait for navigation to start, if one exists.
 */
package com.velmenia.dev.appmobile.core.navigator

import kotlinx.coroutines.flow.FlowCollector

class RouteComputedCollector(
    private val navigator: Navigator
): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        navigator.awaitNavigationToStart?.cancel()
    }
}
