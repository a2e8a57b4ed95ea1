package com.velmenia.dev.appmobile.data.database.entities

import com.velmenia.dev.appmobile.data.dto.RoundGeneratedDto

data class RoundGenerated(
    var id: String,
    var label: String,
    var vehicleIdPlanified : String?
) {
    /**
     * vehicleIdPlanified is passed through as is, so the DTO may carry null.
     */
    fun convertToDto(): RoundGeneratedDto {
        return RoundGeneratedDto(id, label, vehicleIdPlanified)
    }
}
