/*
 * Carries a signature date as a Long and an optional signature code.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

data class BsdSignatureDto(
    val date: Long,
    val signatureCode: Int?,
)
