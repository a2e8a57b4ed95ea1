/*
 * Builds the app's feature flags from the current client record and exposes them as a StateFlow.
 * Null clients are filtered out, so the flow keeps its last value until a client is present.
 * Before any client arrives, that value is the default FeatureFlags(). Collection starts eagerly
 * when the singleton is created and runs in its own IO scope, which is never cancelled.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.domain.models.FeatureFlags
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureFlagsRepository @Inject constructor(private val clientRepository: ClientRepository) {
    val featureFlags: StateFlow<FeatureFlags> = clientRepository.getCurrent().filterNotNull().map {
        // Most flags copy client fields directly; smartIdEnabled is true whenever
        // ebicsCoreApiConfig is set, and skipVehicleSelection needs both the client flag and an
        // associated vehicle, so flag true with idVehicle null gives false.
        FeatureFlags(
            routePartMenuNavBarEnabled = it.routePartMenuNavBarEnabled,
            newProducingPlaceDialogEnabled = it.newProducingPlaceDialogEnabled,
            maneuversEnabled = it.maneuversEnabled,
            smartIdEnabled = it.ebicsCoreApiConfig.isNotNull(),
            requiredPictureForProducingPlaceValidationEnabled = it.requiredPictureForProducingPlaceValidationEnabled,
            goToNextAutomatic = it.goToNextAutomatic,
            skipVehicleSelection = it.shouldSkipVehicleSelectionWhenAssociated && it.idVehicle.isNotNull(),
            operatorSelectionEnabled = it.operatorSelectionEnabled,
            autoVisitWhenNotInOrder = it.autoVisitWhenNotInOrder,
            rerouteOnDeviatingTowardsSegmentEnabled = it.rerouteOnDeviatingTowardsSegmentEnabled,
            newValidationScreenEnabled = it.newValidationScreenEnabled,
            startWithMapsEnabled = it.startWithMapsEnabled
        )
    }.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, FeatureFlags())
}
