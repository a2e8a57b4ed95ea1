package com.brilabex.aura.events.key

class KeyEventFilter {
    // key codes that are swallowed by the filter
    private val filteringCode = setOf(10036, 103, 104)

    /**
     * Returns null for a swallowed code, otherwise the code unchanged.
     */
    fun filter(code: Int) =
        when (code) {
            in filteringCode -> null
            else -> code
        }
}
