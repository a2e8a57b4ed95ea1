/*
 * Three status values for a deferred request: pending, success or failure.
 */
package com.velmenia.dev.appmobile.core.managers.deferredRequest

enum class DeferredRequestStatus {
    PENDING,
    SUCCESS,
    FAILURE
}
