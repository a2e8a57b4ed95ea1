/*
 * Compose panels for an add-step dialog, all driven by the shared AddStepPanelDialogViewModel.
 * Each panel lists candidates (depots, outlets, nearby producing places, or POIs of one
 * definition), keeps one local selection, and on the positive button passes that selection to
 * viewModel.insertInCurrentItinerary. The depot, outlet and POI panels pass a lambda that builds
 * the route part from the itinerary id and position the view model supplies. The producing-place
 * panel passes the DTO itself, starts a fetch when it first appears, reflects loading, and reports
 * fetch errors in a dialog. AddProducingPlaceCard draws one producing-place row with a cover image
 * or default icon, a name and an optional address.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.toRoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.toRoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.toRoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelDialogScaffold
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.showErrorDialog

@Composable
fun DepotListPanel(
    viewModel: AddStepPanelDialogViewModel = hiltViewModel()
) {
    // The selection is held only in this composition. remember keeps it across recompositions but
    // resets it to null if the panel leaves composition. While it is null the positive button
    // stays disabled.
    val selected = remember { mutableStateOf<Depot?>(null) }
    // Starts as an empty list, so the LazyColumn shows no rows until the flow first emits.
    val depots = viewModel.depots.collectAsStateWithLifecycle(initialValue = listOf())

    // The button is enabled only when a depot is selected. The let inside the click handler also
    // makes a click with no selection do nothing.
    PanelDialogScaffold(
        headerLabel = stringResource(R.string.add_depot),
        modifier = Modifier.datadog("PanelDialogScaffold"),
        dismiss = viewModel::dismiss,
        isPositiveClickEnabled = selected.value.isNotNull(),
        onPositiveButtonClick = {
            selected.value?.let { depot ->
                viewModel.insertInCurrentItinerary { idItinerary, position ->
                    depot.toRoutePart(idItinerary, position)
                }
            }
        },
        onBackClicked = viewModel::onBackClicked
    ) {
        LazyColumn(Modifier.datadog("LazyColumn")) {
            // isSelected compares with ==, so the highlight follows item equality. Tapping another
            // row replaces the single selection rather than adding to it.
            items(depots.value) { item: Depot ->
                DepotInfoCard(
                    depot = item,
                    onClick = { selected.value = item },
                    isSelected = selected.value == item
                )
            }
        }
    }
}

@Composable
fun OutletListPanel(
    viewModel: AddStepPanelDialogViewModel = hiltViewModel()
) {
    // Same single-selection pattern as the depot panel, typed to Outlet.
    val selected = remember { mutableStateOf<Outlet?>(null) }
    // Starts as an empty list, so no rows are shown until the first emission.
    val outlets = viewModel.outlets.collectAsStateWithLifecycle(initialValue = listOf())

    PanelDialogScaffold(
        headerLabel = stringResource(R.string.add_outlet),
        modifier = Modifier.datadog("PanelDialogScaffold"),
        dismiss = viewModel::dismiss,
        isPositiveClickEnabled = selected.value.isNotNull(),
        onPositiveButtonClick = {
            selected.value?.let { outlet ->
                viewModel.insertInCurrentItinerary { idItinerary, position ->
                    outlet.toRoutePart(position, idItinerary)
                }
            }
        },
        onBackClicked = viewModel::onBackClicked
    ) {
        LazyColumn(Modifier.datadog("LazyColumn")) {
            items(outlets.value) { item: Outlet ->
                OutletInfoCard(
                    outlet = item,
                    onClick = { selected.value = item },
                    isSelected = selected.value == item
                )
            }
        }
    }
}

@Composable
fun NearByProducingPlaceListPanel(
    openSearchPanel: () -> Unit,
    viewModel: AddStepPanelDialogViewModel = hiltViewModel(),
) {
    // The context is captured during composition because the error collector below needs it to
    // show a dialog.
    val context = LocalContext.current
    // Collected without an initial value, so this reads the view model's current loading state
    // directly.
    val isLoading = viewModel.nearByProducingPlacesIsLoading.collectAsStateWithLifecycle()
    // Each emitted error opens a dialog. Its positive action retries fetchNearByProducingPlaces
    // and its negative action goes back, as the back button does.
    viewModel.fetchProducingPlaceError.collectAsEffect {
        context.showErrorDialog(
            error = it,
            positiveClickListener = viewModel::fetchNearByProducingPlaces,
            negativeClickListener = viewModel::onBackClicked
        )
    }
    // Nearby producing places filled by the fetch below. Until then, the list holds whatever the
    // view model starts with.
    val pr = viewModel.nearByProducingPlaces.collectAsStateWithLifecycle()

    // Holds the DTO itself, since this panel inserts the selection without building a route part
    // here.
    val selected = remember { mutableStateOf<ProducingPlaceDto?>(null) }

    // The Unit key runs the fetch once when the panel enters composition, not on every
    // recomposition. It runs again only if the panel leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.fetchNearByProducingPlaces()
    }

    PanelDialogScaffold(
        headerLabel = stringResource(R.string.add_site),
        modifier = Modifier.datadog("PanelDialogScaffold"),
        isLoading = isLoading.value,
        dismiss = viewModel::dismiss,
        isPositiveClickEnabled = selected.value.isNotNull(),
        onPositiveButtonClick = {
            selected.value?.let {
                // Uses the overload that takes the DTO directly, unlike the other panels, which
                // pass a route-part factory.
                viewModel.insertInCurrentItinerary(it)
            }
        },
        onBackClicked = viewModel::onBackClicked
    ) {

        LazyColumn(Modifier.datadog("LazyColumn")) {
            items(pr.value) { item: ProducingPlaceDto ->
                AddProducingPlaceCard(
                    producingPlace = item,
                    onClick = { selected.value = item },
                    isSelected = selected.value == item
                )
            }
            // Trailing entry that opens the search panel
            item {
                // Comes after every producing place and never changes the selection. It only calls
                // openSearchPanel, which is why it shows a chevron.
                AddStepCard(
                    onClick = openSearchPanel,
                    showChevron = true,
                    content = { AddStepCardContent() }
                )
            }
        }
    }
}

@Composable
fun PoiListPanel(
    poiDefinition: PoiDefinition,
    viewModel: AddStepPanelDialogViewModel = hiltViewModel()
) {
    // Only POIs of the given definition are requested, by its id. The list starts empty until the
    // flow emits.
    val pois = viewModel.getPois(poiDefinition.id).collectAsStateWithLifecycle(initialValue = listOf())
    val selected = remember { mutableStateOf<Poi?>(null) }

    // Loading is fixed to false here, unlike the producing-place panel.
    PanelDialogScaffold(
        headerLabel = stringResource(R.string.add_poi),
        modifier = Modifier.datadog("PanelDialogScaffold"),
        isLoading = false,
        dismiss = viewModel::dismiss,
        isPositiveClickEnabled = selected.value.isNotNull(),
        onPositiveButtonClick = {
            selected.value?.let { poi ->
                viewModel.insertInCurrentItinerary { idItinerary, position ->
                    poi.toRoutePart(position, idItinerary)
                }
            }
        },
        onBackClicked = viewModel::onBackClicked
    ) {
        LazyColumn(Modifier.datadog("LazyColumn")) {
            // Every card shows the same definition label, taken from the poiDefinition parameter
            // rather than from each POI.
            items(pois.value) { item: Poi ->
                PoiInfoCard(
                    poi = item,
                    definitionName = poiDefinition.label,
                    onClick = { selected.value = item },
                    isSelected = selected.value == item
                )
            }
        }
    }
}

@Composable
fun AddProducingPlaceCard(
    producingPlace: ProducingPlaceDto,
    onClick: () -> Unit,
    isSelected: Boolean
) {
    // Unlike the trailing search entry, selectable rows show no chevron.
    AddStepCard(
        onClick = onClick,
        isSelected = isSelected,
        showChevron = false,
        image = { modifier ->
            val url = producingPlace.coverPicture?.url
            if (url == null) {
                // With no cover URL, the default icon fills the slot. The card's own modifier is
                // chained after the datadog one, so the size and shape set by AddStepCard still
                // apply.
                DefaultIcon(Modifier.datadog("DefaultIcon").then(modifier))
            } else {
                // Loads the cover from the URL and shows the pin drawable as a placeholder while
                // it loads. Crop fills the image slot without letterboxing.
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier.datadog("AsyncImage", true).then(modifier),
                    placeholder = painterResource(R.drawable.ic_pin_2),
                    contentScale = ContentScale.Crop
                )
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .datadog("Column")
                    .heightIn(min = 60.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                val label = producingPlace.label
                // A blank label, whether empty or only spaces such as "  ", falls back to the
                // unnamed-site string. Any other label is shown as is.
                val labelStr = if (label.isBlank()) stringResource(id = R.string.unnamed_site) else label
                EllipsisText(text = labelStr, modifier = Modifier.datadog("EllipsisText"))

                val address = producingPlace.geoPoint.address
                // The spacer and address line appear only when the address is non-null. An empty
                // address string still renders an empty line.
                if (address != null) {
                    // A transparent 3dp divider acts as a vertical gap between the name and the
                    // address.
                    HorizontalDivider(
                        modifier = Modifier.datadog("HorizontalDivider"),
                        thickness = 3.dp,
                        color = Color.Transparent
                    )

                    // The address uses a smaller 12sp font with a matching 12sp line height and is
                    // indented by 1dp.
                    EllipsisText(
                        text = address,
                        modifier = Modifier
                            .datadog("EllipsisText")
                            .padding(start = 1.dp),
                        style = LocalTextStyle.current.copy(fontSize = 12.sp, lineHeight = 12.sp)
                    )
                }
            }
        }
    )
}
