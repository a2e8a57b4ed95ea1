/*
 * Drives a two-step teammate picker: drivers first, then operators when the feature flag allows
 * it. The current step is held in a state flow and decides which repository list, selection check,
 * click action and screen resources the screen sees. Moving forward or backward either switches
 * the step inside the view model or emits a one-shot navigation event for the screen to act on.
 * Clicks and navigation run in coroutines on the injected dispatcher.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectTeammates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.models.ITeammate
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.core.OperatorRepository
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class SelectTeammatesScreenViewModel @Inject constructor(
  private val driverRepository: DriverRepository,
  private val operatorRepository: OperatorRepository,
  private val featureFlagsRepository: FeatureFlagsRepository,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

  /**
   * Collected eagerly so navigateForward can read value without suspending. It stays false until
   * the flags flow first emits, so a forward tap before then skips the operator step.
   */
  private val operatorSelectionEnabled = featureFlagsRepository
    .featureFlags
    .map { it.operatorSelectionEnabled }
    .stateIn(
      scope = CoroutineScope(viewModelScope.coroutineContext + ioDispatcher),
      started = SharingStarted.Eagerly,
      initialValue = false
    )

  /**
   * With no replay or buffer, an emit while nothing collects is dropped, so these events reach
   * only a screen that is already collecting.
   */
  private val _navigateSelectScreenBackward = MutableSharedFlow<Unit>()
  val navigateSelectScreenBackward = _navigateSelectScreenBackward.asSharedFlow()

  private val _navigateSelectScreenForward = MutableSharedFlow<Unit>()
  val navigateSelectScreenForward = _navigateSelectScreenForward.asSharedFlow()

  /**
   * Starts at DRIVER and changes only through updatePendingSelection.
   */
  private val _pendingSelection = MutableStateFlow(TeammateSelection.DRIVER)
  private val pendingSelection = _pendingSelection.asStateFlow()

  val teammateUiResources = pendingSelection
    .map { it.uiResources }
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.Eagerly,
      initialValue = TeammateSelection.DRIVER.uiResources
    )

  private val _searchInput = MutableStateFlow("")
  val searchInput = _searchInput.asStateFlow()

  /**
   * flatMapLatest cancels the running query whenever the search text changes, so only results for
   * the latest text come through.
   */
  private val drivers = searchInput
    .flatMapLatest { searchInput -> driverRepository.getMany(searchInput) }

  private val operators = searchInput
    .flatMapLatest { searchInput -> operatorRepository.getMany(searchInput) }

  /**
   * Only the active step's source is collected; switching steps cancels the other step's query.
   */
  val teammates: Flow<List<ITeammate>> = pendingSelection.flatMapLatest {
    when (it) {
      TeammateSelection.DRIVER -> drivers
      TeammateSelection.OPERATOR -> operators
    }
  }

  /**
   * The driver selection is a single nullable value, while the operator selection is a list that
   * counts as selected when it is non-empty.
   */
  private val isAnySelected = pendingSelection.flatMapLatest {
    when (it) {
      TeammateSelection.DRIVER -> {
        driverRepository.getSelected().map { driver -> driver.isNotNull() }
      }
      TeammateSelection.OPERATOR -> {
        operatorRepository.getAllSelected().map { operators -> operators.isNotEmpty() }
      }
    }
  }

  fun isAnySelected(): Flow<Boolean> = isAnySelected

  /**
   * Each step carries its screen resources and a click handler. The handler is a lambda with the
   * view model as receiver, so it can reach the private repositories without the enum holding
   * them.
   */
  private enum class TeammateSelection(
    val uiResources: TeammateUiResources,
    val onTeammateClick: suspend SelectTeammatesScreenViewModel.(teammateId: String) -> Unit
  ) {
    DRIVER(
      uiResources = TeammateUiResources(
        screenLabelRes = R.string.driver_selection,
        disabledValidateButtonRes = R.string.continue_without_driver,
        teammateIconRes = R.drawable.ic_driver,
        isBackButtonVisible = false
      ),
      onTeammateClick = { teammateId ->
        driverRepository.toggleSelected(teammateId)
      }
    ),
    OPERATOR(
      uiResources = TeammateUiResources(
        screenLabelRes = R.string.operator_selection,
        disabledValidateButtonRes = R.string.continue_without_operator,
        teammateIconRes = R.drawable.ic_operator,
        isBackButtonVisible = true
      ),
      onTeammateClick = { teammateId ->
        operatorRepository.toggleSelected(teammateId)

      }
    );
  }

  /**
   * The step is read when the coroutine runs, and the view model is passed as the handler's
   * receiver.
   */
  fun onTeammateClick(idTeammate: String) = viewModelScope.launch(ioDispatcher) {
    pendingSelection.value.onTeammateClick(this@SelectTeammatesScreenViewModel, idTeammate)
  }


  /**
   * From DRIVER the screen is left. From OPERATOR the picker steps back to drivers instead.
   */
  fun navigateBackward() = viewModelScope.launch(ioDispatcher) {
    when (pendingSelection.value) {
      TeammateSelection.DRIVER -> _navigateSelectScreenBackward.emit(Unit)
      TeammateSelection.OPERATOR -> updatePendingSelection(TeammateSelection.DRIVER)
    }
  }


  /**
   * With the flag on, the first call from DRIVER switches to OPERATOR and a second call emits the
   * forward event. With the flag off, the call from DRIVER emits the forward event at once.
   */
  fun navigateForward() = viewModelScope.launch(ioDispatcher) {
    when (pendingSelection.value) {
      TeammateSelection.DRIVER -> {
        if (operatorSelectionEnabled.value) {
          updatePendingSelection(TeammateSelection.OPERATOR)
        } else {
          _navigateSelectScreenForward.emit(Unit)
        }
      }

      TeammateSelection.OPERATOR -> _navigateSelectScreenForward.emit(Unit)
    }
  }

  /**
   * Clearing the search first means the new step's list starts unfiltered instead of reusing the
   * previous step's text.
   */
  private fun updatePendingSelection(teammateSelection: TeammateSelection) {
    _searchInput.update { "" }
    _pendingSelection.update { teammateSelection }
  }

  /**
   * Each change restarts the active step's repository query.
   */
  fun onSearchInputChanged(searchInput: String) {
    _searchInput.update { searchInput }
  }

}
