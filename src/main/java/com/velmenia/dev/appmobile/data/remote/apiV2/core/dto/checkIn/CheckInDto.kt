/*
 * A received check-in: its id and its categories, each holding its own fields.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

data class CheckInDto(
    val id : String,
    val categories : List<CheckInFieldCategoryDto>
)
