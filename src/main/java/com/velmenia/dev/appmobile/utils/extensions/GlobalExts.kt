package com.velmenia.dev.appmobile.utils.extensions

/**
 * The block's result is ignored and the receiver is always returned.
 */
inline fun <T> T.applyIf(condition: Boolean, block: (T) -> Unit): T {
    if (condition) {
        block(this)
    }
    return this
}

inline fun <T> T.runIf(condition: Boolean, block: (T) -> T): T {
    return if (condition) block(this) else this
}

/**
 * elseBlock runs when the condition is false.
 */
inline fun <T> T.runIf(condition: Boolean, elseBlock: (T) -> T, block: (T) -> T): T {
    return if (condition) block(this) else elseBlock(this)
}

fun Any?.isNotNull() : Boolean {
    return this != null
}

infix fun <T> T?.orValue(value: T): T {
    return this ?: value
}
