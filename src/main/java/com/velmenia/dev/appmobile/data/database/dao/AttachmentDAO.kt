/*
 * Stores attachment rows with two flags: is_sent for upload state and is_deleted for soft
 * deletion. Removal can therefore be recorded on the row, through updateAttachmentForDelete, as
 * well as done outright through delete.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.Attachment

@Dao
interface AttachmentDAO {

    @Upsert
    suspend fun upsert(attachment: Attachment)

    @Delete
    suspend fun delete(attachment: Attachment)

    @Query(
        "UPDATE attachment SET is_sent = :isSent"
    )
    /**
     * Has no WHERE clause, so it sets is_sent on every attachment row in the table.
     */
    suspend fun updateIsSent(isSent : Boolean)

    @Query(
        "UPDATE attachment SET is_sent = :isSent WHERE id = :idAttachment"
    )
    suspend fun updateIsSentByIdAttachment(idAttachment: String ,isSent : Boolean)

    @Query(
        "SELECT DISTINCT * FROM attachment WHERE id IN (:attachmentIds) AND is_deleted = :isDeleted"
    )
    /**
     * Returns only rows whose is_deleted equals the flag passed in. An empty id list matches
     * nothing.
     */
    suspend fun getAllAttachmentByIds(attachmentIds: List<String>, isDeleted: Boolean): List<Attachment>

    @Query(
        "SELECT * FROM attachment WHERE id = :id"
    )
    suspend fun getByIdAttachment(id: String): Attachment

    @Query("UPDATE attachment SET is_deleted = :isDelete, is_sent = :isSent WHERE id = :idAttachment")
    suspend fun updateAttachmentForDelete(idAttachment: String, isDelete: Boolean, isSent: Boolean)

    @Query("UPDATE attachment SET is_deleted = :isDeleted, is_sent = :isSent WHERE id IN (:attachmentIds)")
    suspend fun updateIsDeletedOnManyAttachment(attachmentIds: List<String>, isDeleted: Boolean, isSent: Boolean)
}
