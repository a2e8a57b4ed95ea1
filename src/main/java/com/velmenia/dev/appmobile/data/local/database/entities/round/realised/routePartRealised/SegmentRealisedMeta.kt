/*
 * Holds metadata for a realised segment, with an optional start date that defaults to null.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

data class SegmentRealisedMeta(
    val startDate: Long? = null,
)
