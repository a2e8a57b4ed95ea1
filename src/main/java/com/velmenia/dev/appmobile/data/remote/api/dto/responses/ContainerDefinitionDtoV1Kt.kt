/*
 * Builds the local ContainerDefinition from the remote DTO, copying fields and translating the
 * measure unit enum.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit

fun ContainerDefinitionDtoV1.toContainerDefinition(): ContainerDefinition {
    // tare goes into tareKg unchanged, so no unit conversion happens here.
    return ContainerDefinition(
        id = id,
        label = label,
        logoSvg = logoSvg,
        tareKg = tare,
        capacityLiter = capacityLiter,
        measureUnit = when(measureUnit) {
            // This when has no else, so l and kg must cover every value, and a new value stops
            // compilation until it is mapped.
            CollectMeasureUnitDtoV1.l -> CollectMeasureUnit.L
            CollectMeasureUnitDtoV1.kg -> CollectMeasureUnit.KG
        }
    )
}
