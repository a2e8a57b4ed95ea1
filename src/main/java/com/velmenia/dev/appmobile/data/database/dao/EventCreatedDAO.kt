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
     * Update affects only an existing row with this key and never inserts.
     */
    @Update
    suspend fun update(event: EventCreated)

    @Query(
        "SELECT * FROM eventcreated"
    )
    fun getAllLive(): LiveData<List<EventCreated>>

    @Query(
        "SELECT * FROM eventcreated " +
                "WHERE idEvent = :id"
    )
    suspend fun getById(id: String): EventCreated

    /**
     * In this table the round column is idRoundRealisation, not idRoundRealised.
     */
    @Query(
        "SELECT * FROM eventcreated " +
                "WHERE idRoundRealisation = :idRoundRealisation"
    )
    suspend fun getByIdRoundRealised(
        idRoundRealisation: String
    ): List<EventCreated>

    /**
     * No WHERE clause: sets isSent on every created event.
     */
    @Query(
        "UPDATE eventcreated SET isSent = :isSent"
    )
    suspend fun updateIsSent(isSent : Boolean)


    @Query(
        "SELECT * FROM eventcreated " +
                "WHERE idRoundRealisation = :id " +
                "AND isSent = :isSent"
    )
    suspend fun getByIdRoundRealisedAndIsSent(id: String, isSent: Boolean): List<EventCreated>

    /**
     * Transaction runs this query and the extra queries Room generates for EventWithAttachments
     * together, so all of them read the same data. The list is empty when the id or isSent does
     * not match.
     */
    @Transaction
    @Query("SELECT * FROM eventcreated WHERE idEvent = :idEvent AND isSent = :isSent")
    suspend fun getEventWithAttachmentsToSend(idEvent: String, isSent: Boolean): List<EventWithAttachments>

    /**
     * Empties the whole table.
     */
    @Query("DELETE FROM eventcreated")
    suspend fun deleteAll()

}
