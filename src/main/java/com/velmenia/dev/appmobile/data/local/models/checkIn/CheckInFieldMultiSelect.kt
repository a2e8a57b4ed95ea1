/*
 * A check-in field answered with several chosen options; choosing any listed blocking option makes
 * the whole field block.
 */
package com.velmenia.dev.appmobile.data.local.models.checkIn

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldType

/**
 * A null blockingOptions list means no choice can ever block.
 */
data class CheckInFieldMultiSelect(
    override val id: String,
    override val label: String,
    override val type: CheckInFieldType = CheckInFieldType.MULTI_SELECT,
    override val isRequired: Boolean,
    override var answer: List<String>? = null,
    val options: List<String>,
    val blockingOptions: List<String>?,
) : CheckInField
