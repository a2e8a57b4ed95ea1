/*
 * Converts a ContainerDefinitionDto into the local database ContainerDefinition entity, and
 * JvmName sets the JVM class name.
 */
@file:JvmName("ContainerDefinitionDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition

/**
 * Passes each of the six properties by name straight to the constructor with no conversion, so a
 * null logoSvg stays null.
 */
fun ContainerDefinitionDto.toContainerDefinition(): ContainerDefinition {
    return ContainerDefinition (
        id = id,
        label = label,
        logoSvg = logoSvg,
        tareKg = tareKg,
        capacityLiter = capacityLiter,
        measureUnit = measureUnit
    )
}
