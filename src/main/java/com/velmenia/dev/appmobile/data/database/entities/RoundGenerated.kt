/*
 * Stores a planned round with its label and an optional planned vehicle id, and copies those three
 * fields one for one into a RoundGeneratedDto.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.RoundGeneratedDto

@Entity(tableName = "round_generated")
data class RoundGenerated(
    @PrimaryKey var id: String,
    var label: String,
    var vehicleIdPlanified : String?
) {
    fun convertToDto(): RoundGeneratedDto {
        return RoundGeneratedDto(id, label, vehicleIdPlanified)
    }
}
