/*
 * A select-type check-in field: the shared field properties, its option list, and a nullable list
 * of blocking options.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

data class CheckInFieldSelectDto(
    override val id: String,
    override val label: String,
    override val type: CheckInFieldType = CheckInFieldType.SELECT,
    override val isRequired: Boolean,
    val options: List<String>,
    val blockingOptions: List<String>?
) : CheckInFieldDto
