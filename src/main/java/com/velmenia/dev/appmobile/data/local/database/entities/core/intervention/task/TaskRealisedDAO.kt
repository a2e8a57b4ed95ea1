/*
 * Room access for realised tasks: bulk upsert, reactive Flow reads as plain rows or joined pojos,
 * single-field setters that also stamp updatedAt, and marking rows as sent.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.velmenia.dev.appmobile.utils.now
import kotlinx.coroutines.flow.Flow

@Dao
interface TaskRealisedDAO {

    @Upsert
    suspend fun upsertMany(tasksRealised: List<TaskRealised>)

    @Query("SELECT * FROM taskRealised")
    fun getAll(): Flow<List<TaskRealised>>

    @Query("SELECT * FROM taskRealised WHERE id == :id")
    fun getById(id: String): Flow<TaskRealised?>

    @Query("SELECT * FROM taskRealised WHERE idRoutePartRealised == :id")
    fun getManyByIdRoutePartRealised(id: String): Flow<List<TaskRealisedPojo>>

    @Transaction
    @Query("""
        SELECT taskRealised.* FROM taskRealised
        INNER JOIN routePartRealised ON taskRealised.idRoutePartRealised == routePartRealised.id 
        WHERE routePartRealised.idRoundRealisation == :idRoundRealisation AND taskRealised.sentAt == 0
    """)
    fun getByIdRoundRealisationAndNotSent(idRoundRealisation: String): Flow<List<TaskRealisedPojo>>

    @Transaction
    @Query("SELECT * FROM taskRealised WHERE idTask IN (:ids)")
    fun getManyWithReportUnitsByIdsTask(ids: List<String>): Flow<List<TaskRealisedWithReportUnits>>


    /**
     * Each setter also writes updatedAt, defaulting to the current time, while sentAt stays
     * unchanged.
     */
    @Query("UPDATE taskRealised SET updatedAt = :updatedAt, validatedAt = :validatedAt WHERE id == :id")
    suspend fun setValidatedAt(id: String, validatedAt: Long?, updatedAt: Long = now())

    @Query("UPDATE taskRealised SET entityNumber = :value, updatedAt = :updatedAt WHERE id == :id")
    suspend fun setEntityNumber(id: String, value: Int?, updatedAt: Long = now())

    @Query("UPDATE taskRealised SET weight = :value, updatedAt = :updatedAt WHERE id == :id")
    suspend fun setWeight(id: String, value: Float?, updatedAt: Long = now())

    /**
     * True only when the row exists and entityNumber or weight is set; an unknown id yields false.
     */
    @Query("SELECT EXISTS(SELECT * FROM taskRealised WHERE id == :idTaskRealised AND (entityNumber IS NOT NULL OR weight IS NOT NULL))")
    suspend fun isAnyInputNotNull(idTaskRealised: String): Boolean

    /**
     * Gives every listed row the same sentAt, taking them out of the unsent query when the value
     * is non-zero.
     */
    @Query("UPDATE taskRealised SET sentAt = :sentAt WHERE id IN (:ids)")
    suspend fun updateManySentAt(ids: List<String>, sentAt: Long)
}
