/*
 * Enumerates exactly two orientation values: landscape and portrait.
 */
package com.velmenia.dev.appmobile.utils.compose

enum class Orientation {
    LANDSCAPE,
    PORTRAIT
}
