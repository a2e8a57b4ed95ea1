/*
 * Container definition data: a label, an optional SVG logo, tare in kg, capacity in litres, and a
 * measure unit.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition

data class ContainerDefinitionDto (
    val id: String,
    val label: String,
    val logoSvg: String?,
    val tareKg: Float,
    val capacityLiter: Double,
    val measureUnit: CollectMeasureUnit
)
