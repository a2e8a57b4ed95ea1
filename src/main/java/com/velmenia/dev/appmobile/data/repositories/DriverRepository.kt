/*
 * Wraps the remote driver fetch and the local storage for drivers and the selected driver behind
 * one injected singleton. getRemoteDrivers returns transfer objects without storing them, and
 * every other method hands straight to one of the two DAOs.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.DriverDAO
import com.velmenia.dev.appmobile.data.database.dao.SelectedDriverDAO
import com.velmenia.dev.appmobile.data.database.entities.Driver
import com.velmenia.dev.appmobile.data.database.entities.SelectedDriver
import com.velmenia.dev.appmobile.data.dto.input.DriverDto
import com.velmenia.dev.appmobile.endpoints.UnicoApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.awaitResponse

@Singleton
class DriverRepository @Inject constructor(
    val selectedDriverDao: SelectedDriverDAO,
    val driverDao: DriverDAO,
    val unicoApi: UnicoApi?
) {
    suspend fun getRemoteDrivers(): List<DriverDto>? {
        return try {
            // A null unicoApi short-circuits the chain to null; awaitResponse suspends until the
            // call finishes and throws on network failure.
            val getDriversRequest = unicoApi?.getDrivers()?.awaitResponse()
            if (getDriversRequest?.isSuccessful == true)
                // If a successful response has no body, !! throws and the catch below turns that
                // into null.
                getDriversRequest.body()!!
            else
                null
        } catch (e: Exception) {
            // So null covers a missing API, a non-success status and any thrown error alike.
            null
        }
    }

    /**
     * Not suspend, so the DAO query runs on the caller's thread.
     */
    fun getAllDriversByValue(filterValue: String): List<Driver> {
        return driverDao.getAllDriversByValue(filterValue)
    }

    suspend fun deleteAllDrivers() {
        driverDao.deleteAll()
    }

    suspend fun insertAllDrivers(listDrivers: List<Driver>) {
        driverDao.upsertAll(listDrivers)
    }

    suspend fun upsertSelectedDriver(selectedDriver: SelectedDriver) {
        selectedDriverDao.upsert(selectedDriver)
    }

    suspend fun deleteAllSelectedDrivers() {
        selectedDriverDao.deleteAll()
    }

    suspend fun getSelectedDriver(): SelectedDriver? {
        return selectedDriverDao.getSelectedDriver()
    }
}
