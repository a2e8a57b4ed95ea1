/*
 * Room row for one container's volume estimate, tied to a realised producing place and a realised
 * round, and convertible to its transfer DTO.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.ContainerEstimateDto

/**
 * Deleting either parent row deletes its estimates, and the unique index on id_container allows
 * only one estimate row per container.
 */
@Entity(tableName = "container_estimate", foreignKeys = [ForeignKey(entity = ProducingPlaceRealised::class, parentColumns = ["id"], childColumns = ["id_producing_place_realised"], onDelete = ForeignKey.CASCADE), ForeignKey(entity = RoundRealised::class, parentColumns = ["id"], childColumns = ["id_round_realisation"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("id_container", unique = true), Index("id_round_realisation"), Index("id_producing_place_realised")])
data class ContainerEstimate(
    @PrimaryKey var id: String,
    var volume: Double?,
    var date: Long,
    @ColumnInfo(name = "id_container") var idContainer: String,
    @ColumnInfo(name = "is_sent") var isSent: Boolean,
    @ColumnInfo(name = "id_round_realisation") var idRoundRealisation: String,
    @ColumnInfo(name = "id_producing_place_realised") var idProducingPlace: String
) {
    /**
     * Only id, volume, date and container id go into the DTO.
     */
    fun convertToDto() = ContainerEstimateDto(id, volume, date, idContainer)
}
