/*
 * Holds the chosen vehicle, readable either live or once.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.SelectedVehicle

@Dao
interface SelectedVehicleDAO {

    @Upsert
    suspend fun upsert(selectedVehicle: SelectedVehicle)

    @Query(
        "SELECT * " +
                "FROM selected_vehicle"
    )
    /**
     * Emits a list, so an empty selection arrives as an empty list rather than null.
     */
    fun getAllLive(): LiveData<List<SelectedVehicle>>

    @Query(
        "SELECT * " +
                "FROM selected_vehicle"
    )
    /**
     * Has no LIMIT, but Room keeps only the first returned row for a single-object result. Returns
     * null when the table is empty.
     */
    suspend fun getSelectedVehicle(): SelectedVehicle?

    @Query("DELETE FROM selected_vehicle")
    suspend fun deleteAll()
}
