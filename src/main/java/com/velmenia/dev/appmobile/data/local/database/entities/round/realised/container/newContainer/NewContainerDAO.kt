/*
 * Stores containers added to a realised round, lists them by sent flag as a Flow, and marks them
 * sent after upload.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NewContainerDAO {

    @Insert
    suspend fun insert(newContainer : NewContainer)

    /**
     * The inner join drops rows whose container is missing or has no producing place.
     */
    @Query(
        """
        SELECT new_container.* FROM new_container
        INNER JOIN container ON new_container.id_container = container.id
            WHERE new_container.id_round_realised = :idRoundRealised
            AND new_container.is_sent = :isSent
            AND container.id_producing_place IS NOT NULL
    """)
    fun getWithContainerByIdRoundRealisedAndIsSent(idRoundRealised : String, isSent : Boolean) : Flow<List<NewContainerWithContainer>>

    /**
     * Matches on id_container, so rows from every round are marked.
     */
    @Query("""
        UPDATE new_container
            SET is_sent = 1
            WHERE id_container IN (:ids)
    """)
    suspend fun updateManyIsSent(ids : List<String>)
}
