/*
 * Stores and queries new events and their picture links through NewEventDAO. ImageFileDAO is used
 * only when events are marked sent. Reads return Flows of events joined with their event data,
 * filtered by round, producing place, container or sent state. Pictures are linked to an event
 * through NewEventPictureCrossRef rows made from an event id and a picture id.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFileDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEvent
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventDAO
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventPictureCrossRef
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

@Singleton
class NewEventRepository @Inject constructor(private val newEventDAO: NewEventDAO,
                                             private val imageFileDAO: ImageFileDAO){

    fun getAllWithEvent(): Flow<List<NewEventWithEvent>> = newEventDAO.getAllWithEvent()
    /**
     * distinctUntilChanged drops any emission equal to the one before it, so observers of one
     * event are not woken when an unchanged value is re-emitted.
     */
    fun getById(id: String): Flow<NewEventWithEvent?> = newEventDAO.getWithEventById(id).distinctUntilChanged()
    fun getWithEventByIdRoundRealisedAndIsSent(idRoundRealised: String, isSent: Boolean) =
            newEventDAO.getWithEventByIdRoundRealisedAndIsSent(idRoundRealised, isSent)
    fun getCountByIdRoundRealised(idRoundRealisation: String): Flow<Int> = newEventDAO.getCountByIdRoundRealised(idRoundRealisation)
    fun getUnsentByIdProducingPlace(idProducingPlace: String): Flow<List<NewEventWithEvent>> =
            newEventDAO.getUnsentByIdProducingPlace(idProducingPlace)
    fun getUnsentByIdContainer(idContainer: String): Flow<List<NewEventWithEvent>> =
            newEventDAO.getUnsentByIdContainer(idContainer)

    suspend fun insert(newEvent: NewEvent) = newEventDAO.insert(newEvent)
    suspend fun updateIdSignature(id: String, idSignature: String?) = newEventDAO.updateSignature(id, idSignature)
    /**
     * Events are flagged first. Then first() takes a single snapshot of the image ids linked to
     * them and stops collecting, so the call returns instead of waiting on a live Flow. If that
     * Flow ends without emitting, first() throws, and the images keep their old sent date.
     */
    suspend fun updateManyIsSent(ids: List<String>, isSent: Boolean, sentDate: Long) {
        newEventDAO.updateManyIsSent(ids, isSent)
        // The pictures attached to these events get the same sent date
        imageFileDAO.updateManySentDate(newEventDAO.getManyImageIdsByIdsNewEvent(ids).first(), sentDate)
    }
    suspend fun addPicture(id: String, idPicture: String) = newEventDAO.addPicture(NewEventPictureCrossRef(id, idPicture))
    suspend fun removePicture(id: String, idPicture: String) = newEventDAO.removePicture(NewEventPictureCrossRef(id, idPicture))
    suspend fun delete(newEvent: NewEvent) = newEventDAO.delete(newEvent)

}
