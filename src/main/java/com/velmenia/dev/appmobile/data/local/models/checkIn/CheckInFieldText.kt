/*
 * Models a text check-in field whose type defaults to TEXT and whose mutable answer stays null
 * until assigned.
 */
package com.velmenia.dev.appmobile.data.local.models.checkIn

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldType

data class CheckInFieldText(
    override val id: String,
    override val label: String,
    override val type: CheckInFieldType = CheckInFieldType.TEXT,
    override val isRequired: Boolean,
    override var answer: String? = null
) : CheckInField
