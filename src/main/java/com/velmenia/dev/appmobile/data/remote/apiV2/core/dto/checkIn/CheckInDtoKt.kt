/*
 * Maps a received check-in to its stored entity.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.CheckInEntity

/**
 * Categories are not carried over; the entity gets only the id and the caller's round-realisation
 * id.
 */
fun CheckInDto.toCheckIn(idRoundRealisation : String) : CheckInEntity{
    return CheckInEntity(
        id = id,
        idRoundRealisation = idRoundRealisation
    )
}
