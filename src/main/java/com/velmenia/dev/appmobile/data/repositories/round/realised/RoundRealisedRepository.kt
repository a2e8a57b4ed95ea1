/*
 * Keeps the current round realisation in the local database and exposes it as a Flow, while a
 * background collector copies each new current id into a RUM session attribute. Writes go straight
 * to the DAO, except upsertFromPlanified, which waits for an existing current row and overwrites
 * its planning fields.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised

import com.datadog.android.rum.GlobalRumMonitor
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealisedDAO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Singleton
class RoundRealisedRepository @Inject constructor(
    private val roundRealisedDao: RoundRealisedDAO
) {

  init {
    // Tag RUM sessions with the id of the current round realisation
    CoroutineScope(Dispatchers.IO).launch {
      // Null emissions are skipped, so the attribute keeps the last id, and distinctUntilChanged
      // compares whole rows, so a change to any field of the same row re-sends the same id.
      roundRealisedDao.getCurrent().filterNotNull().distinctUntilChanged().collect {
          roundRealisation: RoundRealised ->
        GlobalRumMonitor.get().addAttribute("idRoundRealisation", roundRealisation.id)
      }
    }
  }

  /**
   * Emits null when no row is current, which isLastRoundRealisedClosed counts as closed.
   */
  fun getCurrent(): Flow<RoundRealised?> = roundRealisedDao.getCurrent()

  /** Closed when there is no current roundRealised or when it has an end date */
  suspend fun isLastRoundRealisedClosed(): Boolean =
      getCurrent().first().let { it == null || it.endDate != null }

  /** Create a roundRealised with only idRound and idItinerary */
  suspend fun createEmptyRoundRealised(idItinerary: String?, idRound: String?) =
      upsert(RoundRealised(idRound = idRound, idItinerary = requireNotNull(idItinerary)))

  /**
   * Suspends until a current row exists, then copies it so its id, itinerary and end date stay
   * while the six planning fields are replaced; a null round clears idRound, idOutlet and idDepot.
   */
  suspend fun upsertFromPlanified(
    round: Round?,
    idDriver: String?,
    idOperators: List<String>?,
    idVehicle: String?
  ) {
    getCurrent()
        .filterNotNull()
        .first()
        .copy(
            idDriver = idDriver,
            idOperators = idOperators,
            idVehicle = idVehicle,
            idRound = round?.id,
            idOutlet = round?.idOutlet,
            idDepot = round?.idDepot)
        .let { upsert(it) }
  }

  /** Upsert this roundRealised */
  private suspend fun upsert(roundRealised: RoundRealised) {
    roundRealisedDao.upsert(roundRealised)
  }

  suspend fun update(roundRealised: RoundRealised) {
    roundRealisedDao.update(roundRealised)
  }

  /**
   * Passing a null endDate makes isLastRoundRealisedClosed report the row as open again.
   */
  suspend fun updateEndDate(id: String, endDate: Long?) {
    roundRealisedDao.updateEndDate(id, endDate)
  }

  suspend fun deleteAll() {
    roundRealisedDao.deleteAll()
  }
}
