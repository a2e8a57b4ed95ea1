/*
 * Models a select check-in field whose answer is a string that stays null until set; options and
 * the nullable blockingOptions are kept as given.
 */
package com.velmenia.dev.appmobile.data.local.models.checkIn

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldType

data class CheckInFieldSelect(
    override val id: String,
    override val label: String,
    override val type: CheckInFieldType = CheckInFieldType.SELECT,
    override val isRequired: Boolean,
    override var answer: String? = null,
    val options: List<String>,
    val blockingOptions: List<String>?
) : CheckInField
