/*
 * Renders tappable input cards with a placeholder label, and shows the value area only when there
 * is a value or while the card is being edited. BaseInputCard owns the editing flag: a click or
 * focus sets it, and Done or a closing soft keyboard clears it. Clearing the flag forces focus
 * away from the field. TextInputCard keeps an unsaved draft of the typed text and hands it to
 * updateValue when focus is lost, and again when the card leaves composition. ClickableInputCard
 * shows a fixed value and only forwards clicks.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.InnerShadowedCard
import com.velmenia.dev.appmobile.utils.compose.KeyboardState
import com.velmenia.dev.appmobile.utils.compose.rememberKeyboardState

import sv.lib.squircleshape.SquircleShape

/**
 * Edits a text field that uses a decimal keyboard; every edit passes through isNewValueValid, and
 * a rejected edit leaves the draft unchanged.
 */
@Composable
fun TextInputCard(
    value: String,
    placeHolder: String,
    isNewValueValid: (String) -> Boolean,
    updateValue: (String) -> Unit
) {
    // Keyed on value, so a new value from the caller replaces any draft still being typed.
    val localValue = remember(value) { mutableStateOf(value) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Lets the dispose callback below read the latest draft rather than the value captured when
    // the effect started.
    val newestValue = rememberUpdatedState(localValue.value)
    // Keyed on Unit, so it runs once; when the card leaves composition, the current draft is
    // committed even if focus was never lost.
    DisposableEffect(Unit) {
        onDispose {
            updateValue(newestValue.value)
        }
    }
    BaseInputCard(
        placeHolder = placeHolder,
        content = { focusModifier, actionCallback ->
            BasicTextField(
                value = localValue.value,
                onValueChange = {
                    if (isNewValueValid(it)) localValue.value = it
                },
                modifier = Modifier
                    .datadog("BasicTextField")
                    .then(
                        focusModifier.onFocusChanged { focusState ->
                            // Commit the typed value once the field loses focus
                            if (!focusState.isFocused) {
                                // Example: value "12", the user types "12.5" and presses Done; the
                                // editing flag turns false, BaseInputCard clears focus, and this
                                // line passes "12.5" to updateValue.
                                updateValue(localValue.value)
                            }
                        }
                    ),
                textStyle = TextStyle(
                    colorResource(id = R.color.darker_gray),
                    fontSize = 30.sp,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        actionCallback()
                        keyboardController?.hide()
                    }
                ),
                singleLine = true
            )
        },
        showBorder = localValue.value.isNotEmpty(),
        shouldDisplayValue = { it || localValue.value.isNotEmpty() }
    )
}

/**
 * Read-only variant: the value is shown only when it is non-empty, whatever the editing flag says,
 * and each click is forwarded to onClick.
 */
@Composable
fun ClickableInputCard(
    value: String,
    placeHolder: String,
    onClick: () -> Unit
) {
    BaseInputCard(
        placeHolder = placeHolder,
        content = { focusModifier, _ ->
            Text(
                text = value,
                modifier = Modifier
                    .datadog("Text")
                    .then(focusModifier),
                color = colorResource(id = R.color.darker_gray),
                fontSize = 30.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        },
        showBorder = value.isNotEmpty(),
        shouldDisplayValue = { value.isNotEmpty() },
        onClick = onClick,
    )
}

/**
 * content receives a modifier that it must apply to its focusable child, plus a callback that ends
 * editing.
 */
@Composable
fun BaseInputCard(
    placeHolder: String,
    showBorder: Boolean,
    shouldDisplayValue: (Boolean) -> Boolean,
    onClick: () -> Unit = {},
    content: @Composable (Modifier, () -> Unit) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager: FocusManager = LocalFocusManager.current
    // True while the card is being edited; shouldDisplayValue uses it to decide whether the
    // content slot is shown.
    val isDialogVisible = remember { mutableStateOf(false) }
    val isInputVisible = isDialogVisible.value
    // Runs on every change of the flag, including the first composition; whenever the flag is
    // false, focus is cleared with force, so the field gives up focus and its focus-loss handling
    // runs.
    LaunchedEffect(isInputVisible) {
        if (isDialogVisible.value.not()) {
            focusManager.clearFocus(force = true)
        }
    }
    val keyboardState by rememberKeyboardState()
    // Dismissing the keyboard by any means ends editing, which then clears focus through the
    // effect above.
    LaunchedEffect(keyboardState) {
        if (keyboardState == KeyboardState.CLOSE) {
            isDialogVisible.value = false
        }
    }
    InnerShadowedCard(
        modifier = Modifier
            .datadog("InnerShadowedCard")
            .then(
                Modifier
                    .clickable {
                        // A click both notifies the caller and starts editing, so TextInputCard
                        // shows its field even when its value is empty.
                        onClick()
                        isDialogVisible.value = true
                    }
                    .then(
                        if (showBorder) {
                            // Padding comes after the border, so the content sits 3 dp inside the
                            // 3 dp outline.
                            Modifier
                                .border(
                                    width = 3.dp,
                                    color = colorResource(id = R.color.input_border_green),
                                    shape = SquircleShape(60.dp, 0.85f)
                                )
                                .padding(horizontal = 3.dp)
                        } else {
                            Modifier
                        }
                    )
            )
    ) {
        Row(
            modifier = Modifier.datadog("Row"),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Example for TextInputCard: an empty value with the flag false gives false, so only
            // the placeholder is drawn until a click sets the flag.
            if (shouldDisplayValue(isDialogVisible.value)) {
                content(
                    Modifier
                        .weight(1f)
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused && isDialogVisible.value.not()) {
                                // Focus that arrives without a click also starts editing; the
                                // check avoids rewriting a flag that is already true.
                                isDialogVisible.value = true
                            }
                        },
                ) {
                    // The end-editing callback handed to content; TextInputCard calls it when Done
                    // is pressed.
                    isDialogVisible.value = false
                }
                // Sits inside the condition, so focus is requested only once the content carrying
                // focusRequester has been composed; it runs again whenever the flag changes.
                LaunchedEffect(isDialogVisible.value) {
                    if (isDialogVisible.value) {
                        focusRequester.requestFocus()
                    }
                }
            }
            // The placeholder is drawn in every state, and it shares the row width equally with
            // the content whenever the content is shown.
            Text(
                text = placeHolder,
                modifier = Modifier
                    .datadog("Text")
                    .then(
                    Modifier.weight(1f)
                        .padding(end = 8.dp)
                ),
                color = colorResource(id = R.color.darker_gray),
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
