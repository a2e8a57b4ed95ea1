package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * When vehicle selection is skipped, selects the vehicle of the current client, or else the one of the selected round.
 * If neither has a vehicle, don't select anything.
 */
@Singleton
class SelectPlannedVehicleUseCase @Inject constructor(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val clientRepository: ClientRepository,
    private val roundRepository: RoundRepository,
    private val vehicleRepository: VehicleRepository,
) {

    suspend operator fun invoke() {
        // If the feature is disabled, don't do anything.
        val selectPlannedVehicle = featureFlagsRepository.featureFlags.first().skipVehicleSelection
        if(!selectPlannedVehicle) return

        // Client's vehicle first, then the selected round's vehicle
        val auxClient = clientRepository.getCurrent().filterNotNull().first()
        // The round is consulted only when the client has no vehicle; an empty flow or a null
        // round gives null.
        val vehicleId = auxClient.idVehicle ?: roundRepository.getSelected().firstOrNull()?.idVehicle
        // With no vehicle found, the existing selection is left unchanged.
        if (vehicleId != null) {
            vehicleRepository.setSelected(vehicleId)
        }
    }
}
