/*
 * Shows an editable list of weighing tickets, one per realised outlet, and sends each edit back to
 * the view model. WeightingTickets collects the view model's outlet list as lifecycle-aware state
 * and shows a toast for each edit error it emits. It then draws one TicketItem per outlet,
 * followed by an add button that calls onAddOutletRealisedClick. Each TicketItem keeps its own
 * text state for ticket number and weight, seeded from the outlet's metadata. On every keystroke
 * it reports both values together through onUpdateTicket, which calls updateOutletRealised with
 * that outlet's id.
 */
package com.velmenia.dev.appmobile.presentation.validation.deprecated

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.CustomTextField
import com.velmenia.dev.appmobile.presentation.validation.ValidationScreenViewModel
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.isTablet

@Composable
fun WeightingTickets(
    viewModel: ValidationScreenViewModel,
    modifier: Modifier = Modifier
) {
    // Starts as null until the flow first emits, so only the title and the add button appear
    // before the first list arrives.
    val outletRealisedState = viewModel.outletsRealised.collectAsStateWithLifecycle(null)
    val context = LocalContext.current

    // The emitted value is used as a string resource id and resolved with the current context
    // before the long toast is shown.
    viewModel.outletRealisedEditError.collectAsEffect {
        Toast.makeText(
            context,
            ContextCompat.getString(context, it),
            Toast.LENGTH_LONG
        ).show()
    }
    val mediumPadding = 10.dp
    // Vertical scrolling is added only on tablets; on other devices this column does not scroll on
    // its own.
    Column(
        modifier = modifier
            .background(colorResource(R.color.gray), RoundedCornerShape(mediumPadding))
            .padding(mediumPadding)
            .then(
                if (isTablet()) {
                    Modifier.verticalScroll(rememberScrollState())
                } else Modifier
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.weighting_tickets),
            modifier = Modifier.padding(horizontal = mediumPadding),
            color = Color.Gray,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(mediumPadding))
        // Missing metadata or a null field becomes an empty string, and the weight is shown as its
        // toString text. The callback captures this outlet's id, so edits reach the right record
        // even if the list order changes.
        outletRealisedState.value?.forEachIndexed { index, outletRealised ->
            TicketItem(
                key = outletRealised.routePartRealised.id,
                index = index,
                initTicketNum = outletRealised.routePartRealised.outletRealisedMeta?.ticketNum
                    ?: "",
                initWeightKg = outletRealised.routePartRealised.outletRealisedMeta?.weightKg?.toString()
                    ?: "",
                onUpdateTicket = { ticketNum, weightKg ->
                    viewModel.updateOutletRealised(
                        outletRealised.routePartRealised.id,
                        ticketNum,
                        weightKg
                    )
                }
            )

            Spacer(modifier = Modifier.height(mediumPadding))
        }
        Button(
            onClick = { viewModel.onAddOutletRealisedClick() },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(mediumPadding),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = colorResource(R.color.unico_green)
            )
        ) {
            `lambda-1116852105`()
        }
    }
}

@Composable
fun TicketItem(
    key: String,
    index: Int,
    initTicketNum: String,
    initWeightKg: String,
    onUpdateTicket: (String, String) -> Unit
) {
    // The key is the outlet id. The state survives recomposition and is re-seeded only when the
    // key changes. A new initTicketNum or initWeightKg arriving under the same key does not reset
    // the field, so the local text wins over upstream values.
    var ticketNum by remember(key) { mutableStateOf(initTicketNum) }
    var weightKg by remember(key) { mutableStateOf(initWeightKg) }
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.gray), RoundedCornerShape(10.dp))
            .padding(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The index is zero-based, so index 0 is labelled with the number 1.
        Text(
            text = "${stringResource(R.string.weighting_ticket_number)} ${index + 1}",
            color = Color.Gray,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(5.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.ticket_num),
                modifier = Modifier.padding(end = 10.dp),
                color = Color.Gray,
                fontSize = 14.sp
            )
            // The callback runs after the local state is set, so it sends the new ticket number
            // paired with the current weight; the view model always receives both fields.
            CustomTextField(
                value = ticketNum,
                onValueChange = {
                    ticketNum = it
                    onUpdateTicket(ticketNum, weightKg)
                },
                hint = "",
                keyboardController = keyboardController,
                modifier = Modifier.fillMaxWidth()
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.ticket_tonnage),
                modifier = Modifier.padding(end = 10.dp),
                color = Color.Gray,
                fontSize = 14.sp
            )
            // The weight is passed on as raw text with no parsing or validation here, so any
            // conversion or error reporting happens in updateOutletRealised.
            CustomTextField(
                value = weightKg,
                onValueChange = {
                    weightKg = it
                    onUpdateTicket(ticketNum, weightKg)
                },
                hint = "",
                keyboardController = keyboardController,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
