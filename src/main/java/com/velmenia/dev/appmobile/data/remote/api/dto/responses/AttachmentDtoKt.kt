/*
 * Maps an attachment response one-to-one onto the local RemoteFile entity, copying id, filename
 * and url unchanged.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile

fun AttachmentDto.toRemoteFile() =
    RemoteFile(
        id = id,
        filename = filename,
        url = url
    )
