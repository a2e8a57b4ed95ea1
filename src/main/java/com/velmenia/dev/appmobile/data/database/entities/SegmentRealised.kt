package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.SegmentRealisedDto
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState

@Entity
data class SegmentRealised(
    @PrimaryKey
    var id: String,
    var isSent: Boolean,
    var idSegment: String,
    var dateStart: Long?,
    var dateEnd: Long?,
    var isCollected: Boolean,
    var state: RouteState,
    var idRoundRealisation: String
) {

    /**
     * New rows start unsent, with no start or end date and not collected; idRealisation fills
     * idRoundRealisation.
     */
    constructor(
        id: String,
        idSegment: String,
        idRealisation: String,
        state: RouteState = RouteState.UNVISITED
    ): this(
        id,
        false,
        idSegment,
        null,
        null,
        false,
        state,
        idRealisation
    )

    fun convertToDto() : SegmentRealisedDto {
        // Arguments are positional, so their order must match the DTO constructor; isSent and
        // idRoundRealisation are left out.
        return SegmentRealisedDto(
            id,
            idSegment,
            dateStart,
            dateEnd,
            state,
            isCollected
        )
    }
}
