/*
 * Wraps EventDAO as an injectable singleton, with each method forwarding straight to the DAO.
 * Lookups are plain calls, while inserts, upserts, updates and deletes suspend and must be called
 * from a coroutine.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventDAO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventRepository @Inject constructor(
    private val eventDAO: EventDAO
) {

    fun getById(id: String) = eventDAO.getById(id)

    suspend fun insert(event: Event) = eventDAO.insert(event)

    suspend fun upsertMany(events: List<Event>) = eventDAO.upsertMany(events)

    /**
     * The row is matched by idNewEvent, and the comment text becomes its description.
     */
    suspend fun updateDescriptionByIdNewEvent(idNewEvent: String, comment: String) =
        eventDAO.updateDescriptionByIdNewEvent(idNewEvent, comment)

    suspend fun delete(event: Event) = eventDAO.delete(event)
}
