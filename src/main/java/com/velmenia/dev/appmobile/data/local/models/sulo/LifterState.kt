/*
 * Outcome of a lifter reading; every value except VALID counts as an error.
 */
package com.velmenia.dev.appmobile.data.local.models.sulo

enum class LifterState {
    VALID,
    NO_CHIP,
    READ_ERROR,
    ALREADY_EMPTIED,
    BLOCKED_BLACKLIST,
    BLOCKED_LU_NOT_READY;

    val isError: Boolean get() = this != VALID
}
