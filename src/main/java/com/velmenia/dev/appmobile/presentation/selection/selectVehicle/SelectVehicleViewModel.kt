/*
 * Backs a vehicle-selection screen: whenever the selected driver changes, it reloads that driver's
 * vehicles from remote and then runs the planned-vehicle selection inside one database
 * transaction. The displayed list follows the search text, re-querying the local repository on
 * each change and moving the vehicle planned for the selected round to the front. Loading and
 * error-dialog state are exposed as flows, and the dialog's retry repeats the same remote load.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectVehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.local.database.DatabaseTransactionProvider
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.domain.useCases.SelectPlannedVehicleUseCase
import com.velmenia.dev.appmobile.presentation.selection.selectRound.ErrorDialogState
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.errors.toUnicoError
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SelectVehicleViewModel @Inject constructor(
    private val vehicleRepository: VehicleRepository,
    private val driverRepository: DriverRepository,
    private val roundRepository: RoundRepository,
    private val selectPlannedVehicleUseCase: SelectPlannedVehicleUseCase,
    private val databaseTransactionProvider: DatabaseTransactionProvider
) : ViewModel() {

    private val _searchInput = MutableStateFlow("")
    val searchInput = _searchInput.asStateFlow()

    val selectedVehicle = vehicleRepository.getSelected()

    private val _errorDialogState = MutableStateFlow<ErrorDialogState?>(null)
    val errorDialogState = _errorDialogState.asStateFlow()

    private val _listLoading = MutableStateFlow(true)
    val listLoading = _listLoading.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels a reload still in progress when another driver is selected; a
            // null driver passes a null id, which becomes an empty string at the fetch.
            driverRepository.getSelected().collectLatest {
                getRemoteVehicles(it?.id)
            }
        }
    }

    fun onSearchInputChanged(searchInput: String) {
        _searchInput.update { searchInput }
    }

    fun onVehicleClick(idVehicle: String) = viewModelScope.launch(Dispatchers.IO) {
        vehicleRepository.toggleSelected(idVehicle)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val vehicles = searchInput.flatMapLatest {
        vehicleRepository.getMany(it)
    }.map {
        // The vehicle planned for the selected round is listed first
        val idVehicle = roundRepository.getSelected().firstOrNull()?.idVehicle
        if (idVehicle.isNotNull()) {
            // partition keeps each half's order: [A, B, C] with B planned gives [B, A, C]; with no
            // match the order is unchanged.
            val (plannedVehicle, otherVehicles) = it.partition { vehicle ->
                vehicle.id == idVehicle
            }

            plannedVehicle + otherVehicles
        } else {
            it
        }
    }

    private suspend fun getRemoteVehicles(idDriver: String?) {
        _listLoading.update { true }

        try {
            // The fetch failure is rethrown as UnicoError, so the selection step runs only after a
            // successful fetch.
            databaseTransactionProvider {
                vehicleRepository.getFromRemote(idDriver.orEmpty()).getOrElse { throw it.toUnicoError() }
                selectPlannedVehicleUseCase()
            }
        } catch (e: UnicoError) {
            _errorDialogState.update {
                ErrorDialogState(
                    e,
                    {
                        // Retry captures the same idDriver and starts a fresh load in its own
                        // coroutine.
                        viewModelScope.launch(Dispatchers.IO) {
                            getRemoteVehicles(idDriver)
                        }
                    },
                    { _errorDialogState.update { null } }
                )
            }
        }

        // Reached after success and after a handled UnicoError, so loading clears even while the
        // dialog is shown.
        _listLoading.update { false }
    }
}
