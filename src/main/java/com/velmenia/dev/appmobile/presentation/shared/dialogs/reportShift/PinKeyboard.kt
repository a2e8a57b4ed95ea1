/*
 * Draws a PIN entry area inside a column: four circular indicators filled according to how many
 * digits have been entered, a numeric pad laid out as rows 1–3, 4–6, 7–9 and a single 0, and a
 * text action under the pad. The caller owns the PIN itself. These composables only read its
 * length and report taps through callbacks, so onNumberClick receives the tapped digit's value
 * rather than a position. The indicator row is placed inside Shaker, which receives shakeTrigger
 * and supplies the modifier the row uses. Phones in landscape get smaller indicators and keys and
 * less top padding.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.Shaker
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.compose.isTablet

/**
 * Declared on ColumnScope so the action box can use align(Alignment.End), and so the indicators,
 * pad and action stack vertically in the caller's column.
 */
@Composable
fun ColumnScope.PinKeyboard(
    pinLength: Int,
    onNumberClick: (index: Int) -> Unit,
    dropLastNumber: () -> Unit,
    hideDialog: () -> Unit,
    shakeTrigger: Long,
) {
    // setTrigger is called with shakeTrigger each time this lambda runs. Only the indicator row
    // takes Shaker's modifier, so the pad and action are not passed it.
    Shaker { modifier, setTrigger ->
        setTrigger(shakeTrigger)
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = if (isLandscapeOrientation()) 0.dp else 60.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // There are always four indicators, whatever the value of pinLength. A length above 4
            // fills all of them and 0 fills none. For example, pinLength 2 fills it = 0 and 1 dark
            // and leaves 2 and 3 light.
            repeat(4) {
                val hasValue = pinLength > it
                // Small means a phone in landscape, where each indicator is 30 × 0.7 = 21 dp.
                // Tablets keep 30 dp in either orientation.
                val isSmall = !isTablet() && isLandscapeOrientation()
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .size(30.dp * (if (isSmall) 0.7f else 1f))
                        .background(
                            color = if (hasValue) BackgroundColors.dark else BackgroundColors.lightest,
                            shape = CircleShape,
                        )
                        .border(
                            width = 1.dp,
                            color = BorderColors.light,
                            shape = CircleShape,
                        ),
                )
            }
        }
    }

    NumericPad(
        onNumberClick = onNumberClick,
        modifier = Modifier
            .padding(top = if (isLandscapeOrientation()) 20.dp else 150.dp),
    )

    // Passing a remembered source together with a null indication makes the action react to taps
    // without drawing any ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Removes the last digit, or closes the dialog when nothing has been entered
    Box(modifier = Modifier
        .align(Alignment.End)
        .padding(end = 10.dp)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                if (pinLength > 0) dropLastNumber() else hideDialog()
            }
        ))
    {
        // The label uses the same pinLength test as onClick, so it shows the remove text while any
        // digit is present and the cancel text at zero.
        val text = stringResource(if (pinLength > 0) R.string.remove else R.string.cancel).uppercase()
        Text(
            text = text,
            fontSize = 20.sp,
            color = TextColors.dark
        )
    }
}

@Composable
fun NumericPad(
    modifier: Modifier = Modifier,
    onNumberClick: (index: Int) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        NumericPadRow(
            range = 1..3,
            onNumberClick = onNumberClick,
        )
        NumericPadRow(
            range = 4..6,
            onNumberClick = onNumberClick,
        )
        NumericPadRow(
            range = 7..9,
            onNumberClick = onNumberClick,
        )
        // The range 0..0 yields one key, centred by the row's arrangement.
        NumericPadRow(
            range = 0..0,
            onNumberClick = onNumberClick,
        )
    }
}

@Composable
fun NumericPadRow(
    range: IntRange,
    onNumberClick: (index: Int) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        range.forEach { number ->
            val isTablet = isTablet()
            val isSmall = !isTablet && isLandscapeOrientation()
            // Keys are 50 dp on phones in landscape and 80 dp otherwise. The check is repeated for
            // every key instead of once per row.
            val buttonSize = if (isSmall) 50.dp else 80.dp
            val indication = ripple(
                bounded = true,
                color = BackgroundColors.dark,
            )
            // remember is called once per key in loop order. The slots stay stable because every
            // row's range is fixed.
            val interactionSource = remember { MutableInteractionSource() }
            // clip comes before background and clickable, so the bounded ripple is drawn inside
            // the circle and not across the square bounds.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .size(buttonSize)
                    .clip(CircleShape)
                    .background(
                        color = BackgroundColors.lightest,
                        shape = CircleShape
                    )
                    .border(
                        width = 1.dp,
                        color = BorderColors.light,
                        shape = CircleShape
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        onClick = {
                            onNumberClick(number)
                        }
                    )
            ) {
                // The key shows the same integer that its click passes to onNumberClick.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = number.toString(),
                    fontSize = 25.sp,
                    color = TextColors.dark,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
