/*
 * Maps each parity mode to a fixed integer code from zero to four.
 */
package com.velmenia.dev.appmobile.data.local.models

enum class RS232Parity(val value: Int) {
    NONE(0),
    ODD(1),
    EVEN(2),
    MARK(3),
    SPACE(4)
}
