/*
 * Holds an id, GeoPoint and text; serializing it needs a serializable GeoPoint.
 */
package com.velmenia.dev.appmobile.data.dto.input

import com.velmenia.dev.appmobile.models.GeoPoint
import java.io.Serializable

data class RoundInstructionDto(
    val id: String,
    val geoPoint: GeoPoint,
    val content: String,
) : Serializable
