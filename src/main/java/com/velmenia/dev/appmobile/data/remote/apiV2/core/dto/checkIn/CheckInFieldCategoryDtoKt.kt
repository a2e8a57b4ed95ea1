/*
 * Maps a received category to its stored entity, tied to a parent check-in.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.CheckInCategoryEntity

/**
 * Fields are left out here, and the caller must pass the parent check-in id because the DTO does
 * not hold it.
 */
fun CheckInFieldCategoryDto.toCheckInCategory(idCheckIn : String) : CheckInCategoryEntity{
    return CheckInCategoryEntity(
        id = this.id,
        idCheckIn = idCheckIn,
        description = this.description,
        label = this.label
    )
}
