/*
 * Fetches a driver's rounds from the remote source, saves them locally and returns the remote
 * result unchanged. Each received item becomes a Round plus an Itinerary that carries only its
 * itinerary id. Itineraries are inserted first, then every round is inserted inside one database
 * transaction, and a failed round is collected rather than ending the loop. Those failures are
 * logged afterwards in a separately launched coroutine.
 */
package com.velmenia.dev.appmobile.domain.useCases

import androidx.room.withTransaction
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.Itinerary
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.RoundDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.toRound
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.utils.monitoring.logError
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class GetRemoteRoundsUseCase @Inject constructor(
    private val itineraryRepository: ItineraryRepository,
    private val roundRepository: RoundRepository,
    private val database: UnicoDatabase
) {
    suspend operator fun invoke(
        idDriver: String,
        badgeReference: String? = null
    ): Result<List<RoundDto>> {
        // A null badge reference is sent as an empty string.
        val remoteDataResult = roundRepository.getFromRemote(idDriver, badgeReference.orEmpty())
        // On failure nothing is written locally and the failure is passed back as is.
        if (remoteDataResult.isFailure) return remoteDataResult
        val remoteData = remoteDataResult.getOrThrow()

        val rounds = remoteData.map { it.toRound() }
        val itineraries =
            remoteData.map { Itinerary(id = it.idItinerary) }

        val safeRounds = arrayListOf<Round>()
        val unsafeRounds = arrayListOf<Pair<Round, Throwable>>()
        // Itineraries are inserted before the rounds, outside the transaction.
        itineraryRepository.insertMany(itineraries)
        database.withTransaction {
            rounds.forEach { round ->
                runCatching {
                    roundRepository.insert(round)
                }.onSuccess {
                    safeRounds.add(round)
                }.onFailure { error ->
                    unsafeRounds.add(Pair(round, error))
                }
            }

        }
        if (unsafeRounds.isNotEmpty()) roundRepository.insertMany(safeRounds)

        // Logging runs on the IO dispatcher and is not awaited, so invoke can return before the
        // errors are logged.
        CoroutineScope(Dispatchers.IO).launch {
            unsafeRounds.forEach { (round, error) ->
                logError(error, "roundInsertionError", attributes = mapOf("round" to round))
            }
        }
        // The remote result is returned even when some rounds failed to insert.
        return remoteDataResult
    }
}
