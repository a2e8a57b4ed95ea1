/*
 * Maps one round to a row of the Room table rounds, with its label, completion flag, optional
 * planned date, instruction list, distance, duration and optional driver, stream, vehicle, outlet
 * and depot ids. RoundInstructionConverter stores the instruction list in a column, and the
 * indexed is_selected flag is what RoundDAO's selection queries read and rewrite.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.velmenia.dev.appmobile.data.local.database.converters.RoundInstructionConverter
import java.util.Date

@Entity(
    tableName = "rounds"
)
/**
 * Only idItinerary is a required link id; the other ids and plannedDate default to null,
 * instructions default to empty, and isSelected starts false.
 */
data class Round(
    @PrimaryKey val id: String,
    val label: String,
    @ColumnInfo("is_realised") val isRealised: Boolean,
    val plannedDate: Date? = null,
    @TypeConverters(RoundInstructionConverter::class) val instructions: List<RoundInstruction> = listOf(),
    val distanceKm: Double,
    val durationMs: Long,
    @ColumnInfo("id_itinerary") val idItinerary: String,
    @ColumnInfo("id_driver") val idDriver: String? = null,
    @ColumnInfo("id_stream") val idStream: String? = null,
    @ColumnInfo("id_vehicle") val idVehicle: String? = null,
    @ColumnInfo("id_outlet") val idOutlet: String? = null,
    @ColumnInfo("id_depot") val idDepot: String? = null,
    @ColumnInfo("is_selected", index = true) val isSelected: Boolean = false,
)
