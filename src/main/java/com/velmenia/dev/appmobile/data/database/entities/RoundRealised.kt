package com.velmenia.dev.appmobile.data.database.entities

import com.velmenia.dev.appmobile.data.dto.RoundRealisedDto
import com.velmenia.dev.appmobile.utils.DateUtil

data class RoundRealised
(
    var id: String,

    var remainingFuel: Int?,
    var fuelAdded: Double?,
    var adBlueAdded: Double?,
    var odoMeter: Double?,
    var startDate: Long,
    var endDate: Long?,
    var comment : String?,
    var isValidated: Boolean,
    var idOutlet : String?,
    var idDepot : String?,
    var idRoundGenerated: String?,
    var idSelectedDriver : String?,
    var idSelectedVehicle : String?
)
{
    // Starts a round now: startDate is DateUtil.now(), isValidated false, and fuel, odometer, end
    // date and comment null.
    constructor(id : String,
                idRound: String?,
                idDepot : String?,
                idOutlet : String?,
                idDriver : String?,
                idVehicle: String?) :
            this(id, null, null,
                null, null,DateUtil.now(),null,
                null,false, idOutlet, idDepot, idRound, idDriver, idVehicle)

    // The DTO leaves out odoMeter and every id except id itself.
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
