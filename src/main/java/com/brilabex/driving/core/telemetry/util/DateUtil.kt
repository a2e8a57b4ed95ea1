/*
 * Caches the start and end of the current local calendar day as epoch milliseconds and recomputes
 * them whenever a query arrives at or after the cached end, so isToday and today stay correct
 * across midnight.
 */
package com.brilabex.driving.core.telemetry.util

import java.util.Calendar
import java.util.Date

internal object DateUtil {

    private var todayStart = 0L
    private var todayEnd = 0L
    private lateinit var today: Date

    init {
        adjustTodayStartEnd()
    }

    private fun adjustTodayStartEnd() {
        if (todayStart == 0L || Date().time >= todayEnd) {
            val calendar = Calendar.getInstance()
            val currentYear = calendar[Calendar.YEAR]
            val currentMonth = calendar[Calendar.MONTH]
            val currentDay = calendar[Calendar.DAY_OF_MONTH]
            calendar.clear()
            // Setting only year, month and day on a cleared calendar leaves hour, minute, second
            // and millisecond at zero, which gives local midnight.
            calendar[currentYear, currentMonth] = currentDay
            todayStart = calendar.time.time
            calendar.add(Calendar.DATE, 1)
            todayEnd = calendar.time.time
            today = Date(todayStart)
        }
    }

    fun isToday(date: Date): Boolean {
        adjustTodayStartEnd()
        return date.time in todayStart until todayEnd
    }

    fun today(): Date {
        adjustTodayStartEnd()
        return today
    }
}
