/*
 * Read model pairing an intervention with the producing place whose id equals its
 * id_producing_place column, filled in by Room's relation query.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace

data class InterventionWithProducingPlace(
    @Embedded val intervention: Intervention,
    @Relation(
        parentColumn = "id_producing_place",
        entityColumn = "id"
    ) val producingPlace: ProducingPlace
)
