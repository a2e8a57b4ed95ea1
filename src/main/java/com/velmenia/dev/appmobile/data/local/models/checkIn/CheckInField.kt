package com.velmenia.dev.appmobile.data.local.models.checkIn

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldType

/**
 * Each implementation narrows answer to its own type, such as Boolean? for a checkbox.
 */
interface CheckInField {
    val id: String
    val type: CheckInFieldType
    val label: String
    val isRequired: Boolean
    val answer: Any?
}

// A field blocks when one of its blocking options has been selected.
fun CheckInField.isBlocking(): Boolean =
    (this is CheckInFieldMultiSelect && isBlockingOptionSelected() == true) ||
        (this is CheckInFieldSelect && isBlockingOptionSelected() == true)

/**
 * Only a null answer counts as missing, so false or an empty list counts as answered.
 */
fun CheckInField.isIncomplete(): Boolean = isRequired && answer == null

// Null when nothing has been answered yet.
fun CheckInFieldMultiSelect.isBlockingOptionSelected(): Boolean? =
    answer?.any { blockingOptions?.contains(it) == true }

// Null when nothing has been answered yet.
fun CheckInFieldSelect.isBlockingOptionSelected(): Boolean? =
    answer?.let { blockingOptions?.contains(it) ?: false }
