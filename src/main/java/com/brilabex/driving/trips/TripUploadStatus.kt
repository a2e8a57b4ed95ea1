package com.brilabex.driving.trips

import com.brilabex.driving.UploadTripResult

import java.util.Date

/**
 * Unknown and NotUploaded are separate states.
 */
sealed class TripUploadStatus {
    companion object {
        /**
         * This when has no else, so a new UploadTripResult subtype needs its own branch. The date
         * becomes the upload date on success and the attempt date on failure. The constructors
         * take it in different positions.
         */
        internal fun fromUploadTripResult(uploadTripResult: UploadTripResult, date: Date): TripUploadStatus = when (uploadTripResult) {
            is UploadTripResult.TripUploaded -> Uploaded(date, uploadTripResult.tripId)
            is UploadTripResult.TripUploadFailed -> UploadFailed(uploadTripResult.code, date)
        }
    }

    /**
     * Status for given trip is not known
     */
    object Unknown : TripUploadStatus()

    /**
     * Trip was not uploaded
     */
    object NotUploaded : TripUploadStatus()

    /**
     * Trip was successfully uploaded
     * @param uploadDate last time trip was uploaded
     * @param tripId assigned id of trip
     */
    class Uploaded internal constructor(val uploadDate: Date, val tripId: String): TripUploadStatus()

    /**
     * Trip was not successfully uploaded due to error
     * @param lastUploadError error code that resulted as last trip error
     * @param lastUploadAttemptDate last time trip was attempted to be uploaded
     */
    class UploadFailed internal constructor(val lastUploadError: Int, val lastUploadAttemptDate: Date): TripUploadStatus()
}
