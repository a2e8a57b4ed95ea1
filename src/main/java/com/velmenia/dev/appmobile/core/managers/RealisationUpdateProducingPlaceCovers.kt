package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toProducingPlaceCoverDto
import kotlinx.coroutines.flow.first

/**
 * Maps the producing place covers whose image should be sent to ProducingPlaceCoverDto.
 */
internal suspend fun RealisationUpdateManagerImpl.producingPlaceCovers() =
    imageFileRepository.getProducingPlaceCovers().first()
        .mapNotNull { if (it.imageFile?.shouldSend == true && it.imageFile != null) it.toProducingPlaceCoverDto() else null }
