/*
 * Thin pass-through to ProducerProducingPlaceAssoDAO for bulk writes of associations: a list is
 * stored with upsertAll and deleteAll clears them.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.ProducerProducingPlaceAssoDAO
import com.velmenia.dev.appmobile.data.database.entities.ProducerProducingPlaceAsso
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProducerProducingPlaceAssoRepository @Inject constructor(
    private val producerProducingPlaceAssoDao: ProducerProducingPlaceAssoDAO
) {

    /**
     * The whole list goes to the DAO in one call, not item by item.
     */
    suspend fun upsertAll(listProducerProducingPlaceAssoDao: List<ProducerProducingPlaceAsso>) {
        producerProducingPlaceAssoDao.upsertAll(listProducerProducingPlaceAssoDao)
    }

    suspend fun deleteAll() {
        producerProducingPlaceAssoDao.deleteAll()
    }
}
