/*
 * Gives injected callers access to contacts stored through ContactDAO: a bulk upsert and a lookup
 * of the contacts linked to one producing place, both forwarded unchanged.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.ContactDAO
import com.velmenia.dev.appmobile.data.database.entities.Contact
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContactRepository @Inject constructor(
    private val contactDao: ContactDAO
) {

    suspend fun upsertAll(listContacts: List<Contact>) = contactDao.upsertAll(listContacts)

    suspend fun getContactsLinkedToProducingPlace(idProducingPlace: String)
            = contactDao.getContactsLinkedToProducingPlace(idProducingPlace);

}
