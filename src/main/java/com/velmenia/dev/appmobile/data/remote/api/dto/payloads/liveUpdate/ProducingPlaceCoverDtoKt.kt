/*
 * Builds a producing place's cover payload from its stored image.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ProducingPlaceCover
import java.io.File

fun ProducingPlaceCover.toProducingPlaceCoverDto(): ProducingPlaceCoverDto {
    // Keeps only the last path segment, so a/b/c.jpg gives c.jpg.
    val fileName = File(this.imageFile.path).name
    return ProducingPlaceCoverDto(
        this.idProducingPlace,
        fileName = fileName,
        meta = this.imageFile.fileMeta
    )
}
