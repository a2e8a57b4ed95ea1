/*
 * Builds a ContainerCreatedDto from the container inside a NewContainerWithContainer, reading only
 * that inner container's fields.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer.NewContainerWithContainer

fun NewContainerWithContainer.toContainerCreatedDto(): ContainerCreatedDto {
    // The stored reference becomes serialNumber; every other field keeps its name.
    return ContainerCreatedDto(
        id = container.id,
        label = container.label,
        serialNumber = container.reference,
        idProducingPlace = container.idProducingPlace,
        idContainerDefinition = container.idContainerDefinition,
        idStream = container.idStream
    )
}
