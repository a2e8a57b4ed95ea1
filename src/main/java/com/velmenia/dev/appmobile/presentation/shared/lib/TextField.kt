/*
 * Two Compose helpers: a numeric input that draws a gray hint behind an empty field, and a text
 * that cuts overflow with an ellipsis. Both keep no state of their own, so the caller holds and
 * updates the value.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller owns the text: typed input goes out through onValueChange and only shows once the new
 * value is passed back in. keyboardController has no default, so every caller must pass one; with
 * null, Done does nothing.
 */
@Composable
fun CustomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    keyboardController: SoftwareKeyboardController?
) {
    // Hint and field share the same alignment and 10dp padding, so the hint sits exactly where
    // typed text starts.
    Box(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(horizontal = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Hint shown while the field is empty
        if (value.isEmpty()) {
            // The hint is drawn first, so it lies beneath the field, and it uses the same
            // fontSize. Any character, even a space, hides it.
            Text(
                text = hint,
                color = Color.Gray,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(10.dp),
                fontSize = fontSize
            )
        }

        // Actual text field
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
            }),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(10.dp),
            textStyle = TextStyle(fontSize = fontSize)
        )
    }
}

/**
 * With the default maxLines of 1, a long label ends as a single line with an ellipsis.
 */
@Composable
fun EllipsisText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    // When fontSize stays Unspecified, the size comes from style. An explicit fontSize overrides
    // it.
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = style,
        fontSize = fontSize
    )
}
