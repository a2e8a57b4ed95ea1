/*
 * Bundles the check-in answers with idRoundRealisation and a Long submit timestamp.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

data class CheckInSubmissionDto(
    val answers: List<AnswerDto>,
    val idRoundRealisation: String,
    val submitDateTime: Long,
)
