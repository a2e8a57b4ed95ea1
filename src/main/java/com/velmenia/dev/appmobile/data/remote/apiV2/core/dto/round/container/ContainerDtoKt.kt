/*
 * Converts a container DTO into the local Container entity, copying most fields one to one.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container

fun ContainerDto.toContainer() : Container {
    // serialNumber is stored under the entity's reference field, and a null lastFillingRate stays
    // null rather than being converted.
    return Container(
        id = id,
        label = label,
        resourceLink = resourceLink,
        reference = serialNumber,
        idContainerDefinition = idContainerDefinition,
        idProducingPlace = idProducingPlace,
        idStream = idStream,
        lastFillingRate = lastFillingRate?.toContainerLastFillingRate()
    )
}
