/*
 * Room entity stores one row per segment request in segment_realised, each tied to a RoundRealised
 * row through id_round_realisation. The short constructor creates a fresh row, and convertToDto
 * turns a row into a SegmentRealisedDto.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.SegmentRealisedDto
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState

/**
 * Deleting the parent RoundRealised row also deletes its segment rows through the cascade. The
 * unique index on id_segment_request allows only one row per segment request.
 */
@Entity(tableName = "segment_realised", foreignKeys = [ForeignKey(entity = RoundRealised::class, parentColumns = ["id"], childColumns = ["id_round_realisation"], onDelete = ForeignKey.CASCADE)], indices = [Index("id_segment_request", unique = true), Index("id_round_realisation")])
data class SegmentRealised(
    @PrimaryKey
    var id: String,
    @ColumnInfo(name = "is_sent") var isSent: Boolean,
    @ColumnInfo(name = "id_segment_request") var idSegment: String,
    @ColumnInfo(name = "date_start") var dateStart: Long?,
    @ColumnInfo(name = "date_end") var dateEnd: Long?,
    @ColumnInfo(name = "is_collected") var isCollected: Boolean,
    var state: RouteState,
    @ColumnInfo(name = "id_round_realisation") var idRoundRealisation: String
) {

    /**
     * Builds a new row with isSent and isCollected false and both dates null. The state is
     * UNVISITED unless the caller passes one.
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

    /**
     * The DTO leaves out isSent and idRoundRealisation. Arguments are passed by position, so this
     * order must match the SegmentRealisedDto constructor.
     */
    fun convertToDto() : SegmentRealisedDto {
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
