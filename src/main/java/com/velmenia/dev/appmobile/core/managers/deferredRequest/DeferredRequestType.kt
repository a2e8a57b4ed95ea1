/*
 * Kinds of deferred request; each input data class defaults its type to one of these.
 */
package com.velmenia.dev.appmobile.core.managers.deferredRequest

enum class DeferredRequestType {
    ASSIGN_CONTAINER_TO_PRODUCING_PLACE,
    UPLOAD_FILE
}
