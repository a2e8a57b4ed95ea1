/*
 * Stores events created on the device. They are served live, singly or per round, and one event
 * can be loaded together with its attachments for sending.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.EventCreated
import com.velmenia.dev.appmobile.data.database.entities.EventWithAttachments

@Dao
interface EventCreatedDAO {

    @Upsert
    suspend fun upsert(eventCreated: EventCreated)

    /**
     * Changes an existing row only; a missing event is not inserted.
     */
    @Update
    suspend fun update(event: EventCreated)

    @Query(
        "SELECT * FROM event_created"
    )
    fun getAllLive(): LiveData<List<EventCreated>>

    @Query(
        "SELECT * FROM event_created " +
                "WHERE id = :id"
    )
    suspend fun getById(id: String): EventCreated

    @Query(
        "SELECT * FROM event_created " +
                "WHERE id_round_realisation = :idRoundRealisation"
    )
    /**
     * Returns all of the round's events, sent or not. getByIdRoundRealisedAndIsSent narrows the
     * same filter by is_sent.
     */
    suspend fun getByIdRoundRealised(
        idRoundRealisation: String
    ): List<EventCreated>

    @Query(
        "UPDATE event_created SET is_sent = :isSent"
    )
    /**
     * Has no WHERE clause, so every created event gets the same is_sent value.
     */
    suspend fun updateIsSent(isSent : Boolean)


    @Query(
        "SELECT * FROM event_created " +
                "WHERE id_round_realisation = :id " +
                "AND is_sent = :isSent"
    )
    suspend fun getByIdRoundRealisedAndIsSent(id: String, isSent: Boolean): List<EventCreated>

    @Transaction
    @Query("SELECT * FROM event_created WHERE id = :idEvent AND is_sent = :isSent")
    suspend fun getEventWithAttachmentsToSend(idEvent: String, isSent: Boolean): List<EventWithAttachments>

    @Query("DELETE FROM event_created")
    suspend fun deleteAll()

}
