package com.brilabex.driving.trips

/**
 * Enum for the different type of motion available.
 *
 *
 * See each enum for more details
 */
enum class MotionType {
    /**
     * Unknown motion
     */
    Unknown,
    /**
     * Stationary motion
     */
    Stationary,
    /**
     * Walking motion
     */
    Walking,
    /**
     * Driving motion
     */
    Driving,
    /**
     * Cycling motion
     */
    Cycling,
    /**
     * Flying motion
     */
    Flying,
    /**
     * Ferry motion
     */
    Ferry;

    companion object {

        @JvmStatic
        fun fromInt(value: Int): MotionType {
            // Only codes 1 to 6 map to named types. Zero, negative and out-of-range codes all
            // become Unknown rather than throwing.
            return when (value) {
                1 -> Stationary
                2 -> Walking
                3 -> Driving
                4 -> Cycling
                5 -> Flying
                6 -> Ferry
                else -> Unknown
            }
        }
    }
}
