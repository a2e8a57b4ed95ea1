/*
 * Request payload for a round realisation's packagings at an outlet, each naming a container with
 * optional quantity and weight, plus an optional signature code.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet

data class BsdDto(
    val roundRealisationId: String,
    val ppId: String,
    val outletId: String,
    val signatureCode: Int?,
    val packagings: List<Packaging>
) {

    data class Packaging(
        val containerId: String,
        val quantity: Int?,
        val weight: Float?
    )
}
