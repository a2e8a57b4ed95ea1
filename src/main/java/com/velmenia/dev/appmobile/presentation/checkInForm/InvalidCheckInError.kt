package com.velmenia.dev.appmobile.presentation.checkInForm

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velmenia.dev.appmobile.R

/**
 * The invalid check in error to display a popup
 *
 * @property popupMessageRes the message to display in a popup
 * @property popupImageRes the pictogram to display in the invalid check in popup
 */
enum class InvalidCheckInError(
    @StringRes val popupMessageRes: Int,
    @DrawableRes val popupImageRes: Int,
) {
    /**
     * Field-required message paired with the question mark pictogram.
     */
    INCOMPLETE(
        popupMessageRes = R.string.invalid_check_in_field_required,
        popupImageRes = R.drawable.ic_question_mark_circle
    ),
    /**
     * Blocking-options message paired with the red cross; the popup reads both resources from the
     * same entry.
     */
    BLOCKING(
        popupMessageRes = R.string.invalid_check_in_blocking_options,
        popupImageRes = R.drawable.ic_light_squricle_red_cross
    )
}
