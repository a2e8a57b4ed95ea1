/*
 * Maps the server's client configuration response onto the local Client entity field by field,
 * using the same names on both sides. Every value is copied as is except the required-picture
 * flag, which is turned into a plain true or false.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client

/**
 * Only requiredPictureForProducingPlaceValidationEnabled is transformed: comparing it with true
 * turns null into false, so a missing flag switches the required picture off instead of passing
 * null on. For example, null gives false and true gives true. Any Client constructor parameter
 * added without a default value must also be passed here, or this call no longer compiles.
 */
fun ClientDto.toClient(): Client =
    Client(
        clientName = clientName,
        tabletName = tabletName,
        goToNextAutomatic = goToNextAutomatic,
        isLiveMessageEnabled = isLiveMessageEnabled,
        shouldSkipVehicleSelectionWhenAssociated = shouldSkipVehicleSelectionWhenAssociated,
        defaultEntityNumber = defaultEntityNumber,
        defaultFillingRate = defaultFillingRate,
        defaultWeightKg = defaultWeightKg,
        autoCollect = autoCollect,
        autoVisitWhenNotInOrder = autoVisitWhenNotInOrder,
        idVehicle = idVehicle,
        newProducingPlaceDialogEnabled = newProducingPlaceDialogEnabled,
        ebicsCoreApiConfig = ebicsCoreApiConfig,
        startWithMapsEnabled = startWithMapsEnabled,
        inactivityDurationMin = inactivityDurationMin,
        sessionReplayEnabled = sessionReplayEnabled,
        requiredPictureForProducingPlaceValidationEnabled = requiredPictureForProducingPlaceValidationEnabled == true,
        operatorSelectionEnabled = operatorSelectionEnabled,
        routePartMenuNavBarEnabled = routePartMenuNavBarEnabled,
        maneuversEnabled = maneuversEnabled,
        rerouteOnDeviatingTowardsSegmentEnabled = rerouteOnDeviatingTowardsSegmentEnabled,
        newValidationScreenEnabled = newValidationScreenEnabled,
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
