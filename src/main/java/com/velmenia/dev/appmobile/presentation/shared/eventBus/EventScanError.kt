/*
 * Event that pairs a string with the Throwable reported for a scan error.
 */
package com.velmenia.dev.appmobile.presentation.shared.eventBus

import kotlin.Pair

data class EventScanError(override val payload: Pair<String, Throwable>) :
    Event<Pair<String, Throwable>>
