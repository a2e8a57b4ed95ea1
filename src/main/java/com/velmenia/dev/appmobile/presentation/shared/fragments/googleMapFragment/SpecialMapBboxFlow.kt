/*
 * Turns a client flow into a flow of their bounding boxes; every collect runs a new collection of
 * the source through SpecialMapBboxCollector.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client
import com.velmenia.dev.appmobile.data.local.models.Bbox

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialMapBboxFlow(
    private val source: Flow<Client>
) : Flow<Bbox> {
    override suspend fun collect(collector: FlowCollector<Bbox>) {
        source.collect(SpecialMapBboxCollector(collector))
    }
}
