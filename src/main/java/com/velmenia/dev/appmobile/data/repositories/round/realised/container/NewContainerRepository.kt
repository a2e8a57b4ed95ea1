/*
 * Forwards new-container reads and updates to NewContainerDAO. The insert path turns a database
 * rejection into a boolean, so callers can branch on it without catching.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.container

import android.database.sqlite.SQLiteException
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer.NewContainer
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer.NewContainerDAO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewContainerRepository @Inject constructor(
    private val newContainerDAO: NewContainerDAO,
) {
    fun getWithContainerByIdRoundRealisedAndIsSent(idRoundRealised: String, isSent: Boolean) =
        newContainerDAO.getWithContainerByIdRoundRealisedAndIsSent(idRoundRealised, isSent)

    /* Returns false when the database rejects the insertion */
    suspend fun tryInsert(newContainer: NewContainer): Boolean {
        // Only SQLiteException is caught here, so any other exception from the DAO still reaches
        // the caller.
        try {
            newContainerDAO.insert(newContainer)
        } catch (e: SQLiteException) {
            // The failure is logged to the stack trace and then swallowed rather than rethrown.
            e.printStackTrace()
            return false
        }
        return true
    }

    suspend fun updateManyIsSent(ids: List<String>) = newContainerDAO.updateManyIsSent(ids)
}
