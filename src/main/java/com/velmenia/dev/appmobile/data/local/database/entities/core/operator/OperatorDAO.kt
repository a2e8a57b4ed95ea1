/*
 * Declares operator table operations: bulk upsert, filtered and selected-only Flow queries,
 * selection flag updates and a full wipe.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.operator

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface OperatorDAO {
    /* UPSERT */
    @Upsert
    suspend fun upsertMany(operators: List<Operator>)

    /* GETTERS */
    @Query("""
        SELECT * FROM operator
            WHERE is_archived = 0
            AND (( firstname like '%' || :filterValue || '%' )
                OR ( lastname like '%' || :filterValue || '%' ))
            ORDER BY UPPER(lastname) ASC
    """)
    /**
     * Keeps unarchived rows whose first or last name contains filterValue, sorted by upper-cased
     * last name. An empty filterValue gives '%%', which matches every non-null name. A % or _
     * inside filterValue acts as a wildcard.
     */
    fun getMany(filterValue: String): Flow<List<Operator>>

    @Query("""
        SELECT * FROM operator
            WHERE is_selected = 1
    """)
    fun getAllSelected(): Flow<List<Operator>>

    /* NON-CRUD FUNCTIONS */
    @Query("""
        UPDATE operator
            SET is_selected = NOT is_selected
            WHERE id = :id
    """)
    /**
     * Flips one row's flag; an id with no row changes nothing.
     */
    suspend fun toggleSelected(id: String)

    @Query("""
        UPDATE operator
            SET is_selected = 0
    """)
    suspend fun clearSelected()

    /* DELETE */
    @Query("DELETE FROM operator")
    suspend fun deleteAll()
}
