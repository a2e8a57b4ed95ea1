/*
 * Forwards ContainerEstimate storage calls to ContainerEstimateDAO. Reads go by container id or by
 * round plus sent flag, and writes go by upsert or by a sent-flag update that takes no id filter.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.ContainerEstimateDAO
import com.velmenia.dev.appmobile.data.database.entities.ContainerEstimate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContainerEstimateRepository @Inject constructor(private val containerEstimateDAO: ContainerEstimateDAO) {

    suspend fun getByIdContainer(idContainer: String) = containerEstimateDAO.getByIdContainer(idContainer)

    /**
     * The parameter is named idRoundRealisation here but is passed to the DAO as the round id.
     */
    suspend fun getByIdRoundRealisedAndIsSent(idRoundRealisation: String, isSent: Boolean)
        = containerEstimateDAO.getByIdRoundRealisedAndIsSent(idRoundRealisation, isSent)

    suspend fun upsert(containerEstimate: ContainerEstimate) = containerEstimateDAO.upsert(containerEstimate)

    suspend fun updateIsSent(isSent: Boolean) = containerEstimateDAO.updateIsSent(isSent)

}
