/*
 * Projects each UI state to its maxPictures value, one Int per state with no deduplication, so
 * repeated equal limits are emitted again.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MaxPicturesFlow(
    private val source: Flow<AttachmentFragmentUiState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect {
            collector.emit(it.maxPictures)
        }
    }
}
