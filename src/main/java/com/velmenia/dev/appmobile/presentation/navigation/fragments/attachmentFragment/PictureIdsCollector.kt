/*
 * Turns each attachable row from a stream into a list of picture ids. Each list is passed straight
 * to the wrapped collector, one list per row and in upstream order.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedWithPictures
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedWithPictures

import kotlinx.coroutines.flow.FlowCollector

// Maps each attachable to the ids of its pictures; deleted pictures are skipped for route parts and containers.
class PictureIdsCollector<T>(private val collector: FlowCollector<List<String>>) : FlowCollector<T> {
    /**
     * Example: a container whose pictures are a (deleted) and b emits [b]. If every picture is
     * deleted, an empty list is still emitted. Any other type throws IllegalStateException and
     * stops the collection.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            when (value) {
                is RoutePartRealisedWithPictures -> value.pictures.filter { !it.isDeleted }.map { it.id }
                is ContainerRealisedWithPictures -> value.pictures.filter { !it.isDeleted }.map { it.id }
                is NewEventWithEvent -> value.pictures.map { it.id }
                else -> throw IllegalStateException("Unknown attachable $value")
            }
        )
    }
}
