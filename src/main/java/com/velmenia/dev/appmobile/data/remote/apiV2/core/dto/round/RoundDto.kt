/*
 * Holds a round as received: its ids, planned date, optional outlet and depot, instructions, and
 * distance and duration totals.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round

import java.util.Date

/**
 * Declared open, so subclasses can extend it.
 */
open class RoundDto (
    val id: String,
    val label : String,
    val idStream : String?,
    val idVehiclePlanified : String?,
    val idItinerary: String,
    val idDriver : String?,
    val isRealised : Boolean,
    val plannedDate : Date?,
    val outlet : OutletDto?,
    val depot : DepotDto?,
    val roundInstructions : List<RoundInstructionDto>,
    val distanceKm : Double,
    val durationMs: Long
)
