/*
 * Describes one attached file by name, deletion flag and remote url.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

data class FileMeta(
    val name: String,
    val isDeleted: Boolean,
    val url: String
)
