/*
 * Pairs a structured error status with a message meant for display.
 */
package com.velmenia.dev.appmobile.data.remote.api.error

data class ErrorResponse(val status: Status, val displayMessage: String)
