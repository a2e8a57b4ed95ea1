/*
 * Common contract for bus messages: each event carries one typed payload.
 */
package com.velmenia.dev.appmobile.presentation.shared.eventBus

interface Event<out T> {
    val payload: T
}
