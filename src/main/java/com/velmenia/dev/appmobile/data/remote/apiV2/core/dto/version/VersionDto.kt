/*
 * Holds a release's version name, numeric code and URL from the server.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version

data class VersionDto(
    val name: String,
    val code: Long,
    val url: String
    )
