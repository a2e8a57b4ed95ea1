package com.velmenia.dev.appmobile.presentation.shared.eventBus

/**
 * An NFC tag id read while the NFC scan dialog is shown.
 */
data class EventOnNfcTagIdRead(val idTag: String) : Event<String> {
    override val payload: String get() = idTag
}
