/*
 * Maps one row of the bsd table, keyed by id, which belongs to a producing place and a realised
 * round and may also point to a stream. BsdDAO reads and writes these rows.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream

/**
 * Each foreign key requires a non-null child value to match an id in its parent table, so a bsd
 * row cannot name a missing producing place or round. SQLite skips the check when id_stream is
 * null.
 */
@Entity(
    tableName = "bsd",
    primaryKeys = ["id"],
    foreignKeys = [
        ForeignKey(
            entity = ProducingPlace::class,
            parentColumns = ["id"],
            childColumns = ["id_producing_place"]
        ),
        ForeignKey(
            entity = Stream::class,
            parentColumns = ["id"],
            childColumns = ["id_stream"]
        ),
        ForeignKey(
            entity = RoundRealised::class,
            parentColumns = ["id"],
            childColumns = ["id_round_realised"]
        )
    ],
    indices = [
        Index("id"),
        Index("id_stream"),
        Index("id_producing_place"),
        Index("id_round_realised"),
    ]
)
/**
 * isSigned starts false and is stored in is_signed. BsdDAO changes it through updateIsSignedByIds
 * and counts rows where it equals 1.
 */
data class Bsd(
    val id: String,
    @ColumnInfo("is_signed")
    val isSigned: Boolean = false,
    @ColumnInfo("id_stream")
    val idStream: String? = null,
    @ColumnInfo("id_trackdechets_waste_stream")
    val idTrackdechetsWasteStream: String? = null,
    @ColumnInfo("id_producing_place")
    val idProducingPlace: String,
    @ColumnInfo("id_round_realised")
    val idRoundRealised: String,

)
