/*
 * Sends the live update body and marks the data as sent only when the request reports success.
 */
package com.velmenia.dev.appmobile.managers

internal suspend fun LiveUpdateManager.sendLiveUpdateBody() {
    val liveUpdateRequestBody = getLiveUpdateRequestBody() ?: return

    val response = sendRequest(liveUpdateRequestBody)

    if (response) {
        updateIsSent()
    }
}
