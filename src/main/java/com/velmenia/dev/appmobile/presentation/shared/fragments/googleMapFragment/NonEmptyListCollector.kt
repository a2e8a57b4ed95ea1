/*
 * Lets downstream treat an empty route-part list and no list alike: each list passes through
 * unchanged unless it is empty, when null goes out in its place.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits <code>value</code> if it is not empty. Otherwise emits null
 */
class NonEmptyListCollector(
    private val collector: FlowCollector<List<IRoutePart>?>
) : FlowCollector<List<IRoutePart>> {
    override suspend fun emit(value: List<IRoutePart>) {
        if (value.isEmpty()) collector.emit(null)
        else collector.emit(value)
    }
}
