/*
 * Turns a stored container result with its pictures into a ContainerRealisedDto, renaming fields
 * and keeping file metadata only for images flagged shouldSend.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedWithPictures
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend

fun ContainerRealisedWithPictures.toContainerRealisedDto(): ContainerRealisedDto {
    // For example, idRoutePartRealised becomes idProducingPlaceRealised and done becomes
    // isCollected; pictures is empty, never null, when none qualify, and signature is null when
    // absent or unflagged.
    return ContainerRealisedDto(
        id = containerRealised.id,
        idContainer = containerRealised.idContainer,
        idProducingPlaceRealised = containerRealised.idRoutePartRealised,
        capacityCollected = containerRealised.volume,
        tonnageCollected = containerRealised.weight,
        isCollected = containerRealised.done,
        entityNumber = containerRealised.entityNumber,
        comment = containerRealised.comment,
        date = containerRealised.updateDate,
        pictures = pictures
            .mapNotNull { picture -> picture.takeIf { it.shouldSend }?.fileMeta },
        signature = signature?.takeIf { it.shouldSend }?.fileMeta
    )
}
