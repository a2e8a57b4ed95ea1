/*
 * Exposes planned rounds, reading and writing them through the local DAO and fetching them from
 * one of two remote APIs. Local reads, inserts and selection changes pass straight to the DAO, and
 * only the remote fetch adds logic of its own.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.utils.Resources
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoundRepository @Inject constructor(
    private val roundDao: RoundDAO,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources
) {
    fun getById(id: String) =
        roundDao.getById(id)

    /**
     * Uses the v2 endpoint when resources.apiV2Enabled is set, otherwise the older meta endpoint,
     * with the same driver and badge arguments. Stored rounds are deleted only when the call
     * succeeds, so a failed fetch leaves the local rows in place.
     */
    suspend fun getFromRemote(idDriver: String, badgeReference: String) =
        (if (resources.apiV2Enabled)
            coreApiV2.getRounds(idDriver, badgeReference) else
            coreApi.getRoundsMeta(idDriver, badgeReference)
        ).onSuccess {
            roundDao.deleteAll()
        }

    suspend fun insert(round: Round) {
        roundDao.insert(round)
    }

    suspend fun insertMany(rounds: List<Round>) {
        roundDao.insertMany(rounds)
    }

    fun getManyWithStream(filterValue: String) =
        roundDao.getManyWithStream(filterValue)

    fun getSelected() =
        roundDao.getSelected()

    fun getSelectedWithStream() =
        roundDao.getSelectedWithStream()


    suspend fun toggleSelected(idRound: String) {
        roundDao.toggleSelected(idRound)
    }

    suspend fun clearSelected() {
        roundDao.clearSelected()
    }
}
