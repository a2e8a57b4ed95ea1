package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client

/**
 * Copies the client settings under the Client field names. Only
 * requiredPictureForProducingPlaceValidationEnabled is coerced, with null becoming false. Every
 * other value, nullable or not, passes through unchanged. Renaming a ClientDto or Client field
 * means updating this mapping too. Defaults for weighed containers come from defaultEntityNumber,
 * defaultFillingRate and defaultWeightKg.
 */
fun ClientDto.toClient(): Client =
    Client(
        name = clientName,
        localPrefix = tabletName,
        isGoToNextAutomatic = goToNextAutomatic,
        isLiveMessageEnabled = isLiveMessageEnabled,
        shouldSkipVehicleSelectionWhenAssociated = shouldSkipVehicleSelectionWhenAssociated,
        weighedContainerDefaultEntityNumber = defaultEntityNumber,
        weighedContainerDefaultFillingRate = defaultFillingRate,
        weighedContainerDefaultWeightKg = defaultWeightKg,
        isAutoCollectEnabled = autoCollect,
        isAutoVisitWhenNotInOrderEnabled = autoVisitWhenNotInOrder,
        defaultIdVehicle = idVehicle,
        isNewProducingPlaceDialogEnabled = newProducingPlaceDialogEnabled,
        ebicsCoreApiConfig = ebicsCoreApiConfig,
        isStartWithMapsEnabled = startWithMapsEnabled,
        inactivityDurationMin = inactivityDurationMin,
        isSessionReplayEnabled = sessionReplayEnabled,
        isRequiredPictureForProducingPlaceValidationEnabled = requiredPictureForProducingPlaceValidationEnabled == true,
        isOperatorSelectionEnabled = operatorSelectionEnabled,
        isRoutePartMenuNavBarEnabled = routePartMenuNavBarEnabled,
        isManeuversEnabled = maneuversEnabled,
        isRerouteOnDeviatingTowardsSegmentEnabled = rerouteOnDeviatingTowardsSegmentEnabled,
        isNewValidationScreenEnabled = newValidationScreenEnabled,
        distanceToLoadMunicipalMeters = distanceToLoadMunicipalMeters,
        minDistanceUntilEndToCompleteLoadedRoute = minDistanceUntilEndToCompleteLoadedRoute,
        brilabexDirectionalArrowsShowDistanceMeters = brilabexDirectionalArrowsShowDistanceMeters,
        locationProviderIntervalMilliseconds = locationProviderIntervalMilliseconds,
        segmentStartDeviationRightDistanceMeters = segmentStartDeviationRightDistanceMeters,
        segmentStartDeviationForwardDistanceMeters = segmentStartDeviationForwardDistanceMeters,
        bbox = bbox,
        rs232Config = rs232Config,
        idCancellationEventDefinition = idCancellationEventDefinition
    )
