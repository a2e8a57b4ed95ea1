/*
 * Mutable pair of local id strings and a nullable integer code.
 */
package com.velmenia.dev.appmobile.data.dto

data class SignBsdDto(
    var localBsdIds: List<String>,
    var signatureCode: Int?
)
