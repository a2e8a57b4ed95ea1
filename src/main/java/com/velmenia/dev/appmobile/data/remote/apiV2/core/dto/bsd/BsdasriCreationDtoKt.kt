/*
 * Builds one packaging entry for a BSDASRI creation request from a realised container, taking its
 * label and capacity from the container definition.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised

fun ContainerWithRealised.toBsdasriCreationPackagingDto(): BsdasriCreationPackagingDto{
    // A null entityNumber is sent as 1.
    return BsdasriCreationPackagingDto(
        label = containerWithIdProducingPlaceAndStreamAndDefinition.containerDefinition.label,
        entityNumber = containerRealised.entityNumber ?: 1,
        volumeLiter = containerWithIdProducingPlaceAndStreamAndDefinition.containerDefinition.capacityLiter
    )
}
