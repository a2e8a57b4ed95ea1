/*
 * Exposes an untyped upstream flow as a Boolean flow by passing every value through
 * RoundHasOutletCollector.
 */
package com.velmenia.dev.appmobile.presentation.validation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class RoundHasOutletFlow(
    private val unsafeTransformInlined: Flow<*>
) : Flow<Boolean> {
    public suspend override fun collect(collector: FlowCollector<Boolean>) {
        unsafeTransformInlined.collect(RoundHasOutletCollector<Any?>(collector))
    }
}
