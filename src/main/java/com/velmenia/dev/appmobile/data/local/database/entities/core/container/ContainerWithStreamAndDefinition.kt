/*
 * Room relation result that pairs a Container row with its Stream and ContainerDefinition, each
 * loaded by matching the container's idStream or idContainerDefinition to that entity's id.
 * ContainerDAO returns it from its reference, id and itinerary lookups.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container

import androidx.compose.runtime.Stable
import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream

@Stable
data class ContainerWithStreamAndDefinition(
    @Embedded val container: Container,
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
