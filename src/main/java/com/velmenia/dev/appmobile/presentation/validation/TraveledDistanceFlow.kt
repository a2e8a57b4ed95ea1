package com.velmenia.dev.appmobile.presentation.validation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TraveledDistanceFlow(
    private val unsafeTransformInlined: Flow<*>
) : Flow<Double> {
    public suspend override fun collect(collector: FlowCollector<Double>) {
        // Upstream values must be List<IGeoPoint>; the collector casts each one and emits
        // kilometres.
        unsafeTransformInlined.collect(TraveledDistanceCollector<Any?>(collector))
    }
}
