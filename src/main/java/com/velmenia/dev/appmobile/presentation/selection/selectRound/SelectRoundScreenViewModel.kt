/*
 * Backs a round-picking screen. It lists locally stored rounds filtered by search text and
 * refreshes them from the remote source for the currently selected driver. Clicking a round
 * selects it and, if needed, loads its itinerary details. Both the refresh and the click paths
 * report failures through one shared error dialog state, whose retry callback repeats the failed
 * operation and whose dismiss callback clears it.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.local.database.DatabaseTransactionProvider
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.domain.useCases.GetRemoteRoundsUseCase
import com.velmenia.dev.appmobile.domain.useCases.SelectPlannedVehicleUseCase
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.errors.toUnicoError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SelectRoundScreenViewModel @Inject constructor(
    private val roundRepository: RoundRepository,
    private val itineraryRepository: ItineraryRepository,
    private val driverRepository: DriverRepository,
    private val getRemoteRoundsUseCase: GetRemoteRoundsUseCase,
    private val selectPlannedVehicleUseCase: SelectPlannedVehicleUseCase,
    private val databaseTransactionProvider: DatabaseTransactionProvider
) : ViewModel() {
    private val _searchInput = MutableStateFlow("")
    val searchInput = _searchInput.asStateFlow()
    /**
     * Each new search text switches to a fresh repository stream and cancels the previous one; the
     * initial query is the empty string.
     */
    val rounds = searchInput.flatMapLatest { roundRepository.getManyWithStream(it) }

    private val _errorDialogState = MutableStateFlow<ErrorDialogState?>(null)
    val errorDialogState = _errorDialogState.asStateFlow()

    /**
     * Starts true so the list shows as loading before the first remote fetch finishes.
     */
    private val _listLoading = MutableStateFlow(true)
    val listLoading = _listLoading.asStateFlow()

    private val _detailsLoading = MutableStateFlow(false)
    val detailsLoading = _detailsLoading.asStateFlow()


    val selectedRound = roundRepository.getSelected()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished fetch when a different driver is emitted; a null
            // driver id is later sent as an empty string.
            driverRepository.getSelected().collectLatest { driver ->
                getRemoteRounds(driver?.id)
            }
        }
        // Runs in its own coroutine because the driver collector above never completes and would
        // otherwise block it.
        clearRoundSelection()
    }

    private fun clearRoundSelection() = viewModelScope.launch(Dispatchers.IO) {
        roundRepository.clearSelected()
    }

    private suspend fun getRemoteRounds(
        idDriver: String?
    ) {
        // The flag is reset below both after success and after a caught UnicoError.
        _listLoading.value = true

        try {
            // A failed fetch is thrown as a UnicoError, which opens the dialog.
            getRemoteRoundsUseCase(idDriver.orEmpty()).getOrElse { throw it.toUnicoError() }
        } catch (error: UnicoError) {
            // Retry relaunches the fetch with the same driver id; dismiss just hides the dialog.
            _errorDialogState.value = ErrorDialogState(
                error = error,
                retry = {
                    viewModelScope.launch(Dispatchers.IO) {
                        getRemoteRounds(idDriver)
                    }
                },
                dismiss = {
                    _errorDialogState.value = null
                }
            )
        }
        _listLoading.value = false
    }

    fun onSearchInputChanged(searchInput: String) {
        _searchInput.value = searchInput
    }

    fun onRoundClick(round: Round) {
        // Ignores further clicks while a previous click is still loading details.
        if (_detailsLoading.value) return

        CoroutineScope(Dispatchers.IO).launch {
            _detailsLoading.value = true
            // Toggling the round and selecting its planned vehicle run in one transaction, so they
            // are applied together.
            databaseTransactionProvider {
                roundRepository.toggleSelected(round.id)
                selectPlannedVehicleUseCase()
            }
            // first() reads a single snapshot of the itinerary rather than observing it.
            val dbItinerary = itineraryRepository.getById(round.idItinerary).first()

            // Se todos os trechos já estão carregados, não precisamos da API
            if(dbItinerary?.routePartsLoaded == true) {
                _detailsLoading.value = false
                return@launch
            }

            // On failure the second toggle reverses the selection made above, and the dialog's
            // retry repeats the whole click.
            itineraryRepository.getFromRemote(round.idItinerary, round.idStream.orEmpty()).onFailure { exception ->
                roundRepository.toggleSelected(round.id)
                exception.printStackTrace()
                _errorDialogState.value = ErrorDialogState(
                    error = exception.toUnicoError(),
                    retry = {
                        onRoundClick(round)
                    },
                    dismiss = {
                        _errorDialogState.value = null
                    }
                )
            }
            // Reached after both a successful and a failed remote load.
            _detailsLoading.value = false
        }
    }
}
