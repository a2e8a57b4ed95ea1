/*
 * Pairs a position array with driver, round and vehicle ids, which are nested in a separate
 * VehicleLocationData object.
 */
package com.velmenia.dev.appmobile.models

class VehicleLocation(
    var location: Array<Number>,
    currentDriverId: String?,
    currentRoundId: String?,
    currentVehicleId: String?
) {

    class VehicleLocationData(
        var idDriver: String?,
        var idGeneratedRound: String?,
        var idVehicle: String?
    )

    /**
     * The three id constructor parameters are not kept as properties and are stored only here.
     */
    var data: VehicleLocationData =
        VehicleLocationData(
            currentDriverId,
            currentRoundId,
            currentVehicleId)
}
