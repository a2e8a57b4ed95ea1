package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.RoundRealised

@Dao
interface RoundRealisedDAO {

    @Upsert
    suspend fun upsert(roundRealised: RoundRealised)

    /**
     * Insert uses the default conflict strategy, ABORT, so it throws if the key already exists.
     */
    @Insert
    suspend fun insert(roundRealised: RoundRealised)

    @Update
    suspend fun update(roundRealised: RoundRealised)

    @Query(
        "SELECT * FROM roundrealised " +
                "WHERE idRoundRealised = :id"
    )
    suspend fun getById(id: String): RoundRealised

    @Query(
        "SELECT * " +
                "FROM roundrealised"
    )
    fun getAllLive(): LiveData<List<RoundRealised>>

    /**
     * Returns null when no round has isLapOpen = 1. If several do, only the first row read is
     * returned.
     */
    @Query(
        "SELECT * FROM roundrealised" +
                " WHERE isLapOpen = 1"
    )
    suspend fun getCurrent(): RoundRealised?

    @Query("DELETE FROM roundrealised")
    suspend fun deleteAll()
}
