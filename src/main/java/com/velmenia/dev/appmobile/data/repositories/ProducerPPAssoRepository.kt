/*
 * Thin pass-through over ProducerPPAssoDAO: each suspend method forwards its call unchanged to the
 * DAO, so callers must run it inside a coroutine.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.ProducerPPAssoDAO
import com.velmenia.dev.appmobile.data.database.entities.ProducerPPAsso

class ProducerPPAssoRepository(private val producerPPAssoDao: ProducerPPAssoDAO) {
    suspend fun upsertAll(listProducerPPAssoDao: List<ProducerPPAsso>) = producerPPAssoDao.upsertAll(listProducerPPAssoDao)

    suspend fun deleteAll() = producerPPAssoDao.deleteAll()
}
