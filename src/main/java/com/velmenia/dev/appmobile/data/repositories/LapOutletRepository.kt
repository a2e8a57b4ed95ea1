/*
 * Exposes lap outlet storage through one injected instance, forwarding each call to LapOutletDAO.
 * getAllLive returns LiveData for observers, while the suspend methods read or write once.
 * upsertAndGet is the only method that chains two DAO calls.
 */
package com.velmenia.dev.appmobile.data.repositories

import androidx.lifecycle.LiveData
import com.velmenia.dev.appmobile.data.database.dao.LapOutletDAO
import com.velmenia.dev.appmobile.data.database.entities.LapOutlet
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LapOutletRepository @Inject constructor(
    private val lapOutletDao: LapOutletDAO
) {
    /**
     * Not suspend; it returns the DAO's LiveData directly, so results reach the caller through
     * observers.
     */
    fun getAllLive(): LiveData<List<LapOutlet>> {
        return lapOutletDao.getAllLive()
    }
    suspend fun getAll(): List<LapOutlet> {
        return lapOutletDao.getAll()
    }
    suspend fun getById(id: String): LapOutlet {
        return lapOutletDao.getById(id)
    }
    suspend fun getManyByIds(ids: List<String>): List<LapOutlet> {
        return lapOutletDao.getManyByIds(ids)
    }
    /**
     * Filters by round realisation id and sent flag; what counts as valid is set by the DAO query.
     */
    suspend fun getValidByIdRoundRealisedAndIsSent(idRoundRealised: String, isSent: Boolean): List<LapOutlet> {
        return lapOutletDao.getValidByIdRoundRealisedAndIsSent(idRoundRealised, isSent)
    }
    suspend fun update(lapOutlet: LapOutlet) {
        lapOutletDao.update(lapOutlet)
    }
    suspend fun updateMany(lapOutlets: List<LapOutlet>) {
        lapOutletDao.updateMany(lapOutlets)
    }
    suspend fun upsert(lapOutlet: LapOutlet) {
        lapOutletDao.upsert(lapOutlet)
    }
    /**
     * Writes and then reads back by the same id, so the caller gets the stored row rather than the
     * argument itself.
     */
    suspend fun upsertAndGet(lapOutlet: LapOutlet): LapOutlet {
        upsert(lapOutlet)
        return getById(lapOutlet.id)
    }
    suspend fun upsertMany(lapOutlets: List<LapOutlet>) {
        lapOutletDao.upsertMany(lapOutlets)
    }
    suspend fun updateIsSent(isSent: Boolean) {
        lapOutletDao.updateIsSent(isSent)
    }
}
