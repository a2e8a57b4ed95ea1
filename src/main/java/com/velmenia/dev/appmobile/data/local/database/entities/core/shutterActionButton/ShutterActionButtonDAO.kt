/*
 * Room access to the button table. getAll streams the rows sorted by order and emits again
 * whenever the table changes. deleteAndUpsertAll replaces the whole set, and
 * updateVisibilityByType rewrites location for every row of one type.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface ShutterActionButtonDAO {
    @Query("SELECT * FROM ShutterActionButtonEntity ORDER BY `order`")
    fun getAll(): Flow<List<ShutterActionButton>>

    @Upsert
    suspend fun upsertMany(actionButtons: List<ShutterActionButton>)

    /**
     * Runs as a single transaction, so getAll observers never see the empty table between the
     * delete and the upsert.
     */
    @Transaction
    suspend fun deleteAndUpsertAll(actionButtons: List<ShutterActionButton>) {
        deleteAll()
        upsertMany(actionButtons)
    }

    @Query("DELETE FROM ShutterActionButtonEntity")
    suspend fun deleteAll()

    /**
     * true writes OUTSIDE_SHUTTER and false writes INVISIBLE; this query never sets
     * INSIDE_SHUTTER.
     */
    @Query("UPDATE ShutterActionButtonEntity SET location = CASE WHEN :visibility THEN 'OUTSIDE_SHUTTER' ELSE 'INVISIBLE' END WHERE type = :type")
    suspend fun updateVisibilityByType(type: ShutterActionButtonType, visibility: Boolean)
}
