/*
 * Row shape read by getProducingPlaceCovers: the image columns plus the producing place id.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image

import androidx.room.Embedded

data class ProducingPlaceCover(
    @Embedded val imageFile: ImageFile,
    val idProducingPlace: String
)
