/*
 * Holds two required integer offsets, named right and forward.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user

data class SegmentStartDeviationDto(
    val right: Int,
    val forward: Int
)
