/*
 * Combines a remote vehicle list with local tables for all vehicles and for the selected vehicle.
 * Remote results come back as DTOs and are not stored here; saving vehicles locally goes through
 * upsertAll with Vehicle entities. The selected vehicle is kept apart from the full vehicle list.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.data.database.dao.SelectedVehicleDAO
import com.velmenia.dev.appmobile.data.database.dao.VehicleDAO
import com.velmenia.dev.appmobile.data.database.entities.SelectedVehicle
import com.velmenia.dev.appmobile.data.database.entities.Vehicle
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleDto

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.awaitResponse

@Singleton
class VehicleRepository
@Inject
constructor(private val selectedVehicleDao: SelectedVehicleDAO,
            private val vehicleDao: VehicleDAO
) {
    // Vehicles
    suspend fun getRemoteVehicles(): List<VehicleDto>? {
        try {
            val response = RetrofitClient.unicoApi.getVehicles().awaitResponse()
            if (response.isSuccessful) {
                // The non-null assertion throws on an empty body. The catch below turns that into
                // a null return, as it does for network errors; a non-2xx status falls through to
                // the same null.
                return response.body()!!
            }
        } catch (_: Exception) {

        }
        return null
    }

    // Unlike the other members, this is not a suspend function, so the DAO call runs on the
    // caller's thread.
    fun getVehicleById(id: String): Vehicle?{
        return vehicleDao.getVehicleById(id)
    }

    // SelectedVehicle
    suspend fun upsertSelectedVehicle(vehicle: SelectedVehicle) {
        selectedVehicleDao.upsert(vehicle)
    }

     suspend fun deleteAllSelectedVehicles() {
        selectedVehicleDao.deleteAll()
    }

     suspend fun getSelectedVehicle(): SelectedVehicle? {
        return selectedVehicleDao.getSelectedVehicle()
    }

    suspend fun getAllVehiclesByValue(filterValue: String): List<Vehicle>?{
        return vehicleDao.getAllVehiclesByValue(filterValue)
    }

    suspend fun upsertAll(vehicleList: List<Vehicle>){
        vehicleDao.upsertAll(vehicleList)
    }
}
