/*
 * Shows a round's info sheet: a header with the round and a close button, then tabs for the route
 * steps, a map and the round details. The round, itinerary, constraints and container counts come
 * from RoundInfoDialogViewModel flows. Clicking a route part sends its id back to the model. In
 * landscape the map tab is dropped, and showMap only chooses which tab opens first.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo

import androidx.compose.runtime.Composable
import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.GoogleMapScreen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.RoundWithStream
import com.velmenia.dev.appmobile.presentation.selection.selectRound.RoundItemContent
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButton
import com.velmenia.dev.appmobile.presentation.shared.lib.TabWithContentItem
import com.velmenia.dev.appmobile.presentation.shared.lib.TabsWithContent
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.compose.isPortraitOrientation

/**
 * Content of the map tab, which shows only GoogleMapScreen.
 */
val roundInfoDialogLambda: @Composable (() -> Unit) = { GoogleMapScreen() }

@Composable
fun RoundInfoDialog(
    showMap: Boolean,
    viewModel: RoundInfoDialogViewModel = hiltViewModel(),
    onClose: () -> Unit,
) {
    val constraints by viewModel.roundConstraints.collectAsStateWithLifecycle(listOf())
    // Starts as null paired with an empty route, so nothing is drawn until the model emits a
    // round.
    val (stream, route) = viewModel.roundAndItinerary.collectAsStateWithLifecycle(null to listOf()).value

    // it is the RoundWithStream used by the header and the details tab. Container counts are
    // collected only once a round exists.
    stream?.let {
        val containerCounts by viewModel.containerCountsByDefinition.collectAsStateWithLifecycle(listOf())

        // True in landscape, where it is used below to drop the map tab.
        val orientation = isLandscapeOrientation()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .shadow(30.dp)
                .background(BackgroundColors.lightest)
                .fillMaxSize(),
        ) {

            /* Header */
            RoundInfoHeader(roundWithStream = it, onClose)

            Spacer(modifier = Modifier.height(8.dp))

            /* Tabs */
            val allTabs = listOf(
                TabWithContentItem(
                    content = {
                        RoutePartList(routeParts = route) { part ->
                            viewModel.onRoutePartClick(part.id)
                        }
                    },
                    tabLabel = stringResource(R.string.step_list)
                ),
                TabWithContentItem(
                    content = roundInfoDialogLambda,
                    tabLabel = stringResource(R.string.map)
                ),
                TabWithContentItem(
                    content = { RoundInfoDetails(it.meta, containerCounts, constraints) },
                    tabLabel = stringResource(R.string.details)
                )
            )
            // The map tab is hidden in landscape orientation
            val tabletConstraintsTabs =
                if (orientation) allTabs.filter { item -> item.tabLabel != stringResource(R.string.map) } else allTabs

            // The map tab opens first only when showMap is set and the device is in portrait;
            // otherwise the first remaining tab, the step list, opens. first with a predicate
            // throws NoSuchElementException when no tab matches, so this branch depends on the map
            // tab still being present in portrait.
            val firstTabWithContent =
                if (showMap && isPortraitOrientation()) tabletConstraintsTabs.first { tab -> tab.tabLabel == stringResource(R.string.map) }
                else tabletConstraintsTabs.first()
            TabsWithContent(tabletConstraintsTabs, firstTabWithContent)
        }
    }
}


/**
 * Places the round summary and the close button on one row. weight(1F) lets the summary take the
 * width left after the close button, and 80.dp is passed through to RoundItemContent.
 */
@Composable
fun RoundInfoHeader(roundWithStream: RoundWithStream, onClose: () -> Unit) {
    Row(
        Modifier
            .padding(start = 14.dp, top = 14.dp, end = 14.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        RoundItemContent(
            Modifier.weight(1F),
            roundWithStream,
            80.dp
        )
        CloseButton(Modifier, onClose)
    }
}
