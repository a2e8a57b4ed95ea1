/*
 * Holds one client's settings for a tablet as a single immutable value: names, vehicle and default
 * load figures, distance and interval thresholds, many on/off feature switches, four lists of
 * action buttons, a bounding box, and optional hardware and API configuration. It has no logic of
 * its own. Nullable properties mark values that may be absent, and every other property must be
 * supplied to build an instance.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.models.Bbox
import com.velmenia.dev.appmobile.data.local.models.EbicsCoreApiConfig
import com.velmenia.dev.appmobile.data.local.models.RS232Config

/**
 * As a data class, two instances are equal only when every property matches, including each button
 * list by its own equals, and copy() changes a setting without mutating the original.
 */
data class ClientDto(
    val clientName: String,
    val tabletName: String,
    val idVehicle: String?,
    val defaultEntityNumber: Int?,
    val defaultFillingRate: Double?,
    val defaultWeightKg: Double?,
    val inactivityDurationMin: Int?,
    val distanceToLoadMunicipalMeters: Int,
    val minDistanceUntilEndToCompleteLoadedRoute: Int,
    val goToNextAutomatic: Boolean,
    val isLiveMessageEnabled: Boolean,
    val shouldSkipVehicleSelectionWhenAssociated: Boolean,
    val autoCollect: Boolean,
    val brilabexTrackEnabled: Boolean,
    val newProducingPlaceDialogEnabled: Boolean,
    val ebicsCoreApiConfig: EbicsCoreApiConfig?,
    val autoVisitWhenNotInOrder: Boolean,
    val startWithMapsEnabled: Boolean,
    val sessionReplayEnabled: Boolean,
    val requiredPictureForProducingPlaceValidationEnabled: Boolean?,
    val routePartMenuNavBarEnabled: Boolean,
    val operatorSelectionEnabled: Boolean,
    val maneuversEnabled: Boolean,
    val newValidationScreenEnabled: Boolean,
    val rerouteOnDeviatingTowardsSegmentEnabled: Boolean,
    val actionButtons: List<ShutterActionButtonDto>,
    val homeActionButtons: List<HomeActionButtonDto>,
    val producingPlaceActionButtons: List<ProducingPlaceActionButtonDto>,
    val containerActionButtons: List<ContainerActionButtonDto>,
    val brilabexDirectionalArrowsShowDistanceMeters: Int?,
    val locationProviderIntervalMilliseconds: Int,
    val segmentStartDeviationRightDistanceMeters: Int,
    val segmentStartDeviationForwardDistanceMeters: Int,
    val bbox: Bbox,
    val rs232Config: RS232Config?,
    val idCancellationEventDefinition: String?,
)
