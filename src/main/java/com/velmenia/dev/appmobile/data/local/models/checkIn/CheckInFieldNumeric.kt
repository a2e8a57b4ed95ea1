/*
 * Models a numeric check-in field whose type defaults to NUMERIC and whose mutable answer stays
 * null until set.
 */
package com.velmenia.dev.appmobile.data.local.models.checkIn

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldType

data class CheckInFieldNumeric(
    override val id: String,
    override val label: String,
    override val type: CheckInFieldType = CheckInFieldType.NUMERIC,
    override val isRequired: Boolean,
    override var answer: Double? = null
) : CheckInField
