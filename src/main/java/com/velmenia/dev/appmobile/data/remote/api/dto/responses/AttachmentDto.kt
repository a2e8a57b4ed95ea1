/*
 * Attachment response carrying an id, a filename and a url.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

data class AttachmentDto(
    val id: String,
    val filename: String,
    val url: String,
)
