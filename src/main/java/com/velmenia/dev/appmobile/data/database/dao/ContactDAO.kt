/*
 * Stores contacts and finds the ones tied to a producing place through the
 * producer_producing_place_asso link table, which ProducerProducingPlaceAssoDAO fills.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.Contact

@Dao
interface ContactDAO {

    @Upsert
    suspend fun upsertAll(listContacts: List<Contact>)

    @Query(
        "SELECT DISTINCT contact.* FROM contact INNER JOIN producer_producing_place_asso " +
        "ON contact.id = producer_producing_place_asso.id_contact " +
        "WHERE producer_producing_place_asso.id_producing_place = :idProducingPlace"
    )
    /**
     * DISTINCT returns a contact once even when several link rows tie it to the same place.
     * Contacts with no link row are never returned.
     */
    suspend fun getContactsLinkedToProducingPlace(idProducingPlace: String) : List<Contact>

}
