/*
 * Converts the unsent realised events of one round realised into DTOs. Each event's pending
 * picture and signature are appended as "files" parts to the caller's shared holder.
 */
package com.velmenia.dev.appmobile.managers

import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import com.velmenia.dev.appmobile.data.dto.EventRealisedDto
import com.velmenia.dev.appmobile.utils.FileUtil
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody

internal suspend fun LiveUpdateManager.eventRealisedDtos(
    roundRealised: RoundRealised,
    files: Ref.ObjectRef<Array<MultipartBody.Part>>): Array<EventRealisedDto> {
    val dtoList = mutableListOf<EventRealisedDto>()

    val liveRealisedList = eventRealisedRepository.getByIdRoundRealisedAndIsSent(roundRealised.id, false)
    liveRealisedList.forEach {

        //Picture
        if (!it.isPictureSent) {
            // A null path, or a null part from FileUtil, leaves the array unchanged, yet the
            // event's DTO is still added below.
            val picture = it.picturePath?.let { path ->
                FileUtil.getMultiPartBody(path, "files")
            }
            if (picture != null) {
                files.element += picture
            }
        }

        // Signature
        if (!it.isSignatureSent) {
            val signature = it.signaturePath?.let { path ->
                FileUtil.getMultiPartBody(path, "files")
            }
            if (signature != null) {
                files.element += signature
            }
        }


        // The DTO is built even when no part was added, so the array can hold fewer parts than
        // there are DTOs.
        dtoList.add(it.convertToDto())
    }

    return dtoList.toTypedArray()
}
