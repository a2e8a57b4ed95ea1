/*
 * Holds three composable dialog bodies as top-level lambda values: a new-event panel for a PLACE
 * event, an add-step panel and a report-shift screen. Each takes a dismiss callback and passes it
 * unchanged to its dialog, so the caller decides what closing means.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog.AddStepPanelDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.EventState
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialogViewModel
import com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift.ReportShiftScreen

/**
 * The id is used as the ViewModel key, so each distinct id gets its own
 * NewEventPanelDialogViewModel, while a repeated id reuses the one already held by the current
 * ViewModelStore owner.
 */
internal val lambda1036674517: @Composable (String, () -> Unit) -> Unit = { id, dismissDialog ->
    val dialogState = EventState(EventDefinitionType.PLACE, null)
    val viewModel = hiltViewModel<NewEventPanelDialogViewModel>(key = id)
    NewEventPanelDialog(dismiss = dismissDialog, eventState = dialogState, viewModel = viewModel)
}

internal val lambdaNeg1796031557: @Composable (() -> Unit) -> Unit = { dismissDialog ->
    AddStepPanelDialog(dismiss = dismissDialog)
}

internal val lambdaNeg789108868: @Composable (() -> Unit) -> Unit = { dismimss ->
    ReportShiftScreen(dismiss = dismimss)
}
