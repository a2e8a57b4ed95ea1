/*
 * Reads and writes rotationHistory rows through Room: rows are upserted, the newest non-deleted
 * row of a container is observed or soft-deleted, unsent rows of a realised round are listed and
 * later stamped with a send date, and rows are hard-deleted by id or all at once.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.velmenia.dev.appmobile.utils.now
import kotlinx.coroutines.flow.Flow

@Dao
interface RotationHistoryDAO {

    @Upsert
    suspend fun upsert(rotationHistory: RotationHistory)

    /**
     * Emits null when the container has no non-deleted row; if rows share a creationDate, which
     * one comes first is not fixed.
     */
    @Query(value = "SELECT * FROM rotationHistory WHERE idContainer = :idContainer AND isDeleted = 0 ORDER BY creationDate DESC LIMIT 1")
    fun getLastEntry(idContainer: String): Flow<RotationHistory?>

    @Transaction
    @Query(value = "SELECT * FROM rotationHistory WHERE idRoundRealised = :id AND sentDate = 0")
    fun getByIdRoundRealisedAndNotSent(id: String): Flow<List<RotationHistory>>

    @Query(value = "DELETE FROM rotationHistory")
    suspend fun deleteAll()

    @Query(value = "DELETE FROM rotationHistory WHERE id IN (:ids)")
    suspend fun removeDeletedRotationHistory(ids: List<String>)

    /**
     * A nonzero sentDate takes these rows out of getByIdRoundRealisedAndNotSent, which matches
     * only sentDate = 0.
     */
    @Query(value = "UPDATE rotationHistory SET sentDate = :sentDate WHERE id IN (:ids)")
    suspend fun updateManySentDate(ids: List<String>, sentDate: Long)

    /**
     * Soft-deletes only the latest non-deleted row of the container.
     */
    @Query(value = "UPDATE rotationHistory SET isDeleted = 1, updateDate = :updateDate WHERE id = (SELECT id FROM rotationHistory WHERE idContainer = :idContainer AND isDeleted = 0 ORDER BY creationDate DESC LIMIT 1)")
    suspend fun cancelLastRotation(idContainer: String, updateDate: Long = now())

    /**
     * There is no ORDER BY, so when several rows match, which one is emitted is not fixed.
     */
    @Query(value = "SELECT * FROM rotationHistory WHERE isDeleted = :deleted AND idContainer = :idContainer AND type = :type LIMIT 1")
    fun getByIdContainerIsDeletedAndType(
        idContainer: String,
        deleted: Boolean,
        type: RotationType,
    ): Flow<RotationHistory?>
}
