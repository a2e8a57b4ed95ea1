/*
 * Holds a response with an overall status and message, plus per-item results that each carry
 * creation and signing status lines with their error messages.
 */
package com.velmenia.dev.appmobile.data.dto

data class CreateBsdResponseDto(
    val message: String?,
    val statusCode: StatusCode?,
    val items: List<TrackDechetOperationResponse>?,
) {
    enum class StatusCode {
        OK,
        NOT_OK,
        EXISTING,
        PACKAGING_ERROR
    }
    fun isPackagingOk() : Boolean {
        return this.statusCode != StatusCode.PACKAGING_ERROR
    }

    companion object {
        fun isSigningOk(items: List<TrackDechetOperationResponse>?): Boolean {
            // True when items is null or empty, or when every item's signing status is OK; an item
            // with no signing line counts as failed.
            return items?.firstOrNull { (it.signing?.status != StatusCode.OK) } == null
        }
    }

    data class TrackDechetOperationResponse(
        val bsdId: String?,
        val creation: NotificationLine?,
        val signing: NotificationLine?,
        val message: String?,
    )

    data class NotificationLine(
        val status: StatusCode,
        val errors: List<TrackDechetErrorModel>
    ) {
        data class TrackDechetErrorModel(
            val message: String?
        )
    }
}
