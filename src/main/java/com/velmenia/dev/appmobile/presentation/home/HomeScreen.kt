package com.velmenia.dev.appmobile.presentation.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButtonType
import com.velmenia.dev.appmobile.presentation.home.dialogs.containerSheetDialog.ContainerSheetDialog
import com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode.FlashCodeDialog
import com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound.ScanToStartRoundDialog
import com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog.DeviceInfoDialog
import com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift.ReportShiftScreen
import com.velmenia.dev.appmobile.presentation.shared.lib.DoublePanelScaffold
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelHeader
import com.velmenia.dev.appmobile.presentation.shared.lib.selection.DeviceInfoButton
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.FixedLightestSquircle
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.isPortraitOrientation
import com.velmenia.dev.appmobile.utils.compose.isTablet
import com.velmenia.dev.appmobile.utils.extensions.groupConsecutiveBy

import kotlinx.coroutines.launch

@Composable
fun HomeScreen(
    popBackStack: () -> Unit,
    navigateToSelectionScreen: () -> Unit,
    navigateToNavigationScreen: () -> Unit,
    viewModel: HomeScreenViewModel
) {
    val scope = rememberCoroutineScope()
    val panelDialogEventBus = LocalPanelDialogEventBus.current

    // Empty until the first emission, so no buttons are drawn at first.
    val buttons by viewModel.buttons.collectAsStateWithLifecycle(emptyList())

    // Id of the panel dialog currently shown, so that back can close it.
    var openPanelDialogId by remember { mutableStateOf<String?>(null) }

    val showFlashCodeDialog by viewModel.showFlashCodeDialog.collectAsStateWithLifecycle()
    val showScanToStartRoundDialog by viewModel.showScanToStartRoundDialog.collectAsStateWithLifecycle()
    val showContainerSheetDialog by viewModel.showContainerSheetDialog.collectAsStateWithLifecycle()

    // Each back press closes only the topmost layer, in this order: panel dialog, flash code, scan
    // to start round, container sheet. The screen is popped only when none of them is open.
    BackHandler {
        // We need to close the dialog first, and then the screen if needed.
        if(openPanelDialogId != null) {
            panelDialogEventBus.hide(openPanelDialogId!!)
        } else if(showFlashCodeDialog) {
            viewModel.setFlashCodeDialogVisibility(false)
        } else if(showScanToStartRoundDialog) {
            viewModel.setScanToStartRoundDialogVisibility(false)
        } else if(showContainerSheetDialog != null) {
            viewModel.setContainerSheetDialogVisibility(null)
        } else {
            popBackStack()
        }
    }

    viewModel.navigateToSelectionScreen.collectAsEffect {
        navigateToSelectionScreen()
    }

    viewModel.showReportShiftDialog.collectAsEffect {
        panelDialogEventBus.show { idDialog, dismiss ->
            DisposableEffect(Unit) {
                // The id is set while the panel dialog is in composition and cleared on dispose,
                // so back falls through to the next layer once it closes.
                openPanelDialogId = idDialog
                onDispose { openPanelDialogId = null }
            }
            ReportShiftScreen(dismiss)
        }
    }

    viewModel.showDeviceInfoDialog.collectAsEffect {
        // The device info dialog is always laid out left to right, whatever the app's layout
        // direction.
        panelDialogEventBus.show(LayoutDirection.Ltr) { idDialog, dismiss ->
            DisposableEffect(Unit) {
                openPanelDialogId = idDialog
                onDispose { openPanelDialogId = null }
            }
            DeviceInfoDialog(onClose = dismiss)
        }
    }

    Box {
        DoublePanelScaffold(
            leftPanel = {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    DeviceInfoButton(onClick = viewModel::showDeviceInfoDialog)
                }
            },
            rightPanel = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PanelHeader(
                        modifier = Modifier.padding(bottom = if (isTablet()) 3.dp else 0.dp),
                        label = stringResource(R.string.home).uppercase()
                    )
                    // Keeps the button order but splits it into runs of the same size. For
                    // example, [large, small, small, large] gives [[large], [small, small],
                    // [large]]. Large runs are stacked full width, and small runs wrap in a
                    // FlowRow.
                    buttons.groupConsecutiveBy { it.type.isLargeButton() }.forEach {
                        // Relies on every group being non-empty. Its first element decides the
                        // kind of the whole run.
                        if (it.first().type.isLargeButton()) {
                            it.forEach {
                                HomeActionButton(it.type) { viewModel.onActionButtonClick(it.type) }
                            }
                        } else {
                            FlowRow {
                                it.forEach {
                                    HomeActionButton(it.type) { viewModel.onActionButtonClick(it.type) }
                                }
                            }
                        }
                    }

                    // Takes the remaining height, so the device info button sits at the foot of
                    // the panel.
                    Spacer(Modifier.weight(1f))

                    if(isPortraitOrientation()){
                        DeviceInfoButton(
                            modifier = Modifier.align(Alignment.Start).padding(10.dp),
                            onClick = viewModel::showDeviceInfoDialog
                        )
                    }
                }
            },
        )

        // These are drawn after the scaffold in the Box, so they appear above both panels.
        if (showFlashCodeDialog) {
            FlashCodeDialog(
                onDismiss = { viewModel.setFlashCodeDialogVisibility(false) },
                openContainerSheetDialog = {
                    viewModel.setFlashCodeDialogVisibility(false)
                    viewModel.setContainerSheetDialogVisibility(container = it)
                }
            )
        }

        showContainerSheetDialog?.let {
            ContainerSheetDialog(
                onDismiss = { viewModel.setContainerSheetDialogVisibility(container = null) },
                container = it
            )
        }

        if (showScanToStartRoundDialog) {
            ScanToStartRoundDialog(
                onDismiss = { viewModel.setScanToStartRoundDialogVisibility(false) },
                startNavigation = {
                    viewModel.setScanToStartRoundDialogVisibility(false)
                    scope.launch {
                        navigateToNavigationScreen()
                    }
                }
            )
        }
    }
}

@Composable
fun HomeActionButton(
    type: HomeActionButtonType,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val isTablet = isTablet()
    // Phones shrink the box by 0.9. Height becomes 130 × 0.9 = 117dp, the large image 90dp and the
    // small image 77.4dp.
    val verticalSpacing = if (isTablet) 1f else 0.9f
    val horizontalFraction = when {
        type.isLargeButton() -> 1f
        // Small buttons on phones take 0.35 of the width, so three (1.05) cannot share a row and
        // at most two do. At 0.26 on tablets, at most three fit.
        type.isLargeButton().not() && isTablet.not() -> 0.35f
        else -> 0.26f
    }
    val imageSize = if (type.isLargeButton()) 100.dp else 86.dp
    val textSize = if (type.isLargeButton()) 18.sp else 11.sp

    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 8.dp * verticalSpacing)
            .height(130.dp * verticalSpacing)
            .fillMaxWidth(horizontalFraction)
            .border(1.dp, BorderColors.light, FixedLightestSquircle)
            .clip(FixedLightestSquircle)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = onClick
            ),
    ) {
        @Composable
        fun Content(Divider: @Composable () -> Unit) {
            Image(
                painter = painterResource(type.image),
                contentDescription = null,
                modifier = Modifier.size(imageSize * verticalSpacing),
            )

            Divider()

            Text(
                text = stringResource(type.label),
                fontSize = (textSize.value / verticalSpacing).sp,
                maxLines = 1
            )
        }

        if (type.isLargeButton()) {
            Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                Content { Spacer(Modifier.width(20.dp)) }
            }
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Content { Spacer(Modifier.height(2.dp)) }
            }
        }
    }
}
