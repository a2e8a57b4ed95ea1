package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.EventRealisedDto
import java.io.File

@Entity(tableName = "eventRealised")
data class EventRealised(
    @PrimaryKey var id: String,
    var isValidated: Boolean,
    var visitedDate: Long?,
    var isSent: Boolean,
    var comment: String? = null,
    var measuredVolume:Double?,
    var picturePath:String?,
    var signaturePath:String?,
    var idEvent:String,
    var idRoundRealisation:String,
    var isPictureSent: Boolean,
    var isSignatureSent: Boolean
) {

    /**
     * Starts an event as unvisited and unsent, with no date, measurement or attachments, so every
     * flag begins false until the visit is recorded.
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
     * Sends only file names, not local paths. The id, round realisation and sent flags stay local,
     * and measuredVolume becomes realizedScoreNumber.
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
