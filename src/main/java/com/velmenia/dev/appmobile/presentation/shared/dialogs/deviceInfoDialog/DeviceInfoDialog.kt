/*
 * Renders a full-screen settings panel that shows device and client details and lets the user edit
 * one configuration flag. DeviceInfoDialog collects the client, associated vehicle and pending
 * update from the view model, and draws nothing until a client is available. A single
 * editModeEnabled state is shared by all parts: BottomButtons switches it, while DeviceInfoContent
 * and CheckboxField read it. Toggling the checkbox passes an edited copy of the pending update to
 * setPendingUpdate. Validate then calls updateConfiguration and cancel calls cancelUpdate, and
 * each first leaves edit mode.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client
import com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.Vehicle
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user.UpdatableConfigurationDto
import com.velmenia.dev.appmobile.presentation.shared.lib.BaseCustomCheckbox
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButton
import com.velmenia.dev.appmobile.presentation.shared.lib.CustomCheckboxParameters
import com.velmenia.dev.appmobile.presentation.shared.lib.DisabledButton
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalFeatureFlags
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelHeader
import com.velmenia.dev.appmobile.presentation.shared.lib.ValidationButtons
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.IconColors
import com.velmenia.dev.appmobile.presentation.theme.MediumSquircle
import com.velmenia.dev.appmobile.utils.getIdDevice

/**
 * The shared frame for every field row, with a one-dp light border on a squircle shape, clipped to
 * that shape, and padding applied last so the content sits inside the border.
 */
private val baseSettingsFieldModifier = Modifier
    .wrapContentHeight()
    .fillMaxWidth()
    .border(1.dp, BorderColors.light, MediumSquircle)
    .clip(MediumSquircle)
    .padding(horizontal = 15.dp, vertical = 17.dp)

@Composable
fun DeviceInfoDialog(
    model: DeviceInfoDialogViewModel = hiltViewModel(),
    dismiss: () -> Unit,
) {
    // These flows are collected with an explicit null start value, so the client and vehicle read
    // as null until their first emission. The pending update is collected without one and
    // therefore always has a current value.
    val client = model.client.collectAsStateWithLifecycle(initialValue = null)
    val vehicleAssociated = model.vehicleAssociated.collectAsStateWithLifecycle(initialValue = null)
    val pendingUpdate = model.pendingUpdate.collectAsStateWithLifecycle()

    // Edit mode is held with plain remember, so it returns to false whenever this dialog leaves
    // the composition.
    val editModeEnabled = remember { mutableStateOf(false) }

    // While the client is still null, nothing is drawn at all, not even the header or the close
    // button.
    client.value?.let { client ->
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = if (editModeEnabled.value) BackgroundColors.light else BackgroundColors.lightest,
            bottomBar = {
                BottomButtons(
                    editModeEnabled = editModeEnabled,
                    onCancelClick = model::cancelUpdate,
                    onValidateClick = model::updateConfiguration,
                )
            }
        ) { paddingValues ->
            Column(
                Modifier.padding(paddingValues = paddingValues)
            ) {
                // The close button only calls dismiss. It does not cancel or validate a pending
                // edit.
                PanelHeader(
                    modifier = Modifier
                        .padding(bottom = 5.dp),
                    trailingButtons = listOf { CloseButton { dismiss() } },
                    label = stringResource(R.string.settings).uppercase(),
                    paddingValues = PaddingValues(top = 22.dp, end = 15.dp)
                )
                DeviceInfoContent(
                    client = client,
                    vehicle = vehicleAssociated.value,
                    editModeEnabled = editModeEnabled.value,
                    pendingUpdate = pendingUpdate.value,
                    updateConfiguration = model::setPendingUpdate
                )
            }
        }
    }
}

@Composable
fun BottomButtons(
    editModeEnabled: MutableState<Boolean>,
    onCancelClick: () -> Unit,
    onValidateClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.padding(10.dp)) {
        // Outside edit mode, a single modify button is shown, and it only switches edit mode on.
        if (!editModeEnabled.value) {
            DisabledButton(
                text = stringResource(R.string.modify),
                onClick = { editModeEnabled.value = true }
            )
        } else {
            // Both actions reset edit mode before calling the view model. Going back to false also
            // triggers CheckboxField's effect, which restores the displayed checkbox to its
            // incoming value.
            ValidationButtons(
                onValidateClick = {
                    editModeEnabled.value = false
                    onValidateClick()
                },
                onCancelClick = {
                    editModeEnabled.value = false
                    onCancelClick()
                },
            )
        }
    }
}

@Composable
fun DeviceInfoContent(
    client: Client,
    vehicle: Vehicle?,
    editModeEnabled: Boolean,
    pendingUpdate: UpdatableConfigurationDto,
    updateConfiguration: (UpdatableConfigurationDto) -> Unit,
) {
    // The checkbox's shown value comes from the feature flags composition local. Edits, however,
    // are written into pendingUpdate.
    val featureFlags = LocalFeatureFlags.current

    val goToNextAutomatic = featureFlags.goToNextAutomatic

    LazyColumn {
        item {
            Column(
                modifier = Modifier.padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                TextField(stringResource(R.string.identification), client.tabletName)
                TextField(stringResource(R.string.client), client.clientName)
                // The device id is read from the current Android context on each composition.
                TextField(stringResource(R.string.id_device), getIdDevice(LocalContext.current))
                // The version and environment are shown as fixed text.
                TextField(stringResource(R.string.version), "6.59.0.0")
                TextField(stringResource(R.string.environment), "dev")
                // With no associated vehicle (still loading or null), the localized "none" string
                // is shown instead of a label.
                TextField(
                    stringResource(R.string.vehicle_associated),
                    vehicle?.label ?: stringResource(R.string.none)
                )

                CheckboxField(
                    stringResource(R.string.go_to_next_automatic_feature), goToNextAutomatic,
                    editModeEnabled,
                    modifier = Modifier
                        .background(BackgroundColors.lightest, MediumSquircle)
                ) {
                    // Only goToNextAutomatic is replaced in the copy, and all other pending fields
                    // are kept. For example, ticking the box sends a copy with the flag set to
                    // true.
                    updateConfiguration(pendingUpdate.copy(goToNextAutomatic = it))
                }
            }
        }
    }
}

@Composable
fun TextField(text: String, value: Any?) {
    Column(
        modifier = baseSettingsFieldModifier,
        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text, fontSize = 11.sp)
        Text(
            text = value.toString(),
            fontSize = 18.sp,
        )
    }
}

@Composable
fun CheckboxField(
    text: String,
    value: Boolean,
    editModeEnabled: Boolean,
    modifier: Modifier = Modifier,
    updateValue: (Boolean) -> Unit = {},
) {
    // The local checked state is keyed on value, so a new incoming value throws away any local
    // toggle and starts again from that value.
    val isChecked = remember(value) { mutableStateOf(value) }

    // Lorsque editModeEnabled est désactivé
    LaunchedEffect(editModeEnabled) {
        // The effect runs on first composition and on every change of edit mode. Each time edit
        // mode turns off, by validate or by cancel, the shown state falls back to value.
        if (!editModeEnabled) {
            // Réinitialise la valeur à la valeur originale
            isChecked.value = value
        }
    }

    Row(
        modifier = modifier.then(baseSettingsFieldModifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            fontSize = 18.sp
        )

        BaseCustomCheckbox(
            modifier = Modifier
                .size(35.dp)
                .padding(5.dp),
            checkboxParameters = if (isChecked.value) {
                CustomCheckboxParameters(
                    icon = painterResource(R.drawable.ic_visit_step),
                    iconTint = Color.White,
                    backgroundColor = IconColors.dark
                )
            } else {
                CustomCheckboxParameters()
            },
            borderWidth = 3.dp,
            onClick = {
                if (editModeEnabled) {
                    isChecked.value = !isChecked.value
                    // The flipped value is reported, so going from unchecked to checked calls
                    // updateValue(true).
                    updateValue(isChecked.value)
                }
            }
        )
    }
}
