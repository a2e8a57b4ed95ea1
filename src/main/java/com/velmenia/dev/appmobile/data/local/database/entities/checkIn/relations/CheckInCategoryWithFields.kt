/*
 * Room result holding one check-in category row together with every field row whose categoryId
 * equals that category's id.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.CheckInCategoryEntity
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.CheckInFieldEntity

/**
 * The entity argument makes Room query the field table, because the list holds wrapper objects
 * that also load answers.
 */
data class CheckInCategoryWithFields (
    @Embedded val category: CheckInCategoryEntity,
    @Relation(
        entity = CheckInFieldEntity::class,
        parentColumn = "id",
        entityColumn = "categoryId"
    )
    val fieldsWithAnswers: List<CheckInFieldWithAnswer>
)
