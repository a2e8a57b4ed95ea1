/*
 * Groups a realised container row, its container with producing place, stream and definition, and
 * the rotation history rows linked to it, so that Room loads them as one result.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerWithIdProducingPlaceAndStreamAndDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistory

/**
 * Both parts are embedded in the same result row, and rotations are fetched separately where
 * id_container_realised matches the row's id column.
 */
data class ContainerWithRealised(
    @Embedded val containerRealised : ContainerRealised,
    @Embedded val containerWithIdProducingPlaceAndStreamAndDefinition: ContainerWithIdProducingPlaceAndStreamAndDefinition,

    @Relation(
        parentColumn = "id",
        entityColumn = "id_container_realised"
    )
    val rotations : List<RotationHistory>,

)
