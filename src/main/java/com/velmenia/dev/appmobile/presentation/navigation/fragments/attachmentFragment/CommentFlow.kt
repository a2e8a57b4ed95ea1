/*
 * Turns a stream of attachable items into their text, emitting one nullable string per upstream
 * value in the same order.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedWithPictures
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedWithPictures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommentFlow(
    private val source: Flow<Any?>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect {
            // Route parts and containers give their comment, new events their event description;
            // any other type, null included, throws IllegalStateException and ends collection.
            val attachable = when (it) {
                is RoutePartRealisedWithPictures -> it.routePartRealised.comment
                is ContainerRealisedWithPictures -> it.containerRealised.comment
                is NewEventWithEvent -> it.event.description
                else -> error("Unknown attachable $it")
            }

            collector.emit(attachable)
        }
    }
}
