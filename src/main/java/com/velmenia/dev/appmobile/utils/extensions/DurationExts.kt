/*
 * Reads clock parts from a Duration and formats it as text. One function gives an
 * hours-and-minutes string, and the composable gives a relative "ago" phrase from string
 * resources.
 */
package com.velmenia.dev.appmobile.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.velmenia.dev.appmobile.R
import kotlin.time.Duration

/**
 * Hours within a day: 26 h gives 2; minute and second likewise wrap at 60.
 */
val Duration.hour: Long
    get() = this.inWholeHours % 24

val Duration.minute: Long
    get() = this.inWholeMinutes % 60

val Duration.second: Long
    get() = this.inWholeSeconds % 60

fun Duration.toHoursMinutesString(): String {
    // Hours part without days
    return toComponents { _, hours, minutes, _, _ ->
        val formattedString = StringBuilder()
        // Days come as a separate component and are dropped, so 1 d 2 h 5 min gives "2 h 5 min";
        // zero hours omits the hours part.
        if (hours > 0) formattedString.append("$hours h ")
        formattedString.append("$minutes min")
        formattedString.toString()
    }
}

@Composable
fun formattedSinceDuration(duration: Duration): String {
    // Beyond 60 days whole months are days / 30, so 75 days gives 2, using a non-plural month
    // string.
    return if (duration.inWholeDays > 60) {
        ("${stringResource(R.string.long_ago)} ${duration.inWholeDays / 30} ${stringResource(R.string.month)}")
    } else if (duration.inWholeDays > 0) {
        "${stringResource(R.string.long_ago)} ${pluralStringResource(R.plurals.days, duration.inWholeDays.toInt(), duration.inWholeDays.toInt())}"
    } else if (duration.inWholeHours > 0) {
        "${stringResource(R.string.long_ago)} ${pluralStringResource(R.plurals.hours, duration.inWholeHours.toInt(), duration.inWholeHours.toInt())}"
    } else if (duration.inWholeMinutes > 0) {
        "${stringResource(R.string.long_ago)} ${pluralStringResource(R.plurals.minutes, duration.inWholeMinutes.toInt(), duration.inWholeMinutes.toInt())}"
    } else {
        // Reached for durations under one minute, including zero or negative ones.
        stringResource(R.string.just_now)
    }
}
