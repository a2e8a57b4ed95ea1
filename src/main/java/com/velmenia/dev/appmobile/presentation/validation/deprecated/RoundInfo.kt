/*
 * Draws a grey rounded card that summarizes a round from the flows of ValidationScreenViewModel:
 * completed container, event and segment counts, the round duration, a count of new events, and an
 * editable comment. RoundInfo collects each flow with lifecycle awareness and passes plain values
 * to RoundDuration and CountItem, which only display what they are given. Text typed into the
 * comment field goes back through onCommentChange. The field's value comes from the view model's
 * comment flow, so the text shown is whatever the view model emits after each change.
 */
package com.velmenia.dev.appmobile.presentation.validation.deprecated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.theme.StateColors
import com.velmenia.dev.appmobile.presentation.validation.ValidationScreenViewModel
import com.velmenia.dev.appmobile.utils.extensions.hour
import com.velmenia.dev.appmobile.utils.extensions.minute
import kotlin.time.Duration

@Composable
fun RoundInfo(
    modifier: Modifier = Modifier,
    viewModel: ValidationScreenViewModel
) {
    // Each count starts at 0 until its flow emits, so on first composition none of the count rows
    // or their blocks are drawn.
    val containersDoneCount by viewModel.containersDoneCount.collectAsStateWithLifecycle(initialValue = 0)
    val eventsDoneCount by viewModel.eventsDoneCount.collectAsStateWithLifecycle(initialValue = 0)
    val segmentsDoneCount by viewModel.segmentsDoneCount.collectAsStateWithLifecycle(initialValue = 0)
    val newEventsCount by viewModel.newEventsCount.collectAsStateWithLifecycle(initialValue = 0)
    val roundDuration by viewModel.roundDuration.collectAsStateWithLifecycle(initialValue = Duration.ZERO)
    // No initial value is passed here, which with this library means comment is a StateFlow and
    // its current value is read at once.
    val comment by viewModel.comment.collectAsStateWithLifecycle()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = modifier
            .wrapContentHeight()
            .background(
                color = colorResource(R.color.gray),
                shape = RoundedCornerShape(10.dp)
            )
            .padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.round_information),
            color = Color.Gray,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The white block and its trailing spacer appear only when at least one of the three
        // counts is positive. For example, containers 3, events 0 and segments 0 give a block with
        // a single row, "3" followed by the containers label. With all three at zero the duration
        // box follows the header spacer directly.
        if (containersDoneCount > 0 || eventsDoneCount > 0 || segmentsDoneCount > 0) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                if (containersDoneCount > 0) {
                    CountItem(
                        label = stringResource(R.string.containers_collected),
                        count = containersDoneCount
                    )
                }

                if (eventsDoneCount > 0) {
                    CountItem(
                        label = stringResource(R.string.events_collected),
                        count = eventsDoneCount
                    )
                }

                if (segmentsDoneCount > 0) {
                    CountItem(
                        label = stringResource(R.string.segments_collected),
                        count = segmentsDoneCount
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
        }

        // The duration box is always drawn, and shows Duration.ZERO until the first emission.
        RoundDuration(duration = roundDuration)

        Spacer(modifier = Modifier.height(10.dp))

        // New events are counted apart from the completed counts and sit outside the white block,
        // with their own spacer only when shown.
        if (newEventsCount > 0) {
            CountItem(
                label = stringResource(R.string.events),
                count = newEventsCount
            )

            Spacer(modifier = Modifier.height(10.dp))
        }

        // Keyed on the controller so the same KeyboardActions instance is kept across
        // recompositions. When no controller is available, pressing Done hides nothing.
        val onDoneClick = remember(softwareKeyboardController) {
            KeyboardActions(onDone = { softwareKeyboardController?.hide() })
        }
        // Remembered per view model, so recompositions pass the TextField the same lambda
        // instance.
        val onCommentChange = remember(viewModel) { { it: String -> viewModel.onCommentChange(it) } }

        // The field grows from four to five visible lines. Its white background and transparent
        // indicators make it look like the other white boxes in the card.
        TextField(
            value = comment,
            onValueChange = onCommentChange,
            textStyle = TextStyle(fontSize = 14.sp),
            placeholder = { Text(text = stringResource(R.string.comment)) },
            keyboardActions = onDoneClick,
            maxLines = 5,
            minLines = 4,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(2.dp)
        )

        // The warning shows from 1000 characters on. A 999-character comment shows nothing, while
        // 1000 or more adds the red line under the field.
        if (comment.length >= 1000) {
            Text(
                text = stringResource(R.string.maximum_length_reached),
                modifier = Modifier.padding(top = 5.dp),
                color = StateColors.canceled
            )
        }
    }
}

/**
 * Shows the round length as one line. The first string resource is formatted with the values of
 * the hour and minute extensions, and the second resource is appended after a space.
 */
@Composable
fun RoundDuration(duration: Duration) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(10.dp)
    ) {
        Text(
            text = "${stringResource(R.string.hours_round, duration.hour, duration.minute)} ${stringResource(R.string.of_round)}",
            color = Color.Gray,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Puts the count before the label. A count of 3 with label L gives the text "3 L", padded by 10 dp
 * on each side.
 */
@Composable
fun CountItem(label: String, count: Int) {
    Text(
        text = "$count $label",
        color = Color.Gray,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(10.dp)
    )
}
