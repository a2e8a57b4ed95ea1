package com.velmenia.dev.appmobile.core.managers.deferredRequest

interface DeferredRequestInput {
    /**
     * Each implementation shown defaults this to its own DeferredRequestType entry.
     */
    val type : DeferredRequestType
}
