/*
 * Exposes the single write path Room provides for segment rows.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.segment

import androidx.room.Dao
import androidx.room.Upsert

@Dao
interface SegmentDAO {

    @Upsert
    suspend fun upsertMany(segments: List<Segment>)
}
