/*
 * Marker type that lets RoundaboutIndication fill a maneuver DTO's indication.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

sealed interface ManeuverIndication
