/*
 * Turns home button clicks and direct calls into signals that the home screen observes. One-shot
 * requests (navigation and the report-shift and device-info dialogs) go through shared flows with
 * no replay, so only collectors that are active when the value is emitted receive them. Dialogs
 * whose visibility must last use state flows: a click sets them to true, and the screen resets
 * them through the setter methods. The button list is passed straight through from the repository.
 */
package com.velmenia.dev.appmobile.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.IContainer
import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButton
import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButtonType
import com.velmenia.dev.appmobile.data.repositories.core.HomeActionButtonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class HomeScreenViewModel @Inject constructor(
    private val homeActionButtonRepository: HomeActionButtonRepository
) : ViewModel() {

    private val _showReportShiftDialog = MutableSharedFlow<Unit>()
    val showReportShiftDialog: SharedFlow<Unit>
        get() = _showReportShiftDialog

    private val _showDeviceInfoDialog = MutableSharedFlow<Unit>()
    val showDeviceInfoDialog: SharedFlow<Unit>
        get() = _showDeviceInfoDialog

    /**
     * Not converted with stateIn, so the view model caches nothing and each collector reads the
     * repository flow directly.
     */
    val buttons: Flow<List<HomeActionButton>> = homeActionButtonRepository.getAll()

    private val _navigateToSelectionScreen = MutableSharedFlow<Unit>()
    val navigateToSelectionScreen: SharedFlow<Unit>
        get() = _navigateToSelectionScreen

    /**
     * Stays true after a FLASH_CODE click until setFlashCodeDialogVisibility(false) is called. A
     * second click while it is true notifies no one, because StateFlow ignores equal values.
     */
    private val _showFlashCodeDialog = MutableStateFlow(false)
    val showFlashCodeDialog: StateFlow<Boolean>
        get() = _showFlashCodeDialog

    /**
     * A non-null value shows the sheet for that container, and null hides it.
     */
    private val _showContainerSheetDialog = MutableStateFlow<IContainer?>(null)
    val showContainerSheetDialog: StateFlow<IContainer?>
        get() = _showContainerSheetDialog

    private val _showScanToStartRoundDialog = MutableStateFlow(false)
    val showScanToStartRoundDialog: StateFlow<Boolean>
        get() = _showScanToStartRoundDialog

    /**
     * Handles a click on a home action button
     *
     * @param buttonType Enum type of button to determine which button is tapped.
     */
    fun onActionButtonClick(buttonType: HomeActionButtonType): Job = viewModelScope.launch {
        // The coroutine is needed because emit suspends; the two flag assignments run
        // synchronously inside it.
        when (buttonType) {
            HomeActionButtonType.START_ROUND -> _navigateToSelectionScreen.emit(Unit)
            HomeActionButtonType.REPORT_SHIFT -> _showReportShiftDialog.emit(Unit)
            HomeActionButtonType.FLASH_CODE -> _showFlashCodeDialog.value = true
            HomeActionButtonType.SCAN_TO_START_ROUND -> _showScanToStartRoundDialog.value = true
        }
    }

    /**
     * Requests the device info dialog to be shown
     */
    fun showDeviceInfoDialog(): Job = viewModelScope.launch {
        // If no screen is collecting at that moment, this request is dropped.
        _showDeviceInfoDialog.emit(Unit)
    }

    /**
     * Set visibility a container dialog active
     *
     * @param visibleContainer Visible container to be shown
     */
    fun setContainerSheetDialogVisibility(visibleContainer: IContainer?) {
        _showContainerSheetDialog.value = visibleContainer
    }

    /**
     * Set visibility a flash code dialog
     *
     * @param isVisible Boolean to show or hide flash code dialog
     */
    fun setFlashCodeDialogVisibility(isVisible: Boolean) {
        _showFlashCodeDialog.value = isVisible
    }

    /**
     * Resets the flag that a SCAN_TO_START_ROUND click sets to true.
     */
    fun setScanToStartRoundDialogVisibility(isVisible: Boolean) {
        _showScanToStartRoundDialog.value = isVisible
    }
}
