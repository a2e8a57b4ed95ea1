/*
 * Lets the user pick a filling rate from preset percentages or type one by hand, and reports the
 * choice through updateFillingRate. The panel keeps two remembered values: whether the manual
 * field has focus, and the typed number. Focusing the field collapses the preset cards with an
 * animation and swaps the bottom bar for validate and cancel buttons. A preset tap reports its
 * rate at once, while a typed value is reported only on the keyboard's done action.
 * FillingRateInputCard draws each preset as a tappable card with a bar sized to the rate.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButton
import com.velmenia.dev.appmobile.presentation.shared.lib.NeutralButton
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelHeader
import com.velmenia.dev.appmobile.presentation.shared.lib.TextInputCard
import com.velmenia.dev.appmobile.presentation.shared.lib.ValidationButtons
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.StateColors
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle
import com.velmenia.dev.appmobile.utils.compose.rememberKeyboardHeight
import com.velmenia.dev.appmobile.utils.extensions.isNotNull

/**
 * Shared by the preset cards and the manual text field so every row has the same height.
 */
private val cardHeight = 55.dp

@Composable
fun FillingRateInputPanel(
    showDeleteButton: Boolean,
    updateFillingRate: (Int?) -> Unit,
    dismiss: () -> Unit
) {
    // Preset values in percent; those above 100 are drawn as warnings by FillingRateInputCard.
    val listFillingRate = listOf(0, 10, 25, 50, 75, 90, 100, 125, 150)
    // True while the manual field is focused. It sets both the visibility of the preset cards and
    // which bottom bar is shown.
    val focusEditManualFillingRate = remember { mutableStateOf(false) }
    // The typed rate, or null while the field is empty; the validate button is enabled only when
    // it is non-null.
    val currentFillingRate = remember { mutableStateOf(null as Int?) }
    val focusManager = LocalFocusManager.current
    // Read as a Dp and used as the bottom bar's bottom padding, so the buttons stay above the
    // keyboard.
    val isKeyboardOpen = rememberKeyboardHeight()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = BackgroundColors.lightest,
        bottomBar = {
            when {
                // The first true branch wins, so while editing, the validation buttons replace the
                // delete button even when showDeleteButton is true; if neither holds, no bottom
                // bar is drawn.
                focusEditManualFillingRate.value -> {
                    // Validate only leaves edit mode and clears focus, without calling
                    // updateFillingRate, so the typed value is sent only by the done action;
                    // cancel closes the whole panel.
                    ValidationButtons(
                        modifier = Modifier.background(BackgroundColors.lightest)
                            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = isKeyboardOpen.value),
                        isValidationEnabled = currentFillingRate.value.isNotNull(),
                        onValidateClick = {
                            focusEditManualFillingRate.value = false
                            focusManager.clearFocus()
                        },
                        onCancelClick = {
                            dismiss()
                        }
                    )
                }

                // Reporting null clears the stored rate.
                showDeleteButton -> {
                    NeutralButton(
                        modifier = Modifier.background(BackgroundColors.lightest)
                            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = isKeyboardOpen.value),
                        text = stringResource(id = R.string.delete),
                        onClick = {
                            updateFillingRate(null)
                        }
                    )
                }
            }
        }
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PanelHeader(
                label = stringResource(id = R.string.filling_rate).uppercase(),
                trailingButtons = listOf {
                    // Closing from the header dismisses without reporting any rate.
                    CloseButton(onClick = dismiss)
                }
            )
            // The Scaffold's content padding is applied to the list so its last rows are not
            // hidden under the bottom bar.
            LazyColumn(modifier = Modifier.padding(it)) {
                // Each preset sits in AnimatedVisibility so the cards shrink away while the manual
                // field has focus, leaving that field at the top of the list.
                items(listFillingRate) { rate ->
                    AnimatedVisibility(visible = !focusEditManualFillingRate.value, enter = fadeIn() + expandVertically(), exit = fadeOut() + shrinkVertically()) {
                        FillingRateInputCard(rate) {
                            // A tap reports the preset directly, with no confirmation step.
                            updateFillingRate(rate)
                        }
                    }
                }
                item {
                    // Input that is not an integer, such as "12a", is ignored, so the field keeps
                    // showing the last valid number. The done action sends the current value even
                    // when it is null.
                    TextInputCard(
                        value = currentFillingRate.value?.toString() ?: "",
                        onValueChange = {
                            if (it.isEmpty()) {
                                // This reset is needed because toIntOrNull returns null for empty
                                // text, and the let below would otherwise keep the old number.
                                currentFillingRate.value = null
                            }
                            it.toIntOrNull()?.let { fillingRate ->
                                currentFillingRate.value = fillingRate
                            }
                        },
                        placeholder = stringResource(id = R.string.manually_enter_filling_rate),
                        modifier = Modifier,
                        keyboardType = KeyboardType.Number,
                        height = cardHeight,
                        onFocusChange = { isFocused ->
                            focusEditManualFillingRate.value = isFocused
                        },
                        onKeyboardActionDone = { updateFillingRate(currentFillingRate.value) },
                        false
                    )
                    // A transparent divider used only as 40dp of space after the field.
                    HorizontalDivider(
                        thickness = 40.dp,
                        color = Color.Transparent
                    )
                }
            }
        }
    }
}

@Composable
fun FillingRateInputCard(rate: Int, onClick: () -> Unit) {
    // Remembered so the ripple's interaction state survives recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Rates over 100 use the canceled state color for both the text and the fill bar; for example,
    // 125 and 150 are flagged but 100 is not.
    val isWarning = rate > 100
    val textColor = if (isWarning) {
        StateColors.canceled
    } else {
        // Otherwise the text keeps the ambient text color.
        LocalTextStyle.current.color
    }

    // Clipping comes before clickable so the ripple stays inside the squircle shape. The inner
    // bar's width fraction is rate / 100, so 25 fills a quarter of the card and 50 fills half.
    Box(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .clip(mediumSquircle)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(true),
                onClick = onClick
            )
            .height(cardHeight)
            .fillMaxWidth()
            .background(BackgroundColors.lightest, mediumSquircle)
            .border(
                1.dp,
                BorderColors.light,
                mediumSquircle
            )
    ) {
        // Fill bar whose width is proportional to the rate
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth((rate.toDouble() / 100.0).toFloat())
                .fillMaxHeight()
                .background((if (isWarning) StateColors.canceled else BackgroundColors.medium).copy(alpha = 0.25f))
        )

        // Drawn after the fill bar so the label sits on top of it.
        Text(
            text = "$rate %",
            modifier = Modifier.align(Alignment.CenterStart)
                .padding(start = 20.dp),
            color = textColor,
            fontSize = 22.sp
        )
    }
}
