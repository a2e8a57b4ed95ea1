/*
 * Fills the link table between contacts and producing places that ContactDAO joins on. Calling
 * deleteAll before upsertAll replaces the whole set; upsertAll alone would leave old links in
 * place.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.ProducerProducingPlaceAsso

@Dao
interface ProducerProducingPlaceAssoDAO {

    @Upsert
    suspend fun upsertAll(listProducerProducingPlaceAsso: List<ProducerProducingPlaceAsso>)

    @Query("DELETE FROM producer_producing_place_asso")
    suspend fun deleteAll()

}
