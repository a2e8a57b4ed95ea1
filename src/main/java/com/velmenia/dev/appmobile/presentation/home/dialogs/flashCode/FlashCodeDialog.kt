/*
 * Shows a full-screen dialog that scans a barcode or QR code with the camera and looks up the
 * scanned reference as a container. When ScanCamera reports a code, it is stored in scannedValue,
 * and a LaunchedEffect keyed on that value checks the network state before passing the value to
 * viewModel.onNewScan. Each pair the view model emits on searchResult goes to onSearchResult,
 * which opens the container sheet or shows a not-found popup. The camera handle reported by
 * ScanCamera controls whether the flash toggle and the scanned-value panel appear, and the flash
 * state drives both the torch and the icon.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode

import android.text.TextUtils
import androidx.camera.core.Camera
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.IContainer
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.NeutralButton
import com.velmenia.dev.appmobile.presentation.shared.lib.ScanCamera
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NoNetworkNotificationPopup
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NotificationPopup
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.IconColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.presentation.theme.fixedMediumSquircle
import com.velmenia.dev.appmobile.presentation.theme.heavySquircle
import com.velmenia.dev.appmobile.utils.compose.NotificationPopupEventBus
import com.velmenia.dev.appmobile.utils.compose.Orientation
import com.velmenia.dev.appmobile.utils.compose.OrientationLock
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.compose.isTablet
import com.velmenia.dev.appmobile.utils.extensions.fromHex
import kotlin.Pair
import kotlin.Result

/**
 * Routes one search result. A failed Result gives null from getOrNull and shows the not-found
 * popup with the scanned reference. A successful one holds a non-null IContainer and opens its
 * sheet, so the null branch only covers failures.
 */
private fun onSearchResult(
    bus: NotificationPopupEventBus,
    openContainerSheetDialog: (IContainer) -> Unit,
    pair: Pair<Result<IContainer>, String>
) {
    val (result, reference) = pair
    when (val container = result.getOrNull()) {
        null -> bus.show { onDismiss ->
            ScanFailedNotificationPopup(reference, onDismiss = onDismiss)
        }
        else -> openContainerSheetDialog(container)
    }
}

/**
 * The reference goes through htmlEncode before it is placed into the HTML string resource. A
 * scanned code containing characters such as < or & is therefore shown as text rather than read as
 * markup by fromHtml.
 */
@Composable
fun ScanFailedNotificationPopup(
    reference: String,
    onDismiss: () -> Unit
) = NotificationPopup(
    header = {
        Icon(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = null,
            tint = IconColors.dark
        )
    },
    content = {
        Text(
            text = stringResource(R.string.container_not_found),
            modifier = Modifier
                .padding(bottom = if (isTablet()) 10.dp else 5.dp),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = AnnotatedString.fromHtml(
                htmlString = stringResource(
                    R.string.container_of_reference_doesnt_exist,
                    TextUtils.htmlEncode(reference)
                )
            ),
            modifier = Modifier.wrapContentHeight(),
            fontSize = 15.sp
        )
    },
    onClose = { onDismiss() }
)

/**
 * Turning off usePlatformDefaultWidth lets the dialog content fill the whole screen width instead
 * of the platform's narrow dialog width.
 */
@Composable
fun FlashCodeDialog(
    onDismiss: () -> Unit,
    openContainerSheetDialog: (IContainer) -> Unit,
    viewModel: FlashCodeDialogViewModel = hiltViewModel()
) = Dialog(
    onDismissRequest = onDismiss,
    properties = DialogProperties(
        usePlatformDefaultWidth = false
    )
) {
    // Phones are locked to portrait while the dialog is shown, while tablets keep free rotation.
    if (!isTablet()) OrientationLock(Orientation.PORTRAIT)
    // camera stays null until ScanCamera calls onCameraReady, and the flash button and bottom
    // panel wait for it.
    val camera = remember { mutableStateOf<Camera?>(null) }
    val isFlashOn = remember { mutableStateOf(false) }
    val scannedValue = remember { mutableStateOf<String?>(null) }

    // Only the current value of this state is read, at the moment a scan is handled, so a later
    // network change does not re-run an earlier scan.
    val isNetworkAvailable = viewModel.isNetworkAvailable.collectAsStateWithLifecycle()

    val bus = LocalNotificationPopupEventBus.current
    // The effect restarts only when scannedValue changes. Scanning the same code again writes an
    // equal string, which neither changes the state nor restarts the effect. The user must clear
    // the value with the close icon before the same code is searched again.
    LaunchedEffect(scannedValue.value) {
        // A null value, set at start or after clearing, ends the effect here, so clearing never
        // starts a search.
        val value = scannedValue.value ?: return@LaunchedEffect
        // When offline, the scan is not sent. The value stays set, so the same code is not
        // searched again after the network returns until it is cleared.
        if (!isNetworkAvailable.value) {
            bus.show {
                NoNetworkNotificationPopup(onDismiss = it)
            }
            return@LaunchedEffect
        }
        viewModel.onNewScan(
            reference = value
        )
    }
    // Each result the view model emits is sent to onSearchResult together with the shared popup
    // bus.
    viewModel.searchResult.collectAsEffect {
        onSearchResult(bus, openContainerSheetDialog, it)
    }
    // The icon and its hex tint are chosen together from the flash state, so both update in the
    // same recomposition.
    val (flashIcon, flashTint) = when (isFlashOn.value) {
        true -> R.drawable.ic_flash_on to "FFED52"
        false -> R.drawable.ic_flash_off to "3F9E4B"
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 20.dp,
                vertical = if (isLandscapeOrientation()) 25.dp else 30.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the camera card all the height the cancel button and spacer leave free.
        // clip keeps the preview inside the squircle shape.
        Box(
            modifier = Modifier
                .weight(1f)
                .background(BackgroundColors.lightest, shape = fixedMediumSquircle)
                .clip(fixedMediumSquircle),
            contentAlignment = Alignment.TopStart
        ) {
            // The spinner is drawn first in the Box, so it lies centred under the preview and
            // shows through only while nothing covers it.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(150.dp)
                    .align(Alignment.Center),
                color = colorResource(R.color.unico_green),
                strokeWidth = 10.dp,
                strokeCap = StrokeCap.Butt
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier.weight(1f).fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // onCameraReady stores the camera, which makes the flash toggle and panel
                    // appear. onScan overwrites scannedValue with the latest raw value, which
                    // triggers the lookup effect above.
                    ScanCamera(
                        modifier = Modifier.fillMaxSize(),
                        onCameraReady = { camera.value = it },
                        onScan = { scannedValue.value = it.rawValue }
                    )
                    // When there is no camera yet, a 75dp empty Box takes the icon's place.
                    if (camera.value != null) {
                        Icon(
                            painter = painterResource(flashIcon),
                            contentDescription = "flash button",
                            modifier = Modifier
                                .align(if (isLandscapeOrientation()) Alignment.TopEnd else Alignment.BottomEnd)
                                .size(75.dp)
                                .padding(15.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The torch request reads isFlashOn before it is flipped, so
                                    // the torch is asked for the opposite of the current state.
                                    // The new state then matches it, and the icon follows.
                                    camera.value?.cameraControl?.enableTorch(!isFlashOn.value)
                                    isFlashOn.value = !isFlashOn.value
                                },
                            tint = Color.fromHex(flashTint)
                        )
                    } else Box(Modifier.size(75.dp))
                }
                // The panel keeps a fixed 110dp height, and the else branch reserves the same
                // height, so the preview does not resize when the camera becomes ready.
                if (camera.value != null) {
                    Column(
                        Modifier
                            .height(110.dp)
                            .fillMaxWidth()
                            .background(BackgroundColors.lightest),
                        verticalArrangement = Arrangement.SpaceAround,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.ready_to_scan_barcode_or_qr_code),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The scanned-value row appears only while a value is set. Otherwise a
                        // 60dp Box keeps the panel layout steady. The row is half width in
                        // landscape and 65% in portrait.
                        scannedValue.value?.let { value ->
                            Row(
                                Modifier.height(60.dp)
                                    .fillMaxWidth(if (isLandscapeOrientation()) 0.5f else 0.65f)
                                    .border(1.dp, BorderColors.light, heavySquircle)
                                    .padding(horizontal = 15.dp, vertical = 5.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Text(
                                        text = stringResource(R.string.identifier_flashed),
                                        color = TextColors.medium,
                                        fontSize = 16.sp
                                    )
                                    Text(
                                        text = value,
                                        fontSize = 18.sp
                                    )
                                }
                                // Clearing sets scannedValue to null. That hides the row and
                                // restarts the effect, which returns early, so the next scan of
                                // any code, even the same one, starts a new lookup.
                                Icon(
                                    painter = painterResource(R.drawable.ic_close),
                                    contentDescription = "delete scanned value button",
                                    modifier = Modifier
                                        .size(25.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) { scannedValue.value = null },
                                    tint = IconColors.dark
                                )
                            }
                        } ?: Box(Modifier.height(60.dp))
                    }
                } else Box(Modifier.height(110.dp))
            }
        }
        // A transparent divider serves as a 15dp vertical gap between the camera card and the
        // cancel button.
        HorizontalDivider(thickness = 15.dp, color = Color.Transparent)
        // Cancel calls the same onDismiss as a dismiss request. On expanded layouts the button
        // takes half the width instead of the full width.
        NeutralButton(
            text = stringResource(R.string.cancel),
            onClick = onDismiss,
            modifier = Modifier
                .fillMaxWidth(fraction = if (isExpendedLayout()) 0.5f else 1f)
        )
    }
}
