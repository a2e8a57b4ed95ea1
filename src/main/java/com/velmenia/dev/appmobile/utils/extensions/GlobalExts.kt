/*
 * Helpers that run a block only under a condition, plus null tests and defaults that fit inline in
 * call chains.
 */
package com.velmenia.dev.appmobile.utils.extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

inline fun <T> T.applyIf(condition: Boolean, block: (T) -> Unit): T {
    if (condition) {
        block(this)
    }
    return this
}

inline fun <T> T.runIf(condition: Boolean, block: (T) -> T): T {
    return if (condition) block(this) else this
}

inline fun <T> T.runIf(condition: Boolean, elseBlock: (T) -> T, block: (T) -> T): T {
    return if (condition) block(this) else elseBlock(this)
}

@OptIn(ExperimentalContracts::class)
fun Any?.isNotNull() : Boolean {
    // A true result lets the compiler smart-cast the receiver to non-null inside the if.
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

infix fun <T> T?.orValue(value: T): T {
    return this ?: value
}
