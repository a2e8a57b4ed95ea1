/*
 * Wraps AttachmentDAO so that callers read and change attachment rows through one injected object.
 * Each method makes a single pass-through call with no caching or extra logic, so the DAO decides
 * what each flag filter or update does.
 */
package com.velmenia.dev.appmobile.data.repositories

import com.velmenia.dev.appmobile.data.database.dao.AttachmentDAO
import com.velmenia.dev.appmobile.data.database.entities.Attachment
import javax.inject.Inject

class AttachmentRepository @Inject constructor(
    private val attachmentDao: AttachmentDAO
) {
    suspend fun getAllAttachmentByIds(
        attachmentIds: List<String>,
        isDeleted: Boolean
    ) = attachmentDao.getAllAttachmentByIds(attachmentIds, isDeleted)

    suspend fun upsert(attachment: Attachment) = attachmentDao.upsert(attachment)

    suspend fun getById(idAttachment: String) =
        attachmentDao.getByIdAttachment(idAttachment)

    /**
     * Despite the insert wording, only the id and the sent flag reach the DAO, through its per-id
     * sent-flag update.
     */
    suspend fun upsertAttachmentForInsert(idAttachment: String, isSent: Boolean) =
        attachmentDao.updateIsSentByIdAttachment(idAttachment, isSent)

    suspend fun updateAttachmentForDelete(idAttachment: String, isDeleted: Boolean, isSent: Boolean) =
        attachmentDao.updateAttachmentForDelete(idAttachment, isDeleted, isSent)

    suspend fun updateIsDeletedOnManyAttachment(attachmentIds: List<String>, isDeleted: Boolean, isSent: Boolean) =
        attachmentDao.updateIsDeletedOnManyAttachment(attachmentIds, isDeleted, isSent)

    suspend fun updateIsSent(isSent: Boolean) =
        attachmentDao.updateIsSent(isSent)

    suspend fun delete(attachment: Attachment) =
        attachmentDao.delete(attachment)

}
