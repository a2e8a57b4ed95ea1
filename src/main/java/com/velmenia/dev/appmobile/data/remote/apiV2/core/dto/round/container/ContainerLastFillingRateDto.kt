/*
 * Carries a container's latest filling reading: a collected flag, a date and a percent.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container

data class ContainerLastFillingRateDto(
    val collected: Boolean,
    val date: Long,
    val percent: Double
)
