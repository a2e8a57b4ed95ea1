/*
 * Emits the length of each upstream point list as totalDistanceMeters divided by 1000, rounded
 * differently by size.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.utils.extensions.toFixed
import com.velmenia.dev.appmobile.utils.extensions.totalDistanceMeters
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import kotlinx.coroutines.flow.FlowCollector

public class TraveledDistanceCollector<T>(
    private val unsafeFlow: FlowCollector<Double>
) : FlowCollector<T> {
    public suspend override fun emit(value: T) {
        val km: Double = ((value as List<IGeoPoint>).totalDistanceMeters() / 1000)
        // Above 1.0, Math.rint rounds to the nearest whole number with ties to even, so 2.5 gives
        // 2.0 and 3.6 gives 4.0; smaller values go through toFixed(2).
        val roundedKm: Double = if (km > 1.0) Math.rint(km) else km.toFixed(2)
        unsafeFlow.emit(roundedKm)
    }
}
