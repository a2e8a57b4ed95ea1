/*
 * Maneuver kind tag; each DTO subtype defaults to its matching value.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

enum class ManeuverType {
    SIMPLE,
    ROUNDABOUT
}
