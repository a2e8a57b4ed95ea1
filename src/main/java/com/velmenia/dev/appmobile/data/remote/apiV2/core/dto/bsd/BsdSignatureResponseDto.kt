/*
 * Holds a signature status that may be null, so readers must handle null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

data class BsdSignatureResponseDto(
    val status: BsdSignatureResponseStatus?,
)
