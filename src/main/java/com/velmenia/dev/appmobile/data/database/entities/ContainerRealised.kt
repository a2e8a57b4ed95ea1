/*
 * Room row for what happened at one container during a realised producing place visit: volume,
 * weight, collection, comment, date and photo and signature paths. It keeps separate sent flags
 * for the data, the picture and the signature. A short constructor creates the blank row, and
 * convertToDto builds the transfer object.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.ContainerRealisedDto
import java.io.File

/**
 * Rows are deleted with their producing place; id_container has no unique index here, so rows may
 * share a container.
 */
@Entity(tableName = "container_realised", foreignKeys = [ForeignKey(entity = ProducingPlaceRealised::class, parentColumns = ["id"], childColumns = ["id_producing_place_realised"], onDelete = ForeignKey.CASCADE)], indices = [Index("id_producing_place_realised")])
data class ContainerRealised(
    @PrimaryKey var id: String,
    var volume: Double?,
    var weight: Double?,
    @ColumnInfo(name = "is_collected") var isCollected: Boolean,
    @ColumnInfo(name = "is_sent") var isSent: Boolean,
    @ColumnInfo(name = "id_container") var idContainer: String,
    var comment: String?,
    var date: Long?,
    @ColumnInfo(name = "picture_path") var picturePath: String?,
    @ColumnInfo(name = "signature_path") var signaturePath: String?,
    @ColumnInfo(name = "entity_number") var entityNumber: Int?,
    @ColumnInfo(name = "id_producing_place_realised") var idProducingPlaceRealised: String,
    @ColumnInfo(name = "is_picture_sent") var isPictureSent: Boolean,
    @ColumnInfo(name = "is_signature_sent") var isSignatureSent: Boolean
) {
    /**
     * Begins not collected and unsent, with every measurement, comment, date and path null.
     */
    constructor(id: String, idContainer: String, idProducingPlaceRealised: String) : this(
        id,
        null,
        null,
        false,
        false,
        idContainer,
        null,
        null,
        null,
        null,
        null,
        idProducingPlaceRealised,
        false,
        false
    )

    /**
     * The DTO gets only the file names of the stored paths, so a/b/sig.png becomes sig.png, and
     * null paths stay null.
     */
    fun convertToDto(): ContainerRealisedDto {
        return ContainerRealisedDto(
            id,
            idContainer,
            idProducingPlaceRealised,
            volume,
            weight,
            isCollected,
            entityNumber,
            comment,
            date,
            picturePath?.let { File(it).name },
            signaturePath?.let { File(it).name })
    }
}
