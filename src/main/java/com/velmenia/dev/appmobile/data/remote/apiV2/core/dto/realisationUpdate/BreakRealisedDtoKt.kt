/*
 * Copies a local BreakRealised's id, start and end fields unchanged into a BreakRealisedDto.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealised

fun BreakRealised.toBreakRealisedDto() = BreakRealisedDto(
    id = this.id,
    startedAt = this.startedAt,
    endedAt = this.endedAt,
)
