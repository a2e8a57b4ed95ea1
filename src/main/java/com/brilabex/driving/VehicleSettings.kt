/*
 * Holds a vehicle's type, fuel, size, weight, trailer, axle, speed and hazmat values as an
 * immutable object built only through Builder. saveToPrefs writes all fields to a private
 * SharedPreferences file and then publishes the object through ObservableVehicleSettings.
 * createFromPrefs reads the fields back and keeps Builder defaults for absent keys. Enums are
 * stored by ordinal, so reordering VehicleType or FuelType changes what saved values mean.
 */
package com.brilabex.driving

import android.content.Context
import android.content.SharedPreferences

/**
 * Class representing vehicle settings
 */
@Suppress("unused")
class VehicleSettings private constructor(
    /**
     * Assigned Vehicle identification
     */
    val vehicleId: String?,
    /**
     * Vehicle type
     */
    val vehicleType: VehicleType,
    /**
     * Vehicle fuel type
     */
    val fuelType: FuelType,
    /**
     * Vehicle weight [kg]
     */
    val weightKg: Int,
    /**
     * Vehicle length [mm]
     */
    val lengthMm: Int,
    /**
     * Vehicle height [mm]
     */
    val heightMm: Int,
    /**
     * Number of trailers
     */
    val trailers: Int,
    /**
     * Number of axles
     */
    val axles: Int,
    /**
     * Maximum vehicle speed [kph]
     */
    val maxSpeedKph: Int,
    /**
     * True if hazardous cargo in vehicle
     */
    val hazmat: Boolean) {

    /**
     * Use [VehicleSettings.Builder] to create new [VehicleSettings] object
     */
    class Builder {
        /**
         * Defaults used when a setter is never called or a key is absent from preferences: no
         * vehicle id, NotSet enums, zeros and no hazmat.
         */
        private var vehicleId: String? = null
        private var vehicleType: VehicleType = VehicleType.NotSet
        private var fuelType: FuelType = FuelType.NotSet
        private var weightKg: Int = 0
        private var lengthMm: Int = 0
        private var heightMm: Int = 0
        private var trailers: Int = 0
        private var axles: Int = 0
        private var maxSpeedKph: Int = 0
        private var hazmat: Boolean = false

        /**
         * [vehicleId] != nil is equivalent to custom Vehicle creation/edit
         */
        fun vehicleId(vehicleId: String?): Builder {
            // Only a non-null id longer than 512 characters is rejected; null and the empty string
            // pass, and the builder keeps its previous id when the exception is thrown.
            if (vehicleId != null && vehicleId.length > MAX_VEHICLE_ID_LENGTH) {
                throw IllegalArgumentException("VehicleId length must be <= $MAX_VEHICLE_ID_LENGTH")
            }
            this.vehicleId = vehicleId
            return this
        }

        fun vehicleType(vehicleType: VehicleType) = apply { this.vehicleType = vehicleType }
        fun fuelType(fuelType: FuelType) = apply { this.fuelType = fuelType }
        fun weightKg(weightKg: Int) = apply { this.weightKg = weightKg }
        fun lengthMm(lengthMm: Int) = apply { this.lengthMm = lengthMm }
        fun heightMm(heightMm: Int) = apply { this.heightMm = heightMm }
        fun trailers(trailers: Int) = apply { this.trailers = trailers }
        fun axles(axles: Int) = apply { this.axles = axles }
        fun maxSpeedKph(maxSpeedKph: Int) = apply { this.maxSpeedKph = maxSpeedKph }
        fun hazmat(hazmat: Boolean) = apply { this.hazmat = hazmat }

        /**
         * Copies every field so a caller can change a few values and build a new object; the id is
         * copied without the length check, but every VehicleSettings comes from build with an id
         * that already passed it.
         */
        fun vehicleSettings(vehicleSettings: VehicleSettings) = apply {
            vehicleId = vehicleSettings.vehicleId
            vehicleType = vehicleSettings.vehicleType
            fuelType = vehicleSettings.fuelType
            weightKg = vehicleSettings.weightKg
            lengthMm = vehicleSettings.lengthMm
            heightMm = vehicleSettings.heightMm
            trailers = vehicleSettings.trailers
            axles = vehicleSettings.axles
            maxSpeedKph = vehicleSettings.maxSpeedKph
            hazmat = vehicleSettings.hazmat
        }

        /**
         * Creates [VehicleSettings] from parameters
         */
        fun build(): VehicleSettings {
            // The numeric fields are not range-checked, so any Int, including a negative one, is
            // carried into the object.
            return VehicleSettings(vehicleId, vehicleType, fuelType, weightKg, lengthMm, heightMm, trailers, axles, maxSpeedKph, hazmat)
        }
    }

    companion object {
        private const val SHARED_PREFS_NAME = "VehicleSettings"

        /**
         * Keys must match between saveToPrefs and createFromPrefs; renaming one leaves saved
         * values unread, and they fall back to Builder defaults.
         */
        private const val PREF_VEHICLE_ID = "VehicleId"
        private const val PREF_VEHICLE_TYPE = "VehicleType"
        private const val PREF_FUEL_TYPE = "VehicleFuelType"
        private const val PREF_VEHICLE_WEIGHT_KG = "VehicleWeight"
        private const val PREF_VEHICLE_LENGTH_MM = "VehicleLength"
        private const val PREF_VEHICLE_HEIGHT_MM = "VehicleHeight"
        private const val PREF_VEHICLE_TRAILERS = "VehicleTrailers"
        private const val PREF_VEHICLE_AXLES = "VehicleAxles"
        private const val PREF_VEHICLE_MAX_SPEED_KPH = "VehicleMaxSpeed"
        private const val PREF_VEHICLE_HAZMAT = "VehicleHazmat"

        private const val MAX_VEHICLE_ID_LENGTH = 512

        /**
         * Creates [VehicleSettings] from shared preferences
         *
         * @param context is Application Context used for accessing [SharedPreferences]
         */
        @Suppress("unused")
        internal fun createFromPrefs(context: Context): VehicleSettings {
            // Each key is applied only when present, so a file that was never written yields the
            // same result as Builder().build().
            val builder = Builder()
            val preferences: SharedPreferences = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
            if (preferences.contains(PREF_VEHICLE_ID))
                // A stored id still goes through the length check and throws
                // IllegalArgumentException if it is longer than 512.
                builder.vehicleId(preferences.getString(PREF_VEHICLE_ID, null))

            if (preferences.contains(PREF_VEHICLE_TYPE))
                // The stored Int is an enum ordinal; for example, Truck is saved as 2 and read
                // back as Truck, while a negative value or one of 7 or more becomes NotSet.
                builder.vehicleType(VehicleType.fromInt(preferences.getInt(PREF_VEHICLE_TYPE, VehicleType.NotSet.ordinal)))

            if (preferences.contains(PREF_FUEL_TYPE))
                builder.fuelType(FuelType.fromInt(preferences.getInt(PREF_FUEL_TYPE, FuelType.NotSet.ordinal)))

            if (preferences.contains(PREF_VEHICLE_WEIGHT_KG))
                // The 0 default is never used because contains was checked first.
                builder.weightKg(preferences.getInt(PREF_VEHICLE_WEIGHT_KG, 0))

            if (preferences.contains(PREF_VEHICLE_LENGTH_MM))
                builder.lengthMm(preferences.getInt(PREF_VEHICLE_LENGTH_MM, 0))

            if (preferences.contains(PREF_VEHICLE_HEIGHT_MM))
                builder.heightMm(preferences.getInt(PREF_VEHICLE_HEIGHT_MM, 0))

            if (preferences.contains(PREF_VEHICLE_TRAILERS))
                builder.trailers(preferences.getInt(PREF_VEHICLE_TRAILERS, 0))

            if (preferences.contains(PREF_VEHICLE_AXLES))
                builder.axles(preferences.getInt(PREF_VEHICLE_AXLES, 0))

            if (preferences.contains(PREF_VEHICLE_MAX_SPEED_KPH)) {
                builder.maxSpeedKph(preferences.getInt(PREF_VEHICLE_MAX_SPEED_KPH, 0))
            }

            if (preferences.contains(PREF_VEHICLE_HAZMAT))
                builder.hazmat(preferences.getBoolean(PREF_VEHICLE_HAZMAT, false))

            return builder.build()
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * createFromPrefs call right after this sees the new values.
     */
    internal fun saveToPrefs(context: Context) {
        // Passing a null vehicleId to putString removes the key, so createFromPrefs then leaves
        // the id null.
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(PREF_VEHICLE_ID, vehicleId)
            .putInt(PREF_VEHICLE_TYPE, vehicleType.ordinal)
            .putInt(PREF_FUEL_TYPE, fuelType.ordinal)
            .putInt(PREF_VEHICLE_WEIGHT_KG, weightKg)
            .putInt(PREF_VEHICLE_LENGTH_MM, lengthMm)
            .putInt(PREF_VEHICLE_HEIGHT_MM, heightMm)
            .putInt(PREF_VEHICLE_TRAILERS, trailers)
            .putInt(PREF_VEHICLE_AXLES, axles)
            .putInt(PREF_VEHICLE_MAX_SPEED_KPH, maxSpeedKph)
            .putBoolean(PREF_VEHICLE_HAZMAT, hazmat)
            .apply()

        // Observers run synchronously on the calling thread, possibly before the disk write has
        // finished.
        ObservableVehicleSettings.setValue(this)
    }
}
