/*
 * Forwards every read and write on ContainerRealised rows to ContainerRealisedDAO without adding
 * logic. Reads select by container, by round plus a collected or sent flag, or by a list of
 * producing places. Writes come as single or list forms of update and upsert, plus a flag-only
 * updateIsSent with no id filter.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.ContainerRealisedDAO
import com.velmenia.dev.appmobile.data.database.entities.ContainerRealised
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContainerRealisedRepository @Inject constructor(
    private val containerRealisedDao: ContainerRealisedDAO
) {

    suspend fun getByIdContainer(idContainer: String) = containerRealisedDao.getByIdContainer(idContainer)

    suspend fun getByIdRoundRealisedAndIsCollected(idRoundRealised: String, isCollected: Boolean)
        = containerRealisedDao.getByIdRoundRealisedAndIsCollected(idRoundRealised, isCollected)

    suspend fun getByIdRoundRealisedAndIsSent(idRoundRealised: String, isSent: Boolean)
        = containerRealisedDao.getByIdRoundRealisedAndIsSent(idRoundRealised, isSent)

    /**
     * Takes a list of producing place ids, so one call covers several places at once.
     */
    suspend fun getByIdsProducingPlaces(idsProducingPlaces: List<String>)
        = containerRealisedDao.getByIdsProducingPlaces(idsProducingPlaces)

    suspend fun update(container: ContainerRealised)
        = containerRealisedDao.update(container)

    suspend fun upsert(container: ContainerRealised)
        = containerRealisedDao.upsert(container)

    /**
     * The list forms hand the whole list to the DAO in one call instead of looping over update or
     * upsert.
     */
    suspend fun updateMany(containers: List<ContainerRealised>)
        = containerRealisedDao.updateMany(containers)

    suspend fun upsertMany(containers: List<ContainerRealised>)
        = containerRealisedDao.upsertMany(containers)

    suspend fun updateIsSent(isSent: Boolean)
        = containerRealisedDao.updateIsSent(isSent)

}
