/*
 * Reads and writes VehiclePosition rows: positions are upserted, read per realised round as Flows,
 * and flagged as sent by id.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.utils.geo.GeoPoint
import kotlinx.coroutines.flow.Flow

@Dao
interface VehiclePositionDAO {
    /**
     * Inserts, or replaces the row with the same id.
     */
    @Upsert
    suspend fun upsert(vehiclePosition: VehiclePosition)

    // The embedded geo point columns are mapped back onto GeoPoint
    @Query("SELECT * FROM VehiclePosition WHERE idRoundRealised = :id")
    fun getGeoPointsByIdByRoundRealisation(id: String): Flow<List<GeoPoint>>

    /**
     * The Flow emits again when the table changes, so rows drop out once updateManyIsSent flags
     * them.
     */
    @Query("SELECT * FROM VehiclePosition WHERE idRoundRealised = :id AND isSent = 0")
    fun getByIdRoundRealisationAndNotSent(id: String): Flow<List<VehiclePosition>>

    /**
     * Clears positions of every round, sent or not.
     */
    @Query("DELETE FROM VehiclePosition")
    suspend fun deleteAll()

    /**
     * An empty id list matches no row.
     */
    @Query("UPDATE VehiclePosition SET isSent = 1 WHERE id IN (:ids)")
    suspend fun updateManyIsSent(ids: List<String>)
}
