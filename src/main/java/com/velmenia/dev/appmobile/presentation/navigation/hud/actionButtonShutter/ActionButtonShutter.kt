package com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.IActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.SquircleButtonWithText
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.heavySquircle
import com.velmenia.dev.appmobile.utils.compose.SyncedEffect
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.getFragmentManager
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.compose.isPortraitOrientation
import com.velmenia.dev.appmobile.utils.extensions.animateHandleRotation
import com.velmenia.dev.appmobile.utils.extensions.openContactApp
import com.velmenia.dev.appmobile.utils.extensions.openScanDialog

/**
 * Groups the action buttons in a shutter
 *
 * Buttons can be put in or out of the shutter with the list [ActionButtonShutterViewModel.listActionButtonOutsideShutter] and [ActionButtonShutterViewModel.listActionButtonInsideShutter]
 * The shutter width will match the maximum action button width
 *
 * If no actionButton are in the shutter, the shutter will not be displayed
 *
 * @param navigateToValidationScreen The callback used to navigate to validation screen
 *
 */
@Composable
fun ActionButtonShutter(
    isShutterOpen: MutableState<Boolean>, // Modified by ActionButtonShutter when toggled
    navigateToValidationScreen: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ActionButtonShutterViewModel = hiltViewModel(),
) {

    val context = LocalContext.current
    val resources = LocalResources.current
    val fragmentManager = getFragmentManager()
    val panelDialogEventBus = LocalPanelDialogEventBus.current

    val listActionButtonInsideShutter by viewModel.listActionButtonInsideShutter.collectAsStateWithLifecycle(emptyList())
    val listActionButtonOutsideShutter by viewModel.listActionButtonOutsideShutter.collectAsStateWithLifecycle(emptyList())

    val landscapeOrientation = isLandscapeOrientation()

    // In portrait mode the buttons are drawn in reverse order
    val insideShutter by remember {
        derivedStateOf {
            // derivedStateOf recomputes when the collected list state changes, because that
            // delegated read happens inside it. Reversing in portrait puts the first button at the
            // bottom, next to the edge where the reversed LazyColumn anchors its content.
            if (!landscapeOrientation) listActionButtonInsideShutter.reversed() else listActionButtonInsideShutter
        }
    }
    val outsideShutter by remember {
        derivedStateOf {
            if (!landscapeOrientation) listActionButtonOutsideShutter.reversed() else listActionButtonOutsideShutter
        }
    }

    // Stays IntSize.Zero until the shutter body is first laid out, so the animation modifier
    // receives a zero size on the first frame.
    val insideShutterContentSize = remember { mutableStateOf<IntSize>(IntSize.Zero) }


    // Reset content size when action button are added outside the shutter
    SyncedEffect(outsideShutter.size) {
        if (insideShutter.isEmpty()) {
            insideShutterContentSize.value = IntSize.Zero
        }
    }

    viewModel.openContactApp.collectAsEffect {
        context.openContactApp()
    }

    viewModel.openScanDialog.collectAsEffect {
        // Without a fragment manager the scan request is dropped with no feedback.
        if (fragmentManager != null) {
            fragmentManager.openScanDialog(
                resources.getString(R.string.find_container_or_producing_place),
                viewModel::onScanResult
            )
        }
    }

    viewModel.openNewEventDialog.collectAsEffect {
        // Each dialog content gets ::hide from the receiver of show, so cancelling closes the
        // panel that opened it.
        panelDialogEventBus.show(content = lambda1036674517)
    }

    viewModel.openAddStepDialog.collectAsEffect {
        panelDialogEventBus.show(content = lambdaNeg1796031557)
    }

    viewModel.openReportShiftDialog.collectAsEffect {
        panelDialogEventBus.show(content = lambdaNeg789108868)
    }
    viewModel.navigateToValidation.collectAsEffect {
        navigateToValidationScreen()
    }

    // Clipping hides the part of the shutter that the animation offsets out of bounds.
    ShutterOrientedLazyLayout(
        modifier.clipToBounds()
            .animateActionButtonsShutter(
                isShutterOpen = isShutterOpen.value,
                insideShutterIntSize = insideShutterContentSize.value
            ),
    ) {
        // Draw inside shutter content if not empty
        if (insideShutter.isNotEmpty()) {
            // Draw shutter body and get it size in order to correctly offset it to hide the action button inside shutter
            ShutterOrientedLayout(
                modifier = Modifier
                    .background(Color.White)
                    .onGloballyPositioned { layoutCoordinates ->
                        insideShutterContentSize.value = layoutCoordinates.size
                    }
            ) {
                // Inner layout keeps the separator and buttons as one group inside the measured
                // body.
                ShutterOrientedLayout {
                    // Draw shutter separator in order to align action buttons with the main action button
                    if (!landscapeOrientation) {
                        ShutterSeparator(Modifier.padding(bottom = 6.dp))
                    }

                    // Draw scrollable content
                    insideShutter.forEach { actionButton ->
                        key(actionButton.id) {
                            ActionButton(
                                actionButton,
                                Color.Black
                            ) {
                                viewModel.onActionButtonClicked(actionButton.type)
                            }
                        }
                    }

                    if (landscapeOrientation) {
                        ShutterSeparator(Modifier.padding(start = 6.dp))
                    }
                }
            }
            // Shown only while the shutter has content. It takes its size from the measured
            // shutter body.
            ToggleShutterButton(
                insideShutterContentSize.value,
                isShutterOpen.value
            ) {
                // Flips the caller-owned state, which drives the open or closed animation above.
                isShutterOpen.value = !isShutterOpen.value
            }
        }

        // Draw always visible content
        if (outsideShutter.isNotEmpty()) {
            ShutterOrientedLayout {
                outsideShutter.forEach { actionButton ->
                    key(actionButton.id) {
                        ActionButton(
                            actionButton,
                            Color.White
                        ) {
                            viewModel.onActionButtonClicked(actionButton.type)
                        }
                    }
                }
            }
        }
    }
}

/**
 * A lazy layout which draw its content as a [LazyRow] in landscape mode and as LazyColumn in portrait mode
 */
@Composable
fun ShutterOrientedLazyLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
){
    if (isLandscapeOrientation()){
        LazyRow(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The whole content is one item, so nothing is recycled. The lazy container only adds
            // scrolling.
            item {
                content()
            }
        }
    } else {
        LazyColumn(
            modifier = modifier,
            reverseLayout = true,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                content()
            }
        }
    }
}

/**
 * A layout which draw its content as a [Row] in landscape mode and as Column in portrait mode
 */
@Composable
fun ShutterOrientedLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
){
    if (isLandscapeOrientation()){
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                content()
            }
        )
    } else {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                content()
            }
        )
    }
}

/**
 * Draws itself as a squircle like button with text and allows to execute it
 * @param onClick called when the button is clicked
 */
@Composable
fun ActionButton(
    actionButton: IActionButton,
    textColor: Color,
    onClick: () -> Unit,
) {
    SquircleButtonWithText(
        modifier = Modifier
            .padding(
                horizontal = if (isPortraitOrientation()) 10.dp else 5.dp,
                vertical = if (isPortraitOrientation()) 2.dp else 7.dp
            )
            .height(90.dp),
        onClick = onClick,
        icon = actionButton.type.image,
        backgroundColor = actionButton.type.color,
        buttonText = actionButton.label,
        textColor = textColor,
        shape = heavySquircle
    )
}

/**
 * Thin bar, 30 x 5 dp in portrait and 5 x 30 dp in landscape, laid across the stacking direction.
 */
@Composable
fun ShutterSeparator(
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier
        .background(BackgroundColors.medium)
        .height(if (isLandscapeOrientation()) 30.dp else 5.dp)
        .width(if (isLandscapeOrientation()) 5.dp else 30.dp)
    )
}

@Composable
fun ToggleShutterButton(
    insideShutterIntSize: IntSize,
    isShutterOpen: Boolean,
    toggleShutter: () -> Unit
) {
    // Despite their names, both values are Dp converted with the current density, for example 300
    // px at density 3 gives 100 dp.
    val (heightPx, widthPx) = with(LocalDensity.current) {
        insideShutterIntSize.height.toDp() to insideShutterIntSize.width.toDp()
    }
    val landscapeOrientation = isLandscapeOrientation()
    // In landscape the button matches the shutter height and is 0.6 of it wide, so a 100 dp
    // shutter gives a 100 x 60 dp button. In portrait it matches the shutter width and is 0.6 of
    // it high, so 110 dp gives 110 x 66 dp.
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = toggleShutter
            )
            .then(
                if (landscapeOrientation) Modifier
                    .height(heightPx)
                    .width(heightPx * 0.6f)
                else Modifier
                    .width(widthPx)
                    .height(widthPx * 0.6f) // Compensate ratio for portrait mode
            )
            .background(Color.White, toggleShutterButtonShape)
            .padding(if (landscapeOrientation) 0.dp else 5.dp)
    ) {
        // Draw a close shutter visual "handle"
        // Animate it when shutter toggled to rotate it by 180° to visually indicate that the shutter will do the opposite action
        Image(
            painterResource(R.drawable.close_shutter),
            null,
            modifier = Modifier
                .align(Alignment.Center)
                .then(
                    if (landscapeOrientation) Modifier.fillMaxHeight(0.5f)
                    else Modifier.fillMaxWidth(0.5f) // Compensate ratio for portrait mode
                )
                // In portrait mode rotate by 90° in order to have a handle instead of bar (try to visually suggest a hold)
                .animateHandleRotation(
                    (if (isShutterOpen) 0f else 180f) + (if (landscapeOrientation) 0f else -90f),
                    500
                )
        )
    }
}



/**
 * Only the corners facing away from the shutter are rounded: the right side in landscape and the
 * top in portrait. A new shape is built on every read.
 */
val toggleShutterButtonShape: RoundedCornerShape
    @Composable
    get() = if (isLandscapeOrientation()) RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 15.dp,
        bottomEnd = 15.dp,
        bottomStart = 0.dp
    ) else RoundedCornerShape(
        topStart = 15.dp,
        topEnd = 15.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
