/*
 * Carries an optional ticket number and weight, each null by default.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

data class OutletRealisedMeta(
    val ticketNum: String? = null,
    val weightKg: Double? = null,
)
