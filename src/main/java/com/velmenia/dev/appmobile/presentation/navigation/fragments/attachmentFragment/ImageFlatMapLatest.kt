/*
 * Emits the repository flow for an optional image id, with the same shape as a transform lambda
 * over a stream of ids.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class ImageFlatMapLatest(
    private val model: AttachmentFragmentViewModel
) : suspend (FlowCollector<Any?>, String?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: String?) {
        // A null id emits one null instead of querying, so the collector still gets a value.
        collector.emitAll(value?.let { model.imageFileRepository.getById(it) } ?: flowOf(null))
    }
}
