/*
 * Progress kinds, each carrying the string resource id used to label its progress bar.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu

import com.velmenia.dev.appmobile.R

enum class ProgressType(
    val progressBarLabel: Int,
) {
    VISITED(
        progressBarLabel = R.string.progress_bar_visited,
    ),
    COLLECTED(
        progressBarLabel = R.string.progress_bar_validated,
    )
}
