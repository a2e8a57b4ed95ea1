/*
 * Gathers the unsent created events of one round realised as DTOs and appends their upload parts
 * to the caller's shared files holder. Each event contributes its attachment files first, then its
 * signature when that is not yet sent, all under the "files" form name.
 */
package com.velmenia.dev.appmobile.managers

import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import com.velmenia.dev.appmobile.data.dto.EventCreatedDto
import com.velmenia.dev.appmobile.utils.FileUtil
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody

internal suspend fun LiveUpdateManager.eventCreatedDtos(
    roundRealised: RoundRealised,
    files: Ref.ObjectRef<Array<MultipartBody.Part>>): Array<EventCreatedDto> {
    val dtoList = mutableListOf<EventCreatedDto>()

    val liveEventCreatedList = eventCreatedRepository.getByIdRoundRealisedAndIsSent(roundRealised.id, false)
    liveEventCreatedList.forEach {

        val attachmentIds = eventAttachmentAssoRepository.getByIdEvent(it.id)

        //Attachments
        val attachmentList = attachmentRepository.getAllAttachmentByIds(attachmentIds, false)
        if (attachmentList.isNotEmpty()) {
            // Array plus builds a new array, so the result is written back into the ObjectRef,
            // where the caller can see the appended parts.
            files.element += attachmentList.mapNotNull { attachment ->
                attachment.filePath?.let { path ->
                    FileUtil.getMultiPartBody(path, "files")
                }
            }
        }

        //Attachment filenames
        val attachmentFilenames = attachmentList.mapNotNull { attachment ->
            attachment.filePath?.substringAfterLast("/")
        }.toTypedArray()

        //File
        if (!it.isSignatureSent) {
            it.signaturePath?.let { path ->
                FileUtil.getMultiPartBody(path, "files")?.let { file ->
                    files.element += file
                }
            }
        }

        dtoList.add(it.convertToDto(attachmentFilenames))

    }

    return dtoList.toTypedArray()
}
