package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.LapOutlet

/**
 * The LapOutlet entity is stored in the table lapoutletrealised.
 */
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
     * No WHERE clause: sets isSent on every lap outlet row.
     */
    @Query("UPDATE lapoutletrealised SET isSent = :isSent")
    suspend fun updateIsSent(isSent : Boolean)

    @Query(
        "SELECT * " +
                "FROM lapoutletrealised " +
                "WHERE idLapOutlet = :id"
    )
    suspend fun getById(id: String) : LapOutlet

    @Query(
        "SELECT * " +
                "FROM lapoutletrealised"
    )
    fun getAllLive() : LiveData<List<LapOutlet>>

    @Query(
        "SELECT * " +
                "FROM lapoutletrealised "
    )
    suspend fun getAll(): List<LapOutlet>

    /**
     * isCollected is fixed to 1 here, so uncollected rows are never returned whatever isSent is.
     */
    @Query(
        "SELECT * " +
                "FROM lapoutletrealised " +
                "WHERE idRoundRealised = :id " +
                "AND isSent = :isSent " +
                "AND isCollected = 1"
    )
    suspend fun getValidByIdRoundRealisedAndIsSent(id: String, isSent: Boolean): List<LapOutlet>

    /**
     * An empty id list returns an empty list.
     */
    @Query(
        "SELECT * " +
                "FROM lapoutletrealised " +
                "WHERE idLapOutlet IN (:ids)"
    )
    suspend fun getManyByIds(ids: List<String>) : List<LapOutlet>

    @Query("DELETE FROM lapoutletrealised")
    suspend fun deleteAll()

}
