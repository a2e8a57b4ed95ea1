/*
 * Stores one container rotation, marked IN or OUT, for a producing place and depot within a
 * realised round, and converts it to a RotationHistoryDto.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.RotationHistoryDto

/**
 * Deleting the parent round_realised row deletes its rotations, and the unique index allows at
 * most one row for each pair of container and producing place.
 */
@Entity(tableName = "rotation_history", foreignKeys = [ForeignKey(entity = RoundRealised::class, parentColumns = ["id"], childColumns = ["id_round_realisation"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["id_container", "id_producing_place"], unique = true), Index("id_round_realisation")])
data class RotationHistory
(
    @PrimaryKey var id: String,
    @ColumnInfo(name = "id_container") var idContainer: String,
    var type: RotationType,
    @ColumnInfo(name = "id_producing_place") var idProducingPlace: String,
    @ColumnInfo(name = "id_depot") var idDepot: String,
    @ColumnInfo(name = "id_round_realisation") var idRoundRealisation: String,
    @ColumnInfo(name = "is_deleted") var isDeleted: Boolean,
    @ColumnInfo(name = "is_sent") var isSent : Boolean,
    var date: Long?
) {

    enum class RotationType {
        IN, OUT
    }

    // The DTO leaves out idRoundRealisation and isSent, and takes type after isDeleted.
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
