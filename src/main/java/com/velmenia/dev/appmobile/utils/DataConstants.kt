/*
 * Holds placeholder labels for when no round, vehicle or driver is chosen, and maps states OK,
 * REPAIR and OUT to codes 0, 1 and 2.
 */
package com.velmenia.dev.appmobile.utils

class DataConstants {
    companion object {
        const val LICENSE_PLATE = "N/A"
        const val ROUND_NON_SELECTED = "Navigation Simple"
        const val VEHICLE_NON_SELECTED = "Ne pas identifier"
        const val DRIVER_NON_SELECTED = "Ne pas sélectionner de nom"
    }

    enum class State(val state: Int) {
        OK(0),
        REPAIR(1),
        OUT(2)
    }
}
