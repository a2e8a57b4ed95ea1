/*
 * Compose UI for showing, creating and editing a weighing ticket (a ticket number plus a weight in
 * kg) attached to a RoutePartRealised. The summary card and the dashed add button both open the
 * same edit panel through the panel dialog event bus, sliding in left to right. The add button
 * first awaits a newly created record, and the panel then works on that record. The panel keeps
 * its own text state and hands raw strings back through updateOutletRealised or
 * clearOutletRealised, so persisting the data is left to the callers.
 */
package com.velmenia.dev.appmobile.presentation.validation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelDialogScaffold
import com.velmenia.dev.appmobile.presentation.shared.lib.TextCard
import com.velmenia.dev.appmobile.presentation.shared.lib.TextInputCard
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.IconColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.utils.extensions.dashedBorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sv.lib.squircleshape.SquircleShape

@Composable
fun WeighingTicket(
    outletRealised: RoutePartRealised,
    clearOutletRealised: (outletRealisedId: String) -> Unit,
    updateOutletRealised: (outletRealisedId: String, ticketNum: String, weightKg: String) -> Unit
) {
    // Read during composition because a CompositionLocal cannot be read inside the non-composable
    // onClick lambda that later uses it.
    val panelDialogEventBus = LocalPanelDialogEventBus.current

    TextCard(
        value = outletRealised.outletRealisedMeta?.weightKg?.toString()?.let {
            stringResource(
                R.string.weight_compact_with_value,
                it.toDouble().toInt()
            )
        } ?: "",
        placeholder = outletRealised.outletRealisedMeta?.ticketNum?.let {
            stringResource(R.string.number_with_value, it.toInt())
        } ?: "",
        trailingContent = { modifier ->
            Icon(
                modifier = modifier,
                painter = painterResource(id = R.drawable.ic_camera),
                contentDescription = null,
                tint = IconColors.light
            )
        },
        onClick = {
            panelDialogEventBus.show(horizontalSlideDirection = LayoutDirection.Ltr) { dismiss ->
                EditWeighingTicketPanelDialog(
                    outletRealised,
                    clearOutletRealised = clearOutletRealised,
                    updateOutletRealised = updateOutletRealised,
                    dismiss
                )
            }
        },
    )
}

/**
 * Dashed full-width button that creates a record before opening the edit panel, so the panel
 * always edits an existing id.
 */
@Composable
fun AddWeighingTicketButton(
    createOutletRealised: suspend () -> RoutePartRealised?,
    clearOutletRealised: (outletRealisedId: String) -> Unit,
    updateOutletRealised: (outletRealisedId: String, ticketNum: String, weightKg: String) -> Unit
) {
    val panelDialogEventBus = LocalPanelDialogEventBus.current
    // The scope is tied to this composable, so a pending creation is cancelled if the button
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .dashedBorder(
                color = BorderColors.lightest,
                shape = SquircleShape(15.dp),
                dashLength = 3.dp,
                gapLength = 3.dp,
                strokeWidth = 4.dp
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = {
                    coroutineScope.launch(Dispatchers.IO) {
                        // Creation runs on the IO dispatcher; a null result ends the coroutine
                        // without opening any panel.
                        val createdRealised = createOutletRealised() ?: return@launch
                        // The freshly created record is passed in, so the panel's creation check
                        // is made against its meta, which normally holds no ticket number or
                        // weight yet.
                        panelDialogEventBus.show(horizontalSlideDirection = LayoutDirection.Ltr) { dismiss ->
                            EditWeighingTicketPanelDialog(
                                createdRealised,
                                clearOutletRealised = clearOutletRealised,
                                updateOutletRealised = updateOutletRealised,
                                dismiss
                            )
                        }
                    }
                }
            )
            .padding(22.dp)
    ) {
        // The label is upper-cased at runtime rather than in the string resource.
        Text(
            text = stringResource(R.string.add_weighing_ticket).uppercase(),
            color = TextColors.light,
            modifier = Modifier
                .align(Alignment.Center)
        )
    }
}

/**
 * Edit form for one record; edits stay in local state until the positive button sends them to
 * updateOutletRealised.
 */
@Composable
fun EditWeighingTicketPanelDialog(
    outletRealised: RoutePartRealised,
    clearOutletRealised: (outletRealisedId: String) -> Unit,
    updateOutletRealised: (outletRealisedId: String, ticketNum: String, weightKg: String) -> Unit,
    dismiss: () -> Unit
) {
    // No ticket number and no weight yet: the cancel button only closes the dialog
    val isCreation = remember {
        (outletRealised.outletRealisedMeta?.ticketNum
            ?.isEmpty() ?: true)
                && (outletRealised.outletRealisedMeta?.weightKg?.toString()
            ?.isEmpty() ?: true)
    }
    // remember has no key, so the fields are seeded once from the record given at first
    // composition and later changes to outletRealised are not picked up.
    val ticketNum = remember { mutableStateOf(outletRealised.outletRealisedMeta?.ticketNum ?: "") }
    // The weight is edited as raw text, seeded from the stored number, e.g. 12.5 becomes "12.5".
    val weightKg = remember { mutableStateOf(outletRealised.outletRealisedMeta?.weightKg?.toString() ?: "") }

    Box(
        modifier = Modifier
            .background(BackgroundColors.light)
            .padding(horizontal = 20.dp)
    ) {
        // Validate is enabled only when both fields are non-empty; the values are passed on
        // unparsed. The negative button clears the stored ticket only for an existing ticket, then
        // dismisses in both cases.
        PanelDialogScaffold(
            headerLabel = stringResource(R.string.weighing_ticket),
            modifier = Modifier.padding(horizontal = 10.dp),
            dismiss = dismiss,
            isPositiveClickEnabled = ticketNum.value.isNotEmpty() && weightKg.value.isNotEmpty(),
            positiveButtonLabelRes = R.string.validate,
            onPositiveButtonClick = {
                updateOutletRealised(
                    outletRealised.id,
                    ticketNum.value,
                    weightKg.value
                )
            },
            negativeButtonLabelRes = if (isCreation) R.string.cancel else R.string.remove,
            onNegativeButtonClick = {
                if (!isCreation)
                    clearOutletRealised(outletRealised.id)

                dismiss()
            }
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // IntrinsicSize.Min gives the row a bounded height, which lets the VerticalDivider
                // fill it without stretching the layout.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.height(IntrinsicSize.Min)
                ) {
                    EditablePictureButton()
                    // A transparent 10dp VerticalDivider serves as a horizontal gap between the
                    // picture button and the ticket field.
                    VerticalDivider(thickness = 10.dp, color = Color.Transparent)
                    // toIntOrNull also rejects numbers beyond Int range, so typing past
                    // "2147483647" (e.g. "3000000000") leaves the field unchanged; "-3" is
                    // accepted.
                    TextInputCard(
                        value = ticketNum.value,
                        onValueChange = {
                            // Only whole numbers or an empty field are accepted
                            if(it.toIntOrNull() != null || it.isEmpty()) ticketNum.value = it
                        },
                        placeholder = stringResource(R.string.weighing_ticket_number),
                        keyboardType = KeyboardType.Number
                    )
                }
                TextInputCard(
                    value = weightKg.value,
                    onValueChange = {
                        // Only decimal numbers or an empty field are accepted
                        if(it.toDoubleOrNull() != null || it == "") weightKg.value = it
                    },
                    placeholder = stringResource(R.string.weight_kg),
                    keyboardType = KeyboardType.Number
                )
            }
        }
    }
}

/**
 * 60dp square with a dashed squircle border and a 35dp camera icon; the border dashes here are
 * longer than on the add button.
 */
@Composable
fun EditablePictureButton() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .size(60.dp)
            .dashedBorder(
                color = BorderColors.lightest,
                shape = SquircleShape(18.dp),
                dashLength = 6.dp,
                gapLength = 7.dp,
                strokeWidth = 4.dp
            )
    ) {
        Icon(
            modifier = Modifier.size(35.dp),
            painter = painterResource(id = R.drawable.ic_camera),
            contentDescription = "Add photo",
            tint = IconColors.light
        )
    }
}
