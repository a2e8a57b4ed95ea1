/*
 * Reads and writes bsd rows. Flow queries emit again whenever the bsd table changes, and upserts
 * insert new ids or replace existing rows.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface BsdDAO {
    @Query(
        """
            SELECT * FROM bsd  
            WHERE id_producing_place = :idProducingPlace
            """
    )
    fun getByIdProducingPlace(
        idProducingPlace: String
    ): Flow<List<Bsd>>

    @Upsert
    suspend fun upsert(bsd: Bsd)

    @Upsert
    suspend fun upsertMany(bsds: List<Bsd>)

    /**
     * An empty ids list leaves the IN clause matching no rows, so nothing changes.
     */
    @Query(
        """
            UPDATE bsd
            SET is_signed = :signed
            WHERE id IN (:ids)
            """
    )
    suspend fun updateIsSignedByIds(ids: List<String>, signed: Boolean)

    /**
     * Compares with 1 because SQLite stores the Boolean as an integer, with true as 1.
     */
    @Query(
        """
           SELECT COUNT(*) FROM bsd
           WHERE id_producing_place = :idProducingPlace AND is_signed = 1
           """
    )
    fun countSignedByIdProducingPlace(idProducingPlace: String): Flow<Int>
}
