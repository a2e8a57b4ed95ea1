/*
 * Runs the action only when both members are non-null, and otherwise returns null.
 */
package com.velmenia.dev.appmobile.utils.extensions

inline infix fun <T : Any, U : Any, V : Any> Pair<T?, U?>.allNonNull(action: (T, U) -> V): V? =
    if (this.first != null && this.second != null) action(this.first!!, this.second!!) else null
