package com.velmenia.dev.appmobile.data.local.database.entities.core.outlet

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface OutletDAO {
    @Upsert
    suspend fun upsertMany(outlets: List<Outlet>)

    /**
     * Sorted by label descending, so Z comes before A.
     */
    @Query("""
        SELECT * FROM outlet
            ORDER BY label DESC
    """)
    fun getAll(): Flow<List<Outlet>>

    /**
     * Emits null while no outlet has this id.
     */
    @Query("""
        SELECT * FROM outlet
            WHERE id = :id
    """)
    fun getById(id: String): Flow<Outlet?>

    /**
     * The outlet of the round (round.id_outlet), as a list that is empty when the round has none.
     */
    @Query("SELECT outlet.* FROM outlet INNER JOIN round ON round.id_outlet = outlet.id WHERE round.id = :idRound")
    fun getByIdRound(idRound: String): Flow<List<Outlet>>

    @Query("DELETE FROM outlet")
    suspend fun deleteAll()
}
