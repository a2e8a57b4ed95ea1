/*
 * Carries one answer: the id of its field and an untyped, nullable value.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

data class AnswerDto(
    val fieldId: String,
    val value : Any?
)
