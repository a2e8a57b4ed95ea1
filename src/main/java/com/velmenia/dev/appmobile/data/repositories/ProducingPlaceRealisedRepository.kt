/*
 * Relays reads and writes of ProducingPlaceRealised rows to ProducingPlaceRealisedDAO and adds no
 * logic of its own. Lookups come as a plain nullable result, as LiveData for observers, or as
 * suspend list queries filtered by round and sent flag. Writes are single or bulk updates and
 * upserts, plus updateIsSent, which sets the sent flag in one call.
 */
package com.velmenia.dev.appmobile.data.repositories

import androidx.lifecycle.LiveData
import com.velmenia.dev.appmobile.data.database.dao.ProducingPlaceRealisedDAO
import com.velmenia.dev.appmobile.data.database.entities.ProducingPlaceRealised
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProducingPlaceRealisedRepository @Inject constructor(
    private val producingPlaceRealisedDao: ProducingPlaceRealisedDAO
) {
    /**
     * Not a suspend function, so the DAO query runs on whatever thread calls it; null means no
     * matching row.
     */
    fun getByIdProducingPlace(idProducingPlace: String): ProducingPlaceRealised? {
        return producingPlaceRealisedDao.getByIdProducingPlace(idProducingPlace)
    }

    fun getByIdProducingPlaceRealised(idProducingPlaceRealised: String): ProducingPlaceRealised? {
        return producingPlaceRealisedDao.getByIdProducingPlaceRealised(idProducingPlaceRealised)
    }

    fun getByIdProducingPlaceLive(idProducingPlace: String): LiveData<ProducingPlaceRealised> {
        return producingPlaceRealisedDao.getByIdProducingPlaceLive(idProducingPlace)
    }

    suspend fun getByIdRoundRealisedAndIsSent(
        idRoundRealised: String,
        isSent: Boolean
    ): List<ProducingPlaceRealised> {
        return producingPlaceRealisedDao.getByIdRoundRealisedAndIsSent(idRoundRealised, isSent)
    }

    suspend fun getByIdsRoundRealised(idsProducingPlace: List<String>): List<ProducingPlaceRealised> {
        return producingPlaceRealisedDao.getByIdsRoundRealised(idsProducingPlace)
    }

    suspend fun update(producingPlace: ProducingPlaceRealised) {
        producingPlaceRealisedDao.update(producingPlace)
    }

    suspend fun upsertMany(producingPlaces: List<ProducingPlaceRealised>) {
        producingPlaceRealisedDao.upsertMany(producingPlaces)
    }

    suspend fun updateMany(producingPlaces: List<ProducingPlaceRealised>) {
        producingPlaceRealisedDao.updateMany(producingPlaces)
    }

    /**
     * No id is passed, so which rows get the new flag is decided entirely by the DAO query.
     */
    suspend fun updateIsSent(isSent: Boolean) {
        producingPlaceRealisedDao.updateIsSent(isSent)
    }
}
