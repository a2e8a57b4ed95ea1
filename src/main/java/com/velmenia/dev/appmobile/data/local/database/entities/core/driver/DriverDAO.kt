/*
 * Declares the Room queries over the driver table. Lists are exposed as flows that re-emit when
 * the table changes. Selection is kept to at most one driver by updating all rows at once.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.driver

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface DriverDAO {
    @Upsert
    suspend fun upsertMany(drivers: List<Driver>)

    /**
     * An empty filterValue gives the pattern '%%', so every non-archived driver is returned; for
     * example "ann" matches a first or last name such as "Anna".
     */
    @Query(
        """
        SELECT * FROM driver
            WHERE is_archived = 0
            AND (( firstname like '%' || :filterValue || '%' )
                OR ( lastname like '%' || :filterValue || '%' ))
            ORDER BY UPPER(lastname) ASC
    """)
    fun getMany(filterValue: String): Flow<List<Driver>>

    @Query(
        """
        SELECT * FROM driver
            WHERE is_selected = 1
            LIMIT 1
    """)
    fun getSelected(): Flow<Driver?>

    /**
     * One statement rewrites every row: the target flips from 0 to 1, and every other row becomes
     * 0. Toggling an already selected driver, or an unknown id, leaves none selected.
     */
    @Query("""
        UPDATE driver
            SET is_selected = CASE 
                WHEN id = :id AND is_selected = 0 THEN 1
                ELSE 0
            END
    """)
    suspend fun toggleSelected(id: String)

    @Query("DELETE FROM driver")
    suspend fun deleteAll()

    @Query(
        """
        UPDATE driver
        set is_selected = 0
    """)
    suspend fun clearSelected()
}
