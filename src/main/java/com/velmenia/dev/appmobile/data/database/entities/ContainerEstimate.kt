package com.velmenia.dev.appmobile.data.database.entities

import com.velmenia.dev.appmobile.data.dto.ContainerEstimateDto

data class ContainerEstimate(
    var id: String,
    var volume: Double?,
    var date: Long,
    var idContainer: String,
    var isSent: Boolean,
    var idRoundRealisation: String,
    var idProducingPlace: String
) {
    /**
     * Only id, volume, date and idContainer go into the DTO.
     */
    fun convertToDto() = ContainerEstimateDto(id, volume, date, idContainer)
}
