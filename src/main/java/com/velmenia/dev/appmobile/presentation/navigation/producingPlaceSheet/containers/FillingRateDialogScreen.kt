/*
 * Shows a filling-rate picker dialog in which every choice ends in one call to onDismiss. A preset
 * chip reports its own percentage, the validate button reports the typed text parsed as an
 * integer, and cancel reports null. FillingRateDialogScreen builds a grid of
 * FillingRatePercentChip cells, a free-entry text field and two SubmitButton instances arranged by
 * FillingRateDialogScreenSubmitButtonsLayout. The only state is the text field value, kept with
 * remember for the life of the composition, and the chips never read or change it.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation

@Composable
fun FillingRateDialogScreen(
    onDismiss: (Int?) -> Unit
) {
    // Holds the typed text. It is read only when validate is pressed, so chip taps and cancel
    // ignore whatever was entered.
    var state by remember { mutableStateOf(TextFieldValue("")) }

    // Rows run from highest to lowest so the largest rates sit at the top: the first row renders
    // 160 to 200 and the last renders 10 to 50, giving twenty presets in steps of ten.
    val fillingRateValues = listOf(
        listOf(160, 170, 180, 190, 200),
        listOf(110, 120, 130, 140, 150),
        listOf(60, 70, 80, 90, 100),
        listOf(10, 20, 30, 40, 50)
    )

    Box(
        modifier = Modifier
            .background(Color.White, shape = RoundedCornerShape(16.dp))
            .border(1.dp, Color(0xFFBFBFBF), shape = RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Column {
            // Each row takes weight 1 of the column's height, as do the zero chip and the text
            // field. In portrait the four rows, the zero chip, the field and the button block
            // (weight 2) split the height 1:1:1:1:1:1:2.
            fillingRateValues.forEach { rowValues ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    rowValues.forEach { value ->
                        FillingRatePercentChip(value, Modifier.weight(1f)) { onDismiss(value) }
                    }
                }
            }
            // The zero option sits alone on a full-width row below the grid.
            FillingRatePercentChip(0, Modifier.weight(1f).fillMaxWidth()) { onDismiss(0) }
            Spacer(Modifier.height(8.dp))
            // The number keyboard type only shapes the soft keyboard and does not filter the text,
            // so other characters can still reach state and are dealt with at validate time.
            OutlinedTextField(
                value = state,
                onValueChange = {
                    state = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
                    .weight(1f)
                    .border(
                        1.dp,
                        color = Color(0xFFBFBFBF),
                        shape = RoundedCornerShape(16.dp)
                    ),
                placeholder = { Text("0") },
                trailingIcon = { Text("%") },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number
                ),
                shape = RoundedCornerShape(16.dp)
            )
            FillingRateDialogScreenSubmitButtonsLayout {
                // Cancel always reports null.
                SubmitButton(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    backgroundColor = Color(0xFF9D9D9D),
                    onClick = { onDismiss(null) }
                )
                // Validate sends state.text.toIntOrNull(): "85" yields 85, while text that is not
                // a valid integer, such as "8.5", yields null, the same result as cancel.
                SubmitButton(
                    text = stringResource(R.string.validate),
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    backgroundColor = Color(0xFF46E064),
                    onClick = { onDismiss(state.text.toIntOrNull()) }
                )

            }
        }
    }
}

/**
 * Declared on ColumnScope so it can use weight inside the dialog's Column. In landscape the
 * buttons sit side by side in a Row of weight 1. In portrait they stack in a Column of weight 2,
 * twice the height share of a chip row.
 */
@Composable
fun ColumnScope.FillingRateDialogScreenSubmitButtonsLayout(
    buttons: @Composable () -> Unit
) {
    if (isLandscapeOrientation()) {
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            buttons()
        }
    } else {
        Column(
            modifier = Modifier
                .weight(2f)
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            buttons()
        }
    }
}

/**
 * Values above 100 are drawn in red and values up to 100 in grey, so 110 is red and 100 is grey. A
 * click reports the chip's own value to onClick.
 */
@Composable
fun FillingRatePercentChip(
    value: Int,
    modifier: Modifier,
    onClick: (Int) -> Unit
) {
    Surface(
        modifier = modifier
            .padding(4.dp)
            .fillMaxHeight()
            .border(1.dp, Color(0xFFBFBFBF), shape = RoundedCornerShape(16.dp))
            .clickable { onClick(value) },
        shape = RoundedCornerShape(16.dp),
        color = Color.White,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = "$value",
                fontSize = 16.sp,
                color = if (value <= 100) Color(0xFF5B6061) else Color.Red,
                modifier = Modifier.padding(12.dp),
            )
        }
    }
}

/**
 * Shared styled button. Its label is uppercased for display, so "Cancel" shows as CANCEL, and 4dp
 * padding is added to the caller's modifier.
 */
@Composable
fun SubmitButton(
    text: String,
    modifier: Modifier,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.padding(4.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        border = BorderStroke(2.dp, color = Color(0xFF5B6061)),
    ) {
        Text(
            text = text.uppercase(),
            color = Color.White
        )
    }
}
