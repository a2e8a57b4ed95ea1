/*
 * Describes a user payload and maps it to a local Client record. UserDto carries the user's
 * identity, vehicle, a client object and a UserConfigurationsDto. toClient reads these nested
 * objects and spreads their values out as flat named arguments on a single Client, renaming many
 * of them on the way, for example flags.liveMessage becomes isLiveMessageEnabled.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user

import com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client

/**
 * The user's own name becomes Client.tabletName, while the nested client's name becomes
 * clientName.
 */
data class UserDto(
    val id: String,
    val name: String,
    val idVehicle: String,
    val client: UserClientDto,
    val configurations: UserConfigurationsDto
)

/**
 * Named arguments make the order here irrelevant. Nullable values such as the defaults,
 * inactivityDurationMin and rs232Config pass through as null rather than taking a fallback. The
 * segment-start deviation object is split into separate right and forward distances.
 * ebicsCoreApiConfig sits under the feature-flags heading but is read from configurations, not
 * from flags.
 */
fun UserDto.toClient(): Client =
    Client(
        clientName = client.name,
        tabletName = name,

        // Vehicle
        idVehicle = idVehicle,

        // Defaults (core)
        defaultEntityNumber = configurations.defaults.entityNumber,
        defaultFillingRate = configurations.defaults.fillingRate,
        defaultWeightKg = configurations.defaults.weightKg,

        // Feature flags (core)
        goToNextAutomatic = configurations.flags.goToNextAutomatic,
        isLiveMessageEnabled = configurations.flags.liveMessage,
        shouldSkipVehicleSelectionWhenAssociated = configurations.flags.skipVehicleSelectionWhenAssociated,
        autoCollect = configurations.flags.autoCollect,
        autoVisitWhenNotInOrder = configurations.flags.autoVisitWhenNotInOrder,
        newProducingPlaceDialogEnabled = configurations.flags.newProducingPlaceDialog,
        startWithMapsEnabled = configurations.flags.startWithMaps,
        sessionReplayEnabled = configurations.flags.sessionReplay,
        requiredPictureForProducingPlaceValidationEnabled = configurations.flags.requiredPictureForProducingPlaceValidation,
        operatorSelectionEnabled = configurations.flags.operatorSelection,
        routePartMenuNavBarEnabled = configurations.flags.routePartMenuNavBar,
        maneuversEnabled = configurations.flags.maneuvers,
        ebicsCoreApiConfig = configurations.ebicsCoreApiConfig,
        newValidationScreenEnabled = configurations.flags.newValidationScreen,
        rerouteOnDeviatingTowardsSegmentEnabled = configurations.flags.rerouteOnDeviatingTowardsSegment,

        // Extra tunables
        inactivityDurationMin = configurations.inactivityDurationMin,
        distanceToLoadMunicipalMeters = configurations.distanceToLoadMunicipalMeters,
        minDistanceUntilEndToCompleteLoadedRoute = configurations.minDistanceUntilEndToCompleteLoadedRoute,
        brilabexDirectionalArrowsShowDistanceMeters = configurations.brilabexDirectionalArrowsShowDistanceMeters,
        locationProviderIntervalMilliseconds = configurations.locationProviderIntervalMilliseconds,

        segmentStartDeviationRightDistanceMeters = configurations.segmentStartDeviationMeters.right,
        segmentStartDeviationForwardDistanceMeters = configurations.segmentStartDeviationMeters.forward,
        bbox = configurations.bbox,
        rs232Config = configurations.rs232Config,

        idCancellationEventDefinition = configurations.idCancellationEventDefinition,
    )
