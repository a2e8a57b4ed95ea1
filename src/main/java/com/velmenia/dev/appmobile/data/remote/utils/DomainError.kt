/*
 * Holds an error code and a message parsed from a failed HTTP response body.
 */
package com.velmenia.dev.appmobile.data.remote.utils

data class DomainError(
    val errorCode: DomainErrorCode,
    val message: String
)
