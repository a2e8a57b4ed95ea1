/*
 * Turns a stream of attachable rows into a stream of signature ids. Each value received is mapped
 * to one nullable string and passed straight to the wrapped collector, so order and count match
 * the upstream.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedWithPictures
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedWithPictures

import kotlinx.coroutines.flow.FlowCollector

// Maps each attachable to its signature id.
class IdSignatureCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {
    /**
     * Only the three listed row types are accepted. Any other value throws IllegalStateException,
     * which stops the upstream collection with that error.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            when (value) {
                is RoutePartRealisedWithPictures -> value.routePartRealised.idSignature
                is ContainerRealisedWithPictures -> value.containerRealised.idSignature
                is NewEventWithEvent -> value.newEvent.idSignature
                else -> throw IllegalStateException("Unknown attachable $value")
            }
        )
    }
}
