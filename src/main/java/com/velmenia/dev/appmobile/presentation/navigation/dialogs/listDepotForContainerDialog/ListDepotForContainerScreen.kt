/*
 * Shows the depots from ContainerDialogViewModel as a tappable vertical list and hands the chosen
 * depot's id to the caller. ListDepotForContainerScreen collects the depot flow into state and
 * lays out one DepotRow per depot, with dividers between them. DepotRow handles the tap and passes
 * depot.id to assignToDepot. Nothing is selected or stored here, so what a tap leads to is decided
 * entirely by the lambda.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.listDepotForContainerDialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog.ContainerDialogViewModel

/**
 * A Composable function that displays a list of depots in a vertical list format.
 *
 * This Composable function shows a list of available depots.
 * Each depot is displayed with its label, a placeholder image and right arrow.
 *
 * @param viewModel The [ContainerDialogViewModel] that provides the list of depots.
 * @param assignToDepot A lambda function that is invoked when a depot is selected.
 *
 */
@Composable
fun ListDepotForContainerScreen(
    assignToDepot: (String) -> Unit,
    viewModel: ContainerDialogViewModel = hiltViewModel()
) {
    // Starts from an empty list until the flow first emits, so the first frame shows no rows;
    // collection pauses while the lifecycle is below STARTED.
    val listDepots by viewModel.getListDepots().collectAsStateWithLifecycle(emptyList())

    LazyColumn() {

        // Keying by depot.id keeps each item's state with its depot when the list changes order;
        // two depots sharing an id would make the list fail at runtime.
        itemsIndexed(
            items = listDepots,
            key = { _, depot -> depot.id }
        ) { index, depot ->

            DepotRow(depot, assignToDepot)

            // Adds a divider under every row except the last: with three depots, indices 0 and 1
            // get one and index 2 does not.
            if (index != listDepots.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(horizontal = 30.dp),
                    thickness = 1.dp,
                    color = Color.Gray,
                )
            }
        }
    }
}

@Composable
fun DepotRow(
    depot: Depot,
    assignToDepot: (String) -> Unit
) {

    // Clickable is applied before padding, so the whole padded row responds to taps, not only its
    // content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { assignToDepot(depot.id) }
            .padding(
                horizontal = 24.dp,
                vertical = 24.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {


        // The padding sits inside the 80dp width, so the colour fills a 64 by 60dp area.
        Image(
            painter = ColorPainter(Color(0xFFBA1A84)),
            contentDescription = "Depot Image",
            modifier = Modifier
                .height(60.dp)
                .width(80.dp)
                .padding(end = 16.dp)
        )

        // The weight gives the label all the width left between the two images, which pushes the
        // chevron to the row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = depot.label,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = Color.Gray,
        )
        // The 16dp end padding is taken from the 50dp size, leaving the chevron drawn in about 34
        // by 50dp.
        Image(
            painter = painterResource(R.drawable.chevron_right),
            contentDescription = "Right Arrow",
            modifier = Modifier
                .size(50.dp)
                .padding(end = 16.dp)
        )

    }
}
