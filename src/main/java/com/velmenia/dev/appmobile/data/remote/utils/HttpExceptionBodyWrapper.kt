/*
 * Gson target for an error body whose DomainError sits under a "context" key.
 */
package com.velmenia.dev.appmobile.data.remote.utils

internal data class HttpExceptionBodyWrapper(val context: DomainError)
