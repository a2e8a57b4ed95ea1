/*
 * Keeps a local list of waste-tracking documents per producing place. Rows are written in bulk,
 * observed as LiveData, flagged as signed by id, and counted per place.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.BsdTrackDechet

@Dao
interface BsdTrackDechetDAO {

    @Upsert
    suspend fun upsertMany(bsdTrackDechet: List<BsdTrackDechet>)

    @Query("SELECT * FROM bsd_trackdechet")
    fun getAllLive(): LiveData<List<BsdTrackDechet>>

    @Query("DELETE FROM bsd_trackdechet")
    suspend fun deleteAll()

    @Query(
        "UPDATE bsd_trackdechet " +
                "SET is_signed = :signed " +
                "WHERE id IN (:bsdIds)"
    )
    /**
     * Ids with no row are ignored, and an empty list updates nothing.
     */
    suspend fun updateManySigning(bsdIds: List<String>, signed: Boolean)

    @RewriteQueriesToDropUnusedColumns
    @Query(
        "SELECT DISTINCT * FROM bsd_trackdechet " +
                "WHERE id_producing_place = :idProducingPlace" +
                " ORDER BY id"
    )
    /**
     * Rows come back ordered by id, so repeated reads list one place's documents in the same
     * order.
     */
    suspend fun getManyByIdProducingPlace(
        idProducingPlace: String
    ): List<BsdTrackDechet>

    @Query(
        "SELECT COUNT(DISTINCT id) " +
                "FROM bsd_trackdechet " +
                "WHERE id_producing_place = :producingPlaceId AND is_signed = 1"
    )
    /**
     * Compares with 1 because Room stores a Boolean as an integer. The LiveData re-counts whenever
     * the table changes. For example, after updateManySigning marks two of a place's three rows as
     * signed, it emits 2.
     */
    fun countSignedDsbOnProducingPlace(producingPlaceId: String): LiveData<Int>

}
