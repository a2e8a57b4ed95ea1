package com.velmenia.dev.appmobile.data.dto

/**
 * Volume may be null, but every estimate must carry a date.
 */
data class ContainerEstimateDto(
    val id: String,
    val volume: Double?,
    val date: Long,
    val idContainer: String // which container the estimate belongs to
)
