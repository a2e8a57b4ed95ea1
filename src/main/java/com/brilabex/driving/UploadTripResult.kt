package com.brilabex.driving

/**
 * Sealed class representing outcome of Trip upload or upload retry
 */
sealed class UploadTripResult {
    /**
     * @param tripId is assigned id for successfully uploaded and evaluated Trip
     */
    data class TripUploaded(val tripId: String) : UploadTripResult()

    /**
     * Gives information about failed upload of specified Trip
     *
     * @param error describes the cause of failed Trip upload
     * @param code is an error code returned from server for invalid input data
     * @param message is an error message provided by server in plain text
     * @param exception is caught exception when error occurred on client side during upload action
     * @param tripWasDeleted tells if the Trip has been also deleted from Driving Stack together with failed upload request
     */
    data class TripUploadFailed(
        val error: UploadTripError,
        val code: Int,
        val message: String,
        val exception: Exception?,
        val tripWasDeleted: Boolean
    ) : UploadTripResult()
}
