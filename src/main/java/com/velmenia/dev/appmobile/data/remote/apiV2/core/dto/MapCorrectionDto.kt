/*
 * Correction record where every field is required and id is kept apart from the numeric reference.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

data class MapCorrectionDto(
    val id: String,
    val reference: Long,
    val isoCode: String,
    val direction: Int,
    val event: Int,
    val icon: Int,
    val jamFactor: Int,
    val expiration: Int,
    val delay: Int,
    val closure: Int,
    val openlr: String,
)
