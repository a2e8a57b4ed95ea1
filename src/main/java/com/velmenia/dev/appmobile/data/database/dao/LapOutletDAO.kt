/*
 * Stores lap outlet records. It supports single and bulk writes, reads by id or per round, and an
 * is_sent reset across the whole table.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.LapOutlet

@Dao
interface LapOutletDAO {

    @Upsert
    suspend fun upsert(lapOutlet: LapOutlet)

    @Update
    suspend fun update(lapOutlet: LapOutlet)

    @Upsert
    suspend fun upsertMany(lapOutlets: List<LapOutlet>)

    @Update
    suspend fun updateMany(lapOutlets: List<LapOutlet>)

    /**
     * Has no WHERE clause, so it affects every row.
     */
    @Query("UPDATE lap_outlet SET is_sent = :isSent")
    suspend fun updateIsSent(isSent : Boolean)

    @Query(
        "SELECT * " +
                "FROM lap_outlet " +
                "WHERE id = :id"
    )
    suspend fun getById(id: String) : LapOutlet

    @Query(
        "SELECT * " +
                "FROM lap_outlet"
    )
    fun getAllLive() : LiveData<List<LapOutlet>>

    @Query(
        "SELECT * " +
                "FROM lap_outlet "
    )
    /**
     * A one-shot read of the same rows that getAllLive observes, for callers in a coroutine.
     */
    suspend fun getAll(): List<LapOutlet>

    @Query(
        "SELECT * " +
                "FROM lap_outlet " +
                "WHERE id_round_realisation = :id " +
                "AND is_sent = :isSent " +
                "AND weight IS NOT NULL"
    )
    /**
     * Counts only rows with a weight as valid. A row of the round with a null weight is skipped
     * even when its is_sent matches.
     */
    suspend fun getValidByIdRoundRealisedAndIsSent(id: String, isSent: Boolean): List<LapOutlet>

    @Query(
        "SELECT * " +
                "FROM lap_outlet " +
                "WHERE id IN (:ids)"
    )
    /**
     * Ids with no row are skipped, and an empty list returns nothing.
     */
    suspend fun getManyByIds(ids: List<String>) : List<LapOutlet>

    @Query("DELETE FROM lap_outlet")
    suspend fun deleteAll()

}
