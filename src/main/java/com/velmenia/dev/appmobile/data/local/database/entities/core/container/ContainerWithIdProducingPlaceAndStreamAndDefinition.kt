/*
 * Room relation result that embeds a container row as ContainerWithIdProducingPlace and loads its
 * Stream and ContainerDefinition by matching idStream and idContainerDefinition to each entity's
 * id. ContainerDAO.getByReferenceWithIdProducingPlace returns it, and that query keeps only rows
 * whose idProducingPlace is not null.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container

import androidx.compose.runtime.Stable
import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerWithIdProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream

@Stable
data class ContainerWithIdProducingPlaceAndStreamAndDefinition(
    @Embedded val container: ContainerWithIdProducingPlace,
    @Relation(
        parentColumn = "idStream",
        entityColumn = "id"
    )
    val stream: Stream,
    @Relation(
        parentColumn = "idContainerDefinition",
        entityColumn = "id"
    )
    val containerDefinition: ContainerDefinition
)
