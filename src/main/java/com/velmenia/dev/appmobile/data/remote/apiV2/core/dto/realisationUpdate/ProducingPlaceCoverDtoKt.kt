/*
 * Turns a stored cover into its transfer object.
 */
@file:JvmName("ProducingPlaceCoverDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ProducingPlaceCover
import java.io.File

/**
 * File(path).name keeps only the last path segment, so a/b/c.jpg becomes c.jpg; meta passes
 * through as is and may be null.
 */
fun ProducingPlaceCover.toProducingPlaceCoverDto(): ProducingPlaceCoverDto =
    ProducingPlaceCoverDto(
        idProducingPlace = this.idProducingPlace,
        fileName = File(this.imageFile.path).name,
        meta = this.imageFile.fileMeta
    )
