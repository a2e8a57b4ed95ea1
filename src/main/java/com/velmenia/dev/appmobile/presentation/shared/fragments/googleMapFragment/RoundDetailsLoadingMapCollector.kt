/*
 * Maps each upstream itinerary to a loading flag and passes it straight to the wrapped collector,
 * one emission per value.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.Itinerary

import kotlinx.coroutines.flow.FlowCollector

internal class RoundDetailsLoadingMapCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emits true only for a non-null itinerary whose route parts are not loaded; null or
        // loaded gives false.
        downstream.emit((value as Itinerary?)?.run {
            !routePartsLoaded
        } == true)
    }
}
