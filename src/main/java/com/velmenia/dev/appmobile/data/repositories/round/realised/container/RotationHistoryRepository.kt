/*
 * Forwards container rotation history calls to RotationHistoryDAO. Most members pass straight
 * through. updateManySentDate chains two DAO calls over the same id list, so rows are marked sent
 * before the deleted ones are removed.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.container

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistory
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistoryDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RotationHistoryRepository @Inject constructor(
    private val rotationHistoryDAO: RotationHistoryDAO,
) {
    /**
     * All three filters are handed to the DAO unchanged.
     */
    fun getByIdContainerIsDeletedAndType(
        idContainer: String,
        isDeleted: Boolean,
        type: RotationType
    ) = rotationHistoryDAO.getByIdContainerIsDeletedAndType(idContainer, isDeleted, type)

    fun getLastEntry(idContainer: String) = rotationHistoryDAO.getLastEntry(idContainer)

    fun getByIdRoundRealisedAndNotSent(idRoundRealisation: String) =
        rotationHistoryDAO.getByIdRoundRealisedAndNotSent(idRoundRealisation)

    suspend fun upsert(rotationHistory: RotationHistory) = rotationHistoryDAO.upsert(rotationHistory)

    /* Marks the entries as sent, then removes those that were deleted */
    suspend fun updateManySentDate(ids: List<String>, sentDate: Long) {
        // Both DAO calls use the same ids. No transaction wraps them in this class, so if the
        // removal throws, the sent dates already written stay.
        rotationHistoryDAO.updateManySentDate(ids, sentDate)
        rotationHistoryDAO.removeDeletedRotationHistory(ids)
    }

    /**
     * Keyed by container only; which rotation counts as last is left to the DAO.
     */
    suspend fun cancelLastRotation(idContainer: String) =
        rotationHistoryDAO.cancelLastRotation(idContainer)


}
