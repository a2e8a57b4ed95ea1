/*
 * Width buckets that ComputeSizeScreen returns, listed from narrowest to widest.
 */
package com.velmenia.dev.appmobile.utils.responsive

enum class WindowSizeClass {
    COMPACT,
    MEDIUM,
    EXPANDED
}
