/*
 * Non-sealed root of request outputs, each tagged with an output type.
 */
package com.velmenia.dev.appmobile.core.managers.deferredRequest

interface DeferredRequestOutput {
    val type : DeferredRequestOutputType
}
