/*
 * Room entity recording how one event was carried out within a round realisation. Rows are created
 * empty through the short constructor, filled in as the event is visited, and turned into an
 * EventRealisedDto for sending. Rows are removed along with their parent RoundRealised. Separate
 * flags track whether the record, its picture and its signature have been sent.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.EventRealisedDto
import java.io.File

/**
 * The unique index on id_event allows at most one realisation row per event, so inserting a second
 * row for the same event violates it.
 */
@Entity(tableName = "event_realised", foreignKeys = [ForeignKey(entity = RoundRealised::class, parentColumns = ["id"], childColumns = ["id_round_realisation"], onDelete = ForeignKey.CASCADE)], indices = [Index("id_event", unique = true), Index("id_round_realisation")])
data class EventRealised(
    @PrimaryKey var id: String,
    @ColumnInfo(name = "is_validated") var isValidated: Boolean,
    @ColumnInfo(name = "visited_date") var visitedDate: Long?,
    @ColumnInfo(name = "is_sent") var isSent: Boolean,
    var comment: String? = null,
    @ColumnInfo(name = "measured_volume") var measuredVolume:Double?,
    @ColumnInfo(name = "picture_path") var picturePath:String?,
    @ColumnInfo(name = "signature_path") var signaturePath:String?,
    @ColumnInfo(name = "id_event") var idEvent:String,
    @ColumnInfo(name = "id_round_realisation") var idRoundRealisation:String,
    @ColumnInfo(name = "is_picture_sent") var isPictureSent: Boolean,
    @ColumnInfo(name = "is_signature_sent") var isSignatureSent: Boolean
) {

    /**
     * Builds an untouched row: not validated, nothing sent, and no date, comment, volume or files.
     * idRealisation fills id_round_realisation.
     */
    constructor(id:String, idEvent: String, idRealisation: String): this(
        id = id,
        isValidated = false,
        isSent = false,
        visitedDate = null,
        comment = null,
        measuredVolume = null,
        picturePath = null,
        signaturePath = null,
        idEvent = idEvent,
        idRoundRealisation = idRealisation,
        isPictureSent = false,
        isSignatureSent = false,
    )

    /**
     * Only file names leave the device: a picture path of "/files/pics/a.jpg" becomes "a.jpg", and
     * null paths stay null. The row id, the sent flags and the round id are left out, and a null
     * visitedDate is passed on as null.
     */
    fun convertToDto() =
        EventRealisedDto(
            date = visitedDate,
            comment = comment,
            volume = measuredVolume,
            pictureFilename = picturePath?.let { File(it).name },
            signatureFilename =  signaturePath?.let { File(it).name },
            idEvent = idEvent,
            isValidated = isValidated,
        )

}
