/*
 * Immutable value pairing a POI id string with its category string.
 */
package com.velmenia.dev.appmobile.utils.brilabex.events.models

data class BrilabexPoiEvent(
    val id: String,
    val category: String
)
