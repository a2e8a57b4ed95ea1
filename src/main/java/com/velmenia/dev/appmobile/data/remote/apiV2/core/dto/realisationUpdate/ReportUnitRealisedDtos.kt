/*
 * Loads the report units recorded for one realised round and converts each one to its transfer
 * object for the realisation update.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManagerImpl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.ReportUnitRealisedDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toReportUnitRealisedDto
import kotlinx.coroutines.flow.first

/**
 * Reads the round's id, waits for the first list the repository flow emits, and maps it
 * one-to-one, so the result keeps the repository's order and count.
 */
internal suspend fun RealisationUpdateManagerImpl.loadReportUnitRealisedDtos(roundRealised: RoundRealised): List<ReportUnitRealisedDto> =
    reportUnitRealisedRepository.getByIdRoundRealisationAndNotSent(roundRealised.id).first()
        .map { it.toReportUnitRealisedDto() }
