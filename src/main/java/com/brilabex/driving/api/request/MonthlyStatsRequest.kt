/*
 * Fetches user stats for a range of months, building the checked MonthlyStatsBody once and posting
 * it with the current user's bearer token.
 */
package com.brilabex.driving.api.request

import android.content.Context
import com.brilabex.driving.Configuration
import com.brilabex.driving.LibSettings
import com.brilabex.driving.api.UserStats
import com.brilabex.driving.user.UserManager

class MonthlyStatsRequest(context: Context, libSettings: LibSettings, configuration: Configuration?, startMonth: Int, startYear: Int, endMonth: Int, endYear: Int)
    : Request<Array<UserStats>>(context, libSettings, configuration) {
    private val body: MonthlyStatsBody

    init {
        // Validation runs here, so bad month or year values throw from the constructor rather than
        // at send time, and any resend reuses this body.
        body = MonthlyStatsBody.Builder(startMonth, startYear, endMonth, endYear).build()
    }

    override fun sendImpl() {
        drbsApi.getMonthlyStats("Bearer " + UserManager.getCurrentUser().token, body).enqueue(DataWrapperCallback(this))
    }
}
