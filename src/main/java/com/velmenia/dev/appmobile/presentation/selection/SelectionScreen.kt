package com.velmenia.dev.appmobile.presentation.selection

import androidx.compose.runtime.Composable
import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.GoogleMapScreen
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.data.local.database.entities.core.driver.Driver
import com.velmenia.dev.appmobile.data.local.database.entities.core.operator.Operator
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.getImage
import com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.Vehicle
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.RoundWithStream
import com.velmenia.dev.appmobile.presentation.selection.selectRound.SelectRoundScreen
import com.velmenia.dev.appmobile.presentation.selection.selectRound.SelectRoundScreenViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectTeammates.SelectTeammatesScreen
import com.velmenia.dev.appmobile.presentation.selection.selectTeammates.TeammateItem
import com.velmenia.dev.appmobile.presentation.selection.selectVehicle.SelectVehicleScreen
import com.velmenia.dev.appmobile.presentation.selection.selectVehicle.SelectVehicleViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectVehicle.VehicleItem
import com.velmenia.dev.appmobile.presentation.shared.dialogs.ErrorDialog
import com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog.DeviceInfoDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.DoublePanelScaffold
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelSpinner
import com.velmenia.dev.appmobile.presentation.shared.lib.SelectableItemCard
import com.velmenia.dev.appmobile.presentation.shared.lib.selection.DeviceInfoButton
import com.velmenia.dev.appmobile.presentation.shared.lib.selection.MapButton
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.SyncedEffect
import com.velmenia.dev.appmobile.utils.extensions.getActivity

/**
 * Composable lambda taking one callback; its body renders GoogleMapScreen.
 */
val selectionScreenLambda: @Composable ((() -> Unit) -> Unit) = {
    GoogleMapScreen()
}

@Composable
fun SelectionScreen(
    popBackStack: () -> Unit,
    navigateToCheckInScreen: () -> Unit,
    startNavigation: () -> Unit,
    model: SelectionScreenViewModel = hiltViewModel()
) {
    val currentSelection = model.currentSelection.collectAsStateWithLifecycle()
    // These start as null or empty until the flows emit, so the overview can show nothing at
    // first.
    val selectedDriver = model.selectedDriver.collectAsStateWithLifecycle(initialValue = null)
    val selectedOperators = model.selectedOperators.collectAsStateWithLifecycle(initialValue = listOf())
    val selectedRound = model.selectedRound.collectAsStateWithLifecycle(initialValue = null)
    val selectedVehicle = model.selectedVehicle.collectAsStateWithLifecycle(initialValue = null)
    var showDeviceInfo by remember { mutableStateOf(false) }
    var showMap by remember { mutableStateOf(false) }

    // Opens the map on entering the round step and closes it whenever the step changes away from
    // it.
    SyncedEffect(currentSelection.value) {
        showMap = currentSelection.value == Selection.ROUND
    }

    // Selections are cleared before leaving, so they do not carry over to the next visit of this
    // screen.
    model.popBackStack.collectAsEffect {
        model.clearSelections()
        popBackStack()
    }

    model.navigateToCheckInScreen.collectAsEffect {
        navigateToCheckInScreen()
    }

    model.startNavigation.collectAsEffect {
        startNavigation()
    }

    val isLoadingForwardScreen = model.isLoadingForwardScreen.collectAsStateWithLifecycle()

    // Request Check-in
    val error = model.requestCheckInError
        .collectAsStateWithLifecycle(null).value

    val context = LocalContext.current
    val activity = context.getActivity()
    // Keyed on Unit, so the mode is set once on entry and reset when the screen leaves
    // composition; with no activity, nothing changes.
    DisposableEffect(Unit) {
        // resize the layout for the soft keyboard while this screen is shown
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        onDispose {
            // pan the layout for the soft keyboard again
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    Box {
        DoublePanelScaffold(modifier = Modifier,
            leftPanel = {
                // region Vehicle Overview
                Box {
                    CurrentSelectionOverview(modifier = Modifier.padding(horizontal = 15.dp, vertical = 35.dp),
                        selectedDriver = selectedDriver.value,
                        selectedOperators = selectedOperators.value,
                        selectedRound = selectedRound.value,
                        selectedVehicle = selectedVehicle.value
                    )
					// Map
					PanelDialog(
						toolbar = this,
						showDialog = showMap,
						isBackgroundShadowed = false,
						horizontalSlideDirection = LayoutDirection.Ltr,
						onCloseAnimationDone = {},
						dismiss = {
						}
					)
                }
                // endregion

                // region Bottom Start Icons (Device Info, Map)
                Row(modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(15.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Opens the same dialog as the info action of the selection panel.
                    DeviceInfoButton { showDeviceInfo = true }

                    // The map toggle exists only on the round step, matching the effect that
                    // resets the map on every step change.
                    if (currentSelection.value == Selection.ROUND) {
                        VerticalDivider(thickness = 15.dp, color = Color.Transparent)

                        MapButton(showMap = showMap) { showMap = !showMap }
                    }
                }
                // endregion
            },
            rightPanel = {
                CurrentSelectionPanel(
                    currentSelection = currentSelection.value,
                    selectionPanelParams = SelectionPanelParams(
                        showDeviceInfoDialog = { showDeviceInfo = true },
                        navigateBackward = {
                            model.navigateBackward()
                        },
                        navigateForward = {
                            model.navigateForward()
                        }
                    )
                )
                if (isLoadingForwardScreen.value) {
                    PanelSpinner()
                }
            }
        )

        // region Dialogs
        PanelDialog(
            toolbar = this,
            showDialog = showDeviceInfo,
            isBackgroundShadowed = true,
            horizontalSlideDirection = LayoutDirection.Ltr,
            onCloseAnimationDone = { showDeviceInfo = false },
            dismiss = {
                DeviceInfoDialog() { showDeviceInfo = false }
            }
        )
        // endregion
    }

    // Confirming the error retries the forward step and then hides the dialog; cancelling only
    // hides it.
    if (error != null) {
        ErrorDialog(error = error, onPositiveClick = {
            model.navigateForward()
            model.dismissCheckInErrorDialog()
        }, onNegativeClick = {
            model.dismissCheckInErrorDialog()
        })
    }
}

@Composable
fun CurrentSelectionOverview(modifier: Modifier = Modifier, selectedDriver: Driver?, selectedOperators: List<Operator>, selectedRound: RoundWithStream?, selectedVehicle: Vehicle?) {
    // Transparent dividers serve only as vertical spacing between overview entries.
    val dividerThickness = 15.dp

    LazyColumn(modifier = modifier) {
        if (selectedDriver != null) {
            item {
                TeammateItem(teammate = selectedDriver, selectionEnabled = false)
                HorizontalDivider(thickness = dividerThickness, color = Color.Transparent)
            }
        }

        itemsIndexed(
            selectedOperators,
            key = { index, item ->
                "$index-${item.id}"
            }
        ) { index, operator ->
            TeammateItem(teammate = operator, selectionEnabled = false)
            // A spacer follows only the last operator; an empty list adds no gap.
            if (index == selectedOperators.lastIndex) {
                HorizontalDivider(thickness = dividerThickness, color = Color.Transparent)
            }
        }

        if (selectedRound != null) {
            item {
                SelectableItemCard(isSelected = false, onClick = { }, content = { modifier -> EllipsisText(
                    text = selectedRound.meta.label,
                    modifier = modifier,
                    style = LocalTextStyle.current.copy(fontSize = 18.sp)
                ) }, trailingIcon = { modifier ->
                    if (selectedRound.stream?.logoSvg != null) {
                        // The logo is drawn only when the stream has an SVG; otherwise an empty
                        // box takes the same modifier.
                        Image(bitmap = selectedRound.stream.getImage(100).asImageBitmap(), contentDescription = null, modifier = modifier)
                    } else {
                        Box(modifier = modifier)
                    }
                })
                HorizontalDivider(thickness = dividerThickness, color = Color.Transparent)
            }
        }

        if (selectedVehicle != null) {
            item {
                VehicleItem(vehicle = selectedVehicle, selectionEnabled = false)
            }
        }
    }
}

@Composable
fun CurrentSelectionPanel(currentSelection: Selection, selectionPanelParams: SelectionPanelParams) {
    // Both view models are requested on every composition, whichever step is shown, so the same
    // instances are passed back in when the user switches between steps.
    val selectRoundViewModel = hiltViewModel<SelectRoundScreenViewModel>()
    val selectVehicleViewModel = hiltViewModel<SelectVehicleViewModel>()

    // The when is exhaustive over Selection, so a new step has to be handled here.
    when (currentSelection) {
        Selection.TEAMMATES -> {
            SelectTeammatesScreen(
                selectionPanelParams
            )
        }
        Selection.ROUND -> {
            SelectRoundScreen(
                selectionPanelParams,
                selectRoundViewModel
            )
        }
        Selection.VEHICLE -> {
            SelectVehicleScreen(
                selectionPanelParams,
                selectVehicleViewModel
            )
        }
    }
}
