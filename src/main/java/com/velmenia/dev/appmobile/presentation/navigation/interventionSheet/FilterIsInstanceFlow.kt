package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that extracts instances of a specific type from the upstream flow.
 */
class FilterIsInstanceFlow(private val flow: Flow<Any>) : Flow<Any> {

	override suspend fun collect(collector: FlowCollector<Any>) {
		// Each collect restarts upstream. Downstream sees only InterventionRoutePart values,
		// despite the Any type.
		flow.collect(FilterIsInstanceCollector(collector))
	}

}
