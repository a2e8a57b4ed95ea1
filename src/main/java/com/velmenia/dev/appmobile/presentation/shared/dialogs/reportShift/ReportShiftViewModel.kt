/*
 * Runs a PIN-pad dialog that clocks an employee in or out. Digits build up in a pin flow, and the
 * fourth digit starts a lookup of the employee's current shift. With no open shift, a new shift
 * starting now is saved at once. With an open shift, it is closed at now and held until the UI
 * sets a break duration and calls validateBreak. Results reach the UI through one-shot shared
 * flows (hide dialog, connectivity error, saved shift) and a shake timestamp set when the lookup
 * fails.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.EmployeeShiftDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.EmployeeWithCurrentShiftDto
import com.velmenia.dev.appmobile.data.repositories.core.EmployeeRepository
import com.velmenia.dev.appmobile.utils.now
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.uuid
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReportShiftViewModel @Inject constructor(
    private val employeeRepository: EmployeeRepository,
    private val networkStateHolder: NetworkStateHolder,
) : ViewModel() {

    /**
     * These shared flows have no replay or buffer, so an event emitted while nothing collects is
     * lost.
     */
    private val _hideDialog = MutableSharedFlow<Unit>()
    val hideDialog: SharedFlow<Unit> = _hideDialog.asSharedFlow()

    private val _pin = MutableStateFlow("")
    private val pin: StateFlow<String> = _pin.asStateFlow()
    val pinLength: Flow<Int> = pin.map { it.length }

    /**
     * A timestamp is stored rather than a flag because a StateFlow skips equal values, so each
     * failure needs a new value. Zero means no shake.
     */
    private val _shakeTrigger = MutableStateFlow(0L)
    val shakeTrigger: StateFlow<Long> = _shakeTrigger.asStateFlow()

    private val _connectivityError = MutableSharedFlow<Unit>()
    val connectivityError: SharedFlow<Unit> = _connectivityError.asSharedFlow()

    /**
     * Holds the employee with their open shift already ended at now, waiting for a break duration
     * before it is sent.
     */
    private val _shiftWithoutBreakDuration = MutableStateFlow<EmployeeWithCurrentShiftDto?>(null)
    val shiftWithoutBreakDuration: StateFlow<EmployeeWithCurrentShiftDto?> = _shiftWithoutBreakDuration.asStateFlow()

    private val _breakDuration = MutableStateFlow<Duration?>(null)
    val breakDuration: StateFlow<Duration?> = _breakDuration.asStateFlow()

    private val _shiftUpdate = MutableSharedFlow<EmployeeWithCurrentShiftDto>()
    val shiftUpdate: SharedFlow<EmployeeWithCurrentShiftDto> = _shiftUpdate.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    private val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Input stops at four digits. For example, pressing 1, 2, 3 and then 4 gives "1234", and only
     * that last press gets past the length check in reportShift.
     */
    fun onNumberClick(value: Int) {
        if (pin.value.length == 4) return
        _pin.update { it + value }
        reportShift()
    }

    private fun reportShift() {
        // The loading flag blocks a second request while one is still running.
        if (isLoading.value || pin.value.length != 4) return

        _isLoading.update { true }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (!networkStateHolder.isConnected.value) {
                    _hideDialog.emit(Unit)
                    _connectivityError.emit(Unit)
                    // Aborts the coroutine at its next suspension point
                    cancel()
                }

                val currentShiftResult = employeeRepository.getCurrentShift(pin.value)

                // After a failure, getOrNull below returns null, so the coroutine ends after the
                // shake.
                if (currentShiftResult.isFailure) {
                    shake()
                }

                val employeeWithCurrentShift = currentShiftResult.getOrNull()
                    ?: return@launch

                val timeCard = employeeWithCurrentShift.currentShift

                // An open shift is only staged here. The request is sent later by validateBreak
                // once a break duration is known.
                if (timeCard != null) {
                    _shiftWithoutBreakDuration.update {
                        employeeWithCurrentShift.copy(currentShift = timeCard.copy(endAt = now()))
                    }

                    return@launch
                }

                // With no open shift, a new one is started with a fresh id and the current time.
                val shiftUpdate = employeeWithCurrentShift.copy(
                    currentShift = EmployeeShiftDto(
                        id = uuid(),
                        startAt = now()
                    )
                )

                updateRemoteShift(shiftUpdate)
            } finally {
                // This runs on every exit path, including cancellation and early returns, so the
                // next entry starts with an empty PIN and the pad unlocked.
                _pin.update { "" }
                _isLoading.update { false }
            }
        }
    }

    /**
     * On a failed update it returns silently, so shiftUpdate is emitted only after a successful
     * save, right after the dialog is hidden.
     */
    private suspend fun updateRemoteShift(employeeWithCurrentShift: EmployeeWithCurrentShiftDto) {
        if (networkStateHolder.isConnected.value) {
            employeeRepository.updateCurrentShift(employeeWithCurrentShift)
                .onSuccess { _hideDialog.emit(Unit) }
                .onFailure { return }
        } else {
            _hideDialog.emit(Unit)
            _connectivityError.emit(Unit)
            return
        }

        _shiftUpdate.emit(employeeWithCurrentShift)
    }

    fun updateBreakDuration(newDuration: Duration?) {
        _breakDuration.update { newDuration }
    }

    /**
     * Both a break duration and a staged shift with an end time are required. A 15-minute break is
     * stored as breakDurationSec = 900.
     */
    fun validateBreak(): Job = viewModelScope.launch(Dispatchers.IO) {
        val duration = breakDuration.value ?: return@launch
        val shiftUpdate = shiftWithoutBreakDuration.value
            ?.takeIf { it.currentShift?.endAt.isNotNull() }
            ?.let {
                it.copy(currentShift = it.currentShift?.copy(breakDurationSec = duration.inWholeSeconds.toInt()))
            } ?: return@launch

        updateRemoteShift(shiftUpdate)
    }

    private fun shake() {
        _shakeTrigger.update { System.currentTimeMillis() }
    }

    /**
     * Resets the dialog's inputs and staged shift, but leaves the loading flag as it is.
     */
    fun clear() {
        _breakDuration.update { null }
        _shiftWithoutBreakDuration.update { null }
        _pin.update { "" }
        _shakeTrigger.update { 0L }
    }

    fun dropLastNumber() {
        _pin.update { it.dropLast(1) }
    }
}
