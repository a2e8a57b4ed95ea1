/*
 * Forwards break-tracking calls straight to BreakRealisedDao with no logic of its own, so each
 * result and failure is whatever the DAO gives.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.breakRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealisedDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BreakRealisedRepository @Inject constructor(
    private val breakRealisedDao: BreakRealisedDao
) {
    suspend fun startAt(breakRealised: BreakRealised) = breakRealisedDao.startAt(breakRealised)

    /**
     * Takes no argument, so which break gets closed is decided entirely by the DAO.
     */
    suspend fun endAt() = breakRealisedDao.endAt()

    fun getOngoingBreak() = breakRealisedDao.getOngoingBreak()

    fun getByIdRoundRealisedAndNotSent(idRoundRealisation: String) =
        breakRealisedDao.getByIdRoundRealisedAndNotSent(idRoundRealisation)

    /**
     * One sentDate is applied to every id in the list.
     */
    suspend fun updateManySentDate(ids: List<String>, sentDate: Long) =
        breakRealisedDao.updateManySentDate(ids, sentDate)
}
