/*
 * Extracts each client's bounding box and emits it downstream, one box per client.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client
import com.velmenia.dev.appmobile.data.local.models.Bbox

import kotlinx.coroutines.flow.FlowCollector

internal class SpecialMapBboxCollector<T>(
    private val downstream: FlowCollector<Bbox>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a non-null Client, or the cast throws.
        downstream.emit((value as Client).bbox)
    }
}
