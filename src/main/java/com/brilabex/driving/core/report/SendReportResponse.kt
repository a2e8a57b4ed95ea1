/*
 * Response body of a trip upload, carrying the server-assigned trip id.
 */
package com.brilabex.driving.core.report

internal data class SendReportResponse(val tripId: String)
