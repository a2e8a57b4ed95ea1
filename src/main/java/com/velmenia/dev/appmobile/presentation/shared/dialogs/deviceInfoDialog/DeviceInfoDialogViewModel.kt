/*
 * Backs a device info dialog by exposing the current client and its linked vehicle as flows from
 * the repositories, and by holding one pending configuration change as state. The dialog sets a
 * pending change, then either applies it through the use case or cancels it; both paths reset the
 * pending state to a default dto.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client
import com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.Vehicle
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user.UpdatableConfigurationDto
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository
import com.velmenia.dev.appmobile.domain.useCases.UpdateConfigurationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceInfoDialogViewModel @Inject constructor(
    private val clientRepository: ClientRepository,
    private val vehicleRepository: VehicleRepository,
    private val updateConfigurationUseCase: UpdateConfigurationUseCase
): ViewModel() {
    /**
     * Null emissions are dropped, so collectors see nothing until a current client exists.
     */
    val client: Flow<Client> = clientRepository.getCurrent().filterNotNull()

    /**
     * Starts from a default dto, so pendingUpdate holds a value even before setPendingUpdate is
     * called.
     */
    private val _pendingUpdate: MutableStateFlow<UpdatableConfigurationDto> = MutableStateFlow(
        UpdatableConfigurationDto()
    )

    val pendingUpdate: StateFlow<UpdatableConfigurationDto> = _pendingUpdate.asStateFlow()

    // Follows the vehicle linked to the current client, switching when the link changes
    val vehicleAssociated: Flow<Vehicle> = clientRepository.getCurrent().map { it?.idVehicle }.filterNotNull().flatMapLatest {
        // If the client's idVehicle turns null, that emission is filtered out, so the previously
        // selected vehicle keeps being emitted.
        vehicleRepository.getById(it).filterNotNull()
    }

    /**
     * Replaces the whole pending dto rather than merging it into the current one.
     */
    fun setPendingUpdate (configuration: UpdatableConfigurationDto) {
        _pendingUpdate.value = configuration
    }

    /**
     * Reads the pending value when the coroutine runs and resets it only after the use case
     * returns; if the use case throws, the pending value stays.
     */
    fun updateConfiguration (): Job = viewModelScope.launch {
        updateConfigurationUseCase(pendingUpdate.value)
        _pendingUpdate.value = UpdatableConfigurationDto()
    }

    fun cancelUpdate () {
        _pendingUpdate.value = UpdatableConfigurationDto()
    }
}
