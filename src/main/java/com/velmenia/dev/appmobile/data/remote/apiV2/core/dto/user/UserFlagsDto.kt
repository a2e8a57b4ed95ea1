/*
 * Holds fourteen on/off user flags as plain, non-nullable booleans with no defaults, so every flag
 * must be supplied when an instance is built.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user

/**
 * Being a data class, two instances are equal only when all fourteen flags match, and copy()
 * changes single flags.
 */
data class UserFlagsDto(
    val goToNextAutomatic: Boolean,
    val autoCollect: Boolean,
    val autoVisitWhenNotInOrder: Boolean,
    val liveMessage: Boolean,
    val skipVehicleSelectionWhenAssociated: Boolean,
    val newProducingPlaceDialog: Boolean,
    val newValidationScreen: Boolean,
    val startWithMaps: Boolean,
    val sessionReplay: Boolean,
    val requiredPictureForProducingPlaceValidation: Boolean,
    val routePartMenuNavBar: Boolean,
    val operatorSelection: Boolean,
    val maneuvers: Boolean,
    val rerouteOnDeviatingTowardsSegment: Boolean,
)
