/*
 * Caches vehicles and lists them sorted by license plate, either all of them or filtered by a
 * substring.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.Vehicle

@Dao
interface VehicleDAO {

    @Upsert
    suspend fun upsert(vehicle: Vehicle)

    @Upsert
    suspend fun upsertAll(vehicleList: List<Vehicle>)

    @Query(
        "SELECT * FROM vehicle " +
                "WHERE upper(license_plate) LIKE upper('%'||:filterValue||'%')" +
                " ORDER BY license_plate"
    )
    /**
     * The value is wrapped in % on both sides: "12" matches "AB-123-CD". An empty value matches
     * every non-null plate.
     */
    suspend fun getAllVehiclesByValue(filterValue: String): List<Vehicle>?

    @Query("SELECT * FROM vehicle ORDER BY license_plate")
    suspend fun getAllVehicles(): List<Vehicle>?

    @Query(
        "SELECT * " +
                "FROM vehicle " +
                "WHERE id = :id"
    )
    /**
     * Synchronous, so Room runs it on the calling thread and rejects that on the main thread with
     * the builder in getInstance.
     */
    fun getVehicleById(id: String): Vehicle

    @Query("DELETE FROM vehicle")
    suspend fun deleteAll()
}
