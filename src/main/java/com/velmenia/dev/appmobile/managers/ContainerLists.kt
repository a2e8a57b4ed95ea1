/*
 * Collects, for one realised round, the records not yet sent and turns each into its DTO, one
 * array per kind: realised containers, created containers, estimates and rotation history. Each
 * function queries its repository with the round's id and a false sent flag, so records already
 * marked sent are left out. Only the realised containers also add files, appending their unsent
 * picture and signature to the caller's array as multipart parts named "files".
 */
package com.velmenia.dev.appmobile.managers

import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import com.velmenia.dev.appmobile.data.dto.ContainerCreatedDto
import com.velmenia.dev.appmobile.data.dto.ContainerEstimateDto
import com.velmenia.dev.appmobile.data.dto.ContainerRealisedDto
import com.velmenia.dev.appmobile.data.dto.RotationHistoryDto
import com.velmenia.dev.appmobile.utils.FileUtil
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody

/** The round's unsent realised containers; their unsent picture and signature go into files. */
internal suspend fun LiveUpdateManager.containerRealisedDtos(
    roundRealised: RoundRealised,
    files: Ref.ObjectRef<Array<MultipartBody.Part>>): Array<ContainerRealisedDto> =
    containerRealisedRepository.getByIdRoundRealisedAndIsSent(roundRealised.id, false).map {
        // A part is added only while the sent flag is false and a path exists; a null path or a
        // null part from FileUtil adds nothing. Each += builds a longer array and stores it back
        // in the ref, so the caller reads all the parts once the call returns.
        if (!it.isPictureSent) it.picturePath?.let { path -> FileUtil.getMultiPartBody(path, "files") }?.let { part -> files.element += part }
        if (!it.isSignatureSent) it.signaturePath?.let { path -> FileUtil.getMultiPartBody(path, "files") }?.let { part -> files.element += part }
        it.convertToDto()
    }.toTypedArray()

internal suspend fun LiveUpdateManager.containerCreatedDtos(roundRealised: RoundRealised): Array<ContainerCreatedDto> =
    containerCreatedRepository.getByIdRoundRealisedAndIsSent(roundRealised.id, false).map { it.convertToDto() }.toTypedArray()

internal suspend fun LiveUpdateManager.containerEstimateDtos(roundRealised: RoundRealised): Array<ContainerEstimateDto> =
    containerEstimateRepository.getByIdRoundRealisedAndIsSent(roundRealised.id, false).map { it.convertToDto() }.toTypedArray()

internal suspend fun LiveUpdateManager.rotationHistoryDtos(roundRealised: RoundRealised): Array<RotationHistoryDto> =
    rotationHistoryRepository.getByIdRoundRealisedAndIsSent(roundRealised.id, false).map { it.convertToDto() }.toTypedArray()
