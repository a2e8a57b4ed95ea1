/*
 * Delegates every read and write of realised events to EventRealisedDAO from a single injected
 * instance. Lists are selected by round realisation id together with either the isCollected or the
 * isSent flag. Writes come as update, single or batch upsert, and a flag-only updateIsSent.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.EventRealisedDAO
import com.velmenia.dev.appmobile.data.database.entities.EventRealised
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventRealisedRepository @Inject constructor(
    private val eventRealisedDao: EventRealisedDAO
) {
    /**
     * The return type is non-null, so an unknown event id gets no null from this layer.
     */
    suspend fun getByIdEvent(idEvent: String): EventRealised {
        return eventRealisedDao.getByIdEvent(idEvent)
    }
    suspend fun getByIdRoundRealisedAndIsCollected(idRoundRealised: String, isCollected: Boolean): List<EventRealised> {
        return eventRealisedDao.getByIdRoundRealisedAndIsCollected(idRoundRealised, isCollected)
    }
    suspend fun getByIdRoundRealisedAndIsSent(idRoundRealised: String, isSent: Boolean): List<EventRealised> {
        return eventRealisedDao.getByIdRoundRealisedAndIsSent(idRoundRealised, isSent)
    }
    suspend fun update(event: EventRealised) {
        eventRealisedDao.update(event)
    }
    suspend fun upsert(event: EventRealised) {
        eventRealisedDao.upsert(event)
    }
    /**
     * Batch form of upsert that hands the whole list to the DAO in one call.
     */
    suspend fun upsertMany(events: List<EventRealised>) {
        eventRealisedDao.upsertMany(events)
    }
    /**
     * No id is passed, so the DAO query alone decides which rows get the new sent flag.
     */
    suspend fun updateIsSent(isSent: Boolean) {
        eventRealisedDao.updateIsSent(isSent)
    }
}
