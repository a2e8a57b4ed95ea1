/*
 * Fetches the segments the repository holds for the round's id with the sent flag set to false,
 * converts each one to its DTO and returns them as an array.
 */
package com.velmenia.dev.appmobile.managers

import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import com.velmenia.dev.appmobile.data.database.entities.SegmentRealised
import com.velmenia.dev.appmobile.data.dto.SegmentRealisedDto

internal suspend fun LiveUpdateManager.segmentRealisedList(
    roundRealised: RoundRealised
): Array<SegmentRealisedDto> {
    return segmentRealisedRepository.getByIdRoundRealisedAndIsSent(
        roundRealised.id,
        false
    )
        .map(SegmentRealised::convertToDto)
        .toTypedArray()
}
