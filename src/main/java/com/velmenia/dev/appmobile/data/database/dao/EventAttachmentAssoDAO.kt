package com.velmenia.dev.appmobile.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.EventAttachmentAsso

@Dao
interface EventAttachmentAssoDAO {

    @Upsert
    suspend fun upsert(eventAttachmentAsso: EventAttachmentAsso)

    /**
     * Delete removes the row with this object's primary key.
     */
    @Delete
    suspend fun delete(eventAttachmentAsso: EventAttachmentAsso)

    /**
     * No WHERE clause: sets isSent on every link row.
     */
    @Query(
        "UPDATE event_attachment_asso SET isSent = :isSent"
    )
    suspend fun updateIsSent(isSent : Boolean)

    @Query(
        "SELECT * FROM event_attachment_asso " +
                "WHERE idEventCreated = :idEvent"
    )
    suspend fun getByIdEvent(idEvent: String): List<String>

    /**
     * Soft-deletes the link rows of the given attachments, keyed by idAttachment. An empty list
     * changes nothing.
     */
    @Query("UPDATE event_attachment_asso " +
                   "SET isDeleted = :isDeleted, isSent = :isSent " +
                   "WHERE idAttachment IN (:attachmentIds)")
    suspend fun updateManyIsDeleted(attachmentIds: List<String>, isDeleted: Boolean, isSent: Boolean)

}
