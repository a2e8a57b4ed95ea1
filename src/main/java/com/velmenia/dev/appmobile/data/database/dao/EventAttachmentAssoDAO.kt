/*
 * Link table between events and attachments. Each row carries its own is_sent and is_deleted
 * flags, separate from the ones on the attachment row itself.
 */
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

    @Delete
    suspend fun delete(eventAttachmentAsso: EventAttachmentAsso)

    @Query(
        "UPDATE event_attachment SET is_sent = :isSent"
    )
    /**
     * Applies to every link row in the table.
     */
    suspend fun updateIsSent(isSent : Boolean)

    @Query(
        "SELECT id_attachment FROM event_attachment " +
                "WHERE id_event = :idEvent"
    )
    /**
     * Returns only attachment ids. These can be passed to AttachmentDAO.getAllAttachmentByIds to
     * load the rows.
     */
    suspend fun getByIdEvent(idEvent: String): List<String>

    @Query("UPDATE event_attachment " +
                   "SET is_deleted = :isDeleted, is_sent = :isSent " +
                   "WHERE id_attachment IN (:attachmentIds)")
    /**
     * Matches on id_attachment, so every link of a listed attachment is updated, whatever its
     * event.
     */
    suspend fun updateManyIsDeleted(attachmentIds: List<String>, isDeleted: Boolean, isSent: Boolean)

}
