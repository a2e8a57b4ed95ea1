/*
 * Lists the two signature outcomes: already signed, or signed successfully.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

enum class BsdSignatureResponseStatus {
    ALREADY_SIGNED,
    SIGNED_SUCCESSFULLY,
}
