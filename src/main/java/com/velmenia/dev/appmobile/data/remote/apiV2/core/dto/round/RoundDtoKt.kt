/*
 * Flattens a RoundDto into a Round entity, keeping only the ids of its outlet and depot.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round

/**
 * Each instruction goes through toRoundInstruction with its order kept; a null outlet or depot
 * gives a null id, and idVehiclePlanified is stored as idVehicle.
 */
fun RoundDto.toRound(): Round{
    return Round (
        id = this.id,
        label = this.label,
        isRealised = this.isRealised,
        plannedDate = this.plannedDate,
        instructions = this.roundInstructions.map{it.toRoundInstruction()},
        idItinerary = this.idItinerary,
        idDriver = this.idDriver,
        idStream = this.idStream,
        idVehicle = this.idVehiclePlanified,
        idOutlet = this.outlet?.id,
        idDepot = this.depot?.id,
        distanceKm = this.distanceKm,
        durationMs = this.durationMs
    )
  }
