/*
 * Syncs drivers from the V1 or V2 API, as resources.apiV2Enabled selects, into the local DAO, and
 * exposes filtered and selected-driver views of that store along with calls that change the
 * selection or clear the table.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.driver.Driver
import com.velmenia.dev.appmobile.data.local.database.entities.core.driver.DriverDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.DriverDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.toDriver
import com.velmenia.dev.appmobile.utils.Resources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DriverRepository @Inject constructor(
    private val driverDao: DriverDAO,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources
) {

    suspend fun getFromRemote(): Result<List<DriverDto>> =
        (if (resources.apiV2Enabled) coreApiV2.getDrivers() else coreApi.getDrivers())
            .onSuccess { driverDao.upsertMany(it.map(DriverDto::toDriver)) }

    fun getMany(filterValue: String): Flow<List<Driver>> = driverDao.getMany(filterValue)

    /**
     * Consecutive equal values are dropped, so collectors react only when the selected driver
     * actually changes.
     */
    fun getSelected(): Flow<Driver?> = driverDao.getSelected().distinctUntilChanged()

    /**
     * A null id is passed on as an empty string.
     */
    suspend fun toggleSelected(idDriver: String?) = driverDao.toggleSelected(idDriver ?: "")

    suspend fun clearSelected() = driverDao.clearSelected()

    suspend fun deleteAll() = driverDao.deleteAll()
}
