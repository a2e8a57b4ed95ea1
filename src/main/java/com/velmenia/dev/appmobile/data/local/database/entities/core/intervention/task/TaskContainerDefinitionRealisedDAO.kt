/*
 * Reads and writes realised container definitions in Room, and every value edit stamps updatedAt
 * with now(). Sync reads the rows whose updatedAt exceeds sentAt for a round realisation, then
 * marks them sent with updateManySentAt.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.utils.now
import kotlinx.coroutines.flow.Flow

@Dao
interface TaskContainerDefinitionRealisedDAO {


    @Upsert
    suspend fun upsertMany(containerDefinitionRealised: List<TaskContainerDefinitionRealised>)


    @Query("UPDATE TaskContainerDefinitionRealised SET entityNumber = :value, updatedAt = :updatedAt WHERE id = :id")
    suspend fun setEntityNumber(id: String, value: Int?, updatedAt: Long = now())

    @Query("UPDATE TaskContainerDefinitionRealised SET weight = :value, updatedAt = :updatedAt WHERE id = :id")
    suspend fun setWeight(id: String, value: Float?, updatedAt: Long = now())

    /**
     * Clears both inputs on every row of the task realisation and bumps updatedAt, so those rows
     * count as unsent again.
     */
    @Query("UPDATE TaskContainerDefinitionRealised SET entityNumber = null, weight = null, updatedAt = :updatedAt WHERE idTaskRealised = :idTaskRealised")
    suspend fun resetValuesByIdTaskRealised(idTaskRealised: String, updatedAt: Long = now())

    /**
     * True if any row of that task realisation still holds a weight or an entity count, and false
     * when it has no rows.
     */
    @Query(
        "SELECT EXISTS(SELECT 1 FROM TaskContainerDefinitionRealised WHERE idTaskRealised = :idTaskRealised AND (weight IS NOT NULL OR entityNumber IS NOT NULL))"
    )
    suspend fun isAnyInputNotNull(idTaskRealised: String): Boolean

    @Query("SELECT * FROM TaskContainerDefinitionRealised WHERE id = :id")
    fun getById(id: String): Flow<TaskContainerDefinitionRealised?>

    @Query("UPDATE TaskContainerDefinitionRealised SET sentAt = :sentAt WHERE id in (:ids)")
    suspend fun updateManySentAt(ids: List<String>, sentAt: Long)


    // Most recent unsent row per task within the given round realisation
    @Query(
        """
    SELECT significantUpdates.* FROM (
    SELECT t.*, ROW_NUMBER() OVER (PARTITION BY t.idTask ORDER BY t.updatedAt DESC) row_number
    FROM TaskContainerDefinitionRealised t
     JOIN taskRealised tr ON t.idTaskRealised = tr.id JOIN routePartRealised rpr ON tr.idRoutePartRealised = rpr.id
    WHERE t.updatedAt > t.sentAt AND rpr.idRoundRealisation = :idRoundRealisation)
    significantUpdates WHERE significantUpdates.row_number = 1
     """
    )
    /**
     * Rows are tied to the round through taskRealised and routePartRealised, and the newest
     * updatedAt in each idTask gets row_number 1. So if a task has unsent rows updated at 100 and
     * 200, only the 200 row is emitted.
     */
    fun getByIdRoundRealisationAndNotSent(idRoundRealisation: String): Flow<List<TaskContainerDefinitionRealised>>


}
