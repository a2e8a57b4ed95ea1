/*
 * Caches drivers and searches them by a substring of either name. Rows are merged by upsert or
 * upsertAll and cleared by deleteAll.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.Driver

@Dao
interface DriverDAO {

    @Upsert
    suspend fun upsert(driver: Driver)

    @Upsert
    suspend fun upsertAll(driver: List<Driver>)

    @Query("DELETE FROM driver")
    suspend fun deleteAll()

    // Case-insensitive search on driver first or last name
    @Query(
        "SELECT * " +
                "FROM driver " +
                "WHERE upper(firstName) LIKE upper('%'||:filterValue||'%')" +
                " OR upper(lastName) LIKE upper('%'||:filterValue||'%')" +
                " ORDER BY lastName, firstName"
    )
    /**
     * Neither suspend nor observable, so Room runs it on the calling thread. Room rejects that on
     * the main thread unless the builder allows main-thread queries, and the builder in
     * getInstance does not. The value is wrapped in % on both sides: "ar" matches "Martin" and
     * "Bernard". An empty value matches every non-null name. A % or _ inside the value acts as a
     * wildcard.
     */
    fun getAllDriversByValue(filterValue: String): List<Driver>
}
