/*
 * A text-type check-in field that carries only the shared field properties, with its type
 * defaulting to TEXT.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

data class CheckInFieldTextDto(
    override val id: String,
    override val label: String,
    override val type: CheckInFieldType = CheckInFieldType.TEXT,
    override val isRequired: Boolean,
) : CheckInFieldDto
