/*
 * Builds DTOs for one round realised's lap outlets returned by the valid-and-unsent query. Each
 * outlet's pending picture, then its signature, is appended as a "files" part to the caller's
 * shared array.
 */
package com.velmenia.dev.appmobile.managers

import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import com.velmenia.dev.appmobile.data.dto.LapOutletDto
import com.velmenia.dev.appmobile.utils.FileUtil
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody

internal suspend fun LiveUpdateManager.lapOutletDtos(
    roundRealised: RoundRealised,
    files: Ref.ObjectRef<Array<MultipartBody.Part>>): Array<LapOutletDto> {
    val dtoList = mutableListOf<LapOutletDto>()

    val liveOutletList = lapOutletRepository.getValidByIdRoundRealisedAndIsSent(roundRealised.id, false)
    liveOutletList.forEach {

        //Picture
        if (!it.isPictureSent) {
            val picture = it.picturePath?.let { path ->
                FileUtil.getMultiPartBody(path, "files")
            }
            if (picture != null) {
                // Reassigns element with a new, longer array so the appended part reaches the
                // caller.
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

        dtoList.add(it.convertToDto())
    }

    return dtoList.toTypedArray()
}
