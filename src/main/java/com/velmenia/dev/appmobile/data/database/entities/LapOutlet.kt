/*
 * Room entity for one outlet stop within a round realisation. It holds a ticket number, weight,
 * comment, picture and signature, plus flags tracking what has been sent. Rows start empty through
 * the short constructor and are deleted along with their parent RoundRealised. convertToDto builds
 * the payload to send, filling in a time if none was recorded.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.LapOutletDto
import com.velmenia.dev.appmobile.utils.DateUtil
import java.io.File

/**
 * Unlike event realisations, several rows may name the same outlet. The index on
 * id_round_realisation serves cascade deletes and per-round lookups.
 */
@Entity(tableName = "lap_outlet", foreignKeys = [ForeignKey(entity = RoundRealised::class, parentColumns = ["id"], childColumns = ["id_round_realisation"], onDelete = ForeignKey.CASCADE)], indices = [Index("id_round_realisation")])
data class LapOutlet(
    @PrimaryKey var id: String,
    @ColumnInfo(name = "ticket_num") var ticketNum: String?,
    var date: Long?,
    @ColumnInfo(name = "signature_path") var signaturePath: String?,
    @ColumnInfo(name = "picture_path") var picturePath: String?,
    var weight: Double?,
    var comment: String?,
    @ColumnInfo(name = "is_sent") var isSent: Boolean,
    @ColumnInfo(name = "id_outlet") var idOutlet: String,
    @ColumnInfo(name = "id_round_realisation") var idRoundRealisation:String,
    @ColumnInfo(name = "is_picture_sent") var isPictureSent: Boolean,
    @ColumnInfo(name = "is_signature_sent") var isSignatureSent: Boolean
) {

    /**
     * Builds an untouched row with no ticket, date, files, weight or comment and nothing sent.
     * idRealisation fills id_round_realisation.
     */
    constructor(id: String, idOutlet: String, idRealisation: String): this(
        id = id,
        ticketNum = null,
        date = null,
        signaturePath = null,
        picturePath = null,
        comment = null,
        weight = null,
        isSent = false,
        idOutlet = idOutlet,
        idRoundRealisation = idRealisation,
        isPictureSent = false,
        isSignatureSent = false,
    )


    /**
     * Unlike the event conversion, this DTO carries the row id and never has a null date. Only
     * file names are sent, so "/files/sig/s.png" becomes "s.png".
     */
    fun convertToDto(): LapOutletDto {
        // A missing date is replaced by the current time at conversion. It is not stored back into
        // date, so converting an undated row twice can give two different times.
        val doneTime = date ?: DateUtil.now()
        return LapOutletDto(
            id = id,
            ticketNum = ticketNum,
            date = doneTime,
            signatureFilename = signaturePath?.let {File(it).name},
            pictureFilename = picturePath?.let {File(it).name},
            weight = weight,
            comment = comment,
            idOutlet = idOutlet
        )
    }
}
