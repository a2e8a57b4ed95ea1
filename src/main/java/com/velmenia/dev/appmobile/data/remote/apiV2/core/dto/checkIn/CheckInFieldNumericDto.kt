/*
 * A numeric-entry field with no options, only the common field data.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

data class CheckInFieldNumericDto(
    override val id : String,
    override val label : String,
    override val type: CheckInFieldType = CheckInFieldType.NUMERIC,
    override val isRequired: Boolean
) : CheckInFieldDto
