/*
 * Shows the intervention sheet for one route part. It hands the id to a Hilt view model, collects
 * that model's flows as lifecycle-aware state, and draws nothing until the intervention has
 * loaded. The content is passed as slots to RoutePartSheetLayoutAdapter: the overview, the task
 * list, the instruction cards, the constraint items and a wrapper that animates the detailed card.
 * The NFC scan dialog takes the place of either the overview or the task list, depending on
 * isExpendedLayout, so it shows in at most one slot. Most callbacks write back into the view
 * model, whose visibility flags then drive the fullscreen carousel and the image picker drawn
 * after the layout.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import kotlinx.coroutines.flow.filterNotNull
import android.net.Uri
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.presentation.navigation.collectInstruction.CollectInstructionCard
import com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.interventionInformation.InterventionActionButtons
import com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.tasks.TaskList
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.ProducingPlaceDetailedCard
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog.NfcScanDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.ImagePickerDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.PicturesCarousel
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.BoxWithAnimatedDetailedCard
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.DetailedCardParameters
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.EventProducerHistory
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.RoutePartIdentityIcon
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.RoutePartSheetIdentityCard
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.RoutePartSheetLayoutAdapter
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.RoutePartSheetOverview
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.getActionButtonSize
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.getIdentityCardDimensions
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.getProducingPlaceConstraintsItems
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import sv.lib.squircleshape.SquircleShape

/**
 * The default view model is keyed by the route part id, so each id gets its own instance in the
 * current view model store.
 */
@Composable
fun InterventionScreen(
    idInterventionRoutePart: String,
    viewModel: InterventionViewModel = hiltViewModel(key = idInterventionRoutePart),
    onDismiss: () -> Unit
) {
    // Keyed on the view model and the id, so the id is handed to the view model whenever either
    // changes.
    LaunchedEffect(viewModel, idInterventionRoutePart) { viewModel.setIdInterventionRoutePart(idInterventionRoutePart) }
    // Starts as null, which makes the early return below skip the whole sheet until the first
    // intervention arrives.
    val intervention by viewModel.intervention.collectAsStateWithLifecycle(null)
    val idRoutePartRealised by viewModel.idRoutePartRealised.collectAsStateWithLifecycle(null)
    val producingPlace by viewModel.producingPlace.collectAsStateWithLifecycle(null)
    // A producing place that is missing or has no pictures gives an empty list; the same list
    // feeds the picture count and the carousel.
    val producingPlaceImagesList = producingPlace?.pictures ?: emptyList()
    // Collected without an initial value, so actionButtons must already hold a current value.
    val producingPlaceActionButtons by viewModel.actionButtons.collectAsStateWithLifecycle()

    // Offset of the detailed card below the overview; none in landscape
    val (identityCardHeight, identityCardPadding) = getIdentityCardDimensions()
    // In portrait the width adds the identity card height, its padding, one action button and 32
    // dp; for instance, 100, 8 and 48 dp would give 188 dp.
    val overviewWidth = if (isLandscapeOrientation()) {
        0.dp
    } else {
        identityCardHeight + identityCardPadding + getActionButtonSize() + 32.dp
    }
    val detailedCard by viewModel.detailedCard.collectAsStateWithLifecycle()

    // Empty until the first emission, so the task list first renders with no rows.
    val tasks by viewModel.tasksWithRealised.collectAsStateWithLifecycle(emptyList())
    val routePartRealisedDone by viewModel.routePartRealisedDoneState.collectAsStateWithLifecycle()
    val nfcScanDialogVisibility by viewModel.nfcScanDialogVisibility.collectAsStateWithLifecycle()
    val carouselVisibility by viewModel.carouselVisibility.collectAsStateWithLifecycle()
    val imagePickerDialogVisibility by viewModel.imagePickerDialogVisibility.collectAsStateWithLifecycle()

    // Starts as false, so until connectivity is reported the history button only shows the
    // no-network notification.
    val networkAvailable by viewModel.isNetworkAvailable.collectAsStateWithLifecycle(false)

    // Both event buses are read here so that the history button lambda can open either a popup or
    // a panel.
    val panelDialogEventBus = LocalPanelDialogEventBus.current
    val notificationPopupEventBus = LocalNotificationPopupEventBus.current


    // Returning here also skips the carousel and the image picker, even if their visibility flags
    // are set.
    val routePart = intervention ?: return

    // Keeps the instruction and then the description, dropping null or blank ones, so there are 0
    // to 2 entries. For example, a blank instruction and the description "Gate code" give ["Gate
    // code"].
    val collectInstruction = listOfNotNull(
        routePart.instruction?.takeIf { it.isNotBlank() },
        routePart.description?.takeIf { it.isNotBlank() }
    )

    // No producing place or no constraints yields no constraint items.
    val itemsConstraints = producingPlace?.constraints?.let { getProducingPlaceConstraintsItems(it) } ?: emptyList()

    // The slots are positional: the first content slot, the second content slot, the instruction
    // cards, the constraint items, then the detailed-card wrapper.
    RoutePartSheetLayoutAdapter(
        Modifier.datadog("RoutePartSheetLayoutAdapter"),

        { modifier ->
            if (nfcScanDialogVisibility && isExpendedLayout()) {
                // In an expanded layout the NFC dialog replaces the overview in the first slot; in
                // other layouts it replaces the task list in the second slot.
                NfcScanDialog(
                    modifier = Modifier.datadog("NfcScanDialog").then(modifier),
                    onClose = remember(viewModel) {
                        { tag: String? ->
                            tag?.let { viewModel.addContainerByReference(it) }
                            // The dialog closes whether or not a tag was read; a null tag adds no
                            // container.
                            viewModel.updateNfcScanDialogVisibility(false)
                        }
                    }
                )
            } else {
                // The identity icon counts the cover as one picture plus the place pictures, so a
                // cover and 3 pictures give 4, the same length as the carousel list. Action
                // buttons appear only once the producing place is known, and they get a copy of it
                // whose documents are the place's followed by the route part's.
                RoutePartSheetOverview(
                    modifier = Modifier
                        .datadog("RoutePartSheetOverview")
                        .then(modifier),
                    instructions = collectInstruction,
                    constraints = producingPlace?.constraints,
                    onCloseButtonClicked = onDismiss,

                    identityCard = { identityCardModifier ->
                        RoutePartSheetIdentityCard(
                            // Header
                            label = routePart.label,
                            address = routePart.geoPoint.address,
                            icon = {
                                // picture
                                val count = (if (routePart.cover != null) 1 else 0) + producingPlaceImagesList.size
                                val showCarousel = remember<() -> Unit>(viewModel) { { viewModel.updateCarouselVisibility(true) } }
                                val showImagePicker = remember<() -> Unit>(viewModel) { { viewModel.updateImagePickerDialogVisibility(true) } }

                                RoutePartIdentityIcon(
                                    coverPath = routePart.cover?.url,
                                    picturesCount = count,
                                    onCoverClick = showCarousel,
                                    onAddCoverClick = showImagePicker,
                                )
                            },

                            // Modifier
                            modifier = Modifier
                                .datadog("RoutePartSheetIdentityCard")
                                .then(identityCardModifier.padding(identityCardPadding).height(identityCardHeight))
                        )
                    },

                    actionButtons = {
                        producingPlace?.let { place ->
                            InterventionActionButtons(
                                place.copy(
                                    documents = (place.documents ?: emptyList()) + (routePart.documents ?: emptyList())
                                ),
                                idRoutePartRealised,
                                routePartRealisedDone,
                                viewModel::updateIsDone,
                                viewModel::onProducingPlaceDetailClick,
                                viewModel::addContainerByReference,
                                viewModel::createContainer,
                                { viewModel.updateNfcScanDialogVisibility(true) },
                                {
                                    // The history needs the network; otherwise only a notification is shown
                                    if (!networkAvailable) {
                                        // Shown instead of opening the history panel when no
                                        // network is reported.
                                        notificationPopupEventBus.show {
                                            Text(text = "No network connection")
                                        }
                                    } else {
                                        // The panel gets the history flow without null emissions,
                                        // plus the dismiss callback that closes it.
                                        panelDialogEventBus.show { dismiss ->
                                            EventProducerHistory(viewModel.history.filterNotNull(), dismiss)
                                        }
                                    }
                                },
                                producingPlaceActionButtons,
                            )
                        }
                    }
                )
            }
        },

        { modifier ->
            if (nfcScanDialogVisibility && !isExpendedLayout()) {
                // The non-expanded counterpart of the dialog above, shown in place of the task
                // list.
                NfcScanDialog(
                    modifier = Modifier.datadog("NfcScanDialog").then(modifier),
                    onClose = remember(viewModel) {
                        { tag: String? ->
                            tag?.let { viewModel.addContainerByReference(it) }
                            viewModel.updateNfcScanDialogVisibility(false)
                        }
                    }
                )
            } else {
                // Each task's actions come from the view model on demand; onDismiss is passed on
                // so the task list can close the sheet.
                TaskList(
                    Modifier.datadog("TaskList").then(modifier),
                    tasks,
                    viewModel::getTaskActions,
                    onDismiss,
                )
            }
        },

        collectInstruction.map { instruction ->
            @Composable {
                // Each non-blank instruction gets its own card, clipped to a 20 dp squircle and
                // capped at 150 dp high.
                CollectInstructionCard(
                    instruction = instruction,
                    modifier = Modifier
                        .datadog("CollectInstructionCard")
                        .then(
                            Modifier.datadog("CollectInstructionCard")
                                .then(
                                    Modifier
                                        .clip(SquircleShape(20.dp))
                                        .heightIn(max = 150.dp)
                                )
                        )
                )
            }
        },

        itemsConstraints,

        { modifier, backgroundContent ->
            BoxWithAnimatedDetailedCard(
                detailedCard?.let { place ->
                    DetailedCardParameters(
                        { ProducingPlaceDetailedCard(viewModel.fields) },
                        place.id,
                        overviewWidth,
                        Alignment.BottomEnd,
                    )
                },
                Modifier.datadog("BoxWithAnimatedDetailedCard").then(modifier),
                backgroundContent,
                viewModel::onDismissDetailedCard,
            )
        }
    )

    // Fullscreen
    if (carouselVisibility) {
        // The cover, when present, comes first and the producing place pictures follow, matching
        // the count shown on the identity icon.
        PicturesCarousel(
            pictures = (routePart.cover?.let { listOf(it) }.orEmpty()) + producingPlaceImagesList,
            onDismiss = remember(viewModel) { { viewModel.updateCarouselVisibility(false) } }
        )
    }

    // Dialog
    if (imagePickerDialogVisibility) {
        // The callback is remembered per view model and route part, so a new intervention value
        // gives a callback that uses its idProducingPlace.
        ImagePickerDialog(
            onDismiss = remember(viewModel, routePart) { { uri: Uri? ->
                uri?.let { viewModel.addCover(routePart.idProducingPlace, it) }
                // The picker is hidden even when no image was picked; a null uri adds no cover.
                viewModel.updateImagePickerDialogVisibility(false)
            } },
            collectPointLabel = routePart.label
        )
    }
}
