/*
 * Stores one carried-out round with its fuel, AdBlue and odometer readings. Each round links to a
 * selected driver, a selected vehicle and a generated round, so deleting any of these removes the
 * round. The short constructor opens a round, and convertToDto exports its readings and dates.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.RoundRealisedDto
import com.velmenia.dev.appmobile.utils.DateUtil

/**
 * Each foreign-key column has its own index. A null in one of these columns is not checked against
 * the parent table. id_outlet and id_depot have no foreign key at all.
 */
@Entity(tableName = "round_realised", foreignKeys = [ForeignKey(entity = SelectedDriver::class, parentColumns = ["id"], childColumns = ["id_selected_driver"], onDelete = ForeignKey.CASCADE), ForeignKey(entity = SelectedVehicle::class, parentColumns = ["id"], childColumns = ["id_selected_vehicle"], onDelete = ForeignKey.CASCADE), ForeignKey(entity = RoundGenerated::class, parentColumns = ["id"], childColumns = ["id_round_generated"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("id_round_generated"), Index("id_selected_driver"), Index("id_selected_vehicle")])
data class RoundRealised
(
    @PrimaryKey var id: String,

    @ColumnInfo(name = "remaining_fuel") var remainingFuel: Int?,
    @ColumnInfo(name = "fuel_added") var fuelAdded: Double?,
    @ColumnInfo(name = "ad_blue") var adBlueAdded: Double?,
    @ColumnInfo(name = "odometer") var odoMeter: Double?,
    @ColumnInfo(name = "start_date") var startDate: Long,
    @ColumnInfo(name = "end_date") var endDate: Long?,
    var comment : String?,
    @ColumnInfo(name = "is_validated") var isValidated: Boolean,
    @ColumnInfo(name = "id_outlet") var idOutlet : String?,
    @ColumnInfo(name = "id_depot") var idDepot : String?,
    @ColumnInfo(name = "id_round_generated") var idRoundGenerated: String?,
    @ColumnInfo(name = "id_selected_driver") var idSelectedDriver : String?,
    @ColumnInfo(name = "id_selected_vehicle") var idSelectedVehicle : String?
)
{
    // idRound fills id_round_generated, and idDriver and idVehicle fill the selected driver and
    // vehicle columns. startDate is set to DateUtil.now() when the object is built. All readings,
    // endDate and comment start as null, and isValidated starts as false.
    constructor(id : String,
                idRound: String?,
                idDepot : String?,
                idOutlet : String?,
                idDriver : String?,
                idVehicle: String?) :
            this(id, null, null,
                null, null,DateUtil.now(),null,
                null,false, idOutlet, idDepot, idRound, idDriver, idVehicle)

    // Odometer, outlet, depot and the three linked ids are not copied into the DTO.
    fun convertToDto(): RoundRealisedDto {
        return RoundRealisedDto(
            id,
            startDate,
            remainingFuel,
            fuelAdded,
            adBlueAdded,
            endDate,
            comment,
            isValidated
        )
    }
}
