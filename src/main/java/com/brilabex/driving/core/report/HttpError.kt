/*
 * Holds the HTTP status codes, and the range of 5xx server errors, that the report code checks
 * responses against.
 */
package com.brilabex.driving.core.report

internal object HttpError {
    const val CONFLICT = 409
    const val GONE = 410
    const val UNAUTHORISED = 401
    const val FORBIDDEN = 403
    const val INVALID_INPUT = 422
    const val CLIENT_CLOSED_REQUEST = 499
    const val TOO_MANY_REQUESTS = 429

    val ERROR_5XX_RANGE = 500..599
}
