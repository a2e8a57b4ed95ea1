package com.velmenia.dev.appmobile.utils.brilabex

/**
 * Enum representing a priority level.
 *
 * @property value The numeric priority value.
 */
enum class Priority(val value: Int) {
    /**
     * A higher value means a higher priority, for example HIGH 2 > MEDIUM 1 > LOW 0.
     */
    HIGH(2),
    MEDIUM(1),
    LOW(0)
}
