package com.velmenia.dev.appmobile.presentation.validation

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class RoundDurationFlow(
    private val unsafeTransformInlined: Flow<*>
) : Flow<Duration> {
    public suspend override fun collect(collector: FlowCollector<Duration>) {
        // Each upstream value goes through RoundDurationCollector; the cast is needed because
        // the upstream element type is unknown.
        unsafeTransformInlined.collect(RoundDurationCollector(collector) as FlowCollector<Any?>)
    }
}
