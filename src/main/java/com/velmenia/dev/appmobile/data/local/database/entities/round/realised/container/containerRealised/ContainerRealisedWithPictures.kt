/*
 * Bundles a ContainerRealised with its linked pictures and its signature image for Room to load
 * together.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile

data class ContainerRealisedWithPictures(
    @Embedded
    val containerRealised: ContainerRealised,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = ContainerRealisedPictureRef::class,
            parentColumn = "idContainerRealised",
            entityColumn = "idPicture",
        )
    )
    val pictures: List<ImageFile>,
    @Relation(
        parentColumn = "signature",
        entityColumn = "id"
    )
    val signature: ImageFile?
)
