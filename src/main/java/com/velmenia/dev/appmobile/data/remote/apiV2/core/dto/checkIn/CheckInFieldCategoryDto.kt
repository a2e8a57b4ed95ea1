/*
 * One category of a check-in, with a label, a description and its fields.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

data class CheckInFieldCategoryDto(
    val id: String,
    val label: String,
    val description: String,
    val fields : List<CheckInFieldDto>,
)
