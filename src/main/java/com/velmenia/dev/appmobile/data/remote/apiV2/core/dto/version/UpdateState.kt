/*
 * Lists the possible results of comparing a server version with the app.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version

enum class UpdateState {
    NO_UPDATE,
    UPDATE_AVAILABLE,
    UPDATE_REQUIRED
}
