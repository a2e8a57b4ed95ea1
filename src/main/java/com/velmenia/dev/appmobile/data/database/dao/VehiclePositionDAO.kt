/*
 * Records vehicle positions, streams them live, and reads a round's positions.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.VehiclePosition

@Dao
interface VehiclePositionDAO {

    @Upsert
    suspend fun upsert(vehiclePosition: VehiclePosition)

    @Query(
        "SELECT * " +
                "FROM vehicle_position"
    )
    fun getAllLive(): LiveData<List<VehiclePosition>>

    @Query(
        "UPDATE vehicle_position SET is_sent = :isSent"
    )
    /**
     * Has no WHERE clause, so it sets is_sent on every row.
     */
    suspend fun updateIsSent(isSent : Boolean)

    @Query(
        "SELECT * " +
                "FROM vehicle_position " +
                "WHERE id_round_realisation = :id"
    )
    /**
     * A null id is compared as = NULL, which is never true. It therefore returns an empty list,
     * not the positions that have no round.
     */
    suspend fun getByIdRoundRealisation(id: String?) : List<VehiclePosition>

    @Query("DELETE FROM vehicle_position")
    suspend fun deleteAll()

}
