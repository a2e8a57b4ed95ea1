/*
 * Lists fuel kinds; fromInt maps an ordinal back to its constant (3 gives SuperUnleaded) and gives
 * NotSet for anything outside 0 to 8.
 */
package com.brilabex.driving

enum class FuelType {
    NotSet,
    Diesel,
    Unleaded,
    SuperUnleaded,
    LPG,
    CNG,
    BioEthanol,
    Electric,
    Hydrogen;

    internal companion object {
        internal fun fromInt(value: Int): FuelType {
            return if (value >= 0 && value < FuelType.values().size) {
                FuelType.values()[value]
            } else {
                FuelType.NotSet
            }
        }
    }
}
