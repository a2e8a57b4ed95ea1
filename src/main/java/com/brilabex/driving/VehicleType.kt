package com.brilabex.driving

/**
 * Enum class representing vehicle type
 */
@Suppress("unused")
enum class VehicleType {
    /**
     * Vehicle type is not set
     */
    NotSet,

    /**
     * Vehicle type is car
     */
    Car,

    /**
     * Vehicle type is truck
     */
    Truck,

    /**
     * Vehicle type is van
     */
    Van,

    /**
     * Vehicle type is camper
     */
    Camper,

    /**
     * Vehicle type is bus RV
     */
    RV_Bus,

    /**
     * Vehicle type is motorcycle
     */
    Motorcycle;

    companion object {
        internal fun fromInt(value: Int): VehicleType {
            // Negative or too-large indexes give NotSet instead of throwing, so -1 or 7 yields
            // NotSet. Because indexes are ordinals, entry order must stay fixed.
            return if (value < 0 || value >= values().size) NotSet else values()[value]
        }
    }
}
