/*
 * Keeps a round's realised segments, looked up by segment request, by sent state or by collected
 * state.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.SegmentRealised

@Dao
interface SegmentRealisedDAO {

    @Upsert
    suspend fun upsertMany(segmentRealised: List<SegmentRealised>)

    @Update
    suspend fun update(segment: SegmentRealised)

    @Query(
        "SELECT * FROM segment_realised " +
                "WHERE id_segment_request = :id"
    )
    /**
     * Matches the id_segment_request column, not the row's own id.
     */
    suspend fun getByIdSegmentRequest(id: String): SegmentRealised

    @Query(
        "SELECT * " +
                "FROM segment_realised"
    )
    fun getAllLive(): LiveData<List<SegmentRealised>>

    @Query(
        "SELECT * FROM segment_realised " +
                "WHERE id_round_realisation = :id " +
                "AND is_sent = :isSent"
    )
    /**
     * Filters on this table's own id_round_realisation column with no join.
     * getByIdRoundRealisedAndIsCollected below does the same, with is_collected as its second
     * condition.
     */
    suspend fun getByIdRoundRealisedAndIsSent(id: String, isSent: Boolean): List<SegmentRealised>

    @Query(
        "SELECT * FROM segment_realised " +
                "WHERE id_round_realisation = :idRoundRealised " +
                "AND is_collected = :isCollected"
    )
    suspend fun getByIdRoundRealisedAndIsCollected(
        idRoundRealised: String,
        isCollected: Boolean
    ): List<SegmentRealised>

    @Query("UPDATE segment_realised SET is_sent = :isSent")
    suspend fun updateIsSent(isSent : Boolean)

    @Query("DELETE FROM segment_realised")
    suspend fun deleteAll()

}
