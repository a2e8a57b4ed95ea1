/*
 * Fetches details of a single trip by its id, authorising with the current user's bearer token and
 * handing the TripDetails unwrapped from DataWrapper to the callback.
 */
package com.brilabex.driving.api.request

import android.content.Context
import com.brilabex.driving.Configuration
import com.brilabex.driving.LibSettings
import com.brilabex.driving.api.TripDetails
import com.brilabex.driving.user.UserManager

class TripDetailsRequest(context: Context, libSettings: LibSettings, configuration: Configuration?, private val tripId: String)
    : Request<TripDetails>(context, libSettings, configuration) {

    override fun sendImpl() {
        drbsApi.getTripDetails("Bearer " + UserManager.getCurrentUser().token, tripId).enqueue(DataWrapperCallback(this))
    }

}
