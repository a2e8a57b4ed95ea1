/*
 * Room entity for an event recorded during a round realisation. The event can be tied to a driver,
 * container, producing place or producer, and carries location, comment, a signature file path and
 * sending flags. convertToDto builds the transfer object from these fields plus picture file names
 * given by the caller.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.EventCreatedDto
import java.io.File

/**
 * Deleting a round realisation or selected driver also deletes its events. Each unique index
 * allows at most one event per definition for a given container, producing place or producer.
 * SQLite treats NULLs as distinct, so rows with a null key column never collide.
 */
@Entity(tableName = "event_created", foreignKeys = [ForeignKey(entity = RoundRealised::class, parentColumns = ["id"], childColumns = ["id_round_realisation"], onDelete = ForeignKey.CASCADE), ForeignKey(entity = SelectedDriver::class, parentColumns = ["id"], childColumns = ["id_driver"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["id_container", "id_event_definition"], unique = true), Index(value = ["id_producing_place", "id_event_definition"], unique = true),
        Index(value = ["id_producer", "id_event_definition"], unique = true), Index("id_driver"), Index("id_round_realisation")])
data class EventCreated(
    @PrimaryKey @ColumnInfo var id: String,
    @ColumnInfo(name = "id_event_definition") var idEventDefinition: String,
    var date: Long,
    var longitude: Double?,
    var latitude: Double?,
    @ColumnInfo(name = "id_driver") var idDriver: String?,
    @ColumnInfo(name = "id_container") var containerId: String?,
    @ColumnInfo(name = "id_producing_place") var idProducingPlace: String?,
    @ColumnInfo(name = "id_producer") var idProducer: String?,
    var comment: String?,
    @ColumnInfo(name = "signature_path") var signaturePath: String?,
    @ColumnInfo(name = "is_sent") var isSent: Boolean,
    @ColumnInfo(name = "is_deleted") var isDeleted: Boolean,
    @ColumnInfo(name = "id_round_realisation") var idRoundRealisation: String,
    @ColumnInfo(name = "is_picture_sent") var isPictureSent: Boolean,
    @ColumnInfo(name = "is_signature_sent") var isSignatureSent: Boolean
) {
    // Only the signature's file name is sent: "/files/sig_1.png" becomes "sig_1.png", and null
    // stays null. The sent flags and idRoundRealisation are not copied into the DTO.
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
