package com.velmenia.dev.appmobile.data.database.entities

import com.velmenia.dev.appmobile.data.dto.RotationHistoryDto

data class RotationHistory
(
    var id: String,
    var idContainer: String,
    var type: RotationType,
    var idProducingPlace: String,
    var idDepot: String,
    var idRoundRealisation: String,
    var isDeleted: Boolean,
    var isSent : Boolean,
    var date: Long?
) {

    enum class RotationType {
        IN, OUT
    }

    // The DTO leaves out idRoundRealisation and isSent, and takes type after isDeleted, unlike the
    // field order here.
    fun convertToDto(): RotationHistoryDto {
        return RotationHistoryDto(id,
            idContainer,
            idProducingPlace,
            idDepot,
            isDeleted,
            type,
            date)
    }

}
