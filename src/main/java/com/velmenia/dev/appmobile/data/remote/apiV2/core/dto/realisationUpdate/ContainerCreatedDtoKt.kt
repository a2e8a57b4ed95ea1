/*
 * Builds a ContainerCreatedDto only from the container nested inside a NewContainerWithContainer,
 * copying its fields one for one.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer.NewContainerWithContainer

fun NewContainerWithContainer.toContainerCreatedDto() = ContainerCreatedDto(
    id = this.container.id,
    label = this.container.label,
    serialNumber = this.container.reference,
    idProducingPlace = this.container.idProducingPlace,
    idContainerDefinition = this.container.idContainerDefinition,
    idStream = this.container.idStream
)
