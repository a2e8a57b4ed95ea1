/*
 * Pairs two lists of items, one added and one removed.
 */
package com.velmenia.dev.appmobile.utils.extensions

data class AddedWithRemoved<T>(
    val added: List<T>,
    val removed: List<T>
)
