/*
 * Carries one remote container definition with an optional logo and a measure unit.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

data class ContainerDefinitionDtoV1(
    val id: String,
    val label: String,
    val logoSvg: String?,
    val tare: Float,
    val capacityLiter: Double,
    val measureUnit: CollectMeasureUnitDtoV1
)
