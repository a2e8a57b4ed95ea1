/*
 * Record pairing an id and label with an optional vehicleIdPlanified.
 */
package com.velmenia.dev.appmobile.data.dto

data class RoundGeneratedDto(
    var id: String,
    val label: String,
    val vehicleIdPlanified: String?
)
