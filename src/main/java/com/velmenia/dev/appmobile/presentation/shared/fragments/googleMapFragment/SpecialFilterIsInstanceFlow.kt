/*
 * Yields only the route-part click events from its source, via SpecialFilterIsInstanceCollector,
 * on each collect.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialFilterIsInstanceFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(SpecialFilterIsInstanceCollector(collector))
    }
}
