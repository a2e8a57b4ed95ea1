/*
 * Splits seconds into whole minutes and leftover seconds: 125 gives (2, 5).
 */
package com.velmenia.dev.appmobile.utils.extensions

fun Int.secondsToMinutesAndSeconds(): Pair<Int, Int> {
    val minutes = this / 60
    val seconds = this % 60
    return minutes to seconds
}
