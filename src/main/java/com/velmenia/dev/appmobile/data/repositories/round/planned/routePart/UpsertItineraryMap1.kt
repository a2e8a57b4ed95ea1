/*
 * Maps each emitted round to its outlet id, emitting null whenever the round is null.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<Round?>.upsertItineraryMap(): Flow<String?> = map { round -> round?.idOutlet }
