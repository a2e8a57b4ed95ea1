/*
 * Room row for the enterRotation table, keyed by id, which can be turned into the smaller
 * EnterRotationDto.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.EnterRotationDto

@Entity(tableName = "enterRotation")
data class EnterRotation(
    @PrimaryKey var id: String,
    var label: String,
    var idContainer: String,
    var idProducingPlace: String,
    var idDepot: String,
    @ColumnInfo(name = "idRoundRealisation")
    var idRoundRealisation: String,
    var isDeleted: Boolean,
    var isSent: Boolean,
) {
    /**
     * Only the container, producing place, depot and deleted flag are copied; id, label,
     * idRoundRealisation and isSent stay local.
     */
    fun convertToDto(): EnterRotationDto {
        return EnterRotationDto(
            idContainer = idContainer,
            idProducingPlace = idProducingPlace,
            idDepot = idDepot,
            isDeleted = isDeleted
        )
    }
}
