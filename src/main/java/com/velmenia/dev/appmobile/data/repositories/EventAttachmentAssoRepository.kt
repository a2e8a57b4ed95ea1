/*
 * Passes reads and writes of event-attachment association rows straight through to
 * EventAttachmentAssoDAO, adding no logic of its own.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.EventAttachmentAssoDAO
import com.velmenia.dev.appmobile.data.database.entities.EventAttachmentAsso
import javax.inject.Inject

class EventAttachmentAssoRepository @Inject constructor(private val eventAttachmentAssoDao: EventAttachmentAssoDAO) {

    suspend fun upsert(eventAttachmentAsso: EventAttachmentAsso) {
        eventAttachmentAssoDao.upsert(eventAttachmentAsso)
    }

    /**
     * Forwards the id list with both flags in a single DAO call, so the deleted and sent values
     * are written together.
     */
    suspend fun updateIsDeletedOnEventAttachment(attachmentIds: List<String>, isDeleted: Boolean, isSent: Boolean) {
        eventAttachmentAssoDao.updateManyIsDeleted(attachmentIds, isDeleted, isSent)
    }

    /**
     * Returns plain strings for the given event id, not association entities.
     */
    suspend fun getByIdEvent(idEvent: String): List<String> {
        return eventAttachmentAssoDao.getByIdEvent(idEvent)
    }

    suspend fun delete(eventAttachmentAsso: EventAttachmentAsso) {
        eventAttachmentAssoDao.delete(eventAttachmentAsso)
    }

    /**
     * No id is passed, so the DAO query alone decides which rows change.
     */
    suspend fun updateIsSent(isSent: Boolean) {
        eventAttachmentAssoDao.updateIsSent(isSent)
    }
}
