/*
 * Version response with the latest name, code, release url and an optional change list.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

data class ChangeLogDtoV1(
    val latestVersionName: String,
    val latestVersionCode: Long,
    val releaseUrl: String,
    val changes: List<String>?
)
