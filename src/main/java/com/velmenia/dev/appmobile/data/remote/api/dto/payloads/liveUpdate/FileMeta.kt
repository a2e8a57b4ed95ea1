/*
 * Describes one uploaded file by name, URL and deletion flag.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

data class FileMeta(
    val name: String,
    val isDeleted: Boolean,
    val url: String,
)
