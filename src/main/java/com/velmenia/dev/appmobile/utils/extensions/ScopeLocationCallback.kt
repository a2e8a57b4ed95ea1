/*
 * Sends the newest entry of each location batch, or null if the batch is empty, into a flow
 * channel; trySend never suspends, so a full or closed channel drops the value.
 */
package com.velmenia.dev.appmobile.utils.extensions

import android.location.Location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

import kotlinx.coroutines.channels.ProducerScope

internal class ScopeLocationCallback(private val scope: ProducerScope<Location?>): LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        scope.trySend(locationResult.locations.lastOrNull())
    }
}
