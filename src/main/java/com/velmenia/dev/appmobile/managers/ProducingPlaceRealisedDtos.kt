/*
 * Turns the unsent producing places realised of one round realised into DTOs. Each place's pending
 * picture and signature are pushed into the caller's shared array of "files" parts.
 */
package com.velmenia.dev.appmobile.managers

import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import com.velmenia.dev.appmobile.data.dto.ProducingPlaceRealisedDto
import com.velmenia.dev.appmobile.utils.FileUtil
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody

internal suspend fun LiveUpdateManager.producingPlaceRealisedDtos(
    roundRealised: RoundRealised,
    files: Ref.ObjectRef<Array<MultipartBody.Part>>): Array<ProducingPlaceRealisedDto> {
    val dtoList = mutableListOf<ProducingPlaceRealisedDto>()

    val livePlaceList = producingPlaceRealisedRepository.getByIdRoundRealisedAndIsSent(roundRealised.id, false)
    // Parts follow list order, picture before signature, so two places with both files pending
    // give four parts: P1 picture, P1 signature, P2 picture, P2 signature.
    livePlaceList.forEach {

        //Picture
        if (!it.isPictureSent) {
            val picture = it.picturePath?.let { path ->
                FileUtil.getMultiPartBody(path, "files")
            }
            if (picture != null) {
                files.element += picture
            }
        }

        // Signature
        if (!it.isSignatureSent) {
            // A null path skips FileUtil entirely, and a null result is dropped by the check
            // below.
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
