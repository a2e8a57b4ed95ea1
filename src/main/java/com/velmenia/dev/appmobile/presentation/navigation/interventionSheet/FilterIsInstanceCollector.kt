/*
 * Passes upstream values through a type check, emitting only InterventionRoutePart instances
 * downstream and silently dropping every other value, including null.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.InterventionRoutePart
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only [InterventionRoutePart] values to the downstream collector.
 */
class FilterIsInstanceCollector<in T>(private val collector: FlowCollector<InterventionRoutePart>) :
	FlowCollector<T> {
	override suspend fun emit(value: T) {
		// The smart cast lets value be emitted as InterventionRoutePart.
		if (value is InterventionRoutePart) {
			collector.emit(value)
		}
	}
}
