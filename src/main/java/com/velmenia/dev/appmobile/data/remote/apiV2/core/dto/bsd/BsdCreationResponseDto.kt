package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

/**
 * Answer to a BSDD/BSDASRI creation: id of the waste tracking document created remotely.
 */
data class BsdCreationResponseDto(
    val id: String,
)
