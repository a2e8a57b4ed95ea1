/*
 * Builds the end-of-round screen in Compose as a scrolling column of titled cards, each fed by a
 * view model flow read as lifecycle-aware state with a neutral start value. One-shot view model
 * events become toasts, a manager-message popup or an app restart, while edits and the validate
 * tap go straight back to view model methods. While isValidating is true, the validate button is
 * disabled and a spinner covers the centre of the screen. RoundSummary and ValidationSection give
 * each part the same card layout.
 */
package com.velmenia.dev.appmobile.presentation.validation

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.DisabledButton
import com.velmenia.dev.appmobile.presentation.shared.lib.EnabledButton
import com.velmenia.dev.appmobile.presentation.shared.lib.LeftArrowButton
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.MessageNotificationPopup
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.StateColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.presentation.theme.fixedMediumSquircle
import com.velmenia.dev.appmobile.presentation.validation.deprecated.VehicleInfo
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.isTablet
import com.velmenia.dev.appmobile.utils.extensions.hour
import com.velmenia.dev.appmobile.utils.extensions.minute
import com.velmenia.dev.appmobile.utils.extensions.triggerRebirth
import kotlin.time.Duration

/**
 * End of round: what was done, the weighing tickets of the outlets, the vehicle readings and the
 * driver's comment, then the validation that sends the realisation and restarts the app.
 */
@Composable
fun ValidationScreen(
    onBackClick: () -> Unit,
    viewModel: ValidationScreenViewModel
) {
    // These are read on each composition: the context serves the toasts and triggerRebirth, and
    // the bus shows the manager messages.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val notificationPopupEventBus = LocalNotificationPopupEventBus.current
    // Each flow starts from false or an empty list, so before its first emission the button is
    // enabled, the ticket section is hidden and no ticket is drawn.
    val isValidating by viewModel.isValidating.collectAsStateWithLifecycle(false)
    val roundHasOutlet by viewModel.roundHasOutlet.collectAsStateWithLifecycle(false)
    val outletsRealised by viewModel.outletsRealised.collectAsStateWithLifecycle(emptyList())
    // comment is given no start value, so it must be a StateFlow, and its current text shows at
    // once.
    val comment by viewModel.comment.collectAsStateWithLifecycle()

    // Keyed on the lifecycle object: a new owner cancels the running call and starts it again with
    // the new lifecycle, and leaving the composition cancels it.
    LaunchedEffect(lifecycleOwner.lifecycle) {
        viewModel.startLiveUpdateForLifecycle(lifecycleOwner.lifecycle)
    }
    // Only the error path ends validation here, by calling markValidationAsFinished after the
    // toast; the success path restarts the app instead. Errors arrive as string resource ids and
    // are resolved with the current context.
    viewModel.validationError.collectAsEffect { stringResId ->
        Toast.makeText(context, ContextCompat.getString(context, stringResId), Toast.LENGTH_LONG).show()
        viewModel.markValidationAsFinished()
    }
    // Ticket edit errors only warn; they leave isValidating untouched.
    viewModel.outletRealisedEditError.collectAsEffect { stringResId ->
        Toast.makeText(context, ContextCompat.getString(context, stringResId), Toast.LENGTH_LONG).show()
    }
    viewModel.validationSuccess.collectAsEffect { context.triggerRebirth() }
    viewModel.managerMessage.collectAsEffect { message ->
        notificationPopupEventBus.show(content = { MessageNotificationPopup(message.author, message.content, it) })
    }

    // The Box stacks its children, so the spinner, drawn after the column, lies on top of it.
    Box(Modifier.fillMaxSize().background(BackgroundColors.light)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                LeftArrowButton(onClick = onBackClick)
                Text(
                    stringResource(R.string.validation_round),
                    modifier = Modifier.padding(start = 16.dp),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    color = TextColors.dark
                )
            }

            // RoundSummary collects its own flows, so changes to those values recompose only that
            // card.
            RoundSummary(viewModel)

            if (roundHasOutlet) {
                ValidationSection(stringResource(R.string.weighing_tickets)) {
                    // One ticket per realised outlet, in the flow's order; each gets the outlet's
                    // routePartRealised and the view model's clear and update references.
                    outletsRealised.forEach { outlet ->
                        WeighingTicket(
                            outlet.routePartRealised,
                            clearOutletRealised = viewModel::clearOutletRealised,
                            updateOutletRealised = viewModel::updateOutletRealised
                        )
                    }
                    // The add button comes last and gets createOutletRealised along with the same
                    // clear and update references.
                    AddWeighingTicketButton(
                        createOutletRealised = viewModel::createOutletRealised,
                        clearOutletRealised = viewModel::clearOutletRealised,
                        updateOutletRealised = viewModel::updateOutletRealised
                    )
                }
            }

            // On tablets VehicleInfo scrolls itself: inside this scrolling column it gets a bounded height
            VehicleInfo(Modifier.fillMaxWidth().then(if (isTablet()) Modifier.heightIn(max = LocalConfiguration.current.screenHeightDp.dp) else Modifier), viewModel)

            ValidationSection(stringResource(R.string.end_of_round_comment)) {
                TextField(
                    value = comment,
                    onValueChange = viewModel::onCommentChange,
                    minLines = 4,
                    maxLines = 5,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                    modifier = Modifier.fillMaxWidth()
                )
                // Shown once the text reaches 1000 characters, exactly 1000 included; this screen
                // only shows the notice and does not shorten the text itself.
                if (comment.length >= 1000) {
                    Text(stringResource(R.string.maximum_length_reached), color = StateColors.canceled)
                }
            }

            // The label is resolved once for both buttons. While validating, the disabled variant
            // with a no-op click replaces the live one, so a second tap cannot call
            // onValidateClick again.
            val validate = stringResource(R.string.validate)
            if (isValidating) {
                DisabledButton(text = validate, onClick = {}, modifier = Modifier.fillMaxWidth())
            } else {
                EnabledButton(text = validate, onClick = { viewModel.onValidateClick() }, modifier = Modifier.fillMaxWidth())
            }
        }

        // Centred over the whole Box, 120 dp wide, and present only while validating.
        if (isValidating) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(120.dp),
                color = colorResource(R.color.unico_green),
                strokeWidth = 8.dp
            )
        }
    }
}

/**
 * Summary card showing the duration, then the distance, then one line for each count above zero.
 */
@Composable
private fun RoundSummary(viewModel: ValidationScreenViewModel) {
    // Duration and distance start at zero, so the card shows "0h00" and "0.0" until their first
    // values arrive.
    val roundDuration by viewModel.roundDuration.collectAsStateWithLifecycle(Duration.ZERO)
    val traveledDistance by viewModel.traveledDistance.collectAsStateWithLifecycle(0.0)
    // The six pairs are always built in the same order, so each collectAsStateWithLifecycle call
    // keeps its place between compositions; every count starts at 0 and stays hidden until it
    // rises.
    val counts = listOf(
        R.plurals.producing_places_done_count to viewModel.producingPlacesDoneCount,
        R.plurals.containers_done_count to viewModel.containersDoneCount,
        R.plurals.interventions_done_count to viewModel.interventionsDoneCount,
        R.plurals.segments_done_count to viewModel.segmentsDoneCount,
        R.plurals.events_done_count to viewModel.eventsDoneCount,
        R.plurals.new_events_count to viewModel.newEventsCount,
    ).map { (label, flow) -> label to flow.collectAsStateWithLifecycle(0).value }

    ValidationSection(stringResource(R.string.round_information)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            clockIcon(Modifier.size(24.dp))
            // An hour of 1 and a minute of 5 give "1h05", because the minutes are zero-padded to
            // two digits.
            SummaryText(
                stringResource(R.string.realisation_duration_placeholder, "%dh%02d".format(roundDuration.hour, roundDuration.minute))
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            milestoneIcon(Modifier.size(24.dp))
            // One decimal, rounded: 12.36 gives "12.4". String.format uses the default locale, so
            // the separator may be a comma.
            SummaryText(stringResource(R.string.realisation_distance_placeholder, "%.1f".format(traveledDistance)))
        }
        // Only what was done in this round is listed
        counts.filter { (_, count) -> count > 0 }.forEach { (label, count) ->
            SummaryText(pluralStringResource(label, count, count))
        }
    }
}

/**
 * Body text of the summary, indented 8 dp from the icons.
 */
@Composable
private fun SummaryText(text: String) {
    Text(text, modifier = Modifier.padding(start = 8.dp), fontSize = 16.sp, color = TextColors.medium)
}

/**
 * Shared card: the background and the border use the same squircle shape, with 16 dp of inner
 * padding, then the title followed by the content, spaced 8 dp apart.
 */
@Composable
private fun ValidationSection(title: String, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BackgroundColors.lightest, fixedMediumSquircle)
            .border(1.dp, BorderColors.light, fixedMediumSquircle)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = TextColors.dark)
        content()
    }
}
