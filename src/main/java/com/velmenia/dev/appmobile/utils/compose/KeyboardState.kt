/*
 * Lists the two keyboard visibility values reported by rememberKeyboardState.
 */
package com.velmenia.dev.appmobile.utils.compose

enum class KeyboardState {
    OPEN,
    CLOSE,
}
