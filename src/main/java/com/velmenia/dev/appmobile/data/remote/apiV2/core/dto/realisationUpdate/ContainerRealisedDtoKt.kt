/*
 * Maps a ContainerRealisedWithPictures to a ContainerRealisedDto, renaming several fields and
 * keeping only the picture and signature files flagged shouldSend.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedWithPictures
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend

fun ContainerRealisedWithPictures.toContainerRealisedDto() = ContainerRealisedDto(
    id = this.containerRealised.id,
    idContainer = this.containerRealised.idContainer,
    idProducingPlaceRealised = this.containerRealised.idRoutePartRealised,
    capacityCollected = this.containerRealised.volume,
    tonnageCollected = this.containerRealised.weight,
    isCollected = this.containerRealised.done,
    entityNumber = this.containerRealised.entityNumber,
    comment = this.containerRealised.comment,
    date = this.containerRealised.updateDate,
    pictures = pictures.mapNotNull { if (it.shouldSend) it.fileMeta else null },
    signature = signature.takeIf { it?.shouldSend == true }?.fileMeta,
)
