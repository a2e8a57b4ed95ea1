/*
 * Room queries on the vehicles table: a bulk upsert, updates that select or unselect one vehicle,
 * and Flow reads that emit again whenever the table changes.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface VehicleDAO {
    /**     Insertions     */
    @Upsert
    suspend fun upsertMany(vehicleList: List<Vehicle>)

    /**
     * Calling this before setSelected leaves only that id selected.
     */
    @Query("UPDATE vehicles SET isSelected = 0")
    suspend fun clearSelected()

    @Query("UPDATE vehicles SET isSelected = 1, state = 'Active' WHERE id = :id")
    suspend fun setSelected(id: String)

    @Query("UPDATE vehicles SET isSelected = 0, state = 'Inactive' WHERE id = :id")
    suspend fun toggleSelected(id: String)

    /**     Getters     */
    @Query("" +
            " SELECT * " +
            " FROM vehicles" +
            " WHERE state != 'Deleted'" +
            " AND (:filterValue == '' OR label LIKE :filterValue OR licensePlate LIKE :filterValue)"
    )
    /**
     * An empty filterValue matches every vehicle not in the Deleted state; otherwise LIKE uses
     * only the wildcards the caller supplies. A row with a null state also fails the != test.
     */
    fun getMany(filterValue: String = ""): Flow<List<Vehicle>>

    @Query("SELECT * FROM vehicles WHERE state != 'Deleted' AND id = :id")
    fun getById(id: String): Flow<Vehicle?>

    @Query("SELECT * FROM vehicles WHERE isSelected = 1")
    fun getSelected(): Flow<Vehicle?>

    @Query("DELETE FROM vehicles")
    suspend fun deleteAll()
}
