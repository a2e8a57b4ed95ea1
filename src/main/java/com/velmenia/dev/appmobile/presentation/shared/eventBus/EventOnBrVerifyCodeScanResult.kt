package com.velmenia.dev.appmobile.presentation.shared.eventBus

/**
 * A container identifier read by the barcode verification scan.
 */
data class EventOnBrVerifyCodeScanResult(val idTag: String) : Event<String> {
    override val payload: String get() = idTag
}
