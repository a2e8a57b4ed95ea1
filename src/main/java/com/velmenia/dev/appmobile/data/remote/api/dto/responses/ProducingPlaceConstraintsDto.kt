/*
 * Carries a producing place's five optional text constraints from a network response.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

data class ProducingPlaceConstraintsDto(
    val badge: String?,
    val equipment: String?,
    val document: String?,
    val authorization: String?,
    val interphone: String?
)
