/*
 * Room entity for the container_created table, each row linked to a ProducingPlaceRealised row and
 * convertible into a ContainerCreatedDto.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.ContainerCreatedDto

/**
 * SQLite allows several null serial numbers, but a repeated non-null serial_number breaks the
 * unique index. Rows are deleted along with their parent.
 */
@Entity(tableName = "container_created", foreignKeys = [ForeignKey(entity = ProducingPlaceRealised::class, parentColumns = ["id"], childColumns = ["id_producing_place_realised"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("serial_number", unique = true), Index("id_producing_place_realised")])
data class ContainerCreated(
    @PrimaryKey var id : String,
    var label : String,
    @ColumnInfo(name = "serial_number") var serialNumber : String?,
    @ColumnInfo(name = "container_definition_label") var definitionLabel : String,
    @ColumnInfo(name = "stream_label") var streamLabel : String,
    @ColumnInfo(name = "is_sent") var isSent : Boolean,
    @ColumnInfo(name = "id_producing_place_realised") var idProducingPlaceRealised : String,
    @ColumnInfo(name = "id_producing_place") var idProducingPlace : String
) {
    /**
     * Passes fields by position, so the order must match the DTO constructor; isSent and
     * idProducingPlaceRealised are left out.
     */
    fun convertToDto() : ContainerCreatedDto {
        return ContainerCreatedDto(this.id, this.idProducingPlace, this.label, this.definitionLabel, this.streamLabel, this.serialNumber)
    }
}
