/*
 * Casts each upstream value to RoundRealised and emits true when its idOutlet is non-null; any
 * other value type makes the cast throw.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import kotlinx.coroutines.flow.FlowCollector

public class RoundHasOutletCollector<T>(
    private val unsafeFlow: FlowCollector<Boolean>
) : FlowCollector<T> {
    public suspend override fun emit(value: T) {
        unsafeFlow.emit((value as RoundRealised).idOutlet != null)
    }
}
