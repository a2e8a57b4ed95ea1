/*
 * Pairs a read URL with a write URL, and neither one can be null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

data class UploadUrlsDto(
    val readUrl: String,
    val writeUrl: String,
)
