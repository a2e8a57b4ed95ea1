package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.ContainerCreatedDto

@Entity(tableName = "containerCreated")
data class ContainerCreated(
    @PrimaryKey var id : String,
    var label : String,
    var serialNumber : String?,
    var definitionLabel : String,
    var streamLabel : String,
    var isSent : Boolean,
    var idProducingPlaceRealised : String,
    var idProducingPlace : String
) {
    /**
     * Arguments are passed by position and must follow the DTO constructor order. isSent and
     * idProducingPlaceRealised are not carried into the DTO.
     */
    fun convertToDto() : ContainerCreatedDto {
        return ContainerCreatedDto(this.id, this.idProducingPlace, this.label, this.definitionLabel, this.streamLabel, this.serialNumber)
    }
}
