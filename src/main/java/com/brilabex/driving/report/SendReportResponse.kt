package com.brilabex.driving.report

import com.brilabex.driving.UploadTripError

/**
 * Response from the backend after a trip report is sent.
 *
 * @property isSuccess True if the trip was accepted by the backend.
 * @property externalId Identifier of the trip returned by the server.
 * @property error Error describing the failure, if any.
 */
internal data class SendReportResponse(
    val isSuccess: Boolean,
    val externalId: String,
    val error: UploadTripError?
)
