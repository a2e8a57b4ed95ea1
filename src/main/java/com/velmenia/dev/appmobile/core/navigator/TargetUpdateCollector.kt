/*
 * Unpacks each current/previous target pair and hands both to the navigator's target-update
 * handler, with the current target first.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import com.velmenia.dev.appmobile.utils.extensions.CurrentWithPrevious

import kotlinx.coroutines.flow.FlowCollector

class TargetUpdateCollector(
    private val navigator: Navigator
) : FlowCollector<CurrentWithPrevious<IRoutePartWithRealised<IRoutePart>>> {
    override suspend fun emit(value: CurrentWithPrevious<IRoutePartWithRealised<IRoutePart>>) {
        val (current, previous) = value
        // Flow collection runs one emission at a time, so the navigator receives target changes in
        // the order they occur.
        navigator.onTargetUpdate(current, previous)
    }
}
