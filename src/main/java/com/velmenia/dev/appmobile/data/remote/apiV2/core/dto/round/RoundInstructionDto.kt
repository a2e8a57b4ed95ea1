/*
 * Carries one instruction of a round: its id, text content and addressed location.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round

import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

data class RoundInstructionDto (
    val id : String,
    val geoPoint : GeoPointAddressed,
    val content : String,
    )
