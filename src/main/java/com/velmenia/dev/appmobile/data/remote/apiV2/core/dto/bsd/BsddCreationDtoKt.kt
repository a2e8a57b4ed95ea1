/*
 * Builds one BSDD packaging entry from a realised container, just as the BSDASRI mapper does,
 * taking its label and capacity from the container definition.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised

fun ContainerWithRealised.toBsddCreationPackagingDto() : BsddCreationPackagingDto{
    // A null entityNumber is sent as 1.
    return BsddCreationPackagingDto(
        label = containerWithIdProducingPlaceAndStreamAndDefinition.containerDefinition.label,
        entityNumber = containerRealised.entityNumber ?: 1,
        volumeLiter = containerWithIdProducingPlaceAndStreamAndDefinition.containerDefinition.capacityLiter
    )
}
