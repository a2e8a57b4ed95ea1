/*
 * Each collect call collects the upstream again through a new IdSignatureCollector, giving one
 * signature id per upstream value.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdSignatureFlow(private val upstream: Flow<*>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(IdSignatureCollector(collector))
    }
}
