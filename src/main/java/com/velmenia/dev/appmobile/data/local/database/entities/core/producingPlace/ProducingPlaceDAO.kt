/*
 * Reads ProducingPlace rows as Flows that Room re-emits when the table changes, writes whole rows
 * by id through upserts, and updates the cover and custom fields of one row in place.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface ProducingPlaceDAO {

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM ProducingPlace where id=:id")
    fun getById(id:String):Flow<ProducingPlace?>

    @Upsert
    suspend fun upsertMany(producingPlaces:List<ProducingPlace>)

    @Upsert
    suspend fun upsert(producingPlaces:ProducingPlace)

    /**
     * Returns each place that a Route of the itinerary points to once, since IN ignores repeated
     * ids.
     */
    @Query("SELECT * FROM ProducingPlace WHERE id IN (SELECT idProducingPlace FROM Route where idItinerary=:idItinerary)")
    fun getManyByIdItinerary(idItinerary:String):Flow<List<ProducingPlace>>

    /**
     * The cover may be set to null, but a local cover id must always be given.
     */
    @Query("UPDATE ProducingPlace SET cover=:cover, id_local_cover=:idLocalCover where id=:idProducingPlace")
    suspend fun updateCover(idProducingPlace:String,cover:RemoteFile?,idLocalCover: String)


    @Query("UPDATE ProducingPlace SET custom_fields=(select :fields union SELECT custom_fields from ProducingPlace where id=:idProducingPlace) where id=:idProducingPlace")
    suspend fun addCustomFields(idProducingPlace:String,fields:List<CustomField>)
}
