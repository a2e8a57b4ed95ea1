package com.velmenia.dev.appmobile.data.database.entities

import com.velmenia.dev.appmobile.data.dto.ContainerRealisedDto
import java.io.File

data class ContainerRealised(
    var id: String,
    var volume: Double?,
    var weight: Double?,
    var isCollected: Boolean,
    var isSent: Boolean,
    var idContainer: String,
    var comment: String?,
    var date: Long?,
    var picturePath: String?,
    var signaturePath: String?,
    var entityNumber: Int?,
    var idProducingPlaceRealised: String,
    var isPictureSent: Boolean,
    var isSignatureSent: Boolean
) {
    /**
     * Starts a record with every measurement, comment and path null and all flags false.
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
     * Paths are cut to the bare file name, so "/a/b/sig.png" is sent as "sig.png". The three sent
     * flags are left out.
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
