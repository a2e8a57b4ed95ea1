/*
 * Builds the CheckIn model from a loaded check-in, converting each category in order.
 */
@file:JvmName("CheckInWithCategoriesKt")

package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.relations

import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckIn

fun CheckInWithCategories.toCheckIn(): CheckIn {
    return CheckIn(
        id = checkInEntity.id,
        categoriesWithFields.map {
            it.toCheckInCategory()
        }
    )
}
