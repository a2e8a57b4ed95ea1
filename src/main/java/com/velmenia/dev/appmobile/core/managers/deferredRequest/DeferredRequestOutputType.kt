/*
 * Output tags, one for the reassign output and one for the error output.
 */
package com.velmenia.dev.appmobile.core.managers.deferredRequest

enum class DeferredRequestOutputType {
    ASSIGN_CONTAINER_TO_PRODUCING_PLACE_REASSIGN,
    ASSIGN_CONTAINER_TO_PRODUCING_PLACE_ERROR
}
