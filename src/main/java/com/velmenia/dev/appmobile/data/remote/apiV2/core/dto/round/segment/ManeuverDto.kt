/*
 * Shared shape of simple and roundabout maneuver DTOs; toManeuver picks a case by concrete
 * subtype, never by type.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

sealed interface ManeuverDto {
    val type: ManeuverType
    val indication: ManeuverIndication?
}
