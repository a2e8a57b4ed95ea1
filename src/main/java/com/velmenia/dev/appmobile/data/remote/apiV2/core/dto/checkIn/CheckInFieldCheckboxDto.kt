/*
 * A checkbox field with no options; its type defaults to CHECKBOX when not given.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

data class CheckInFieldCheckboxDto(
    override val id : String,
    override val label : String,
    override val type: CheckInFieldType = CheckInFieldType.CHECKBOX,
    override val isRequired: Boolean,
) : CheckInFieldDto
