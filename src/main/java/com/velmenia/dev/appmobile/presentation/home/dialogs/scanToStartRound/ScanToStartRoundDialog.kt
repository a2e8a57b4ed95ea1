/*
 * Shows a full-screen NFC scan dialog that turns a scanned badge value into the start of a round.
 * The dialog collects the view model's decrypted block. When a new value arrives it either warns
 * that the network is missing or passes the value to onNewScan. The view model's search result
 * then does two things: exactly one match calls startRound, any other count turns the value red,
 * and in every case a popup describes the outcome. ScanResultNotificationPopup picks that popup's
 * text from the match count, and NotificationPopupInternal lays out image, title and text inside
 * the shared NotificationPopup, shown through the event bus taken from the composition local.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.graphics.painter.Painter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.driver.Driver
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.RoundDto
import com.velmenia.dev.appmobile.data.remote.utils.DomainErrorCode
import com.velmenia.dev.appmobile.data.remote.utils.asDomainError
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.NeutralButton
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NotificationPopup
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.IconColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.presentation.theme.fixedMediumSquircle
import com.velmenia.dev.appmobile.presentation.theme.heavySquircle
import com.velmenia.dev.appmobile.utils.compose.Orientation
import com.velmenia.dev.appmobile.utils.compose.OrientationLock
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.compose.isPortraitOrientation
import com.velmenia.dev.appmobile.utils.compose.isTablet
import com.velmenia.dev.appmobile.utils.compose.NfcLifecycleObserver
import com.velmenia.dev.appmobile.utils.extensions.fromHex

/**
 * onDismiss serves both the dialog's dismiss request and the Cancel button, and startNavigation
 * runs each time the view model's startNavigation flow emits.
 */
@Composable
fun ScanToStartRoundDialog(
    onDismiss: () -> Unit,
    startNavigation: () -> Unit,
    viewModel: ScanToStartRoundDialogViewModel = hiltViewModel(),
) {
    // Turning off usePlatformDefaultWidth lets the content span the whole window, so the width is
    // set only by the fillMaxWidth fractions below.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // OrientationLock is composed only on non-tablets, and only while this dialog's content is
        // composed.
        if (!isTablet()) OrientationLock(Orientation.PORTRAIT)
        // Composed inside the dialog content, so it lives exactly as long as the dialog is shown.
        NfcLifecycleObserver()
        val textStyle = LocalTextStyle.current
        // Null hides the scanned-value row. The value also serves as a repeat filter: a block
        // whose text equals it is ignored until the user clears it with the close icon.
        var scannedValue by remember { mutableStateOf<String?>(null) }
        // Reset to the default text color on each new scan and set to red when a search does not
        // return exactly one round.
        var scannedValueTextColor by remember { mutableStateOf(textStyle.color) }
        // Starts as an empty list, so a popup built before drivers load shows "INCONNU" as the
        // driver name.
        val drivers by viewModel.drivers.collectAsStateWithLifecycle(emptyList())
        val isNetworkAvailable by viewModel.isNetworkAvailable.collectAsStateWithLifecycle()
        val notificationPopupEventBus = LocalNotificationPopupEventBus.current
        val scannedValueRowHeight = 60.dp
        // On an expanded layout the card and the Cancel button both take half the width, otherwise
        // the full width.
        val widthFraction = if (isExpendedLayout()) 0.5f else 1f

        // Blocks are compared by their toString text. scannedValue is updated before the network
        // check, so rescanning the same badge after the network returns does nothing until the
        // value is cleared.
        viewModel.decryptedBlock.collectAsEffect {
            it?.let { rb ->
                if(rb.toString() != scannedValue){
                    scannedValue = rb.toString()
                    scannedValueTextColor = textStyle.color
                    // Searching needs the network, so without it onNewScan is not called and only
                    // the warning popup appears.
                    if(!isNetworkAvailable) {
                        // Inside show, "it" is the bus-supplied dismiss callback, not the scanned
                        // block of the outer lambda.
                        notificationPopupEventBus.show {
                            NotificationPopupInternal(
                                imagePainter = painterResource(R.drawable.ic_squircle_error),
                                title = stringResource(id = R.string.network_unavailable),
                                contentText = AnnotatedString(stringResource(R.string.network_is_required_for_starting_round)),
                                onDismiss = it
                            )
                        }
                    } else viewModel.onNewScan(rb.toString())
                }
            }
        }

        // Each emission pairs a result holding the matched rounds with the value that was
        // searched, which is shown back to the user in the popup text.
        viewModel.searchResult.collectAsEffect {it ->
            val records = it.first
            val searchValue = it.second

            // Example: one round starts it and shows the launching popup; zero or three rounds
            // turn the value red and show the "no" or "many" popup.
            records.onSuccess { rounds ->
                when(rounds.size){
                    1 -> {
                        viewModel.startRound(rounds.first())
                    }
                    else -> {
                        // The red marks the scanned value as unusable until a new scan resets the
                        // color.
                        scannedValueTextColor = Color.fromHex("#C60909")
                    }
                }

                // Shown on every successful search, whatever the count, and built from the same
                // list, so the popup and the branch above always agree.
                notificationPopupEventBus.show {
                    ScanResultNotificationPopup(
                        rounds = rounds,
                        reference = searchValue,
                        drivers = drivers,
                        onDismiss = it
                    )
                }
            }

            // Only errors that map to BADGE_NOT_FOUND_OR_INACTIVE show a popup here. Any other
            // failure passes with no visible feedback from this dialog.
            records.onFailure { error ->
                error.asDomainError(DomainErrorCode.BADGE_NOT_FOUND_OR_INACTIVE)?.let {
                    notificationPopupEventBus.show {
                        NotificationPopupInternal(
                            imagePainter = painterResource(R.drawable.ic_squircle_error),
                            title = stringResource(id = R.string.unrecognized_badge),
                            contentText = AnnotatedString(stringResource(R.string.badge_not_found)),
                            onDismiss = it
                        )
                    }
                }
            }
        }

        // The dialog does not navigate itself; it only forwards the signal to the caller.
        viewModel.startNavigation.collectAsEffect {
            startNavigation()
        }

        // In landscape the content is centered, in portrait it sits at the bottom. Portrait
        // tablets get 40dp side padding, everything else 20dp.
        Column(
            verticalArrangement = if (isLandscapeOrientation()) Arrangement.Center else Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    vertical = (if (isLandscapeOrientation()) 25 else 40).dp,
                    horizontal = (if (isPortraitOrientation() && isTablet()) 40 else 20).dp
                )
        ) {
            // In landscape the card takes all height left after the button; in portrait it takes
            // 60% of the height. Background comes before padding, so the 10dp inset is inside the
            // colored shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth(widthFraction)
                    .let { if (isLandscapeOrientation()) it.weight(1f) else it.fillMaxHeight(0.6f) }
                    .background(BackgroundColors.lightest, fixedMediumSquircle)
                    .padding(horizontal = 10.dp)
                    .clip(fixedMediumSquircle),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This Box and the Column below both weigh 1f, so they split the card height
                // evenly; the image is anchored to the bottom of the upper half, next to the text.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(20.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_nfc_scan),
                        contentDescription = null,
                        modifier = Modifier.size(180.dp)
                    )
                }
                // Holds the title, the instruction text and the scanned-value slot in the lower
                // half of the card.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 10.dp, bottom = 15.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.ready_to_scan),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // A transparent divider used only as a 10dp vertical gap.
                    HorizontalDivider(thickness = 10.dp, color = Color.Transparent)
                    Text(
                        text = stringResource(R.string.nfc_scan_instruction_for_starting_round),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center
                    )
                    // Pushes the scanned-value slot to the bottom of the lower half.
                    Spacer(modifier = Modifier.weight(1f))
                    // Keeps the same height whether or not a value has been scanned
                    scannedValue?.let { value ->
                        Row(
                            modifier = Modifier
                                .height(scannedValueRowHeight)
                                .fillMaxWidth()
                                .border(1.dp, BorderColors.light, heavySquircle)
                                .padding(horizontal = 15.dp, vertical = 5.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column {
                                Text(
                                    text = stringResource(R.string.scanned_identifier),
                                    color = TextColors.medium,
                                    fontSize = 16.sp
                                )
                                Text(
                                    text = value,
                                    color = scannedValueTextColor,
                                    fontSize = 18.sp
                                )
                            }
                            // Tapping clears scannedValue, which hides the row and lets the same
                            // badge be searched again. A null indication removes the ripple.
                            Icon(
                                painter = painterResource(R.drawable.ic_close),
                                contentDescription = "delete scanned value button",
                                tint = IconColors.dark,
                                modifier = Modifier
                                    .size(25.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = { scannedValue = null }
                                    )
                            )
                        }
                    } ?: Box(modifier = Modifier.height(scannedValueRowHeight))
                }
            }
            // Another transparent divider, used as a 15dp gap between card and button.
            HorizontalDivider(thickness = 15.dp, color = Color.Transparent)
            NeutralButton(
                text = stringResource(R.string.cancel),
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(widthFraction)
            )
        }
    }
}

/**
 * Builds the popup for a successful search, picking image, title and text from the number of
 * matched rounds.
 */
@Composable
private fun ScanResultNotificationPopup(
    rounds: List<RoundDto>,
    reference: String,
    drivers: List<Driver>,
    onDismiss: () -> Unit
) {
    // Counts: 0 gives the "no matching round" popup, 1 the launching popup, 2 or more the "many
    // rounds" popup.
    when (rounds.size) {
        0 ->
            NotificationPopupInternal(
                imagePainter = painterResource(R.drawable.ic_squircle_error),
                title = stringResource(id = R.string.no_matching_round),
                contentText = AnnotatedString.fromHtml(stringResource(R.string.identifier_found_in_no_round, reference)),
                onDismiss = onDismiss
            )

        1 -> {
            val firstRound = rounds.first()
            // The driver is found by matching the round's idDriver against the loaded list. With
            // no match or an empty list the name falls back to "INCONNU".
            val driver = drivers.firstOrNull { it.id == firstRound.idDriver }
            val driverNameDisplay = driver?.let { "${it.firstname} ${it.lastname}" } ?: "INCONNU"

            // Only this popup passes timeToLiveSeconds (5); the error popups keep the null
            // default.
            NotificationPopupInternal(
                imagePainter = painterResource(R.drawable.ic_start_round_home),
                title = stringResource(id = R.string.launching_round),
                contentText = AnnotatedString.fromHtml(stringResource(R.string.round_for_driver_is_launching, firstRound.label, driverNameDisplay)),
                onDismiss = onDismiss,
                timeToLiveSeconds = 5
            )
        }

        else ->
            NotificationPopupInternal(
                imagePainter = painterResource(R.drawable.ic_squircle_error),
                title = stringResource(id = R.string.many_matching_rounds),
                contentText = AnnotatedString.fromHtml(stringResource(R.string.identifier_found_in_many_rounds, reference)),
                onDismiss = onDismiss
            )
    }
}

/**
 * Shared popup layout, internal so other screens in the module can reuse it with their own image,
 * texts and dismiss action.
 */
@Composable
internal fun NotificationPopupInternal(
    imagePainter: Painter,
    title: String,
    contentText: AnnotatedString,
    onDismiss: () -> Unit,
    timeToLiveSeconds: Int? = null
) {
    // Arguments are passed by position: image slot, text slot, Modifier, timeToLiveSeconds and
    // false, then a trailing lambda.
    NotificationPopup(
        {
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .padding(horizontal = 5.dp, vertical = 10.dp)
            )
        },
        {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = (if (isTablet()) 10 else 5).dp),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = contentText,
                modifier = Modifier.wrapContentHeight(),
                fontSize = 15.sp
            )
        },
        Modifier,
        timeToLiveSeconds,
        false
    ) {
        // The popup's trailing callback only forwards to onDismiss, which for bus-shown popups is
        // the callback supplied by show.
        onDismiss()
    }
}
