/*
 * Turns one realised round into a live count of its containers marked done and pushes that count
 * into a collector it is given, so it can serve as the body of a flat-map over rounds.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal interface DoneContainersCountFlatMap {

  suspend operator fun invoke(
    collector: FlowCollector<Int>,
    round: RoundRealised
  )

  class Default(private val viewModel: ValidationScreenViewModel) : DoneContainersCountFlatMap {

    override suspend operator fun invoke(
      collector: FlowCollector<Int>,
      round: RoundRealised
    ) {
      // emitAll suspends until the repository flow completes, so each count update reaches the
      // collector in order.
      collector.emitAll(
        viewModel.containerRealisedRepository.getCountByIdRoundRealisedAndDone(
          idRoundRealised = round.id,
          done = true
        )
      )
    }
  }
}
