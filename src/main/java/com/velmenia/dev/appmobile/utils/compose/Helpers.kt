/*
 * Composable helpers that find the hosting activity's fragment manager and render a duration as
 * localized hours and minutes text.
 */
package com.velmenia.dev.appmobile.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.extensions.getActivity
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun getFragmentManager(): FragmentManager? {
    val context = LocalContext.current
    val activity = context.getActivity()
    // The result is null when no activity is found, so callers must handle a missing manager.
    return activity?.supportFragmentManager
}

@Composable
fun Duration.formatToString(): String {
    // The hours part is left out below one hour. For example, 125 minutes gives 2 hours here and 5
    // minutes below.
    val hours = inWholeHours.takeIf { it > 0 }?.let {
        pluralStringResource(R.plurals.hours, it.toInt(), it.toInt())
    }

    // Remaining minutes are shown when positive, or as "0" for a zero duration
    val minutes = inWholeMinutes
        .minus(inWholeHours * 60)
        .takeIf {
            // A non-zero duration under one minute yields neither part, so the result is an empty
            // string.
            this == 0.toDuration(DurationUnit.MINUTES) || it > 0
        }?.let {
            "$it ${stringResource(R.string.min_abreviation)}"
        }

    return listOfNotNull(hours, minutes)
        .joinToString(" ")
}
