/*
 * For every realised round received, forwards its duration as given by the imported duration
 * extension, so a round flow can be read as a duration flow.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.duration
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration

class RoundDurationCollector(private val collector: FlowCollector<Duration>) : FlowCollector<RoundRealised> {
    override suspend fun emit(value: RoundRealised) {
        collector.emit(value.duration)
    }
}
