/*
 * Converts a RoundRealised into a RoundRealisationDto, copying each field under the same name.
 */
@file:JvmName("RoundRealisationDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

/**
 * Nullable values such as endDate or comment pass through as null; no defaults are applied.
 */
fun RoundRealised.toRoundRealisationDto():RoundRealisationDto =
    RoundRealisationDto(
        id= id,
        startDate=startDate,
        remainingFuel=remainingFuel,
        waterPercent=waterPercent,
        fuelAdded=fuelAdded,
        adBlueAdded=adBlueAdded,
        odoMeter=odoMeter,
        endDate=endDate,
        comment=comment,
        isValidated=isValidated
    )
