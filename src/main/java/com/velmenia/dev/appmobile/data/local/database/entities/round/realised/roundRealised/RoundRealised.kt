/*
 * Stores a realised round as a row in round_realised, with its fuel, water and odometer readings,
 * the driver, operators and vehicle involved, and its timing; the duration extension derives
 * elapsed time from startDate and endDate.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.utils.extensions.uuid
import com.velmenia.dev.appmobile.utils.now
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Defaults make a fresh row: a generated id, startDate set to the current time, no endDate and
 * isValidated false; only idItinerary has no default.
 */
@Entity(tableName = "round_realised")
data class RoundRealised(
    @PrimaryKey val id:String= uuid(),
    val remainingFuel:Int?= null,
    val waterPercent:Int?=null,
    val fuelAdded:Double?=null,
    val adBlueAdded:Double?=null,
    val odoMeter:Double?=null,
    val startDate:Long = now(),
    val endDate:Long?=null,
    val comment:String?=null,
    val isValidated:Boolean=false,
    val idDriver:String?=null,
    val idOperators: List<String>? = null,
    val idVehicle:String?=null,
    val idRound: String?=null,
    val idItinerary:String,
    val idOutlet:String? = null,
    val idDepot:String? = null
)

// Elapsed time of the round; measured up to now while it has no end date
val RoundRealised.duration: Duration
    get() = ((endDate ?: now()) - startDate).toDuration(DurationUnit.MILLISECONDS)
