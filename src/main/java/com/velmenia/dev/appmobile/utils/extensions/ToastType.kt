/*
 * Enumerates three message kinds: informational, warning and error.
 */
package com.velmenia.dev.appmobile.utils.extensions

enum class ToastType {
    INFO,
    WARN,
    ERROR
}
