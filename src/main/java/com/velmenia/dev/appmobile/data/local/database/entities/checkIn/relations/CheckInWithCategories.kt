/*
 * Room result for one check-in row with its categories, each found by checkInId and loaded with
 * its fields and their answers through nested relations.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.CheckInEntity
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.CheckInCategoryEntity

data class CheckInWithCategories (
    @Embedded val checkInEntity: CheckInEntity,
    @Relation(
        entity = CheckInCategoryEntity::class,
        parentColumn = "id",
        entityColumn = "checkInId"
    )
    val categoriesWithFields: List<CheckInCategoryWithFields>
)
