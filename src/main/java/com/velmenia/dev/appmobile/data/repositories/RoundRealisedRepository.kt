/*
 * Forwards every call to RoundRealisedDAO with no added logic: getCurrent reads one round or null,
 * and insert, upsert, update and deleteAll write rounds.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.RoundRealisedDAO
import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoundRealisedRepository @Inject constructor(
    private val roundRealisedDao: RoundRealisedDAO
) {

    /**
     * Which round counts as current is decided by the DAO query; callers must handle null.
     */
    suspend fun getCurrent(): RoundRealised? {
        return roundRealisedDao.getCurrent()
    }

    suspend fun insert(roundRealised: RoundRealised) {
        roundRealisedDao.insert(roundRealised)
    }

    suspend fun upsert(roundRealised: RoundRealised) {
        roundRealisedDao.upsert(roundRealised)
    }

    suspend fun update(roundRealised: RoundRealised) {
        roundRealisedDao.update(roundRealised)
    }

    suspend fun deleteAll() {
        roundRealisedDao.deleteAll()
    }
}
