/*
 * Emits the repository results for a list of image ids, with the same shape as a transform lambda
 * over a stream of id lists.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class ImagesFlatMapLatest(
    private val model: AttachmentFragmentViewModel
) : suspend (FlowCollector<List<Any?>>, List<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Any?>>, value: List<String>) {
        // An empty list emits one empty list without calling getByIds, so collectors still get a
        // result when nothing is attached.
        val flow: Flow<List<Any?>> =  if(value.isEmpty()) flowOf(emptyList())
        else model.imageFileRepository.getByIds(value)
        collector.emitAll(flow)
    }
}
