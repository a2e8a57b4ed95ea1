package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.EventCreatedDto
import java.io.File

/**
 * Room table EventsCreated; location, driver, container, producer and signature may be null, but
 * the round realisation id is required.
 */
@Entity(tableName = "EventsCreated")
data class EventCreated(
    @PrimaryKey @ColumnInfo var id: String,
    @ColumnInfo(name = "event_definition_id") var idEventDefinition: String,
    var date: Long,
    var longitude: Double?,
    var latitude: Double?,
    @ColumnInfo(name = "driver_id") var idDriver: String?,
    @ColumnInfo(name = "container_id") var containerId: String?,
    @ColumnInfo(name = "producing_place_id") var idProducingPlace: String?,
    @ColumnInfo(name = "producer_id") var idProducer: String?,
    var comment: String?,
    var signaturePath: String?,
    var isSent: Boolean,
    var isDeleted: Boolean,
    @ColumnInfo(name = "round_realisation_id") var idRoundRealisation: String,
    @ColumnInfo(name = "is_picture_sent") var isPictureSent: Boolean,
    @ColumnInfo(name = "is_signature_sent") var isSignatureSent: Boolean
) {
    /**
     * Only the signature's file name goes into the DTO, so "/files/sig.png" becomes "sig.png", and
     * a null path stays null. The isSent and picture/signature sent flags are not copied.
     */
    fun convertToDto(pictureFilenames: Array<String>): EventCreatedDto = EventCreatedDto(
        id,
        idEventDefinition,
        date,
        longitude,
        latitude,
        idDriver,
        containerId,
        idProducingPlace,
        idProducer,
        comment,
        signaturePath?.let { File(it).name },
        pictureFilenames,
        isDeleted
    )
}
