/*
 * Holds the reply to a creation request: an overall message and status, plus one result per
 * operation with optional creation and signing lines.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses.trackdechet

data class CreateBsdResponseDto(
    val message: String?,
    val statusCode: StatusCode?,
    val items: List<TrackDechetOperationResponse>?
) {
    enum class StatusCode {
        OK, NOT_OK, EXISTING, PACKAGING_ERROR
    }

    data class TrackDechetOperationResponse(
        val bsdId: String?,
        val creation: NotificationLine?,
        val signing: NotificationLine?,
        val message: String?,
    )

    /**
     * Status and errors are non-null here, unlike the outer fields.
     */
    data class NotificationLine(
        val status: StatusCode,
        val errors: List<TrackDechetErrorModel>
    ) {
        data class TrackDechetErrorModel(val message: String?)
    }

}
