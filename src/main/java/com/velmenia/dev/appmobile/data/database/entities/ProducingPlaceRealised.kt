package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.ProducingPlaceRealisedDto
import java.io.File

/**
 * The short constructor starts a record as not collected, unsent and unvalidated, with no comment,
 * date or files.
 */
@Entity(tableName = "producing_place_realised", foreignKeys = [ForeignKey(entity = RoundRealised::class, parentColumns = ["id"], childColumns = ["id_round_realisation"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("id_producing_place", unique = true), Index("id_round_realisation")])
data class ProducingPlaceRealised (
        //producingplacerealised's id
        @PrimaryKey var id: String,
        //if the producing place has been collected or not
        @ColumnInfo(name = "is_collected") var isCollected: Boolean,
        //any comment about the collection
        var comment: String?,
        var date: Long?,
        //path of the picture
        @ColumnInfo(name = "picture_path") var picturePath: String?,
        //path of the signature
        @ColumnInfo(name = "signature_path") var signaturePath: String?,
        //boolean to know if this producingplacerealised has been sent or not
        @ColumnInfo(name = "is_sent") var isSent: Boolean,
        //id of the associated producing place
        @ColumnInfo(name = "id_producing_place") var idProducingPlace: String,
        //id of the associated round realisation (can be null)
        @ColumnInfo(name = "id_round_realisation") var idRoundRealisation: String?,
        //boolean to know if the picture has been sent or not
        @ColumnInfo(name = "is_picture_sent") var isPictureSent: Boolean,
        //boolean to know if the signature has been sent or not
        @ColumnInfo(name = "is_signature_sent") var isSignatureSent: Boolean,
        //boolean to know if the ProducingPlaceRealised has been validated
        @ColumnInfo(name = "is_validated") var isValidated: Boolean
){
    //constructor with the ids only, everything else is empty or false
    constructor(id: String, idProducingPlace: String, idRealisation: String?):
            this(id, false, null, null,null, null, false, idProducingPlace, idRealisation, false, false, false)

    /**
     * The DTO leaves out the sent, validated and round realisation fields, which stay on this side
     * only.
     */
    fun convertToDto(): ProducingPlaceRealisedDto {
        // Only the file names are passed, with the directories dropped, so "/a/b/sig.png" becomes
        // "sig.png". A null path stays null.
        return ProducingPlaceRealisedDto(id, idProducingPlace, comment, isCollected, date,
                signaturePath?.let { File(it).name }, picturePath?.let { File(it).name })
    }
}
