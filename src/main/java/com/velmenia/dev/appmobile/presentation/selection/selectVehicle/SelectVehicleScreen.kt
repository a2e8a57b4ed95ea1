/*
 * Shows a searchable vehicle picker inside a selection panel, driven by flows from an injected
 * view model. The screen collects the vehicle list, current selection, search text, loading flag
 * and error state. Search edits and item clicks go back to the model. A spinner is laid over the
 * panel while loading, and an error dialog appears whenever the error state is non-null.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectVehicle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.Vehicle
import com.velmenia.dev.appmobile.presentation.selection.SelectionPanelParams
import com.velmenia.dev.appmobile.presentation.shared.dialogs.ErrorDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelSpinner
import com.velmenia.dev.appmobile.presentation.shared.lib.SelectableItemCard
import com.velmenia.dev.appmobile.presentation.shared.lib.selection.SelectionPanel
import com.velmenia.dev.appmobile.presentation.theme.IconColors
import com.velmenia.dev.appmobile.utils.extensions.isNotNull

@Composable
fun SelectVehicleScreen(
    params: SelectionPanelParams,
    model: SelectVehicleViewModel = hiltViewModel()
) {

    // The list starts empty and the selection null until the flows emit, so the first frame shows
    // no items and a disabled validate button.
    val vehicles by model.vehicles.collectAsStateWithLifecycle(initialValue = emptyList())
    val selectedVehicle by model.selectedVehicle.collectAsStateWithLifecycle(null)
    // These three collect without an initial value, which requires StateFlows that already hold a
    // current value.
    val searchInput by model.searchInput.collectAsStateWithLifecycle()
    val errorDialogState by model.errorDialogState.collectAsStateWithLifecycle()
    val listLoading by model.listLoading.collectAsStateWithLifecycle()

    Box(Modifier.datadog("Box")) {

        SelectionPanel(
            params,
            headerLabel = stringResource(R.string.vehicle_selection).uppercase(),
            navigateForward = params.navigateForward,
            navigateBackward = params.navigateBackward,
            searchInput = searchInput,
            onSearchInputChanged = model::onSearchInputChanged,
            isValidateButtonEnabled = selectedVehicle.isNotNull(),
            validateButtonDisabledText = stringResource(R.string.continue_without_vehicle)
                .uppercase()
        ) {

            // A weight with fill set to false lets the list use at most the leftover height
            // without stretching when it has few items.
            LazyColumn(
                Modifier
                    .datadog("LazyColumn")
                    .fillMaxWidth()
                    .weight(1f, false)
            ) {
                // Keying by id keeps each row's identity across search filtering and selection
                // changes; duplicate ids would make the lazy list throw.
                items(vehicles, key = { it.id }) {
                    VehicleItem(
                        vehicle = it,
                        onClick = { model.onVehicleClick(it.id) }
                    )
                }
            }
        }

        // Drawn after the panel in the same Box, so the spinner sits on top of it.
        if (listLoading) PanelSpinner()

    }

    // Retry runs before dismiss, so the retry starts while the current error state is still held.
    errorDialogState?.let {
        ErrorDialog(
            error = it.error,
            onPositiveClick = {
                it.retry()
                it.dismiss()
            },
            onNegativeClick = { it.dismiss() }
        )
    }

}

@Composable
fun VehicleItem(
    vehicle: Vehicle,
    selectionEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {

    // The highlight comes from the entity's own flag rather than from the collected selection;
    // passing false always draws the card unselected.
    val isSelected = if (selectionEnabled) vehicle.isSelected else false

    // The icon tint follows the same isSelected value, so text card and icon change together.
    SelectableItemCard(
        isSelected = isSelected,
        onClick = onClick,
        modifier = Modifier.datadog("SelectableItemCard"),
        content = { modifier ->
            EllipsisText(
                modifier = Modifier.datadog("EllipsisText")
                    .then(modifier),
                text = vehicle.label,
                style = LocalTextStyle.current.copy(fontSize = 18.sp)
            )
        },
        trailingIcon = { modifier ->
            Icon(
                painter = painterResource(R.drawable.ic_vehicle),
                contentDescription = null,
                modifier = Modifier.datadog("Icon", true)
                    .then(modifier),
                tint = if (isSelected) IconColors.dark else IconColors.medium
            )
        }
    )

}
