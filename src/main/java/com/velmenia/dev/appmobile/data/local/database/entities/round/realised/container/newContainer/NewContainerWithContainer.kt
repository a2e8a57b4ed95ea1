package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerWithIdProducingPlace

/**
 * Pairs the NewContainer with the container row whose id equals its id_container.
 */
data class NewContainerWithContainer(
    @Embedded
    val newContainer: NewContainer,

    @Relation(
        parentColumn = "id_container",
        entityColumn = "id"
    )
    val container: ContainerWithIdProducingPlace
)
