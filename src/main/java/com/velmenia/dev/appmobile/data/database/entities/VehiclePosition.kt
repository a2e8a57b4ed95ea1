/*
 * Room entity for one GPS fix recorded during a realised round. Both foreign keys cascade, so
 * deleting the round or the selected vehicle deletes its positions. Each fix is built from an
 * Android Location with isSent false, and later becomes a DTO carrying only the measurement
 * fields.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import android.location.Location
import com.velmenia.dev.appmobile.data.dto.VehiclePositionDto
import com.velmenia.dev.appmobile.utils.StringUtil

/* id correspond à l'id mobile (UUID) */

@Entity(tableName = "vehicle_position", foreignKeys = [ForeignKey(entity = RoundRealised::class, parentColumns = ["id"], childColumns = ["id_round_realisation"], onDelete = ForeignKey.CASCADE), ForeignKey(entity = SelectedVehicle::class, parentColumns = ["id"], childColumns = ["id_selected_vehicle"], onDelete = ForeignKey.CASCADE)], indices = [Index("id_round_realisation"), Index("id_selected_vehicle")])
data class VehiclePosition (
    @PrimaryKey var id: String,
    var speed: Float,
    var latitude: Double,
    var longitude: Double,
    @ColumnInfo(name = "precisionv") var precision: Float,
    var bearing: Float,
    @ColumnInfo(name = "time") var timeStamp: Long,
    @ColumnInfo(name = "is_sent") var isSent: Boolean,
    @ColumnInfo(name = "id_round_realisation") var idRoundRealisation: String,
    @ColumnInfo(name = "id_selected_vehicle") var idSelectedVehicle: String?
) {
    /**
     * Each call draws a fresh UUID, so building twice from one Location gives two rows; 10 m/s is
     * stored as 36 km/h.
     */
    constructor(location: Location, roundRealised: RoundRealised) : this (
        StringUtil.createUUID(),
        // m/s -> km/h
        (location.speed* 3.6).toFloat(),
        location.latitude,
        location.longitude,
        location.accuracy,
        location.bearing,
        location.time,
        false,
        roundRealised.id,
        roundRealised.idSelectedVehicle)

    /**
     * The DTO takes longitude before latitude and leaves out isSent and both parent ids.
     */
    fun convertToDto() : VehiclePositionDto {
        return VehiclePositionDto(id,
            longitude,
            latitude,
            speed,
            precision,
            bearing,
            timeStamp)
    }

}
