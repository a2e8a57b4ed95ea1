/*
 * Maps the fragment's UI state to a flow of the element being attached to. The repository is
 * chosen by the state's type and queried with the realised element id, and the flow is forwarded
 * to a collector.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private fun getAttachmentContent(
    viewModel: AttachmentFragmentViewModel,
    state: AttachmentFragmentUiState,
): Flow<Any?> = when (state.type) {
    AttachmentFragmentType.ROUTE_PART_REALISED -> {
        viewModel.routePartRealisedRepository.getWithPicturesById(state.idElementRealised)
    }

    AttachmentFragmentType.CONTAINER_REALISED -> {
        viewModel.containerRealisedRepository.getWithPicturesById(state.idElementRealised)
    }

    AttachmentFragmentType.NEW_EVENT -> {
        viewModel.newEventRepository.getById(state.idElementRealised)
    }
}


suspend fun FlowCollector<Any?>.emitAttachmentContent(
    viewModel: AttachmentFragmentViewModel,
    state: AttachmentFragmentUiState,
) = emitAll(getAttachmentContent(viewModel, state))
