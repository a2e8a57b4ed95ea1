package com.brilabex.driving

/**
 * Enum class representing log severity levels
 */
enum class LogSeverity(val value: Int) {
    /**
     * Critical error - in most cases Driving Stack won't be working properly after
     */
    Critical(0),
    /**
     * Error
     */
    Error(1),
    /**
     * Warning
     */
    Warning(2),
    /**
     * Info
     */
    Info(3),
    /**
     * Debug
     */
    Debug(4);

    /**
     * Returns the same text as the entry name. The exhaustive when makes any new entry need its
     * own branch here.
     */
    override fun toString(): String {
        return when (this) {
            Critical -> "Critical"
            Error -> "Error"
            Warning -> "Warning"
            Info -> "Info"
            Debug -> "Debug"
        }
    }

    companion object {

        /**
         * Unknown values map to [Error]
         */
        @Suppress("MemberVisibilityCanPrivate", "MemberVisibilityCanBePrivate")
        fun fromInt(value: Int): LogSeverity {
            // Any number outside 0..4 maps to Error, so 7 or -1 gives Error. fromInt(toInt())
            // returns the same entry only for the five defined levels.
            return when (value) {
                Critical.value -> Critical
                Error.value -> Error
                Warning.value -> Warning
                Info.value -> Info
                Debug.value -> Debug
                else -> Error
            }
        }
    }

    /**
     * Always equals value for the same entry.
     */
    fun toInt(): Int {
        return when (this) {
            Critical -> Critical.value
            Error -> Error.value
            Warning -> Warning.value
            Info -> Info.value
            Debug -> Debug.value
        }
    }
}
