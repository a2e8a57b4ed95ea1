/*
 * Stores device locations as vehicle positions tied to the current round realisation and reads
 * them back as rows or geopoints. upsert looks up the current realisation inside a transaction and
 * converts the Location with its id. The unsent query and updateManyIsSent let a caller take rows
 * not yet flagged and then flag them by id.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised

import android.location.Location
import androidx.room.withTransaction
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition.VehiclePosition
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition.VehiclePositionDAO
import com.velmenia.dev.appmobile.data.local.database.runInChunkedTransaction
import com.velmenia.dev.appmobile.utils.extensions.toVehiclePosition
import com.velmenia.dev.appmobile.utils.geo.GeoPoint
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Singleton
class VehiclePositionRepository @Inject constructor(
    private val database: UnicoDatabase,
    private val vehiclePositionDAO: VehiclePositionDAO,
    private val roundRealisedDAO: RoundRealisedDAO
) {
  fun getByIdRoundRealisationAndNotSent(idRoundRealisation: String): Flow<List<VehiclePosition>> =
      vehiclePositionDAO.getByIdRoundRealisationAndNotSent(idRoundRealisation)

  /** Get geopoints for this idRoundRealisation */
  fun getGeoPointsByIdByRoundRealisation(idRoundRealisation: String): Flow<List<GeoPoint>> =
      vehiclePositionDAO.getGeoPointsByIdByRoundRealisation(idRoundRealisation)

  /** Upsert location to vehiclePosition in current idRoundRealised */
  suspend fun upsert(location: Location) {
    database.withTransaction {
      // With no current realisation the location is dropped without error; reading inside the
      // transaction keeps the lookup and the write together.
      roundRealisedDAO.getCurrent().first()?.let { currentRoundRealised ->
        vehiclePositionDAO.upsert(location.toVehiclePosition(currentRoundRealised.id))
      }
    }
  }

  /** UpdateMany isSent with this list of VehiclePosition id */
  suspend fun updateManyIsSent(ids: List<String>) {
    // The ids reach the DAO through runInChunkedTransaction, not in a single direct call, and the
    // DAO flags the ids it receives as sent.
    database.runInChunkedTransaction(ids) { vehiclePositionDAO.updateManyIsSent(it) }
  }
}
