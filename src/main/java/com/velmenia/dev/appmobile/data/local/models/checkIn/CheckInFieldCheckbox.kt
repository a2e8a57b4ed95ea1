/*
 * A yes/no check-in field whose mutable answer stays null until set; a required one left null
 * counts as incomplete.
 */
package com.velmenia.dev.appmobile.data.local.models.checkIn

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldType

data class CheckInFieldCheckbox(
    override val id: String,
    override val label: String,
    override val type: CheckInFieldType = CheckInFieldType.CHECKBOX,
    override val isRequired: Boolean,
    override var answer: Boolean? = null,
) : CheckInField
