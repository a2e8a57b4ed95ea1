/*
 * Gives injected callers one shared access point to locally created events, delegating every call
 * to EventCreatedDAO. Reads select by event id or by round realisation id, and some also filter by
 * the isSent flag. Writes are a full-entity update or upsert, plus a flag-only updateIsSent.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.EventCreatedDAO
import com.velmenia.dev.appmobile.data.database.entities.EventCreated
import com.velmenia.dev.appmobile.data.database.entities.EventWithAttachments
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventCreatedRepository @Inject constructor(
    private val eventCreatedDAO: EventCreatedDAO
) {
    /**
     * The return type is non-null, so this layer gives no null for an unknown id; what happens
     * then is up to the DAO.
     */
    suspend fun getById(id: String): EventCreated {
        return eventCreatedDAO.getById(id)
    }
    suspend fun getByIdRoundRealised(idRoundRealisation: String): List<EventCreated> {
        return eventCreatedDAO.getByIdRoundRealised(idRoundRealisation)
    }
    suspend fun getByIdRoundRealisedAndIsSent(idRoundRealisation: String, isSent: Boolean): List<EventCreated> {
        return eventCreatedDAO.getByIdRoundRealisedAndIsSent(idRoundRealisation, isSent)
    }
    suspend fun update(event: EventCreated) {
        eventCreatedDAO.update(event)
    }
    suspend fun upsert(eventCreated: EventCreated) {
        eventCreatedDAO.upsert(eventCreated)
    }
    /**
     * No id or filter is passed, so the DAO query alone picks the rows whose sent flag changes.
     */
    suspend fun updateIsSent(isSent: Boolean) {
        eventCreatedDAO.updateIsSent(isSent)
    }
    /**
     * Takes a single event id yet returns a list, each element pairing an event with its
     * attachments.
     */
    suspend fun getEventWithAttachmentsToSend(idEvent: String, isSent: Boolean): List<EventWithAttachments> {
        return eventCreatedDAO.getEventWithAttachmentsToSend(idEvent, isSent)
    }
}
