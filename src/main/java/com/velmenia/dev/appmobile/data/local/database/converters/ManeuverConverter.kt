/*
 * Stores a Maneuver as JSON tagged with its kind, and reads it back as the matching subclass. On
 * write, the fields of a SimpleManeuver or RoundaboutManeuver are copied into a private wrapper
 * whose type field defaults to the ManeuverType constant for that kind. On read, the text goes to
 * the ConverterGsonBuilder Gson, whose Maneuver factory chooses the subclass from that field.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Maneuver
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.RoundaboutManeuver
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.SimpleManeuver
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.ManeuverType
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.RoundaboutIndication
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.TurnIndication

class ManeuverConverter {
    private val gson: Gson = ConverterGsonBuilder.create()

    @TypeConverter
    fun fromManeuver(value: Maneuver): String {
        // This when expression has no else branch, so it has to cover every Maneuver subclass.
        // Adding a subclass stops compilation until a branch and a wrapper are added for it.
        return when (value) {
            is SimpleManeuver -> gson.toJson(SimpleManeuverWithType(indication = value.indication))
            is RoundaboutManeuver -> gson.toJson(
                RoundaboutManeuverWithType(
                    indication = value.indication,
                    exit = value.exit
                )
            )
        }
    }

    @TypeConverter
    fun toManeuver(value: String): Maneuver = gson.fromJson(value, Maneuver::class.java)

    /**
     * The type value written here has to match a label registered in ConverterGsonBuilder, either
     * SIMPLE or ROUNDABOUT, or toManeuver cannot choose the subclass.
     */
    private data class SimpleManeuverWithType(
        val type: ManeuverType = ManeuverType.SIMPLE,
        val indication: TurnIndication,
    )

    /**
     * For example, a RoundaboutManeuver with exit 2 is written as an object holding type,
     * indication and exit = 2.
     */
    private data class RoundaboutManeuverWithType(
        val type: ManeuverType = ManeuverType.ROUNDABOUT,
        val indication: RoundaboutIndication,
        val exit: Int,
    )
}
