/*
 * Converts an ImageFile to a FileMeta named after the final segment of its local path, or to null
 * when it has no url.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile

import java.io.File

val ImageFile.fileMeta: FileMeta?
    get() = this.url?.let {
        FileMeta(
            name = File(path).name,
            isDeleted = isDeleted,
            url = it
        )
    }
