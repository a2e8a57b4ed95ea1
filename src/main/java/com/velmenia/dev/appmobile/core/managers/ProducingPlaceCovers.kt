/*
 * Gathers every producing place cover the image repository returns, with no round filter, and
 * converts those still to be sent into ProducingPlaceCoverDto values.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.ProducingPlaceCoverDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toProducingPlaceCoverDto
import kotlinx.coroutines.flow.first

internal suspend fun producingPlaceCovers(
    liveUpdateManager: LiveUpdateManager
): List<ProducingPlaceCoverDto> {
    return liveUpdateManager.imageFileRepository
        .getProducingPlaceCovers()
        .first()
        // Only covers whose image still has to be sent
        .mapNotNull {
            // Returning null lets mapNotNull skip that cover while keeping the rest in repository
            // order.
            if (it.imageFile.shouldSend) {
                it.toProducingPlaceCoverDto()
            } else null
        }
}
