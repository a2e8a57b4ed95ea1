/*
 * Join row linking a ContainerRealised to a picture; the composite key allows each pair only once.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised

import androidx.room.Entity

@Entity(primaryKeys = ["idContainerRealised", "idPicture"])
data class ContainerRealisedPictureRef(
    val idContainerRealised: String,
    val idPicture: String
)
