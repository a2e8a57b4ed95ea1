/*
 * Turns an attachment's realised element into a flow of its display label and forwards it to a
 * collector. The private resolver picks a repository by the element's runtime type and looks up
 * the related record by id. The public extension emits everything that flow produces.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedWithPictures
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedWithPictures
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

private fun getAttachableLabels(
    viewModel: AttachmentFragmentViewModel,
    attachable: Any?,
) = when (attachable) {
    is RoutePartRealisedWithPictures -> {
        // A missing route part yields a null label rather than being skipped.
        viewModel.routePartRepository
            .getByIdRoutePartRealised(attachable.routePartRealised.id)
            .map { routePartRealised -> routePartRealised?.label }
    }

    is ContainerRealisedWithPictures -> {
        // Unlike the other branches, null containers are dropped, so nothing is emitted until the
        // container exists.
        viewModel.containerRepository
            .getById(attachable.containerRealised.idContainer)
            .filterNotNull()
            .map { container -> container.label }
    }

    is NewEventWithEvent -> {
        viewModel.eventDefinitionRepository
            .getById(attachable.event.idEventDefinition)
            .map { event -> event?.label }
    }

    else -> error("Unknown attachable $attachable")
}

/**
 * Suspends until the label flow completes; an unsupported attachable throws before anything is
 * emitted.
 */
suspend fun FlowCollector<String?>.emitAttachableLabels(
    viewModel: AttachmentFragmentViewModel,
    attachable: Any?,
) = emitAll(getAttachableLabels(viewModel, attachable))
