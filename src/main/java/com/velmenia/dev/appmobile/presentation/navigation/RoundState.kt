/*
 * Enumerates exactly two states, ACTIVE and PAUSED, with no extra data.
 */
package com.velmenia.dev.appmobile.presentation.navigation

enum class RoundState {
    ACTIVE,
    PAUSED
}
