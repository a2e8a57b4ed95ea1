/*
 * Fixed catalogue of home action button kinds, each pairing a drawable resource, a string resource
 * and a size flag, and stored as the type of a HomeActionButton row.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velmenia.dev.appmobile.R

enum class HomeActionButtonType(
    @param:DrawableRes val image: Int,
    @param:StringRes val label: Int,
    val isLargeButton: Boolean,
) {
    /**
     * Of the four kinds, only START_ROUND is drawn as a large button.
     */
    START_ROUND(
        image = R.drawable.ic_start_round_home,
        label = R.string.start_round,
        isLargeButton = true,
    ),
    REPORT_SHIFT(
        image = R.drawable.ic_report_shift_home,
        label = R.string.shift_starting,
        isLargeButton = false
    ),
    FLASH_CODE(
        image = R.drawable.ic_flash_code,
        label = R.string.flash_a_container,
        isLargeButton = false
    ),
    SCAN_TO_START_ROUND(
        image = R.drawable.ic_scan_badge,
        label = R.string.scan_the_badge,
        isLargeButton = false
    )
}
