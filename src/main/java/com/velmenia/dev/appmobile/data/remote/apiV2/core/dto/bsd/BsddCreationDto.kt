/*
 * Request body for creating a BSDD, holding the linked ids, weight in kilograms and packaging
 * lines, while vehicle plate and driver may be null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

data class BsddCreationDto(
    val producingPlaceRealisedId : String,
    val trackdechetsWasteStreamId : String,
    val outletId : String,
    val streamId : String,
    val vehiclePlate : String?,
    val weightKg : Double,
    val packaging : List<BsddCreationPackagingDto>,
    val driver : BsdCreationDriverDto?
)
