/*
 * Forwards ContainerCreated writes and queries to the DAO. The bulk updateIsSent takes only a flag
 * and no ids, and getByIdRoundRealisedAndIsSent filters one round by that same flag.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.ContainerCreatedDAO
import com.velmenia.dev.appmobile.data.database.entities.ContainerCreated
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContainerCreatedRepository @Inject constructor(private val containerCreatedDAO: ContainerCreatedDAO) {

    suspend fun upsert(containerCreated: ContainerCreated) = containerCreatedDAO.upsert(containerCreated)

    suspend fun updateIsSent(isSent: Boolean) = containerCreatedDAO.updateIsSent(isSent)

    suspend fun getByIdRoundRealisedAndIsSent(idRoundRealised: String, isSent: Boolean)
        = containerCreatedDAO.getByIdRoundRealisedAndIsSent(idRoundRealised, isSent)

}
