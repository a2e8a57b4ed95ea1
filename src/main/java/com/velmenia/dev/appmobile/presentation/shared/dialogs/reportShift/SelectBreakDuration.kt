/*
 * Shows a choice of break durations as preset cards plus a text field for typing a number of
 * minutes. The caller owns both the chosen duration and the editing flag, and this code changes
 * them only through the update callbacks. While editing is on, the preset cards fold away and the
 * field shows bare minutes. Cancel then ends editing instead of closing. Validation is enabled
 * only while a duration is set.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.SelectableItemCard
import com.velmenia.dev.appmobile.presentation.shared.lib.TextInputCard
import com.velmenia.dev.appmobile.presentation.shared.lib.ValidationButtons
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.utils.compose.formatToString
import com.velmenia.dev.appmobile.utils.compose.rememberKeyboardHeight
import com.velmenia.dev.appmobile.utils.extensions.isNotNull

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

@Composable
fun SelectBreakDuration(
    breakDuration: Duration?,
    updateBreakDuration: (Duration?) -> Unit,
    onValidateClick: () -> Unit,
    onCancelClick: () -> Unit,
    focusEditBreakDuration: Boolean,
    updateFocusEditBreakDuration: (Boolean) -> Unit,
) {

    // Preset choices. Each one must differ in whole minutes because that value is the list key.
    // 90.minutes and 2.hours give 90 and 120. Equality with this list also decides whether a value
    // counts as manual input.
    val durations = listOf(
        0.minutes,
        15.minutes,
        20.minutes,
        30.minutes,
        45.minutes,
        90.minutes,
        2.hours
    )

    // Used as bottom padding on the buttons so they sit above the soft keyboard while it is open.
    val keyboardHeight by rememberKeyboardHeight()

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                vertical = 4.dp,
            ),
        containerColor = BackgroundColors.light,
        bottomBar = {
            ValidationButtons(
                modifier = Modifier
                    .background(BackgroundColors.light)
                    .padding(
                        top = 8.dp,
                        bottom = keyboardHeight,
                    ),
                isValidationEnabled = breakDuration.isNotNull(),
                onCancelClick = {
                    // If we are editing the duration we do not close the bottom sheet
                    // We only stop the edition
                    if (focusEditBreakDuration) {
                        // Editing ends, the field shows its formatted value again and the preset
                        // cards expand back.
                        updateFocusEditBreakDuration(false)
                    } else {
                        // Outside editing, cancel is handed to the caller unchanged.
                        onCancelClick()
                    }
                },
                onValidateClick = onValidateClick,
            )
        },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            content = {
                items(
                    items = durations,
                    key = {
                        it.inWholeMinutes
                    },
                ) { duration ->
                    val formattedDuration = duration.formatToString()
                    // Preset cards are hidden while the text field is in editing mode.
                    AnimatedVisibility(
                        visible = !focusEditBreakDuration,
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically(),
                    ) {
                        // Tapping the selected card clears the choice, and tapping any other card
                        // selects it. With 30 minutes selected, tapping 30 gives null and tapping
                        // 45 gives 45 minutes.
                        SelectableItemCard(
                            isSelected = duration == breakDuration,
                            onClick = {
                                updateBreakDuration(if (breakDuration != null && breakDuration == duration) null else duration)
                            },
                            content = {
                            Text(
                                text = formattedDuration,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        })
                    }
                }
                item {
                    // A value that is not one of the preset durations was typed in manually
                    val isManualInput = breakDuration !in durations && breakDuration.isNotNull()

                    // Starting the edition of a preset duration clears the selection
                    LaunchedEffect(focusEditBreakDuration) {
                        // Keyed on the editing flag, so this runs on first composition and
                        // whenever the flag changes. Entering editing with a preset or no value
                        // clears it so the field starts empty. A typed value is kept so it can be
                        // changed.
                        if (focusEditBreakDuration && !isManualInput) {
                            updateBreakDuration(null)
                        }
                    }

                    // Text shown in the field. A manual 25 minutes shows "25" plus the minute
                    // abbreviation when not editing and "25" while editing. A preset selection
                    // shows an empty field.
                    val textValue = when {
                        isManualInput && !focusEditBreakDuration -> {
                            "${breakDuration.inWholeMinutes} ${stringResource(R.string.min_abreviation)}"
                        }
                        focusEditBreakDuration -> {
                            breakDuration?.inWholeMinutes?.toString() ?: ""
                        }
                        else -> ""
                    }

                    // Shown as the placeholder while the field is empty.
                    val labelText = stringResource(R.string.manually_enter_break_time_min)
                    // Text fied to enter the break duration
                    TextInputCard(
                        value = textValue,
                        onValueChange = { input ->
                            if (input.isNotBlank()) {
                                // Input that does not parse as an Int, such as "12a", leaves the
                                // duration unchanged. Digits are taken as whole minutes.
                                input.toIntOrNull()?.let {
                                    val duration = it.minutes
                                    updateBreakDuration(duration)
                                }
                            } else {
                                // Clearing the field clears the duration, which disables
                                // validation.
                                updateBreakDuration(null)
                            }
                        },
                        placeholder = labelText,
                        keyboardType = KeyboardType.Number,
                        showAsSelected = isManualInput && !focusEditBreakDuration,
                        onFocusChange = { isFocused ->
                            // If the text field is focused, we want to edit the duration
                            if (isFocused) {
                                // Gaining focus starts editing. Losing focus does not end it; only
                                // the keyboard done action or cancel does.
                                updateFocusEditBreakDuration(true)
                            }
                        },
                        onKeyboardActionDone = {
                            // If the text field is editing the duration,
                            // we want to stop editing it
                            updateFocusEditBreakDuration(false)
                        },
                    )
                }
            },
        )
    }
}
