/*
 * Names single-bit flags and splits a combined code into the flags it contains.
 */
package com.velmenia.dev.appmobile.data.local.models.sulo

enum class EasiFlag(val value: Int) {
    IDENTIFIED(1),
    MANUALLY_IDENTIFIED(2),
    AUTHORIZED(4),
    AUTHORIZED_WHITE_LIST(8),
    AUTHORIZED_DRIVER(16),
    COLLECTED(128);

    companion object {
        /**
         * Code 6 yields MANUALLY_IDENTIFIED and AUTHORIZED; a bit such as 32 matches no flag.
         */
        fun fromCode(code: Int): List<EasiFlag> =
            entries.filter { (code and it.value) != 0 }
    }
}
