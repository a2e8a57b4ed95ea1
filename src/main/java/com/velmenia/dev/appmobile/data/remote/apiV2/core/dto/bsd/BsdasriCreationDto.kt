/*
 * Gathers the data for creating a BSDASRI: three ids, weight in kilograms, a packaging list, and
 * an optional plate and driver.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

data class BsdasriCreationDto(
    val producingPlaceRealisedId: String,
    val trackdechetsWasteStreamId: String,
    val outletId: String,
    val vehiclePlate: String?,
    val weightKg: Double,
    val packaging: List<BsdasriCreationPackagingDto>,
    val driver: BsdCreationDriverDto?,
)
