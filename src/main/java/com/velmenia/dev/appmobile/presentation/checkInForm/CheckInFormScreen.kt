package com.velmenia.dev.appmobile.presentation.checkInForm

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInCategory
import com.velmenia.dev.appmobile.data.local.models.checkIn.isIncomplete
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.EventState
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialogViewModel
import com.velmenia.dev.appmobile.presentation.shared.dialogs.ErrorDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.InvalidCheckInNotificationPopup
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@Composable
internal fun CheckInFormScreen(
    navigateToNavigationScreen: () -> Unit,
    viewModel: CheckInFormScreenViewModel,
) {
    // The form is null until the first emission arrives, and nothing but the error dialog is drawn
    // until then. The category list falls back to empty so the handler below always gets a list.
    val _checkInForm by viewModel.checkInForm.collectAsStateWithLifecycle(initialValue = null)
    val _categories = _checkInForm?.categories.orEmpty()
    val _isValidateButtonClicked by viewModel.isValidateButtonClicked.collectAsStateWithLifecycle()
    val _error by viewModel.error.collectAsStateWithLifecycle()
    val lazyListState = rememberLazyListState()

    // This is called outside the null check, so invalid check-in errors are collected even before
    // the form has loaded.
    InvalidCheckInHandler(
        viewModel.invalidCheckInError,
        viewModel::sendRealisationUpdate,
        _categories,
        lazyListState,
    )

    viewModel.launchNavigation.collectAsEffect {
        navigateToNavigationScreen()
    }

    if (_checkInForm != null) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    state = lazyListState
                ) {
                    itemsIndexed(_categories) { index, item ->
                        CheckInCategoryCard(
                            category = item,
                            isValidateButtonClicked = _isValidateButtonClicked,
                            updateCheckInAnswer = viewModel::updateCheckInAnswer
                        )

                        // The spacer is added only after the last category, inside that same item.
                        // Each lazy item therefore still maps to one category, so the scroll index
                        // used in InvalidCheckInHandler matches the category index.
                        if (index == _categories.lastIndex) Spacer(Modifier.height(100.dp))
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp, end = 16.dp),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    ValidateCheckInButton(
                        onClick = { viewModel.onValidateFormClick() }
                    )
                }
            }
        }
    }

    // This is shown whether or not the form has loaded. Retrying validates again before clearing
    // the current error.
    _error?.let { error ->
        ErrorDialog(
            error = error,
            onPositiveClick = {
                viewModel.onValidateFormClick()
                viewModel.onErrorDialogDismiss()
            },
            onNegativeClick = {
                viewModel.onErrorDialogDismiss()
            }
        )
    }
}

@Composable
fun InvalidCheckInHandler(
    invalidCheckInError: SharedFlow<InvalidCheckInError>,
    sendRealisationUpdate: () -> Unit,
    checkInCategories: List<CheckInCategory>?,
    lazyListState: LazyListState
) {
    // This scope is tied to this composition, so a pending scroll is cancelled when the handler
    // leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val vibrator = LocalContext.current.getSystemService(Vibrator::class.java)
    val panelDialogEventBus = LocalPanelDialogEventBus.current
    val notificationPopupEventBus = LocalNotificationPopupEventBus.current

    invalidCheckInError.collectAsEffect { error ->
        vibrator.vibrate(
            VibrationEffect.createOneShot(500, 2)
        )

        notificationPopupEventBus.show { dismiss ->
            InvalidCheckInNotificationPopup(
                error = error,
                showNewEventPanelDialog = {
                    panelDialogEventBus.show { idDialog, dismiss ->
                        NewEventPanelDialog(
                            dismiss = dismiss,
                            eventState = EventState(EventDefinitionType.VEHICLE, null),
                            onEventCreated = sendRealisationUpdate,
                            viewModel = hiltViewModel(key = idDialog)
                        )
                    }
                },
                dismiss = dismiss
            )
        }

        // Scroll to the first category that still has an incomplete field
        checkInCategories
            ?.indexOfFirst { category ->
                category.fields.any { field -> field.isIncomplete() }
            }
            ?.takeIf { it != -1 }
            ?.let { firstErrorIndex ->
                coroutineScope.launch {
                    lazyListState.animateScrollToItem(index = firstErrorIndex)
                }
            }
    }
}
