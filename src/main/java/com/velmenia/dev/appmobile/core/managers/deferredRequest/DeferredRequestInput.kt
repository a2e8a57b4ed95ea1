/*
 * Sealed root of request inputs, so a when over them can be exhaustive.
 */
package com.velmenia.dev.appmobile.core.managers.deferredRequest

sealed interface DeferredRequestInput {
    val type : DeferredRequestType
}
