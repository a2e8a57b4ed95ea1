/*
 * Looks up an incoming id in the view model's route part repository and forwards each emission
 * downstream, either as an InterventionRoutePart or as null otherwise.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.InterventionRoutePart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class FlatMapLatestAction(private val viewModel: InterventionViewModel) {
	suspend operator fun invoke(collector: FlowCollector<InterventionRoutePart?>, value: Any) {
		// Throws ClassCastException if value is not a String.
		val idInterventionRoutePart = value as String
		collector.emitAll(
			viewModel.routePartRepository.getById(
				idInterventionRoutePart
			).map { it as? InterventionRoutePart }
		)
	}
}
