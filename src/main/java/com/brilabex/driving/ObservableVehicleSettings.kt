/*
 * Process-wide holder of the latest VehicleSettings; setValue stores the value before notifying
 * observers, so value already returns it.
 */
package com.brilabex.driving

import java.util.Observable

internal object ObservableVehicleSettings : Observable() {

    private var vehicleSettings: VehicleSettings? = null

    val value: VehicleSettings?
        get() = vehicleSettings

    fun setValue(settings: VehicleSettings) {
        vehicleSettings = settings

        setChanged();
        notifyObservers(settings)
    }
}
