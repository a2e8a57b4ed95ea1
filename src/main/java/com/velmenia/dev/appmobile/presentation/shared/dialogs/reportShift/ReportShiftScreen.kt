/*
 * Shows a full-screen shift-report dialog that starts with a PIN keypad and switches to a
 * break-duration picker once the view model exposes a shift-without-break duration. The view
 * model's flows drive the UI, and user input goes back through method references to the view
 * model. One-shot events from the view model close the dialog, show shift-update or connectivity
 * popups through the shared popup event bus, or make the device vibrate. The view model is cleared
 * when the screen leaves composition.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButton
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelHeader
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NotificationPopup
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.isTablet
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@Composable
fun ReportShiftScreen(
    dismiss: () -> Unit,
    viewModel: ReportShiftViewModel = hiltViewModel(),
) {
    // The explicit initial value of 0 lets the keypad render with no entered digits before the
    // flow first emits.
    val pinLength by viewModel.pinLength.collectAsStateWithLifecycle(0)
    val shakeTrigger by viewModel.shakeTrigger.collectAsStateWithLifecycle()
    val shiftWithoutBreakDuration by viewModel.shiftWithoutBreakDuration.collectAsStateWithLifecycle()
    val breakDuration by viewModel.breakDuration.collectAsStateWithLifecycle()
    // Tracks whether the break-duration field is in edit mode; it uses remember, not
    // rememberSaveable, so it resets to false after a configuration change.
    val match = remember { mutableStateOf(false) }

    val notificationPopupEventBus = LocalNotificationPopupEventBus.current
    val focusManager = LocalFocusManager.current

    // Focus is cleared before the flag flips, so leaving edit mode also drops the focused field
    // instead of leaving it focused.
    fun setMatch(value: Boolean) {
        if (!value) focusManager.clearFocus()
        match.value = value
    }

    // Each emission closes the dialog through the caller's dismiss callback.
    viewModel.hideDialog.collectAsEffect { dismiss() }

    // Events without a current shift are ignored, so a popup appears only when there is a shift to
    // describe.
    viewModel.shiftUpdate.collectAsEffect { shiftUpdate ->
        if (shiftUpdate.currentShift == null) return@collectAsEffect

        notificationPopupEventBus.show {
            // The full name is trimmed, so an empty first name turns " Dupont" into "Dupont" with
            // no leading space.
            ShiftUpdateNotificationPopup(
                "${shiftUpdate.employee.firstname} ${shiftUpdate.employee.lastname}".trim(),
                shiftUpdate.currentShift.startAt,
                shiftUpdate.currentShift.endAt,
                it
            )
        }
    }

    viewModel.connectivityError.collectAsEffect {
        notificationPopupEventBus.show { dismissPopup ->
            NotificationPopup(
                header = {
                    Image(
                        painter = painterResource(R.drawable.ic_no_network),
                        contentDescription = "",
                        modifier = Modifier.size(if (isTablet()) 100.dp else 80.dp)
                    )
                },
                content = {
                    Text(
                        stringResource(R.string.error_no_connection),
                        fontSize = 15.sp
                    )
                },
                onClose = { dismissPopup() }
            )
        }
    }

    // getSystemService can return null, which is why the vibrate call below uses a safe call.
    val vibrator = LocalContext.current.getSystemService(Vibrator::class.java)
    // The effect reruns only when the trigger value changes, so each shake must emit a new value;
    // 0L is the starting value and causes no vibration.
    LaunchedEffect(shakeTrigger) {
        if (shakeTrigger == 0L) return@LaunchedEffect

        // Vibrates once for 300 ms at amplitude 2, near the bottom of the 1–255 amplitude range.
        vibrator?.vibrate(VibrationEffect.createOneShot(300, 2))
    }

    // Keyed on Unit, so it is set up once, and viewModel.clear() runs when the screen leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose { viewModel.clear() }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColors.light)
            .padding(horizontal = 20.dp),
    ) {
        val leftItems = listOf<@Composable () -> Unit> {
            // When the break field is in edit mode, the close button only leaves edit mode;
            // otherwise it closes the whole dialog.
            CloseButton { if (match.value) setMatch(false) else dismiss() }
        }
        // The header title follows the same null check as the body below, so the title and the
        // step shown always agree.
        PanelHeader(
            label = stringResource(
                if (shiftWithoutBreakDuration == null) R.string.enter_your_pin
                else R.string.break_time
            ).uppercase(),
            trailingButtons = leftItems,
        )

        // A null duration means the PIN step is still active; once the view model sets a duration,
        // the break picker replaces the keypad.
        if (shiftWithoutBreakDuration == null)
            PinKeyboard(
                pinLength = pinLength,
                onNumberClick = viewModel::onNumberClick,
                dropLastNumber = viewModel::dropLastNumber,
                hideDialog = dismiss,
                shakeTrigger = shakeTrigger
            )
        else SelectBreakDuration(
            breakDuration = breakDuration,
            updateBreakDuration = viewModel::updateBreakDuration,
            onValidateClick = viewModel::validateBreak,
            onCancelClick = dismiss,
            focusEditBreakDuration = match.value,
            updateFocusEditBreakDuration = ::setMatch
        )
    }
}

/**
 * A null endAt marks a shift start. The icon, the wording and the timestamp shown all branch on
 * that null check. The timestamp is endAt when present, otherwise startAt, read as epoch
 * milliseconds in the device's time zone and formatted as day/month/year, then a literal "à", then
 * hours, "h" and minutes.
 */
@Composable
fun ShiftUpdateNotificationPopup(
    employeeFullName: String,
    startAt: Long,
    endAt: Long?,
    dismiss: () -> Unit
) = NotificationPopup(
    header = {
        Image(
            painter = painterResource(
                if (endAt == null) R.drawable.ic_shift_start
                else R.drawable.ic_shift_end
            ),
            contentDescription = null,
            modifier = Modifier.size(if (isTablet()) 100.dp else 85.dp)
        )
    },
    content = {
        val date = (endAt ?: startAt)
            .let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDateTime() }
            .format(DateTimeFormatter.ofPattern("dd/MM/yyyy 'à' HH'h'mm"))

        val mainMessage = buildAnnotatedString {
            // Builds the sentence: start or end label, the "of" word, the bold employee name, the
            // "the" word, then the bold date.
            append(
                stringResource(
                    if (endAt == null) R.string.shift_starting
                    else R.string.shift_ending
                )
            )
            append(" ${stringResource(R.string.of)} ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(employeeFullName)
            }
            append(" ${stringResource(R.string.the_masc)} ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(date)
            }
        }

        Column(Modifier.fillMaxWidth().wrapContentHeight()) {
            // The title line reuses the start or end label and adds the "effectued" string after a
            // space.
            Text(
                stringResource(
                    if (endAt == null) R.string.shift_starting
                    else R.string.shift_ending
                ) + ' ' + stringResource(R.string.effectued),
                Modifier.padding(bottom = if (isTablet()) 10.dp else 5.dp).fillMaxWidth(),
                fontSize = 15.sp
            )

            // The styled sentence sits under the title at the same font size.
            Text(mainMessage, fontSize = 15.sp, modifier = Modifier.fillMaxWidth())
        }
    },
    Modifier,
    5,
    false,
    onClose = { dismiss() },
)
