/*
 * Feeds a collector it is given with the count of new events recorded for one realised round, read
 * through the view model's repository.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal interface NewEventsCountFlatMap {

  suspend operator fun invoke(
    collector: FlowCollector<Int>,
    round: RoundRealised
  )

  class Default(private val viewModel: ValidationScreenViewModel) : NewEventsCountFlatMap {

    override suspend operator fun invoke(
      collector: FlowCollector<Int>,
      round: RoundRealised
    ) {
      // Returns only once the repository's count flow completes, and forwards every value it
      // yields unchanged.
      collector.emitAll(viewModel.newEventRepository.getCountByIdRoundRealised(round.id))
    }
  }
}
