/*
 * Signing payload: a list of local BSD ids plus an optional signature code.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet

data class SignBsdDto(
    var localBsdIds: List<String>,
    var signatureCode: Int?,
)
