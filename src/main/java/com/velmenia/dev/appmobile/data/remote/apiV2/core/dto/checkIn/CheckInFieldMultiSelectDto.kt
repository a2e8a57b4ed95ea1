/*
 * A field with several choices drawn from options, plus a separate, nullable blockingOptions list.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

data class CheckInFieldMultiSelectDto(
    override val id : String,
    override val label : String,
    override val type: CheckInFieldType = CheckInFieldType.MULTI_SELECT,
    override val isRequired: Boolean,
    val options : List<String>,
    val blockingOptions: List<String>?
) : CheckInFieldDto
