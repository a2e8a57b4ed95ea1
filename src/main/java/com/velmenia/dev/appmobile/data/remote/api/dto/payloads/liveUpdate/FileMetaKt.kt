/*
 * Derives file metadata from a stored image; both payload mappers use it for pictures and
 * signatures.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile

import java.io.File

// Files without a URL produce no metadata.
val ImageFile.fileMeta: FileMeta?
    get() =
        url?.let {
            // The name keeps only the last path segment, so a path dir/photo.jpg gives photo.jpg.
            FileMeta(
                File(path).name,
                isDeleted,
                it
            )
        }
