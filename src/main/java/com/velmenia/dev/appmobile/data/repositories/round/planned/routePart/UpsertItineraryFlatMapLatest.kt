package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

// Switches to the outlet flow of the latest emitted outlet id.
@OptIn(ExperimentalCoroutinesApi::class)
fun Flow<String?>.upsertItineraryFlatMapLatest(repository: RoutePartRepository) =
    flatMapLatest { idOutlet -> repository.outletRepository.getById(idOutlet ?: "") }
