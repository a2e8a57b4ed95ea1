/*
 * Reads and updates realised report values. Upload reads a round's unsent rows and then stamps
 * their ids with a send time. Editing sets or clears values and refreshes updated_at. Both reads
 * return Flows that emit again when the queried tables change.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.utils.now
import kotlinx.coroutines.flow.Flow

@Dao
interface ReportUnitRealisedDAO {
    @Upsert
    suspend fun upsertMany(reportUnits: List<ReportUnitRealised>)

    @Query("SELECT * FROM report_unit_realised WHERE id_task_realised= :id")
    fun getById(id: String): Flow<ReportUnitRealised?>

    /** Tous les rapports encore dus sur un tour */
    @Query("SELECT rur.* FROM report_unit_realised rur" +
            " INNER JOIN task_realised tr ON rur.id_task_realised = tr.id" +
            " WHERE tr.id_round_realisation = :idRoundRealisation AND sent_at = 0")
    /**
     * sent_at = 0 matches the entity default, so rows stay listed until updateManySentAt stamps a
     * non-zero time.
     */
    fun getByIdRoundRealisationAndNotSent(idRoundRealisation: String): Flow<List<ReportUnitRealised>>

    /** Marque à jour un lot après upload */
    @Query("UPDATE report_unit_realised SET sent_at = :sentAt WHERE id IN (:ids)")
    suspend fun updateManySentAt(ids: List<String>, sentAt: Long)

    @Query("UPDATE report_unit_realised SET value = :value, updated_at = :updatedAt WHERE id = :id")
    suspend fun setValue(id: String, value: Float?, updatedAt: Long = now())

    /**
     * Clears every unit value of one realised task at once and gives them all the same updated_at.
     */
    @Query("UPDATE report_unit_realised SET value = null, updated_at = :updatedAt WHERE id_task_realised = :idTaskRealised")
    suspend fun resetValueByIdTaskRealised(idTaskRealised: String, updatedAt: Long = now())
}
