package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.Vehicle
import com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.VehicleDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.toVehicle
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

import retrofit2.awaitResponse

/**
 * Repository to manage the data of a [Vehicle].
 *
 * @param vehicleDao The [VehicleDAO] to interact with the local database.
 * @param coreApi The [CoreApi] to interact with the remote database.
 * **/
@Singleton
class VehicleRepository @Inject constructor(
    private val vehicleDao: VehicleDAO,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources,
) {

    /**
     * Get the list of [VehicleDto] from the remote database and sync it with the local database.
     *
     * @param idDriver The id of the driver to get the [Vehicle] list.
     * @return The [Result] of the list of [VehicleDto].
     * **/
    suspend fun getFromRemote(idDriver: String): Result<List<VehicleDto>> {
        // The flag is read on every call, so a change of API version takes effect at the next
        // sync. Both branches return the same Result type.
        val result = if (resources.apiV2Enabled) {
            coreApiV2.getVehicles(idDriver)
        } else {
            getFromRemoteV1(idDriver)
        }

        // On failure, return before touching the database so the locally cached vehicles stay as
        // they were.
        if (!result.isSuccess) return result

        // This cannot throw, because success was checked just above.
        val vehicles = result.getOrThrow()
        // Clear the table first so vehicles no longer returned for this driver are dropped. An
        // empty remote list leaves the table empty.
        vehicleDao.deleteAll()
        vehicleDao.upsertMany(vehicles.map(VehicleDto::toVehicle))

        // The remote DTO list is returned, not the entities that were stored.
        return result
    }

    /**
     * Get the list of [VehicleDto] through the legacy [CoreApi].
     * **/
    private suspend fun getFromRemoteV1(idDriver: String): Result<List<VehicleDto>> = runCatching {
        val response = coreApi.getVehicles(idDriver).awaitResponse()
        // A successful response with a null body is treated like an HTTP error. Either way the
        // failure carries the response code and the cant_get_vehicles message. Network exceptions
        // are caught by runCatching and also become a failure.
        val body = if (response.isSuccessful) response.body() else null
        body ?: throw UnicoError(
            response.code(),
            R.string.cant_get_vehicles
        )
    }

    /**
     * Get a [Vehicle] by its id from the local database.
     *
     * @param id The id of the vehicle to get.
     * @return The [Flow] of [Vehicle].
     * **/
    fun getById(id: String): Flow<Vehicle?> = vehicleDao.getById(id)

    /**
     * Get a list of [Vehicle] by a filter value.
     *
     * @param filterValue The filter value to get the list of [Vehicle].
     * @return The [Flow] of [List] of [Vehicle].
     * **/
    fun getMany(filterValue: String): Flow<List<Vehicle>> = vehicleDao.getMany(filterValue)

    /**
     * Get the selected [Vehicle] from the local database.
     *
     * @return The [Flow] of [Vehicle].
     * **/
    fun getSelected(): Flow<Vehicle?> = vehicleDao.getSelected()

    /**
     * Set the selected [Vehicle] in the local database.
     *
     * @param idVehicle The id of the [Vehicle] to set.
     * **/
    suspend fun setSelected(idVehicle: String) {
        vehicleDao.setSelected(idVehicle)
    }

    /**
     * Toggle the selected [Vehicle] in the local database.
     *
     * @param idVehicle The id of the [Vehicle] to toggle.
     * **/
    suspend fun toggleSelected(idVehicle: String) {
        vehicleDao.toggleSelected(idVehicle)
    }

    /**
     * Clear the selected [Vehicle] in the local database.
     * **/
    suspend fun clearSelected() {
        vehicleDao.clearSelected()
    }
}
