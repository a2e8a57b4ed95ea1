/*
 * Carries an optional realised volume, which stays null until a value is given.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

data class EventRealisedMeta(
    val volumeM3: Double? = null,
)
