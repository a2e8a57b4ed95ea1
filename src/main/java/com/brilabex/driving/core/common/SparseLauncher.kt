/*
 * SparseLauncher runs a lambda at most once per period and drops calls that come too soon.
 */
package com.brilabex.driving.core.common

import java.util.concurrent.TimeUnit

internal class SparseLauncher(period: Long, unit: TimeUnit) {
    private val periodMillis = unit.toMillis(period)
    private var lastLaunch = -1L
    fun launch(lambda: ()->Any) {
        val now = System.currentTimeMillis()
        // The first call always runs. With a 1 s period, calls at 0, 500 and 1001 ms run the first
        // and third.
        if (lastLaunch < 0 || now - lastLaunch > periodMillis) {
            lambda.invoke()
            lastLaunch = now
        }
    }
}
