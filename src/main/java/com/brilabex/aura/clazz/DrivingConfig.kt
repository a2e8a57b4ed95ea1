/*
 * Plain mutable holder for data-sending flags, organization and country strings, and vehicle
 * parameters; every field starts false, empty or zero.
 */
package com.brilabex.aura.clazz

class DrivingConfig {
    var userIdIsDeviceId = false
    var sendDataInRoaming = false
    var sendDataOnMobile = false
    var organization = ""
    var countryIso = ""
    var vehicleType = 0
    var vehicleAxles = 0
    var vehicleTrailers = 0
    var vehicleHazmat = false
    var vehicleWeightKg = 0
    var vehicleLengthMm = 0
    var vehicleMaxSpeedKph = 0
    var fuelType = 0
}
