/*
 * Holds the driver chosen on the device. Calling deleteAll before upsert keeps the table to one
 * row.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.SelectedDriver

@Dao
interface SelectedDriverDAO {

    @Upsert
    suspend fun upsert(selectedDriver: SelectedDriver)

    @Query("DELETE FROM selected_driver")
    suspend fun deleteAll()

    @Query(
        "SELECT * " +
                "FROM selected_driver " +
                "LIMIT 1"
    )
    /**
     * LIMIT 1 returns one row even if several exist, with no order to decide which. Returns null
     * when no driver is selected.
     */
    suspend fun getSelectedDriver(): SelectedDriver?
}
