/*
 * Shows the containers of one producing place as a vertical list of cards. The place id is handed
 * to the view model, and the container list it exposes is collected as lifecycle-aware state. Each
 * item is drawn as a card whose edit callbacks go back to the view model.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButtonDeprecated
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.ContentPanelListAdapter
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout

@Composable
fun ContainerList(
    modifier : Modifier = Modifier,
    idProducingPlace : String,
    displayDetailedCard : (String) -> Unit,
    onCloseButtonClicked : () -> Unit,
    containerViewModel: ContainerListViewModel = hiltViewModel(),
){

    // Holds an empty list until the view model's flow emits, so the list first renders with no
    // cards.
    val containers = containerViewModel.containers.collectAsStateWithLifecycle(emptyList())

    // Keyed on the id, so the view model gets it on first composition and again only when the id
    // changes.
    LaunchedEffect(idProducingPlace) {
        containerViewModel.setIdProducingPlace(idProducingPlace)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The close button appears only in the expanded layout.
        if (isExpendedLayout()) {
            CloseButtonDeprecated(
                modifier = Modifier.align(Alignment.End).padding(horizontal = 25.dp, vertical = 15.dp),
                onClick = onCloseButtonClicked,
                iconSize = 65.dp
            )
        }

        ContentPanelListAdapter(
            items = containers.value
        ) { containerIndex, containerRealise ->

            // Spacing between consecutive cards
            if(containerIndex in 1..containers.value.size - 1){
                // The transparent 15.dp divider acts as a gap. With 3 containers the range is
                // 1..2, so the second and third cards get a gap and the first does not.
                HorizontalDivider(Modifier, 15.dp, color = Color.Transparent)
            }

            // The depot assignation is looked up again each time this item recomposes.
            val depotAssignationOfContainer = containerViewModel.getDepotAssignation(containerRealise)

            // Value edits go to the view model by method reference, while "more" clicks go to the
            // caller's callback.
            ContainerCard(
                containerWithRealised = containerRealise,
                depotAssignation = depotAssignationOfContainer,
                onVolumeProgressUpdate = containerViewModel::onVolumeProgressUpdate,
                onEntityNumberUpdate = containerViewModel::onEntityNumberUpdate,
                onWeightUpdate=containerViewModel::onWeightUpdate,
                onDoneUpdate = containerViewModel::onDoneUpdate,
                onMoreClick = displayDetailedCard
            )
        }
    }

}
