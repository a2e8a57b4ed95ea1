package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

/**
 * Identifies a map comment marker by its id and category.
 */
data class MapCommentMarkerPayload(
    val id: String,
    val category: String,
)
