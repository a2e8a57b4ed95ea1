/*
 * Fetches live user stats as an array of UserStats, sending the current user's token as a bearer
 * header and unwrapping the response's data through DataWrapperCallback.
 */
package com.brilabex.driving.api.request

import android.content.Context
import com.brilabex.driving.Configuration
import com.brilabex.driving.LibSettings
import com.brilabex.driving.api.UserStats
import com.brilabex.driving.user.UserManager

class LiveStatsRequest(context: Context, libSettings: LibSettings, configuration: Configuration?)
    : Request<Array<UserStats>>(context, libSettings, configuration) {

    override fun sendImpl() {
        drbsApi.getLiveStats("Bearer " + UserManager.getCurrentUser().token).enqueue(DataWrapperCallback(this))
    }
}
