/*
 * Sorts an array of UserStats into three nullable slots by period type, ignoring entries of any
 * other period type.
 */
package com.brilabex.aura.clazz

import com.brilabex.driving.api.StatsPeriod
import com.brilabex.driving.api.UserStats

class DrivingStats(stats: Array<UserStats>) {
    var allTime: UserStats? = null
    var last30Days: UserStats? = null
    var last7Days: UserStats? = null

    init {
        // If several entries share a period type, the last one in the array wins; a slot with no
        // matching entry stays null.
        stats.forEach {
            when (it.period.type) {
                StatsPeriod.Type.Total -> allTime = it
                StatsPeriod.Type.Last30Days -> last30Days = it
                StatsPeriod.Type.Last7Days -> last7Days = it
                else -> Unit
            }
        }
    }
}
