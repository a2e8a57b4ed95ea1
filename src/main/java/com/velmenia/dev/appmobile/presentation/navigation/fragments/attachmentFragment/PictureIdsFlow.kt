/*
 * Each collect call collects the upstream again through a new PictureIdsCollector, giving one list
 * of picture ids per upstream row.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PictureIdsFlow(private val upstream: Flow<*>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(PictureIdsCollector(collector))
    }
}
