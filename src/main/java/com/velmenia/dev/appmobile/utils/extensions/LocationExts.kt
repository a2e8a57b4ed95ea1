package com.velmenia.dev.appmobile.utils.extensions

import android.content.Context
import android.location.Location

import com.google.android.gms.location.LocationServices
import com.velmenia.dev.appmobile.utils.monitoring.logError

import kotlinx.coroutines.tasks.await

// Moved here from ContextExts.kt so that Resources (and the repositories) do not wait on UninavApplication.
/**
 * Null means either there is no cached fix or the lookup failed. Failures are logged, not thrown.
 */
suspend fun Context.location(): Location? = runCatching {
    LocationServices.getFusedLocationProviderClient(this).lastLocation.await()
}.onFailure { error ->
    error.logError("Failed to get last location: ${ error.message }")
}.getOrNull()
