/*
 * Copies a stored RoundRealised entity into the transfer object field by field and unchanged, so
 * nulls pass straight through.
 */
@file:JvmName("RoundRealisedDtoKt")

package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

/**
 * Java callers use RoundRealisedDtoKt.toRoundRealisedDto(round).
 */
fun RoundRealised.toRoundRealisedDto(): RoundRealisedDto = RoundRealisedDto(
    id = id,
    startDate = startDate,
    remainingFuel = remainingFuel,
    waterPercent = waterPercent,
    fuelAdded = fuelAdded,
    adBlueAdded = adBlueAdded,
    odoMeter = odoMeter,
    endDate = endDate,
    comment = comment,
    isValidated = isValidated,
)
