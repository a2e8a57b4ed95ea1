package com.velmenia.dev.appmobile.domain.models

/**
 * Represents the state of feature flags in the application.
 *
 * This data class holds all feature flag states as immutable boolean properties,
 * each disabled by default.
 */
data class FeatureFlags(
    val routePartMenuNavBarEnabled: Boolean = false,
    val newProducingPlaceDialogEnabled: Boolean = false,
    val maneuversEnabled: Boolean = false,
    val smartIdEnabled: Boolean = false,
    val requiredPictureForProducingPlaceValidationEnabled: Boolean = false,
    val goToNextAutomatic: Boolean = false,
    val skipVehicleSelection: Boolean = false,
    val operatorSelectionEnabled: Boolean = false,
    val startWithMapsEnabled: Boolean = false,
    val autoVisitWhenNotInOrder: Boolean = false,
    val rerouteOnDeviatingTowardsSegmentEnabled: Boolean = false,
    val newValidationScreenEnabled: Boolean = false
)
