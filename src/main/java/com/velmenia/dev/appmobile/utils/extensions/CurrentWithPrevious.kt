/*
 * Pairs a current value with a previous one that may be null.
 */
package com.velmenia.dev.appmobile.utils.extensions

data class CurrentWithPrevious<T>(
    val previous: T?,
    val current: T
)
