/*
 * Maps a loaded category and its fields to the CheckInCategory model, converting each field with
 * its answer and keeping list order.
 */
@file:JvmName("CheckInCategoryWithFieldsKt")

package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.relations

import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInCategory

fun CheckInCategoryWithFields.toCheckInCategory(): CheckInCategory {
    return CheckInCategory(
        id = category.id,
        label = category.label,
        description = category.description,
        fields = fieldsWithAnswers.map {
            it.toCheckInField()
        }
    )
}
