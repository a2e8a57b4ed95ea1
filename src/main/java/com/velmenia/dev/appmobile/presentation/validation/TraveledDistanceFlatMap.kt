package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Streams Double values for one realised round into the given collector.
 */
internal interface TraveledDistanceFlatMap {

  suspend operator fun invoke(
    collector: FlowCollector<Double>,
    round: RoundRealised
  )

  class Default(private val viewModel: ValidationScreenViewModel) : TraveledDistanceFlatMap {

    override suspend operator fun invoke(
      collector: FlowCollector<Double>,
      round: RoundRealised
    ) {
      val geoPoints = viewModel.vehiclePositionRepository
        .getGeoPointsByIdByRoundRealisation(round.id)
      // Forwards every value TraveledDistanceFlow derives from this round's geo points, and returns
      // only when that flow completes.
      collector.emitAll(TraveledDistanceFlow(geoPoints))
    }
  }
}
